/*
 * Receives DownloadManager job events, each method getting the job it concerns; DownloadManager
 * calls onStrat, onSuccess and onFialed.
 */
package com.zalvator.base.downloader;

/**
 * 下载回调，均在主线程执行
 */
public interface IDownLoadCallback {
	void onStrat(DownloadInfo downloadInfo);

	void onProgressUpdate(DownloadInfo downloadInfo);

	void onSuccess(DownloadInfo downloadInfo);

	void onFialed(DownloadInfo downloadInfo);

	void onCancelled(DownloadInfo downloadInfo);
}
