/*
 * Shows the bank payment page whose address arrives in the url intent extra, inside an in-app
 * WebView with JavaScript turned on.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

/**
 * 建行充值: 在WebView中打开RechangeActivity传来的银行支付页"url"
 */
public class BankRechangeActivity extends BaseKitKatActivity {

	private WebView wv_bank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_rechange);
		findView();
		initView();
	}

	@Override
	public void findView() {
		wv_bank = (WebView) findViewById(R.id.wv_bank);
	}

	@Override
	public void initView() {
		tv_title.setText("建行支付");
		wv_bank.getSettings().setJavaScriptEnabled(true);
		// 银行页面的跳转留在本页面内
		wv_bank.setWebViewClient(new WebViewClient());
		// The page loads after the settings and client are set, so the first page already runs
		// JavaScript and stays inside the view.
		wv_bank.loadUrl(getIntent().getStringExtra("url"));
	}
}
