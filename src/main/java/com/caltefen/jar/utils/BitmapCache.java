/*
 * Volley image cache backed by an LruCache keyed by URL, with its capacity and entry sizes both
 * counted in bytes.
 */
package com.caltefen.jar.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * Memory cache for volley's ImageLoader, sized to 1/8 of the heap.
 */
public class BitmapCache implements ImageCache {

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// maxMemory is in bytes, so each entry is also measured in bytes: a 100x100 ARGB_8888
			// bitmap counts 400 * 100 = 40000.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
