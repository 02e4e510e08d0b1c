/*
 * Queues an APK download with the system DownloadManager, and removes files recursively.
 */
package com.caltefen.ydgjapp.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileHelper {

	/** 用系统下载管理器下载新版本安装包，下载完成后点通知即可安装 */
	public static void downloadAPK(Context context, String url) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle("下载新版本");
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}

	/** Deletes a file; a folder is emptied and kept. */
	public static void deleteFile(String path) {
		// listFiles returns null for a plain file or a missing path; that is the base case. For a
		// folder, each child is handled recursively and then deleted, so a/b/c.txt goes before
		// a/b, and the folder passed in stays.
		File[] children = new File(path).listFiles();
		if (children == null) {
			new File(path).delete();
			return;
		}
		for (File child : children) {
			deleteFile(child.getPath());
			child.delete();
		}
	}
}
