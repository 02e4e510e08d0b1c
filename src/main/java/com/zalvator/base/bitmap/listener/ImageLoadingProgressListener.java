/*
 * Reports load progress for one image and its view as current and total counts.
 */
package com.zalvator.base.bitmap.listener;

import android.view.View;

public interface ImageLoadingProgressListener {
    void onProgressUpdate(String str, View view, int current, int total);
}
