/*
 * Callbacks for the stages of one image load, each given the image string and its target view;
 * completion also receives the bitmap.
 */
package com.zalvator.base.bitmap.listener;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadingListener {
    void onLoadingCancelled(String str, View view);

    void onLoadingComplete(String str, View view, Bitmap bitmap);

    void onLoadingFailed(String str, View view);

    void onLoadingStarted(String str, View view);
}
