package com.zalvator.base.http;

/**
 * @ClassName: Client
 * @Description: 网络请求
 */
public interface Client {
	/**
	 * @Fields NO_NETWORK : 服务器无响应，请检查网络
	 */
	public static final int NO_NETWORK = -1;

	/**
	 * @Fields SUCCESS : 请求成功
	 */
	public static final int SUCCESS = 1;

	/**
	 * @Fields ERROR : 请求出错
	 */
	public static final int ERROR = -16777215;

	/**
	 * @Fields HTTPSTATUS_CLIENT_ERROR : 客户端错误
	 */
	public static final int HTTPSTATUS_CLIENT_ERROR = -17;

	/**
	 * @Fields HTTPSTATUS_INSIDE_SERVER_ERROR : 服务器内部错误
	 */
	public static final int HTTPSTATUS_INSIDE_SERVER_ERROR = -18;

	/**
	 * @Fields HTTPSTATUS_REDIRECT : http状态码不预期，请求将重定向
	 */
	public static final int HTTPSTATUS_REDIRECT = -19;

	/**
	 * @Fields EXCEPTION_JSONPARSE_ERROR : 解析json数据失败
	 */
	public static final int EXCEPTION_JSONPARSE_ERROR = -35;

	/**
	 * @Fields EXCEPTION_REQ_TIME_OUT : 由于网络问题获取Http Entity连接超时
	 */
	public static final int EXCEPTION_REQ_TIME_OUT = -36;

	/**
	 * @Fields EXCEPTION_READ_TIME_OUT : 读取返回数据流的时候超时
	 */
	public static final int EXCEPTION_READ_TIME_OUT = -37;

	/**
	 * @Fields EXCEPTION_HOST_NORESPONSE : 访问的地址没有响应请求
	 */
	public static final int EXCEPTION_HOST_NORESPONSE = -38;

	/**
	 * @Fields EXCEPTION_CONNECTION_FAILURE : 连接服务器失败
	 */
	public static final int EXCEPTION_CONNECTION_FAILURE = -39;
}
