/*
 * Renders text as a ZXing QR code bitmap, optionally stamps a logo in its centre, and can save the
 * result as a JPEG.
 */
package com.caltefen.ydgjapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

	/**
	 * 生成二维码: logo (可为null) 画在中间, 占宽度的1/5; filePath 非空时另存为JPEG。失败返回null。
	 */
	public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
		try {
			Map<EncodeHintType, Object> hints = new HashMap<>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 高容错, 中间盖上logo也能识别
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);
			// The matrix is sized to widthPix by heightPix with a one-module quiet zone. Content
			// that cannot be encoded throws, and the catch returns null.
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			int[] pixels = new int[widthPix * heightPix];
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					// Row-major ARGB: dark modules are opaque black and light ones opaque white.
					pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
			if (logoBm != null) {
				Canvas canvas = new Canvas(bitmap);
				// Scaling about the centre makes the logo one fifth of the width. A 400 px code
				// with a 200 px logo gives scale 0.4, so the logo draws 80 px wide. It is placed
				// centred in unscaled coordinates, and the centred scale keeps it there.
				float scale = widthPix / 5f / logoBm.getWidth();
				canvas.scale(scale, scale, widthPix / 2f, heightPix / 2f);
				canvas.drawBitmap(logoBm, (widthPix - logoBm.getWidth()) / 2f, (heightPix - logoBm.getHeight()) / 2f, null);
			}
			if (!TextUtils.isEmpty(filePath)) {
				FileOutputStream out = new FileOutputStream(filePath);
				// Saved at full JPEG quality; the bitmap is returned either way.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
