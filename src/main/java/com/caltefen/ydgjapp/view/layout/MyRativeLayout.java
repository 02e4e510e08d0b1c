/*
 * A RelativeLayout that sets a fixed selector drawable as its background in the two constructors
 * that take attributes, as used when inflated from XML; the Context-only constructor keeps the
 * default background.
 */
package com.caltefen.ydgjapp.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caltefen.ydgjapp.R;

public class MyRativeLayout extends RelativeLayout {

	public MyRativeLayout(Context context) {
		super(context);
	}

	public MyRativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBg();
	}

	public MyRativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBg();
	}

	private void initBg() {
		setBackgroundResource(R.drawable.theme_bg__selector);
	}

}
