/*
 * Runs the scan screen's decode loop on the main thread. The constructor builds the decode hints,
 * starts a background thread with a DecodeHandler and asks the camera for one preview frame, which
 * reaches that handler as DECODE. Each frame's outcome comes back here: DECODE_FAILED requests the
 * next frame, and DECODE_SUCCEEDED hands the result and thumbnail to the activity and stops the
 * loop until RESTART_PREVIEW. The state field gates this: restartPreviewAndDecode acts only from
 * SUCCESS, and autofocus re-arms only in PREVIEW. quitSynchronously stops the camera and ends the
 * decode thread.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 扫描界面的消息处理者: 开预览, 把预览帧交给解码线程, 解码失败再取下一帧, 成功交给界面
 */
public final class CaptureActivityHandler extends Handler {
	/**
	 * Message codes shared with DecodeHandler and the camera requests: DECODE goes to the decode
	 * thread, and the other codes come back to this handler.
	 */
	public static final int AUTO_FOCUS = 1;
	public static final int RESTART_PREVIEW = 2;
	public static final int DECODE = 3;
	public static final int DECODE_SUCCEEDED = 4;
	public static final int DECODE_FAILED = 5;
	/** DECODE_SUCCEEDED 的 data 里缩略图的键 */
	public static final String BARCODE_BITMAP = "barcode_bitmap";

	private enum State {PREVIEW, SUCCESS, DONE}

	private final ICaptureActivity activity;
	private final HandlerThread decodeThread;
	private final DecodeHandler decodeHandler;
	private State state;

	/** decodeFormats 为空时识别所有格式 */
	public CaptureActivityHandler(final ICaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		// The reader calls this during decoding, which runs on the decode thread, so the
		// viewfinder receives points from that thread.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
			@Override
			public void foundPossibleResultPoint(ResultPoint point) {
				activity.getViewfinderView().addPossibleResultPoint(point);
			}
		});
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(decodeThread.getLooper(), activity, hints);
		// Starting in SUCCESS lets the restartPreviewAndDecode call below pass its guard and start
		// the first frame.
		state = State.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case AUTO_FOCUS:
				// Autofocus keeps requesting itself only while frames are being decoded, so it
				// stops after a success or after quitting.
				if (state == State.PREVIEW) {
					CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
				}
				break;
			case RESTART_PREVIEW:
				restartPreviewAndDecode();
				break;
			case DECODE_SUCCEEDED:
				state = State.SUCCESS;
				activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable(BARCODE_BITMAP));
				break;
			case DECODE_FAILED:
				state = State.PREVIEW;
				// Only one frame is in flight at a time, because the next one is requested only
				// after the previous one has failed.
				CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
				break;
		}
	}

	public void quitSynchronously() {
		state = State.DONE;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// 继续退出
		}
		// Results the decode thread posted before it stopped are dropped, so handleDecode is not
		// reached after quitting.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	public void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			activity.drawViewfinder();
		}
	}
}
