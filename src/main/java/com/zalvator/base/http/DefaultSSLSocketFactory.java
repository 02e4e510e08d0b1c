/*
 * Hands out HttpClient's default SSL socket factory, which checks server certificates with the
 * platform's default trust settings.
 */
package com.zalvator.base.http;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * https连接工厂，使用系统默认的证书校验
 */
public class DefaultSSLSocketFactory {
	public static SSLSocketFactory getSocketFactory() {
		return SSLSocketFactory.getSocketFactory();
	}
}
