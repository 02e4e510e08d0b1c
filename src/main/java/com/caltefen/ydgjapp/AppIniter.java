/*
 * Lazily created singleton that owns one volley request queue, wrapped in an ImageLoader with the
 * memory BitmapCache, for the whole process.
 */
package com.caltefen.ydgjapp;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.caltefen.jar.utils.BitmapCache;

/**
 * One volley queue and image loader (memory cached) for the whole app.
 */
public class AppIniter {

	private static AppIniter instance;
	private final ImageLoader imageLoader;

	private AppIniter(Context context) {
		// Uses the application context, so the queue does not hold on to the activity that first
		// asked for it.
		imageLoader = new ImageLoader(Volley.newRequestQueue(context.getApplicationContext()), new BitmapCache());
	}

	/**
	 * Synchronized so that two first callers cannot build two queues; later calls ignore the
	 * context they pass.
	 */
	public static synchronized AppIniter Instance(Context context) {
		if (instance == null) {
			instance = new AppIniter(context);
		}
		return instance;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
