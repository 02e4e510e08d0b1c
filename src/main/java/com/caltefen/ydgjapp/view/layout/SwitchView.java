/*
 * Toggle drawn as a rounded track with a white knob. open holds the state. A click inverts it,
 * redraws, and then tells the listener.
 */
package com.caltefen.ydgjapp.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A click flips it and reports the new state; setSwitchStatus does not report.
 */
public class SwitchView extends View {

	public interface OnSwitchChangeListener {
		void onSwitchChanged(boolean open);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean open;
	private OnSwitchChangeListener listener;

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The state is set first, so the listener receives the new value.
				setSwitchStatus(!open);
				if (listener != null) {
					listener.onSwitchChanged(open);
				}
			}
		});
	}

	public void setSwitchStatus(boolean open) {
		this.open = open;
		invalidate();
	}

	public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		// Defaults to 50x30 dp, e.g. 100x60 px at density 2. resolveSize lets an exact parent
		// size, or a smaller at-most limit, win.
		setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// r is half the height, so the track ends are semicircles. The knob sits 2 px inside the
		// track, at the right end when open and the left when closed.
		float w = getWidth(), h = getHeight(), r = h / 2;
		paint.setColor(open ? 0xff4cd964 : 0xffdddddd);
		canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(open ? w - r : r, r, r - 2, paint);
	}
}
