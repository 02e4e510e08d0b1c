/*
 * Draws a row of black dashes along the top edge of the view: each dash is 10 px long, followed by
 * a 5 px gap, and is drawn with a 10 px stroke.
 */
package com.caltefen.ydgjapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DottedLine extends View {

	private int gapWidth = 5;
	private int width = 10;

	private Paint paint;
	private int startX;

	public DottedLine(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(10f);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();
		// The count comes from the width on every draw, e.g. a width of 150 gives num 30.
		int num = w / gapWidth;

		for (int i = 0; i < num; i++) {
			// Dash i starts at 15*i, e.g. i = 2 starts 30 px in.
			startX = (gapWidth + width) * i;
			canvas.drawLine(startX, 0f, startX + width, 0f, paint); // 绘制线段
		}

	}

}
