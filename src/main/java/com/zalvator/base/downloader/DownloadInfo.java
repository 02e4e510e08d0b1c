package com.zalvator.base.downloader;

import java.io.File;

/**
 * 一个下载任务：地址、保存目录、回调及进度
 */
public class DownloadInfo {
	private String downloadUrl;
	private String fileSaveDir;
	private IDownLoadCallback downLoadCallback;
	/** 保存的文件，目录下以url最后一段命名 */
	File file;
	/** 进度百分比，总长度未知时为-1 */
	int progress;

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

	public File getFile() {
		return file;
	}

	public int getProgress() {
		return progress;
	}
}
