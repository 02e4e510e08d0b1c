/*
 * Process-wide camera helper: init creates one instance, get returns it and destroy drops it.
 * openDriver opens the default back-facing camera, binds it to the preview surface and picks the
 * supported preview size nearest the screen. startPreview, requestPreviewFrame and
 * requestAutoFocus then drive one-shot frame delivery and repeated focusing through a Handler.
 * getFramingRect places the scan frame in screen pixels, and buildLuminanceSource maps it onto a
 * preview frame to crop the luminance data for decoding.
 */
package com.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 相机: 打开/关闭、预览、对焦、闪光灯, 以及扫描框(屏幕坐标)和预览帧的裁剪
 */
public final class CameraManager {
	/** 扫描框大小(像素), 由界面在 init 之前设置 */
	public static int MIN_FRAME_WIDTH = 240;
	public static int MIN_FRAME_HEIGHT = 240;
	public static int MAX_FRAME_WIDTH = 480;
	public static int MAX_FRAME_HEIGHT = 360;
	/** 扫描框位置: 1 靠上(下方留给商品列表), 其它居中 */
	public static int Type_ALGIN = 0;

	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
	/**
	 * get returns null before init and after destroy.
	 */
	private static CameraManager cameraManager;

	private final Point screenResolution;
	private Point cameraResolution;
	private Camera camera;
	/**
	 * Computed on the first getFramingRect call and kept for this instance's lifetime.
	 */
	private Rect framingRect;
	private boolean previewing;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public static void destroy() {
		cameraManager = null;
	}

	private CameraManager(Context context) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenResolution = new Point();
		display.getSize(screenResolution);
	}

	private boolean isPortrait() {
		return screenResolution.x < screenResolution.y;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera != null) {
			// A second call while a camera is open does nothing, even with a different holder.
			return;
		}
		camera = Camera.open();
		if (camera == null) {
			throw new IOException("no camera");
		}
		camera.setPreviewDisplay(holder);
		// 预览尺寸取与屏幕(横向)最接近的一个
		int longSide = Math.max(screenResolution.x, screenResolution.y);
		int shortSide = Math.min(screenResolution.x, screenResolution.y);
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size best = parameters.getPreviewSize();
		// The score is the sum of width and height differences from the landscape screen; for a
		// 1920x1080 screen, 1920x1080 scores 0 and 1280x720 scores 640 + 360 = 1000. Ties keep the
		// earlier candidate, starting from the camera's current size.
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (Math.abs(size.width - longSide) + Math.abs(size.height - shortSide)
					< Math.abs(best.width - longSide) + Math.abs(best.height - shortSide)) {
				best = size;
			}
		}
		parameters.setPreviewSize(best.width, best.height);
		camera.setParameters(parameters);
		cameraResolution = new Point(best.width, best.height);
		// Rotates only what is displayed; preview callback data still arrives in the sensor's
		// landscape layout, which buildLuminanceSource rotates itself.
		if (isPortrait()) {
			camera.setDisplayOrientation(90);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	/**
	 * Has no effect before openDriver or while preview is already running.
	 */
	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Clearing the one-shot callback first keeps a pending frame request from firing after
			// preview stops.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** 下一帧预览数据(NV21)以 message(arg1 宽, arg2 高, obj 数据)发给 handler */
	public void requestPreviewFrame(final Handler handler, final int message) {
		if (camera != null && previewing) {
			// One-shot: each delivered frame needs another requestPreviewFrame call to get the
			// next.
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					handler.obtainMessage(message, cameraResolution.x, cameraResolution.y, data).sendToTarget();
				}
			});
		}
	}

	/** 对焦结束后隔 1.5 秒给 handler 发 message, 由它再次请求对焦 */
	public void requestAutoFocus(final Handler handler, final int message) {
		if (camera != null && previewing) {
			try {
				camera.autoFocus(new Camera.AutoFocusCallback() {
					@Override
					public void onAutoFocus(boolean success, Camera camera) {
						// The delay is sent whether focusing succeeded or not, so focus keeps
						// retrying every 1.5 seconds as long as the handler asks again.
						handler.sendEmptyMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
					}
				});
			} catch (RuntimeException e) {
				// 不支持自动对焦的相机
			}
		}
	}

	public void openLight() {
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	public void offLight() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	private void setFlashMode(String mode) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}

	/** 扫描框(屏幕坐标), 宽高限定在 MIN_FRAME_* 与 MAX_FRAME_* 之间 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			// Three quarters of the screen, clamped to the MIN and MAX sizes, then capped at the
			// screen; a 720x1280 screen with the defaults gives width 480 and height 360.
			int width = Math.min(screenResolution.x, Math.max(MIN_FRAME_WIDTH, Math.min(MAX_FRAME_WIDTH, screenResolution.x * 3 / 4)));
			int height = Math.min(screenResolution.y, Math.max(MIN_FRAME_HEIGHT, Math.min(MAX_FRAME_HEIGHT, screenResolution.y * 3 / 4)));
			int left = (screenResolution.x - width) / 2;
			// Type_ALGIN 1 leaves a quarter of the free space above the frame instead of half;
			// with 1280 high and a 360 frame, top is 230 instead of 460.
			int top = Type_ALGIN == 1 ? (screenResolution.y - height) / 4 : (screenResolution.y - height) / 2;
			framingRect = new Rect(left, top, left + width, top + height);
		}
		return framingRect;
	}

	/**
	 * 预览帧(亮度在前 width*height 字节)按扫描框裁剪。竖屏而帧是横的(相机原始方向)时先顺时针转 90 度,
	 * 再把扫描框按帧与屏幕的比例换算到帧上。
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		if (isPortrait() && width > height) {
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Clockwise: source pixel (x, y) goes to row x, column height-1-y of the
					// rotated image, which is height wide; in a 4x2 frame, (0,0) goes to index 1
					// and (3,1) to index 6.
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			data = rotated;
			int tmp = width;
			width = height;
			height = tmp;
		}
		Rect frame = getFramingRect();
		// Each edge is scaled by the frame-to-screen ratio; left 120 on a 720-wide screen with a
		// 1080-wide rotated frame becomes 120*1080/720 = 180.
		int left = frame.left * width / screenResolution.x;
		int top = frame.top * height / screenResolution.y;
		int right = frame.right * width / screenResolution.x;
		int bottom = frame.bottom * height / screenResolution.y;
		// The crop size is the difference of the scaled edges; false means the image is not
		// mirrored horizontally.
		return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
	}
}
