/*
 * Declares the drawing operations a viewfinder overlay must offer: redraw itself, show a result
 * bitmap, accept candidate result points, and paint onto a canvas.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.ResultPoint;

public interface IViewfinderView {
	void drawViewfinder();
	void drawResultBitmap(Bitmap barcode);
	void addPossibleResultPoint(ResultPoint point);
	public void onDraw(Canvas canvas);
	
}
