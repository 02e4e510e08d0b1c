/*
 * Carries one HTTP request's settings: URL and method, parameters, headers, cookies, user agent,
 * timeouts, caching, and UI flags for a waiting dialog and an error toast. requestCode and the two
 * extras slots are not interpreted here and can be used to tell which request a result belongs to.
 * ResponseInfo has matching requestCode and RequestInfo fields.
 */
package com.zalvator.base.http;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * 请求信息
 */
public class RequestInfo {
	public enum RequestMethod {
		GET, POST
	}

	/**
	 * Only the application context is kept, so holding a RequestInfo does not keep an Activity
	 * alive.
	 */
	private Context appContext;
	private String url;
	/**
	 * POST unless setMethod changes it.
	 */
	private RequestMethod method = RequestMethod.POST;
	private RequestParams requestParams;
	private HashMap<String, String> headers;
	private List<Cookie> cookies;
	private String userAgent;
	/** 0 表示使用客户端默认超时 */
	private int connectionTimeout;
	private int soTimeout;
	private boolean enableCache;
	private int requestCode;
	private boolean showDialog;
	/**
	 * By default a toast is shown and the waiting dialog is not.
	 */
	private boolean showToast = true;
	/** 等待框文字 */
	private String message;
	private Object extras0;
	private Object extras1;

	public RequestInfo(Context context, String url) {
		// The passed context must be non-null, since its application context is taken here.
		this.appContext = context.getApplicationContext();
		this.url = url;
	}

	public Context getAppContext() {
		return appContext;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public RequestMethod getMethod() {
		return method;
	}

	public void setMethod(RequestMethod method) {
		this.method = method;
	}

	public RequestParams getRequestParams() {
		return requestParams;
	}

	public void setRequestParams(RequestParams requestParams) {
		this.requestParams = requestParams;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public List<Cookie> getCookies() {
		return cookies;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public int getSoTimeout() {
		return soTimeout;
	}

	public void setSoTimeout(int soTimeout) {
		this.soTimeout = soTimeout;
	}

	public boolean isEnableCache() {
		return enableCache;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public boolean isShowDialog() {
		return showDialog;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public boolean isShowToast() {
		return showToast;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getExtras0() {
		return extras0;
	}

	public void setExtras0(Object extras0) {
		this.extras0 = extras0;
	}

	public Object getExtras1() {
		return extras1;
	}

	public void setExtras1(Object extras1) {
		this.extras1 = extras1;
	}
}
