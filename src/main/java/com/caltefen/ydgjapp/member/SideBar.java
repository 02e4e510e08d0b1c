/*
 * Index strip of A-Z and #. onDraw splits the height into 27 equal bands, one letter each.
 * onTouchEvent maps the finger's y to a band, stores it in choose so that letter draws red, and
 * tells the listener and the optional overlay. Lifting or cancelling clears the choice and hides
 * the overlay.
 */
package com.caltefen.ydgjapp.member;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A-Z and # down the side of a list. Touching a letter reports it and shows it in the text view.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	/**
	 * Index of the touched letter, or -1 when none is touched.
	 */
	private int choose = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Band height. A 540 px view gives 20 px per letter, and a baseline at (h + textSize)/2
		// roughly centres each glyph in its band.
		float h = (float) getHeight() / LETTERS.length();
		for (int i = 0; i < LETTERS.length(); i++) {
			paint.setColor(i == choose ? Color.RED : Color.GRAY);
			canvas.drawText(LETTERS, i, i + 1, getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Same banding as onDraw. On a 540 px view, y = 250 gives 250/540*27 = 12, the letter M. A
		// y outside the view fails the range check below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length());
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else if (index != choose && index >= 0 && index < LETTERS.length()) {
			choose = index;
			String letter = LETTERS.substring(index, index + 1);
			if (listener != null) {
				listener.onTouchingLetterChanged(letter);
			}
			if (textView != null) {
				textView.setText(letter);
				textView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		return true;
	}
}
