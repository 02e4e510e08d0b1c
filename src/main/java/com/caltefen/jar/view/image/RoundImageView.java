/*
 * Network image view that clips its drawing to the largest circle that fits its bounds, then
 * optionally strokes a border ring whose width and color come from XML attributes.
 */
package com.caltefen.jar.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.jar.R;

/**
 * Round network image with an optional border (attrs b_width, b_color).
 */
public class RoundImageView extends NetworkImageView {

	private final int borderWidth;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		// The width defaults to 0, which skips the ring; the color defaults to white.
		borderWidth = a.getDimensionPixelSize(R.styleable.RoundImageView_b_width, 0);
		borderPaint.setColor(a.getColor(R.styleable.RoundImageView_b_color, Color.WHITE));
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is half the shorter side, so a 200x100 view gets a 50px circle centred at
		// (100, 50).
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
		clip.reset();
		clip.addCircle(cx, cy, r, Path.Direction.CW);
		// save/restore limits the circular clip to the image, so the ring drawn afterwards is not
		// clipped.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			// A stroke is centred on its path, so pulling the radius in by half the width keeps
			// the ring inside the circle: width 4 on r 50 draws at 48.
			canvas.drawCircle(cx, cy, r - borderWidth / 2f, borderPaint);
		}
	}
}
