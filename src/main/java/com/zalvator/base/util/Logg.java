/*
 * Static logging wrapper that sends messages at four levels to android.util.Log, controlled by one
 * global switch that starts enabled.
 */
package com.zalvator.base.util;

import android.util.Log;

/**
 * 统一管理Log类
 * 
 */
public final class Logg {

	private Logg() {
	}

	/**
	 * 标记是否写log
	 */
	private static volatile boolean writeLogs = true;

	/**
	 * The flag is volatile, so a switch made on one thread is seen by later calls on other
	 * threads.
	 */
	public static void enableLogging() {
		writeLogs = true;
	}

	public static void disableLogging() {
		writeLogs = false;
	}

	public static boolean isEnable() {
		return writeLogs;
	}

	public static void d(String tag, String msg) {
		log(Log.DEBUG, tag, msg);
	}

	public static void i(String tag, String msg) {
		log(Log.INFO, tag, msg);
	}

	public static void w(String tag, String msg) {
		log(Log.WARN, tag, msg);
	}

	public static void e(String tag, String msg) {
		log(Log.ERROR, tag, msg);
	}

	private static void log(int priority, String tag, String msg) {
		// Messages are dropped without any error when logging is off or the tag or message is
		// null.
		if (writeLogs && null != tag && null != msg)
			Log.println(priority, tag, msg);
	}
}
