/*
 * Turns an image stream into a Bitmap for one load request, reporting read failures as
 * IOException.
 */
package com.zalvator.base.bitmap.decode;

import android.graphics.Bitmap;

import com.zalvator.base.bitmap.core.ImageLoadingInfo;

import java.io.IOException;
import java.io.InputStream;

public interface ImageDecoder {
    Bitmap decode(InputStream inputStream, ImageLoadingInfo imageLoadingInfo) throws IOException;
}
