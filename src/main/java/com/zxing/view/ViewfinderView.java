/*
 * Draws the scan overlay around CameraManager's framing rect. Four rectangles dim everything
 * outside the frame. Then it draws either the result bitmap scaled into the frame, or a moving
 * laser line, the possible result points gathered since the last draw and a green border. While no
 * result is shown, each draw schedules a redraw of only the frame area after 80 ms, which animates
 * the laser. drawResultBitmap stops that loop and drawViewfinder restarts it. Result points arrive
 * from the decode thread, so the list is guarded by its own lock.
 */
package com.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.IViewfinderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 取景框: 扫描框外蒙一层半透明黑, 框内画边框、移动的扫描线和可能的定位点; 有结果图时把它画在框内
 */
public final class ViewfinderView extends View implements IViewfinderView {
	private static final long ANIMATION_DELAY = 80L;
	private static final int MASK_COLOR = 0x60000000;
	private static final int RESULT_COLOR = 0xB0000000;
	private static final int FRAME_COLOR = 0xFF00CC00;
	private static final int LASER_COLOR = 0xFFFF3030;
	private static final int POINT_COLOR = 0xC0FFBD21;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
	private Bitmap resultBitmap;
	private int laserOffset;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		CameraManager cameraManager = CameraManager.get();
		if (cameraManager == null) {
			return;
		}
		Rect frame = cameraManager.getFramingRect();
		int width = getWidth();
		int height = getHeight();
		paint.setStyle(Paint.Style.FILL);
		// A result darkens the surroundings more (alpha 0xB0 instead of 0x60), so the captured
		// image stands out.
		paint.setColor(resultBitmap != null ? RESULT_COLOR : MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		if (resultBitmap != null) {
			canvas.drawBitmap(resultBitmap, null, frame, paint);
			return;
		}
		paint.setColor(LASER_COLOR);
		// The line moves 6 px per draw and wraps at the frame height: for a 240 px frame it goes
		// 6, 12, … 234, then 0. Math.max avoids a modulo by zero on an empty frame.
		laserOffset = (laserOffset + 6) % Math.max(1, frame.height());
		canvas.drawRect(frame.left + 4, frame.top + laserOffset, frame.right - 4, frame.top + laserOffset + 3, paint);
		paint.setColor(POINT_COLOR);
		synchronized (possibleResultPoints) {
			for (ResultPoint point : possibleResultPoints) {
				// The code treats point coordinates as relative to the frame's top-left corner.
				canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6f, paint);
			}
			// Clearing after drawing means each point appears in one draw only.
			possibleResultPoints.clear();
		}
		paint.setColor(FRAME_COLOR);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4f);
		canvas.drawRect(frame, paint);
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	@Override
	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	@Override
	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}

	@Override
	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (possibleResultPoints) {
			possibleResultPoints.add(point);
		}
	}
}
