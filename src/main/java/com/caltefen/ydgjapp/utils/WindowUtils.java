/*
 * Sets the activity window's alpha, e.g. 0.5f behind a popup. setAttributes must be called again
 * for the change to take effect.
 */
package com.caltefen.ydgjapp.utils;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtils {

	/** 设置窗口透明度(弹出PopupWindow时变暗, 1f 恢复) */
	public static void setWindowBackgroundAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}
}
