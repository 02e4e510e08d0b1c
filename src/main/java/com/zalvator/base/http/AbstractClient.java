package com.zalvator.base.http;

import com.zalvator.base.http.parse.ResponseParse;

import java.util.HashMap;

import org.apache.http.cookie.Cookie;

/**
 * @ClassName: AbstractClient
 * @Description: 请求抽象类*
 */
public abstract class AbstractClient<T> implements Client {
	/**
	 * @Title: getResponse
	 * @Description: 发送请求，获取response
	 * @param requestInfo
	 * @param responseInfo
	 * @param responseParse
	 * @param requestTask
	 */
	public abstract void getResponse(RequestInfo requestInfo,
			ResponseInfo<T> responseInfo, ResponseParse responseParse, RequestTask<T> requestTask);

	/**
	 * @Title: setTimeout
	 * @Description: 设置请求时请求时间和超时时间
	 * @param connectionTimeout
	 * @param soTimeout
	 */
	public abstract void setTimeout(int connectionTimeout, int soTimeout);

	/**
	 * @Title: setUserAgent
	 * @Description: 设置User-Agent
	 * @param userAgent
	 */
	public abstract void setUserAgent(String userAgent);

	/**
	 * @Title: addCookie
	 * @Description: 追加cookies
	 * @param cookie
	 */
	public abstract void addCookie(Cookie cookie);

	/**
	 * @Title: addHeader
	 * @Description: 追加Header
	 * @param header
	 */
	public abstract void addHeader(HashMap<String, String> header);
}
