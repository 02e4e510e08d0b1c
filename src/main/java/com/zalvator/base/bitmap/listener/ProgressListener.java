/*
 * Receives running byte counts, as current out of total, while a copy is in progress.
 */
package com.zalvator.base.bitmap.listener;

public interface ProgressListener {
    void onBytesCopied(int current, int total);
}
