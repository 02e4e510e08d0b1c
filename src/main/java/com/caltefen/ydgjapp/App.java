package com.caltefen.ydgjapp;

import android.content.Context;

import com.caltefen.jar.activity.BaseApp;

/**
 * The application; appContext serves code that has no Context of its own.
 */
public class App extends BaseApp {

	public static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}
}
