/*
 * Shows a short toast, but does nothing when the context is null or the message is null or empty.
 */
package com.caltefen.ydgjapp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * toast工具包
 */
public class ToastUtils {

    /**
     * 功能描述：以短时间显示单个文本toast
     */
    public static void showMessage(Context context, String message) {
        if(context != null && !TextUtils.isEmpty(message))
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
