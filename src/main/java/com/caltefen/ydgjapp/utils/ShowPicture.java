/*
 * Full-screen image screen. onCreate loads the URL from the pictureurl extra into a
 * NetworkImageView through the app-wide ImageLoader, or sets the default logo when the extra is
 * absent. Any touch closes the activity.
 */
package com.caltefen.ydgjapp.utils;

import android.os.Bundle;
import android.view.MotionEvent;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;

/**
 * 展示全屏图片页面
 *
 */
public class ShowPicture extends BaseKitKatActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showpicture_layout);
		NetworkImageView im = (NetworkImageView)findViewById(R.id.show_im);
		if(getIntent().getStringExtra("pictureurl") == null){
			im.setDefaultImageResId(R.drawable.default_logo);
		}else{
			ImageLoader imageLoader = AppIniter.Instance(this).getImageLoader();  
			im.setImageUrl(getIntent().getStringExtra("pictureurl"),imageLoader); 
		}
		
		
		
		
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch event that reaches the activity, including the first down, finishes it and
		// is reported as handled.
		finish();
		return true;
	}


	@Override
	public void initView() {
		
	}


	@Override
	public void findView() {
		
	}

}
