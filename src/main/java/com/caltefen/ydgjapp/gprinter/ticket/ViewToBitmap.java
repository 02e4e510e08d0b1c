/*
 * Renders a ticket view offscreen into a white bitmap, then slices it from top to bottom into
 * strips so it can be printed piece by piece.
 */
package com.caltefen.ydgjapp.gprinter.ticket;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 把小票View画成Bitmap, 再切成打印机逐段打印的条带
 */
public class ViewToBitmap {
    /** 每个条带的最大高度(px) */
    public static final int STRIP_HEIGHT = 200;

    /** 未挂在窗口上的View按内容大小测量、布局后绘制, 白底 */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the view take its natural size, and layout has to follow before draw.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // At least 1 px each way, since createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent, hence the white fill.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** 从上到下切成高度不超过STRIP_HEIGHT的条带 */
    public static List<Bitmap> creatBitmaps(Bitmap bitmap) {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        // A 450 px tall image gives strips at 0, 200 and 400 with heights 200, 200 and 50; a zero
        // height gives an empty list.
        for (int y = 0; y < bitmap.getHeight(); y += STRIP_HEIGHT) {
            bitmaps.add(Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(),
                    Math.min(STRIP_HEIGHT, bitmap.getHeight() - y)));
        }
        return bitmaps;
    }
}
