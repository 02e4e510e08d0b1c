package com.caltefen.ydgjapp.view;

import android.content.Context;
import android.util.AttributeSet;

/** Volley's NetworkImageView under the name the layouts and screens use. */
public class NetworkImageView extends com.android.volley.toolbox.NetworkImageView {

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
