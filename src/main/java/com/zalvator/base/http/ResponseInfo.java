/*
 * Holds the outcome of one request, typed by the parsed entity T. It carries a result code, the
 * HTTP status, error and exception messages, the body as text, the HttpResponse itself and where
 * the data came from, plus the originating RequestInfo, requestCode and request and response
 * headers. It is a plain holder: each setter stores its value and no field is derived from
 * another.
 */
package com.zalvator.base.http;

import com.zalvator.base.cache.LoadedFrom;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 请求结果
 */
public class ResponseInfo<T> {
	/**
	 * Null until setEntity is called.
	 */
	private T entity;
	/** 1 成功，负数见 {@link Client} */
	private int code;
	/**
	 * Separate from code: code is this library's result, httpStatus is the server's status value
	 * such as 200 or 404.
	 */
	private int httpStatus;
	private String errorMessage;
	private String exceptionMessage;
	/**
	 * The body as text, while entity holds the parsed form.
	 */
	private String stringResult;
	private HttpResponse httpResponse;
	/** 未取缓存时即来自网络，StringParse 据此读取响应 */
	private LoadedFrom loadedFrom = LoadedFrom.NETWORK;
	private int requestCode;
	private RequestInfo requestInfo;
	private Header[] requestHeaders;
	private Header[] responseHeaders;

	public T getEntity() {
		return entity;
	}

	public void setEntity(T entity) {
		this.entity = entity;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getHttpStatus() {
		return httpStatus;
	}

	public void setHttpStatus(int httpStatus) {
		this.httpStatus = httpStatus;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}

	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}

	public String getStringResult() {
		return stringResult;
	}

	public void setStringResult(String stringResult) {
		this.stringResult = stringResult;
	}

	public HttpResponse getHttpResponse() {
		return httpResponse;
	}

	public void setHttpResponse(HttpResponse httpResponse) {
		this.httpResponse = httpResponse;
	}

	public LoadedFrom getLoadedFrom() {
		return loadedFrom;
	}

	public void setLoadedFrom(LoadedFrom loadedFrom) {
		this.loadedFrom = loadedFrom;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public RequestInfo getRequestInfo() {
		return requestInfo;
	}

	public void setRequestInfo(RequestInfo requestInfo) {
		this.requestInfo = requestInfo;
	}

	public void setRequestHeaders(Header[] requestHeaders) {
		this.requestHeaders = requestHeaders;
	}

	public void setResponseHeaders(Header[] responseHeaders) {
		this.responseHeaders = responseHeaders;
	}
}
