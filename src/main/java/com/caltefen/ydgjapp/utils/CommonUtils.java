/*
 * Requests external storage access when write permission is not yet granted.
 */
package com.caltefen.ydgjapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class CommonUtils {

	private static final String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/** 没有存储权限时向用户申请 */
	public static void verifyStoragePermissions(Activity activity) {
		// Only WRITE is checked, but READ and WRITE are requested together. The answer reaches the
		// activity's onRequestPermissionsResult with request code 1.
		if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
		}
	}
}
