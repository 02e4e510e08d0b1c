/*
 * Queues DownloadInfo jobs and, on startAllDownload, fetches them one after another on one new
 * background thread, writing each response body to a file in the job's save directory. Start,
 * success and failure are posted to each job's callback on the main looper. The queue is copied
 * and cleared before the thread starts, so jobs added afterwards wait for the next start call.
 */
package com.zalvator.base.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zalvator.base.util.Logg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理：在后台线程依次下载到各自的保存目录，回调在主线程
 */
public class DownloadManager<T extends DownloadInfo> {
	private final List<T> downloads = new ArrayList<T>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public DownloadManager(Context context) {
	}

	public void addDownload(T downloadInfo) {
		downloads.add(downloadInfo);
	}

	public void startAllDownload() {
		// Each call starts its own thread, so batches from two calls download in parallel.
		final List<T> list = new ArrayList<T>(downloads);
		downloads.clear();
		new Thread("download") {
			@Override
			public void run() {
				for (T info : list) {
					download(info);
				}
			}
		}.start();
	}

	private void download(final T info) {
		post(info, 0);
		InputStream in = null;
		OutputStream out = null;
		HttpURLConnection conn = null;
		File file = null;
		try {
			conn = (HttpURLConnection) new URL(info.getDownloadUrl()).openConnection();
			// Any final status other than 200 is treated as a failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("http " + conn.getResponseCode());
			}
			String name = Uri.parse(info.getDownloadUrl()).getLastPathSegment();
			File dir = new File(info.getFileSaveDir());
			dir.mkdirs();
			// The name is the URL's last path segment, for example ".../app.apk" saves as app.apk;
			// with no segment the URL's hash string is used, and an existing file of that name is
			// overwritten.
			file = new File(dir, name != null ? name : String.valueOf(info.getDownloadUrl().hashCode()));
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			// Closed before success is posted, so the file is complete when the callback runs.
			out.close();
			post(info, 2);
		} catch (Exception e) {
			Logg.e("DownloadManager", "下载失败 " + info.getDownloadUrl() + " " + e.getMessage());
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
				// out is only non-null once the file has been opened, so the partial file is
				// deleted after a failure mid-copy.
				file.delete();
			}
			post(info, 3);
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception ignored) {
			}
			if (conn != null) conn.disconnect();
		}
	}

	/** 0开始 2成功 3失败 */
	private void post(final T info, final int what) {
		// Jobs without a callback are skipped; others are run on the main thread through handler.
		final IDownLoadCallback callback = info.getDownLoadCallback();
		if (callback == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				switch (what) {
				case 0:
					callback.onStrat(info);
					break;
				case 2:
					callback.onSuccess(info);
					break;
				default:
					callback.onFialed(info);
				}
			}
		});
	}
}
