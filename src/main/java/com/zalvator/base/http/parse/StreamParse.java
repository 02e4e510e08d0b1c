/*
 * Hands the response body's open InputStream to the listener as the entity without reading it, so
 * the receiver must read and close it. Failures set only the exception message and leave the code
 * unchanged.
 */
package com.zalvator.base.http.parse;

import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.ResponseInfo;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;

/**
 * 功能描述：流解析，返回类型<> 流InputStream
 * 
 */
public class StreamParse implements ResponseParse {
	public <T> void parseResponse(RequestInfo requestInfo,
			ResponseInfo<T> responseInfo) {
		HttpResponse response = responseInfo.getHttpResponse();
		try {
			InputStream inputStream = response.getEntity().getContent();
			responseInfo.setEntity((T) inputStream);
		} catch (IllegalStateException e) {
			responseInfo.setExceptionMessage(e.getMessage());
		} catch (IOException e) {
			responseInfo.setExceptionMessage(e.getMessage());
		}
	}
}
