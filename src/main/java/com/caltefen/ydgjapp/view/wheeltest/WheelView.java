package com.caltefen.ydgjapp.view.wheeltest;

import android.content.Context;
import android.util.AttributeSet;

/** The wheel named by this package's listener interfaces: the app's one wheel picker. */
public class WheelView extends com.caltefen.ydgjapp.view.wheel.WheelView {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
