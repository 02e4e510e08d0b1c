/*
 * Lazily created, process-wide singleton that holds a stack of activities, which callers push and
 * remove.
 */
package com.caltefen.jar.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the stack of live activities.
 */
public class ActivityManager {

	private static ActivityManager instance;

	private final Stack<Activity> activityStack = new Stack<Activity>();

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized ActivityManager instance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.push(activity);
	}

	public void removeActivity(Activity activity) {
		// Removes the first matching entry; an activity that was never added leaves the stack
		// unchanged.
		activityStack.remove(activity);
	}
}
