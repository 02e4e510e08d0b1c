/*
 * Decodes camera preview frames on the background looper it is built with. Each DECODE message
 * carries one frame. The frame is turned into a luminance source by CameraManager, binarized, and
 * passed to a MultiFormatReader that was configured once with the hints. The outcome is posted to
 * the activity's handler: DECODE_SUCCEEDED with the Result as obj and a thumbnail bitmap in the
 * data bundle, or DECODE_FAILED with nothing.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.camera.CameraManager;

import java.util.Map;

/**
 * 解码线程上的处理者: DECODE(arg1 宽, arg2 高, obj NV21 数据) 裁剪到扫描框后解码,
 * 结果以 DECODE_SUCCEEDED / DECODE_FAILED 发给界面的 handler
 */
public final class DecodeHandler extends Handler {
	private final ICaptureActivity activity;
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	public DecodeHandler(Looper looper, ICaptureActivity activity, Map<DecodeHintType, Object> hints) {
		super(looper);
		this.activity = activity;
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == CaptureActivityHandler.DECODE) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		}
	}

	private void decode(byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
		Result rawResult = null;
		try {
			rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// 这一帧没有条码
		} finally {
			// Reset runs on both success and failure, so reader state from this frame does not
			// carry into the next decodeWithState call.
			multiFormatReader.reset();
		}
		if (rawResult != null) {
			Message message = Message.obtain(activity.getHandler(), CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
			Bundle bundle = new Bundle();
			// The thumbnail is rendered from the same luminance source the reader decoded, so it
			// shows exactly the area that was scanned.
			bundle.putParcelable(CaptureActivityHandler.BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
					source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message.obtain(activity.getHandler(), CaptureActivityHandler.DECODE_FAILED).sendToTarget();
		}
	}
}
