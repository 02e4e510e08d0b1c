/*
 * Places a finished bitmap into an ImageView and is told which source the bitmap came from.
 */
package com.zalvator.base.bitmap.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalvator.base.cache.LoadedFrom;

public interface BitmapDisplayer {
    void display(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom);
}
