/*
 * Describes one download job for DownloadManager: the URL to fetch, the directory to save into,
 * and the callback to notify. The saved file's name is derived from the URL by the manager, not
 * stored here.
 */
package com.zalvator.base.downloader;

/**
 * 一个下载任务：地址、保存目录、回调
 */
public class DownloadInfo {
	private String downloadUrl;
	private String fileSaveDir;
	private IDownLoadCallback downLoadCallback;

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getFileSaveDir() {
		return fileSaveDir;
	}

	public void setFileSaveDir(String fileSaveDir) {
		this.fileSaveDir = fileSaveDir;
	}

	public IDownLoadCallback getDownLoadCallback() {
		return downLoadCallback;
	}

	public void setDownLoadCallback(IDownLoadCallback downLoadCallback) {
		this.downLoadCallback = downLoadCallback;
	}
}
