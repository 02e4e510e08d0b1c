/*
 * Computes a BitmapFactory inSampleSize from the bounds already decoded into options.
 */
package com.zalvator.base.util;

import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BaseBitmapUtils {

	/**
	 * 按目标宽高计算采样率，取宽高比例中较小的一个，保证图片不小于目标尺寸；
	 * 目标尺寸不是正数(如MATCH_PARENT)时不缩放
	 */
	public static int calculateInSampleSize2(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		if (reqWidth > 0 && reqHeight > 0 && (options.outHeight > reqHeight || options.outWidth > reqWidth)) {
			int heightRatio = options.outHeight / reqHeight;
			int widthRatio = options.outWidth / reqWidth;
			// Example: 4000x3000 with target 1000x1000 gives ratios 3 and 4 and returns 3;
			// 1200x800 with the same target gives 0 and 1, and max lifts the result to 1.
			inSampleSize = Math.max(1, Math.min(heightRatio, widthRatio));
		}
		return inSampleSize;
	}
}
