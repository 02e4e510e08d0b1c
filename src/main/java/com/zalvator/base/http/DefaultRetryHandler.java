/*
 * Tells the Apache HttpClient whether to resend a request after an I/O failure; only a dropped
 * server response or a protocol error qualifies.
 */
package com.zalvator.base.http;

import java.io.IOException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 *
 * @ClassName: DefaultRetryHandler
 * @Description: 默认实现重试机制,不能为null，默认重试次数为3次
 */
public class DefaultRetryHandler implements HttpRequestRetryHandler {
	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		// executionCount counts attempts so far, so at most three executions happen in total.
		if (executionCount >= 3) {
			return false;
		}
		if (exception instanceof NoHttpResponseException) {// 服务器中途断开
			return true;
		} else if (exception instanceof ClientProtocolException) {// 协议异常
			return true;
		}
		return false;
	}
}
