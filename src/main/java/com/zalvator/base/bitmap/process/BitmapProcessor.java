/*
 * Transforms a bitmap and returns the result; DisplayImageOptions holds one as its optional
 * preprocessing step.
 */
package com.zalvator.base.bitmap.process;

import android.graphics.Bitmap;

public interface BitmapProcessor {
    Bitmap process(Bitmap bitmap);
}
