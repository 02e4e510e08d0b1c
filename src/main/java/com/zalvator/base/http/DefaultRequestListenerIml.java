/*
 * Gives each of the seven listener callbacks an empty body, so a caller can subclass it and
 * override only the events it cares about, while the rest do nothing.
 */
package com.zalvator.base.http;

/**
 * 
 * @ClassName: DefaultRequestListenerIml
 * @Description: 默认空实现
 * @param <T>
 */
public class DefaultRequestListenerIml<T> implements OnRequestListener<T> {

	@Override
	public void onRequestError(ResponseInfo<T> responseInfo) {

	}

	@Override
	public void onRequestCancelled(RequestInfo requestInfo) {

	}

	@Override
	public void onRequestSucceed(ResponseInfo<T> responseInfo) {

	}

	@Override
	public void onRequestStart(RequestInfo requestInfo) {

	}

	@Override
	public void onNetWorkInvaild(RequestInfo requestInfo) {

	}

	@Override
	public void onUploadProgress(ResponseInfo<T> responseInfo, int progress) {

	}

	@Override
	public void onRequestPost(ResponseInfo<T> responseInfo) {

	}
}
