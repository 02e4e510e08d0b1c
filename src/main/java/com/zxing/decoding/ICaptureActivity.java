/*
 * Callbacks the decode handlers need from the scan screen: the result sink, the viewfinder for
 * result points, the UI handler that receives decode messages, and a redraw.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

/**
 * 扫描界面: CaptureActivityHandler 通过它拿取景框和消息处理者, 并交回解码结果
 */
public interface ICaptureActivity {
	void handleDecode(Result rawResult, Bitmap barcode);
	IViewfinderView getViewfinderView();
	Handler getHandler();
	void drawViewfinder();
}
