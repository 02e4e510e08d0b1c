/*
 * Shows the guide layout, and a tap on the start button stores a true flag in private preferences,
 * opens LoginActivity and closes this screen.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caltefen.jar.activity.BaseActivity;
import com.caltefen.ydgjapp.R;

/**
 * 首次启动的引导页: 点"立即体验"后记下已看过引导(SpashActivity 的 IS_OPEN_MAIN_PAGER), 进入登录页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		findViewById(R.id.bt_guide_start).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The preferences file and the key inside it both use SpashActivity.IS_OPEN_MAIN_PAGER.
		// commit writes synchronously, so the flag is saved before login starts.
		getSharedPreferences(SpashActivity.IS_OPEN_MAIN_PAGER, MODE_PRIVATE).edit()
				.putBoolean(SpashActivity.IS_OPEN_MAIN_PAGER, true).commit();
		startActivity(new Intent(this, LoginActivity.class));
		// finish drops the guide from the back stack, so Back from login does not return to it.
		finish();
	}
}
