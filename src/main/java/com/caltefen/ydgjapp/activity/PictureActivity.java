/*
 * Turns the integer "width" and "height" extras into one float "ratio" extra, then lets the parent
 * read the rewritten intent.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;

import com.caltefen.ydgjapp.clipimage.PictureActivityNewActivity;

/**
 * 旧的选图入口: "width"/"height" 换成 ratio(高/宽), 其余同 PictureActivityNewActivity
 */
public class PictureActivity extends PictureActivityNewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The float cast avoids integer division. Each value defaults to 1, so height 200 and
		// width 300 give 0.6667, not 0.
		getIntent().putExtra("ratio", getIntent().getIntExtra("height", 1) / (float) getIntent().getIntExtra("width", 1));
		super.onCreate(savedInstanceState);
	}
}
