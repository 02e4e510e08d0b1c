/*
 * TosGallery that draws two divider lines around the centred, selected row.
 */
package com.caltefen.ydgjapp.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

/**
 * The wheel picker: a TosGallery with lines above and below the selected (middle) row.
 */
public class WheelView extends TosGallery {

	private final Paint paint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xffcccccc);
		paint.setStrokeWidth(2);
	}

	/**
	 * Order matters: setAdapter resets the selection to 0, so the wanted row must be selected
	 * afterwards.
	 */
	public void setAdapter(BaseAdapter adapter, int selection) {
		setAdapter(adapter);
		setSelection(selection);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Same centring as TosGallery's layout. Before the rows are measured, itemHeight is 0 and
		// both lines fall on the middle.
		float top = (getHeight() - itemHeight) / 2f;
		canvas.drawLine(0, top, getWidth(), top, paint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
	}
}
