/*
 * Tests how the release form fills its code and name from a scan: one test runs the real capture
 * screen and feeds its decoder a drawn camera frame, the others answer the scanner's intent
 * directly with a code string. In each case the code lands in the form first and the name or a
 * not-found toast follows after a lookup, which is why names are awaited.
 */
package com.caltefen.ydgjapp.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.HandlerThread;
import android.view.SurfaceView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.GoodsManagerActivity;
import com.caltefen.ydgjapp.activity.ReleaseGoodsActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.zxing.activity.CaptureActivity;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.DecodeHandler;

import java.util.Arrays;
import java.util.EnumMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ScanTest extends GoodsBase {
    private ReleaseGoodsActivity form() {
        // Gives any media source an empty MediaInfo so the player the scan path uses has something
        // to load.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo());
        GoodsManagerActivity gm = manager(() -> { });
        click(gm, R.id.iv_release);
        return follow(gm, ReleaseGoodsActivity.class);
    }

    /** A camera frame (NV21) of the whole screen with an EAN-13 across its middle. */
    private static byte[] frame(String code, int w, int h) {
        // The barcode is drawn 120 pixels tall and w - 40 wide, then placed 20 pixels from the
        // left and centred vertically; for a 320 by 480 screen its rows land on 180 to 299.
        BitMatrix m = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, w - 40, 120);
        byte[] nv21 = new byte[w * h * 3 / 2];
        // NV21 is a w*h luma plane followed by half as many chroma bytes: chroma is set to neutral
        // 128, luma to white, then bar pixels to black.
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, w * h, (byte) 255);
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++)
                if (m.get(x, y)) nv21[(y + (h - 120) / 2) * w + x + 20] = 0;
        return nv21;
    }

    @Test
    public void scannedBarcodeFillsTheCodeAndItsName() {
        ReleaseGoodsActivity rel = form();
        click(rel, R.id.iv_scan);
        CaptureActivity cap = follow(rel, CaptureActivity.class);
        // No real surface exists, so the surface callback is invoked by hand to create the capture
        // handler.
        cap.surfaceCreated(((SurfaceView) cap.findViewById(R.id.preview_view)).getHolder());
        assertNotNull(cap.getHandler());
        Point size = new Point();
        cap.getWindowManager().getDefaultDisplay().getSize(size);
        HandlerThread decoding = new HandlerThread("decode");
        decoding.start();
        // The frame is sent to a decode handler on its own thread sized to the display; a
        // successful decode finishes the capture screen.
        new DecodeHandler(decoding.getLooper(), cap, new EnumMap<>(DecodeHintType.class))
                .obtainMessage(CaptureActivityHandler.DECODE, size.x, size.y, frame("6902083881405", size.x, size.y)).sendToTarget();
        await(cap::isFinishing);
        decoding.quit();
        back(rel, cap);
        assertEquals("6902083881405", text(rel, R.id.et_goods_code));
        await(() -> "娃哈哈纯净水596ml".equals(text(rel, R.id.et_goods_name)));
    }

    /**
     * Skips the capture screen: the started scanner intent is answered with the code under
     * "result".
     */
    private static void scan(ReleaseGoodsActivity rel, String code) {
        click(rel, R.id.iv_scan);
        Intent scanner = shadowOf(rel).getNextStartedActivity();
        shadowOf(rel).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    @Test
    public void lookupAnswersFromTheBooksOrSaysNotFound() {
        ReleaseGoodsActivity rel = form();
        scan(rel, "9787544253994");
        await(() -> "百年孤独".equals(text(rel, R.id.et_goods_name)));
        scan(rel, "6900000000001");
        await(() -> "未查到该商品信息".equals(toast()));
        // A failed lookup still leaves the scanned code in its field.
        assertEquals("6900000000001", text(rel, R.id.et_goods_code));
    }
}
