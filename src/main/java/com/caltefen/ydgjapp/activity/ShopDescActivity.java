/*
 * Edits the shop description: initView prefills it from the "shop_desc" extra, and leaving by the
 * back key or onBack returns the trimmed text as "shopdesc" with RESULT_OK, which ShopDataActivity
 * reads for its description request.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

public class ShopDescActivity extends BaseKitKatActivity {

	private TextView tv_title;

	private EditText et_shop_desc;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_desc);
		findView();
		initView();
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_shop_desc = (EditText) findViewById(R.id.et_shop_desc);
	}

	@Override
	public void initView() {
		tv_title.setText("店铺描述");
		String shop_desc = getIntent().getStringExtra("shop_desc");
		et_shop_desc.setText(shop_desc);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled; key repeats and other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.putExtra("shopdesc", et_shop_desc.getText().toString().trim());
			setResult(RESULT_OK, intent);
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onBack(View view) {
		// Gives the same result as the back key, so both exits keep the edit.
		Intent intent = new Intent();
		intent.putExtra("shopdesc", et_shop_desc.getText().toString().trim());
		setResult(RESULT_OK, intent);
		finish();
	}

}
