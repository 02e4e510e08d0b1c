/*
 * Wraps an Apache HttpClient with a pooled connection manager, a cookie context shared by every
 * instance, gzip handling and timeouts, and runs one GET or POST per getResponse call, writing the
 * outcome into a ResponseInfo instead of throwing. The constructor calls ini, which builds the
 * shared context, then the client, then the retry handler, interceptors and timeouts; the last
 * three call methods on httpClient, so they must follow createHttpclient. getResponse stores the
 * request, response holder and parser in fields that execute and both interceptors read while the
 * request runs. HTTP status codes and exceptions are turned into error codes and messages on
 * responseInfo.
 */
package com.zalvator.base.http;

import android.content.Context;

import com.zalvator.base.http.entity.GZipDecompressingEntity;
import com.zalvator.base.http.parse.ResponseParse;
import com.zalvator.base.http.upload.CustomMultipartEntity;
import com.zalvator.base.http.upload.UploadProgressListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class Httpclient<T> extends AbstractClient<T> {
	/**
	 * Created by createHttpclient and null until ini has run.
	 */
	public DefaultHttpClient httpClient;
	
	/**
	 * http上下文对象
	 */
	public static HttpContext httpContext;
	
	/**
	 * Set by addHeader and kept by reference, so changes the caller later makes to the same map
	 * show up on later requests.
	 */
	private HashMap<String, String> header;
	/**
	 * 应用程序上下文
	 */
	public Context appContext;
	/**
	 * These three are replaced on every getResponse call and describe the request in progress.
	 */
	public RequestInfo requestInfo;
	public ResponseInfo<T> responseInfo;
	public ResponseParse responseParse;
	/**
	 * 连接超时
	 */
	public int CONNECT_TIMEOUT = 5 * 1000;

	/**
	 * 读取数据超时
	 */
	public int READ_DATA_TIMEOUT = 15 * 1000;

	/**
	 * Field initializers run before this body, so ini sees the 5000 ms connect and 15000 ms read
	 * defaults.
	 */
	public Httpclient(Context appContext) {
		this.appContext = appContext;
		ini();
	}

	
	/**
	 * 初始化httpclient
	 */
	public void ini(){
		createHttpContext();
		createHttpclient();
		setRetryHandler();
		addInterceptor();
		//设置超时
		setTimeout(CONNECT_TIMEOUT, READ_DATA_TIMEOUT);
	}

	/**
	 * 初始化HttpContext
	 */
	public void createHttpContext() {
		// httpContext is static, so every instance shares one cookie store (each request runs on a
		// child of this context). The store is built with the appContext of whichever instance
		// gets here first.
		if (httpContext == null) {
			httpContext = new BasicHttpContext();
			CookieUtils cookieUtils = new CookieUtils(appContext);
			// addCookie later casts this attribute back to CookieUtils, so it must stay a
			// CookieUtils.
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieUtils);
		}
	}

	/**
	 * 初始化HttpClient
	 */
	public void createHttpclient() {
		// One params object configures both the connection manager and the client, so the pool
		// limits and pool wait set in iniHttpParams apply to every request.
		final HttpParams httpParams = iniHttpParams();
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Only http on port 80 and https on port 443 get a socket factory.
		schemeRegistry.register(new Scheme("http",
				PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", DefaultSSLSocketFactory
				.getSocketFactory(), 443));
		// The thread-safe manager pools connections, so several threads can share this client at
		// once.
		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				httpParams, schemeRegistry);

		httpClient = new DefaultHttpClient(manager, httpParams);
	}

	/**
	 * 配置HTTP参数
	 */
	public HttpParams iniHttpParams() {
		// 创建 HttpParams 以用来设置 HTTP 参数
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

		/** 从连接池中取连接的超时时间 */
		ConnManagerParams.setTimeout(params, CONNECT_TIMEOUT);

		// 每个路由的最大连接数
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean(10));
		// 设置最大连接数
		ConnManagerParams.setMaxTotalConnections(params, 10);
		// Pool wait uses CONNECT_TIMEOUT as read here (5000 ms) and setTimeout does not change it;
		// with 10 per route and 10 in total, all ten connections may go to one host and an
		// eleventh concurrent request waits for a free one.
		return params;
	}

	/**
	 * 配置重试策略
	 */
	public void setRetryHandler() {
		httpClient.setHttpRequestRetryHandler(new DefaultRetryHandler());
	}

	public void addInterceptor() {
		// Both interceptors run on every request made through httpClient and read the header and
		// responseInfo fields as they are at that moment.
		addRequestInterceptor();
		addResponseInterceptor();
	}

	public void addRequestInterceptor() {
		httpClient.addRequestInterceptor(new HttpRequestInterceptor() {

			public void process(final HttpRequest request,
					final HttpContext context) throws HttpException,
					IOException {
				// 启用 gzip 压缩
				if (!request.containsHeader("gzip")) {
					request.addHeader("Accept-Encoding", "gzip");
				}
				// addHeader on the request appends, so a key that is already present, such as
				// Accept-Encoding, ends up sent twice.
				if (header != null) {
					for (String key : header.keySet()) {
						request.addHeader(new BasicHeader(key, header.get(key)));
					}
				}
				if(responseInfo!=null){
					// Records the request's headers as they stand once this interceptor has run.
					responseInfo.setRequestHeaders(request.getAllHeaders());
				}
			}

		});

	}

	public void addResponseInterceptor() {
		httpClient.addResponseInterceptor(new HttpResponseInterceptor() {
			public void process(final HttpResponse response,
					final HttpContext context) throws HttpException,
					IOException {
				
				if(responseInfo!=null){
					// Headers are recorded before the entity may be replaced by the gzip wrapper
					// below.
					responseInfo.setResponseHeaders(response.getAllHeaders());
				}
				
				HttpEntity entity = response.getEntity();
				// A response without a body or without Content-Encoding is passed on untouched.
				if (entity == null || entity.getContentEncoding() == null) {
					return;
				}
				// 分析 gzip 内容
				Header contentEncoding = entity.getContentEncoding();
				if (contentEncoding != null) {
					HeaderElement[] codecs = contentEncoding.getElements();
					for (HeaderElement codec : codecs) {
						// Content-Encoding may list several codings, e.g. "deflate, gzip"; the
						// match ignores case, and only gzip leads to decompression, so other
						// codings reach the parser as sent.
						if (codec.getName().equalsIgnoreCase("gzip")) {
							// Wrapping here means the parser and responseInfo read decompressed
							// bytes.
							response.setEntity(new GZipDecompressingEntity(
									response.getEntity()));
							return;
						}
					}
				}
			}

		});

	}

	/**
	 * 按请求方式执行请求
	 */
	public void getResponse(RequestInfo requestInfo,
			ResponseInfo<T> responseInfo, ResponseParse responseParse,
			RequestTask<T> requestTask) {
		this.requestInfo = requestInfo;
		this.responseParse = responseParse;
		this.responseInfo = responseInfo;
		// getMethod must not return null; a method other than GET or POST stores the fields but
		// sends nothing and leaves responseInfo unfilled.
		if (requestInfo.getMethod().equals(RequestInfo.RequestMethod.GET)) {
			HttpGet();
		} else if (requestInfo.getMethod().equals(RequestInfo.RequestMethod.POST)) {
			HttpPost(requestTask);
		}
	}

	/**
	 * get请求使用
	 */
	private void HttpGet() {
		String url = requestInfo.getUrl();

		// The URL is used as given; this path adds no query parameters from RequestParams and
		// sends no body.
		HttpGet httpGet = new HttpGet(url);
		execute(httpGet);
	}

	/**
	 * post请求使用
	 */
	private void HttpPost(final RequestTask<T> requestTask) {
		String url = requestInfo.getUrl();
		HttpPost httpPost = new HttpPost(url);
		// With no params, or a null entity, the POST is sent with an empty body.
		if (requestInfo.getRequestParams() != null) {
			// 填充表单数据
			HttpEntity httpEntity = requestInfo.getRequestParams().getEntity();
			if(httpEntity!=null){
				httpPost.setEntity(httpEntity);	
				// The listener is set on the entity that RequestParams caches, so sending the same
				// params again replaces the earlier listener with this task's.
				if(httpEntity instanceof CustomMultipartEntity){
					((CustomMultipartEntity) httpEntity).setListener(new UploadProgressListener() {

						@Override
						public void transferred(long num, long totle) {
							requestTask.uploadProgress(num, totle);
						}
					});
				}
			}
				
				
		}
		execute(httpPost);
	}

	/**
	 * 执行请求
	 * 
	 * @param httpRequestBase
	 */
	private void execute(HttpRequestBase httpRequestBase) {
		if (httpRequestBase == null) {
			return;
		}
		try {
			// Each request keeps its own connection attributes in a child of the shared context,
			// so requests running at once never read each other's connection; the cookie store
			// comes from the shared parent.
			HttpResponse httpResponse = httpClient.execute(httpRequestBase,new BasicHttpContext(httpContext));
			int httpStatus = httpResponse.getStatusLine().getStatusCode();
			// The raw response is stored before parsing so the parser can read it from
			// responseInfo.
			responseInfo.setHttpResponse(httpResponse);
			responseInfo.setHttpStatus(httpStatus);
			// Only 200 reaches the parser. Other 2xx codes such as 204 fall to the last branch
			// with code ERROR.
			if (httpStatus == HttpURLConnection.HTTP_OK) {
				if (responseParse != null) {
					// Parsing must finish here: the finally block aborts the request, after which
					// the response stream can no longer be read.
					responseParse.parseResponse(requestInfo, responseInfo);
				}
			} else if (httpStatus >= 500) {
				// The status is appended to the message, e.g. 503 gives "内部服务器错误503"; a 404 takes
				// the 400 branch and a 302 the 300 branch.
				responseInfo.setErrorMessage("内部服务器错误" + httpStatus);
				responseInfo.setCode(HTTPSTATUS_INSIDE_SERVER_ERROR);
			} else if (httpStatus >= 400) {
				responseInfo.setErrorMessage("客户端错误" + httpStatus);
				responseInfo.setCode(HTTPSTATUS_CLIENT_ERROR);
			} else if (httpStatus >= 300) {
				responseInfo.setErrorMessage("重定向" + httpStatus);
				responseInfo.setCode(HTTPSTATUS_REDIRECT);
			} else {
				responseInfo.setErrorMessage(String.valueOf(httpStatus));
				responseInfo.setCode(ERROR);
			}
		} catch (ConnectTimeoutException e) {
			responseInfo.setErrorMessage("连接服务器超时");
			responseInfo.setCode(EXCEPTION_REQ_TIME_OUT);
			responseInfo.setExceptionMessage(e.getMessage());
		} catch (SocketTimeoutException e) {
			responseInfo.setErrorMessage("读取数据超时");
			responseInfo.setCode(EXCEPTION_READ_TIME_OUT);
			responseInfo.setExceptionMessage(e.getMessage());
		} catch (NoHttpResponseException e) {
			responseInfo.setErrorMessage("服务器无响应");
			responseInfo.setCode(EXCEPTION_HOST_NORESPONSE);
			responseInfo.setExceptionMessage(e.getMessage());
		} catch (ClientProtocolException e) {
			responseInfo.setErrorMessage("ClientProtocol");
			responseInfo.setCode(EXCEPTION_CONNECTION_FAILURE);
			responseInfo.setExceptionMessage(e.getMessage());
		} catch (IOException e) {
			// The more specific handlers above must come first because each of those exceptions is
			// a subclass of IOException.
			responseInfo.setErrorMessage("IOException");
			responseInfo.setCode(EXCEPTION_CONNECTION_FAILURE);
			responseInfo.setExceptionMessage(e.getMessage());
		} catch (Exception e) {
			// Catches runtime exceptions, including any thrown by the parser; the message here may
			// be null.
			responseInfo.setErrorMessage(e.getMessage());
			responseInfo.setCode(EXCEPTION_CONNECTION_FAILURE);
			responseInfo.setExceptionMessage(e.getMessage());
		} finally {
			// 取消该请求
			if (httpRequestBase != null) {
				try {
					// Runs after success as well as failure, so the connection is released on
					// every path.
					httpRequestBase.abort();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 添加头部参数
	 * 
	 * @param header
	 */
	public void addHeader(HashMap<String,String> header) {
		// Passing null stops any custom headers from being added.
		this.header = header;
	}

	/**
	 * 添加Cookie
	 */
	public void addCookie(Cookie cookie) {
		if(cookie!=null){
			// The cookie store sits in the static context, so a cookie added here is sent by every
			// instance of this class.
			CookieUtils cookieUtils = (CookieUtils) httpContext.getAttribute(ClientContext.COOKIE_STORE);
			cookieUtils.addCookie(cookie);
		}
	}

	/**
	 * 设置UserAgent
	 */
	public void setUserAgent(String userAgent) {
		// Set on the client's params, so it applies to later requests on this instance.
		HttpProtocolParams.setUserAgent(httpClient.getParams(), userAgent);
	}

	/**
	 * 设置超时时间
	 */
	public void setTimeout(int connectionTimeout, int soTimeout) {
		// Zero or negative values fall back to the fields as they are now, e.g. setTimeout(0,
		// 30000) gives a 5000 ms connect timeout and a 30000 ms read timeout.
		httpClient.getParams().setParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT,
				connectionTimeout <= 0 ? CONNECT_TIMEOUT : connectionTimeout);
		httpClient.getParams().setParameter(
				HttpConnectionParams.SO_TIMEOUT,
				soTimeout <= 0 ? READ_DATA_TIMEOUT : soTimeout);
	}

	/**
	 * 检查参数
	 * 
	 * @param params
	 */
	boolean checkParams(RequestParams params) {
		// Returns true only when there is at least one query pair; null params, a null list or an
		// empty list give false.
		if (params == null || params.getQueryParams() == null
				|| params.getQueryParams().size() <= 0) {
			return false;
		} else {
			return true;
		}
	}
}
