package com.caltefen.ydgjapp.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Drop-down arrow: startAni turns it 0->180 (open), startAni1 back. clearAnimation puts it back
 * closed, so isShow() is true only while the open turn is applied.
 */
public class MyImageView extends ImageView {

	private final Animation open = rotate(0, 180), close = rotate(180, 0);

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static Animation rotate(float from, float to) {
		Animation a = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		a.setDuration(200);
		a.setFillAfter(true);
		return a;
	}

	public boolean isShow() {
		return getAnimation() == open;
	}

	public void startAni() {
		startAnimation(open);
	}

	public void startAni1() {
		startAnimation(close);
	}
}
