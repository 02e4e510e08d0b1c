/*
 * Application subclass holding one global online-mode flag, false by default.
 */
package com.caltefen.jar.activity;

import android.app.Application;

public class BaseApp extends Application {

	public static boolean isOnlineMode = false;

}
