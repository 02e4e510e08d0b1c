package com.zalvator.base.http;

import android.content.Context;

/**
 * @ClassName: ClientFactory
 * @Description: 请求的工厂类
 */
public class ClientFactory {

	/**
	 * @Title: createHttpClient
	 * @Description: 采用HttpClient方式 ,采用工厂模式创建HttpClient
	 * @param context
	 * @return AbstractClient
	 */
	public synchronized static <T> AbstractClient<T> createHttpClient(
			Context context) {
		// Each call builds a new client, so cookies, headers and timeouts never carry over between
		// requests.
		return new Httpclient<>(context);
	}

	/**
	 * @Title: createHttpUrlConnection
	 * @Description: 采用HttpUrlConnection方式 ,采用工厂模式创建HttpUrlConnection
	 * @return Client
	 */
	public synchronized static Client createHttpUrlConnection() {
		return null;

	}

}
