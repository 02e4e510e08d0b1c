/*
 * Shows the merchant entry agreement in a WebView, titled and scaled so the page fits the screen
 * width.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

public class ShopEnterProtoalActivity extends BaseKitKatActivity {

	private WebView wv_shop_protocal;
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_enterprotoal);
		findView();
		initView();
	}

	@Override
	public void findView() {
		wv_shop_protocal = (WebView) findViewById(R.id.wv_shop_protocal);
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void initView() {
		tv_title.setText("商家入驻协议");
		// All settings are applied before loadUrl so the first load already uses them.
		WebSettings webSettings = wv_shop_protocal.getSettings();
		// 启用页面的viewport宽度设置
		webSettings.setUseWideViewPort(true);
		// 以概览模式加载页面，使内容适应屏幕宽度
		webSettings.setLoadWithOverviewMode(true);
		// 设置是否支持JavaScript脚本
		webSettings.setJavaScriptEnabled(true);
		// 设置初始页面的缩放比例（百分比）
		wv_shop_protocal.setInitialScale(39);
		// The page URL is the "address" property read through ConfigUtils followed by a fixed
		// path, so changing that property moves the page.
		wv_shop_protocal.loadUrl(com.caltefen.ydgjapp.utils.ConfigUtils.getPropertiesURL(this, "address") + "/guanwang/law02.php");

	}

}
