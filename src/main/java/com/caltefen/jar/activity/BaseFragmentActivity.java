/*
 * Base FragmentActivity that gives subclasses empty findView and initView hooks and a back handler
 * that finishes the activity.
 */
package com.caltefen.jar.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public class BaseFragmentActivity extends FragmentActivity {

	public void findView() {
	}

	public void initView() {
	}

	/**
	 * 返回按钮(布局中 android:onClick="onBack")
	 */
	public void onBack(View v) {
		finish();
	}
}
