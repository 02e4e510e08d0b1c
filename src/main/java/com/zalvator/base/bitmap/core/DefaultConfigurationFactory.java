/*
 * Supplies default parts for the bitmap loader. One is a displayer that puts the decoded bitmap
 * straight into the ImageView whatever its LoadedFrom source. The other is a thread factory for
 * worker pools that names each thread by a prefix and a running number.
 */
package com.zalvator.base.bitmap.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalvator.base.bitmap.display.BitmapDisplayer;
import com.zalvator.base.cache.LoadedFrom;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 默认配置
 */
public class DefaultConfigurationFactory {

	/** 直接显示图片 */
	public static BitmapDisplayer createBitmapDisplayer() {
		return new BitmapDisplayer() {
			@Override
			public void display(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom) {
				imageView.setImageBitmap(bitmap);
			}
		};
	}

	/** 线程名为 namePrefix + 序号，使用给定优先级 */
	public static class DefaultThreadFactory implements ThreadFactory {
		private final AtomicInteger threadNumber = new AtomicInteger(1);
		private final int threadPriority;
		private final String namePrefix;

		public DefaultThreadFactory(int threadPriority, String namePrefix) {
			this.threadPriority = threadPriority;
			this.namePrefix = namePrefix;
		}

		@Override
		public Thread newThread(Runnable r) {
			// getAndIncrement starts at 1, so a prefix "img-" gives img-1, img-2 and so on; the
			// counter is atomic, so concurrent calls never reuse a number.
			Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
			// Non-daemon threads keep the process's VM alive while they run.
			t.setDaemon(false);
			t.setPriority(threadPriority);
			return t;
		}
	}
}
