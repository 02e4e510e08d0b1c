/*
 * Runs one HTTP request on an AsyncTask, answering from a memory or disk cache when the request
 * allows it and otherwise through the client, then reports to a listener on the UI thread.
 * onPreExecute appends query parameters to the URL, fixes that URL as the cache key and samples
 * connectivity; doInBackground reads those fields to choose between cache and network. One
 * ResponseInfo collects the string result, entity, code and source, and onPostExecute routes it by
 * its code. The listener and cache must be set before execute, because both phases read them.
 */
package com.zalvator.base.http;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvator.base.cache.FileCache;
import com.zalvator.base.cache.LoadedFrom;
import com.zalvator.base.http.parse.ResponseParse;
import com.zalvator.base.http.parse.StringParse;
import com.zalvator.base.util.BaseNetWorkUtil;
import com.zalvator.base.util.Logg;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class RequestTask<T> extends AsyncTask<Void, Integer, Void> {
	/**
	 * Set once in onPreExecute; when false, doInBackground never calls the client and can answer
	 * only from the cache.
	 */
	private boolean netWorkAvailability;
	private AbstractClient<T> client;
	private RequestInfo requestInfo;
	private OnRequestListener<T> onRequestListener;
	private ResponseInfo<T> responseInfo;
	private Context context;
	private FileCache httpCache;
	/**
	 * Cache key: the final URL including any query string, so the same path with different
	 * parameters gets separate entries; stays null if onPreExecute saw no URL.
	 */
	private String key = null;
	private ResponseParse responseParse;
	private String TAG = getClass().getSimpleName();

	public RequestTask(Context context, RequestInfo requestInfo,
			AbstractClient<T> client, ResponseParse responseParse) {
		this.client = client;
		this.context = context;
		this.requestInfo = requestInfo;
		this.responseParse = responseParse;
		responseInfo = new ResponseInfo<T>();
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (requestInfo == null || requestInfo.getUrl() == null
				|| isCancelled()) {
			return null;
		}
		// With a network, a cache hit ends the request without contacting the server; only a miss
		// reaches the client.
		if (netWorkAvailability) {
			boolean done = false;
			// 先取缓存数据
			if (httpCache != null && requestInfo.isEnableCache())
				done = takeCache();
			if (!done) {
				client.getResponse(requestInfo, responseInfo, responseParse,
						this);
				if (requestInfo.isEnableCache()
						&& responseInfo.getStringResult() != null) {
					responseInfo.setLoadedFrom(LoadedFrom.NETWORK);
					// The raw string is cached rather than the parsed entity, so parse can rebuild
					// the entity from it later.
					if (httpCache != null)
						httpCache.put(key, responseInfo.getStringResult()
								.getBytes());
				}
			}
		} else {
			// 无网络连接取缓存数据
			if (httpCache != null && requestInfo.isEnableCache())
				takeCache();
		}
		// SUCCESS is the code onPostExecute checks. Any non-null entity counts, whether it came from
		// the cache or the network.
		if (responseInfo.getEntity() != null) {
			responseInfo.setCode(Client.SUCCESS);
		}
		return null;
	}

	/**
	 * Memory is checked before disk; returns true whenever bytes were found, even if decoding or
	 * parsing them then failed, so such an entry still prevents the network call.
	 */
	private boolean takeCache() {
		byte[] buffer = null;
		if (httpCache != null) {
			buffer = httpCache.getBufferFromMemCache(key);
			if (buffer != null) {
				responseInfo.setLoadedFrom(LoadedFrom.MEMORY_CACHE);
				parse(buffer);
			} else {
				buffer = httpCache.getBufferFromDiskCache(key);
				if (buffer != null) {
					responseInfo.setLoadedFrom(LoadedFrom.DISC_CACHE);
					parse(buffer);
				}
			}
		}
		return buffer != null;
	}

	/**
	 * Rebuilds a response from cached bytes decoded as UTF-8. A StringParse instance, subclasses
	 * included, gets the decoded string as its entity directly; any other parser is handed the
	 * ResponseInfo with loadedFrom already set to a cache value.
	 */
	private void parse(byte[] buffer) {
		if (buffer != null) {
			String resultString = null;
			try {
				resultString = new String(buffer, "utf-8");
			} catch (UnsupportedEncodingException e) {
				responseInfo.setExceptionMessage(e.getMessage());
			}
			responseInfo.setRequestCode(requestInfo.getRequestCode());
			responseInfo.setStringResult(resultString);
			if (responseParse != null) {
				if (!(responseParse instanceof StringParse))
					responseParse.parseResponse(requestInfo, responseInfo);
				else
					responseInfo.setEntity((T) resultString);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		responseInfo.setRequestInfo(requestInfo);
		responseInfo.setRequestCode(requestInfo.getRequestCode());
		if (requestInfo != null && requestInfo.getUrl() != null) {
			String url = requestInfo.getUrl();
			// For example, "/list" with query params a=1 and b=2 becomes "/list?a=1&b=2" in both
			// the key and the request URL. The URL is rewritten in the RequestInfo itself, so
			// running the same RequestInfo again appends a second query string.
			key = url;
			String queryParams = "";
			if (checkParams(requestInfo.getRequestParams())) {
				queryParams = requestInfo.getRequestParams()
						.getStringQueryParams();
				url = url
						+ "?"
						+ URLEncodedUtils.format(requestInfo.getRequestParams()
								.getQueryParams(), requestInfo
								.getRequestParams().getCharset());
				key = url;
				requestInfo.setUrl(url);
			}
			// 调试信息
			Logg.i(TAG, "-----------------print-start------------------");
			Logg.i(TAG, "[url] " + url);
			Logg.i(TAG, "[method] " + requestInfo.getMethod().toString());
			Logg.i(TAG, "[queryParams] " + queryParams);
			if (requestInfo.getRequestParams() != null) {
				for (NameValuePair nvp : requestInfo.getRequestParams()
						.getStringEntityParams()) {
					Logg.i(TAG, "[stringEntityParam] " + nvp.getName() + "="
							+ nvp.getValue());
				}
				if (!TextUtils.isEmpty(requestInfo.getRequestParams()
						.getJsonParams()))
					Logg.i(TAG,
							"[jsonParams] "
									+ requestInfo.getRequestParams()
											.getJsonParams());
			}
			if (requestInfo.getHeaders() != null) {
				Set<Map.Entry<String, String>> keySet = requestInfo.getHeaders()
						.entrySet();
				Iterator<Map.Entry<String, String>> iter = keySet.iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String> entry = iter.next();
					Logg.i(TAG, "[header] " + entry.getKey() + "="
							+ entry.getValue());
				}
			}
			Logg.i(TAG, "-----------------print-end--------------------");
			// Without a network the task still runs; the listener is told so here, and
			// doInBackground falls back to the cache.
			netWorkAvailability = BaseNetWorkUtil.isNetworkConnected(context);
			if (onRequestListener != null) {
				onRequestListener.onRequestStart(requestInfo);
				if (!netWorkAvailability) {
					Logg.e(TAG, "无网络连接");
					if (onRequestListener != null)
						onRequestListener.onNetWorkInvaild(requestInfo);
				}
			}
		}
	}

	/**
	 * Called from the background thread while the client sends; converts to whole percent, e.g.
	 * 512 of 2048 gives 25. totalNum must be positive.
	 */
	public void uploadProgress(long num, long totalNum) {
		publishProgress((int) (num * 100 / totalNum));
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (onRequestListener != null)
			onRequestListener.onUploadProgress(responseInfo, values[0]);
	}

	/**
	 * onRequestPost fires first, then exactly one of onRequestSucceed or onRequestError.
	 */
	@Override
	protected void onPostExecute(Void result) {
		if (!isCancelled()) {
			Logg.i(TAG, "[StringResult] " + responseInfo.getStringResult());
			if (onRequestListener != null)
				onRequestListener.onRequestPost(responseInfo);
			if (responseInfo.getCode() == Client.SUCCESS) {
				if (onRequestListener != null)
					onRequestListener.onRequestSucceed(responseInfo);
			} else {
				if (onRequestListener != null)
					onRequestListener.onRequestError(responseInfo);
			}
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (onRequestListener != null) {
			onRequestListener.onRequestCancelled(requestInfo);
		}
	}

	boolean checkParams(RequestParams params) {
		return params != null && params.getQueryParams() != null && params.getQueryParams().size() > 0;
	}

	/**
	 * True only after onPostExecute or onCancelled has run.
	 */
	public boolean isDone() {
		return getStatus().equals(AsyncTask.Status.FINISHED);
	}

	public OnRequestListener<T> getOnRequestListener() {
		return onRequestListener;
	}

	public void setOnRequestListener(OnRequestListener<T> onRequestListener) {
		this.onRequestListener = onRequestListener;
	}

	public RequestInfo getRequestInfo() {
		return requestInfo;
	}

	public void setRequestInfo(RequestInfo requestInfo) {
		this.requestInfo = requestInfo;
	}

	public FileCache getHttpCache() {
		return httpCache;
	}

	public void setHttpCache(FileCache httpCache) {
		this.httpCache = httpCache;
	}

}
