/*
 * Extends the base fragment activity so that the title TextView is looked up again each time the
 * content view changes.
 */
package com.caltefen.jar.activity;

import android.widget.TextView;

import com.caltefen.jar.R;

public class BaseKitKatFragmentActivity extends BaseFragmentActivity {

	/**
	 * 标题栏(layout top)的标题, 每次 setContentView 后重新绑定
	 */
	protected TextView tv_title;

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// This is null when the new layout has no tv_title view.
		tv_title = (TextView) findViewById(R.id.tv_title);
	}
}
