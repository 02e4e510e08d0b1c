package com.zalvator.base.http;

/**
 * 请求监听器
 *
 */
public interface OnRequestListener<T> {
	/**
	 * 开始请求
	 */
	public void onRequestStart(RequestInfo requestInfo);

	/**
	 * 请求中断
	 */
	public void onRequestCancelled(RequestInfo requestInfo);

	/**
	 *请求完成
	 */
	public void onRequestPost(ResponseInfo<T> responseInfo);

	/**
	 *请求成功
	 */
	public void onRequestSucceed(ResponseInfo<T> responseInfo);

	/**
	 *请求失败
	 */
	public void onRequestError(ResponseInfo<T> responseInfo);

	/**
	 * 无网络
	 */
	public void onNetWorkInvaild(RequestInfo requestInfo);
	
	
	/**
	 * 上传进度
	 */
	public void onUploadProgress(ResponseInfo<T> responseInfo,int progress);

	
}
