/*
 * Runs HTTP requests on one shared thread pool and groups them by an owner object so they can be
 * cancelled together. doGet and doPost set the method and call doRequest, which checks the URL,
 * gets a new client from ClientFactory, applies the request's cookies, headers, timeouts and user
 * agent, wraps it in a RequestTask with the shared cache and listener, and starts it. With an
 * owner, the task is stored as a weak reference under the owner's hashCode, and the cancel methods
 * walk those lists by owner, by request code or for every owner. Until iniCache runs, tasks get a
 * null cache.
 */
package com.zalvator.base.http;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.zalvator.base.bitmap.core.DefaultConfigurationFactory;
import com.zalvator.base.cache.FileCache;
import com.zalvator.base.http.parse.ResponseParse;
import com.zalvator.base.util.Logg;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.cookie.Cookie;

/**
 * 
 * @ClassName: HttpUtil
 * @Description: http网络请求
 */
public class HttpUtil{
	/**
	 * Static and built only while still null, so every request shares one pool.
	 */
	private static ExecutorService executorService;
	private static HttpUtil httpUtil;
	/**
	 * new Handler() binds to the Looper of the thread that first calls instance(); that thread
	 * must have one, and posted Runnables run on it.
	 */
	private Handler mainHandler = new Handler();
	/**
	 * Keyed by the owner's hashCode rather than the owner, so the map keeps no reference to the
	 * owner; the weak references let tasks be collected once nothing else holds them.
	 */
	private Map<Integer, List<WeakReference<RequestTask<?>>>> requestMap;
	private String TAG = getClass().getSimpleName();
	/**
	 * Set by iniCache and handed to each new RequestTask; null until then.
	 */
	public static FileCache httpCache;
	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/**
	 * With 4 processors the pool keeps 5 core threads and grows toward 9 only after the 128-slot
	 * queue is full; beyond that the default policy rejects new tasks.
	 */
	private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
	private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
	/**
	 * Threads above the core count that stay idle end after 1 second, given TimeUnit.SECONDS
	 * below.
	 */
	private static final int KEEP_ALIVE = 1;

	/**
	 * @Title: HttpUtil
	 * @Description: 初始化线程池
	 */
	private HttpUtil() {
		if (executorService == null) {
			executorService = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
					new LinkedBlockingQueue<Runnable>(128),
					new DefaultConfigurationFactory.DefaultThreadFactory(Thread.NORM_PRIORITY, "http-pool-"));
		}
		// The wrapper makes single get, put and remove calls from different threads act on the map
		// one at a time.
		requestMap = Collections.synchronizedMap(new HashMap<Integer, List<WeakReference<RequestTask<?>>>>());
	}
	/**
	 * Creates the single instance under the class lock on first use; later calls return the same
	 * object without locking.
	 */
	public static HttpUtil instance() {
		if (httpUtil == null) {
			synchronized (HttpUtil.class) {
				if (httpUtil == null) {
					httpUtil = new HttpUtil();
				}
			}
		}
		return httpUtil;
	}
	
	/**
	 * 
	* @Title: iniCache 
	* @Description: 初始化http缓存
	* @param cacheParams void
	 */
	public void iniCache(FileCache.CacheParams cacheParams){
		// Only tasks created after this call receive the new cache.
		httpCache = FileCache.getInstance(cacheParams);
	}

	/**
	 * 
	 * @Title: doPost
	 * @Description: post请求
	 * @param requestInfo
	 * @param requestParams
	 * @param responseParse
	 * @param onRequestListener
	 * @param depend
	 *            void
	 */
	public <T> void doPost(RequestInfo requestInfo, RequestParams requestParams, ResponseParse responseParse,
			OnRequestListener<T> onRequestListener, final Object depend) {
		// Overwrites any method already set, so the caller's RequestInfo is changed in place.
		requestInfo.setMethod(RequestInfo.RequestMethod.POST);
		doRequest(requestInfo, requestParams, responseParse, onRequestListener, depend);
	}

	/**
	 * @Title: doGet
	 * @Description: get请求
	 * @param requestInfo
	 * @param requestParams
	 * @param responseParse
	 * @param onRequestListener
	 * @param depend
	 *            void
	 */
	public <T> void doGet(RequestInfo requestInfo, RequestParams requestParams, ResponseParse responseParse,
			OnRequestListener<T> onRequestListener, final Object depend) {
		requestInfo.setMethod(RequestInfo.RequestMethod.GET);
		doRequest(requestInfo, requestParams, responseParse, onRequestListener, depend);
	}

	/**
	 * 
	 * @Title: doRequest
	 * @Description: 发出 http请求
	 * @param requestInfo
	 * @param requestParams
	 * @param responseParse
	 * @param onRequestListener
	 * @param depend
	 *            void
	 */
	public <T> void doRequest(RequestInfo requestInfo, RequestParams requestParams, ResponseParse responseParse,
			OnRequestListener<T> onRequestListener, final Object depend) {
		// Without an app context no client or task can be built, so the request is dropped and no
		// listener callback fires.
		if (requestInfo == null || requestInfo.getAppContext() == null) {
			return;
		}
		// Only http and https URLs proceed; any other URL is just logged and the listener is never
		// told.
		if (!(URLUtil.isHttpUrl(requestInfo.getUrl())) && !(URLUtil.isHttpsUrl(requestInfo.getUrl()))) {
			Logg.i(TAG, "[url] url is " + requestInfo.getUrl());
		} else {
			requestInfo.setRequestParams(requestParams);
			// The factory returns a new client object on each call, and configClient then applies
			// this request's settings to it.
			AbstractClient<T> client = ClientFactory.createHttpClient(requestInfo.getAppContext());
			configClient(client, requestInfo);
			// 创建客户端请求任务
			RequestTask<T> task = new RequestTask<T>(requestInfo.getAppContext(), requestInfo, client, responseParse);
			task.setHttpCache(httpCache);
			// 设置请求监听器
			task.setOnRequestListener(onRequestListener);

			task.executeOnExecutor(executorService, new Void[0]);
			// Tasks without an owner never enter requestMap, so none of the cancel methods here
			// can reach them.
			if (depend != null) {
				addRequestToMap(task, depend);
				// The Runnable runs later on the handler's thread and drops this owner's entries
				// whose task is already done or collected; a task still running at that moment
				// stays listed.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// 任务运行完毕后，将web请求从队列中清除掉
						cancelTask(requestMap.get(depend.hashCode()), CancelOrRemoveType.DONE);
					}
				});

			}
		}
	}

	/**
	 * @Title: configClient
	 * @Description: 配置客户端
	 */
	private <T> void configClient(AbstractClient<T> client, RequestInfo requestInfo) {
		// Applied in order: cookies, headers, timeouts, user agent; null cookies or headers and an
		// empty user agent are skipped, while timeouts are always passed on.
		if (client == null || requestInfo == null) {
			return;
		}
		addCookie(client, requestInfo.getCookies());
		addHeader(client, requestInfo.getHeaders());
		setTimeout(client, requestInfo.getConnectionTimeout(), requestInfo.getSoTimeout());
		setUserAgent(client, requestInfo.getUserAgent());
	}

	/**
	 * @Title: addRequestToMap
	 * @Description: 将请求任务加入依赖对应的队列
	 * @param requestTask
	 * @param depend
	 *            void
	 */
	protected void addRequestToMap(RequestTask<?> requestTask, Object depend) {
		if (requestTask == null || depend == null) {
			return;
		}
		// Two owners with the same hashCode share one task list.
		int dependHashCode = depend.hashCode();
		// 根据依赖是生命周期，寻找不同task队列
		List<WeakReference<RequestTask<?>>> taskLst = requestMap.get(dependHashCode);
		// The first task for this owner creates a LinkedList, whose iterator supports the remove
		// calls in cancelTask.
		if (taskLst == null) {
			taskLst = new LinkedList<WeakReference<RequestTask<?>>>();
			requestMap.put(dependHashCode, taskLst);
		}
		// 向指定的生命周期里面添加此task
		WeakReference<RequestTask<?>> taskRef = new WeakReference<RequestTask<?>>(requestTask);
		taskLst.add(taskRef);
	}

	/**
	 * 
	 * @Title: cancelRequest
	 * @Description: 取消生命周期 对应的 请求
	 * @param depend
	 *            void
	 */
	public void cancelRequest(Object depend) {
		if (depend == null) {
			return;
		}
		List<WeakReference<RequestTask<?>>> taskRefs = requestMap.get(depend.hashCode());
		if (taskRefs != null) {
			// 通过生命周期对象找到对应的task，对其进行取消，并且置空
			cancelTask(taskRefs, CancelOrRemoveType.OBJ);
			// The key goes away too, so a later addRequestToMap for this owner starts a new list.
			requestMap.remove(depend.hashCode());
		}
	}

	/**
	 * @Description: 取消所有生命周期，对应的task
	 */
	public void cancelAllRequest() {

		// Every owner's tasks are cancelled and emptied from their lists before the whole map is
		// cleared.
		Iterator<Map.Entry<Integer, List<WeakReference<RequestTask<?>>>>> iter = requestMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, List<WeakReference<RequestTask<?>>>> entry = iter.next();
			List<WeakReference<RequestTask<?>>> taskRefs = entry.getValue();
			if (taskRefs != null) {
				cancelTask(taskRefs, CancelOrRemoveType.OBJ);
			}
		}

		requestMap.clear();
	}

	/**
	 * 
	 * @Title: cancelRequestForUrl
	 * @Description: 取消指定请求码的请求
	 * @param requestCode
	 *            void
	 */
	public void cancelRequestForUrl(Integer requestCode) {

		if (requestCode == null)
			return;

		// Unlike cancelRequest, owner keys stay in the map even when their list ends up empty.
		Iterator<Map.Entry<Integer, List<WeakReference<RequestTask<?>>>>> iter = requestMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, List<WeakReference<RequestTask<?>>>> entry = iter.next();
			if (entry.getValue() != null)
				cancelTask(entry.getValue(), CancelOrRemoveType.URL, requestCode);
		}
	}

	/**
	 * 
	 * @Title: cancelRequestForUrl
	 * @Description: 取消指定依赖，指定请求码的请求
	 * @param depend
	 * @param requestCode
	 *            void
	 */
	public void cancelRequestForUrl(Object depend, Integer requestCode) {
		if (depend == null || requestCode == null) {
			return;
		}
		// Only this owner's list is searched; the same request code under other owners is left
		// alone.
		List<WeakReference<RequestTask<?>>> taskRefs = requestMap.get(depend.hashCode());
		if (taskRefs != null) {
			cancelTask(taskRefs, CancelOrRemoveType.URL, requestCode);
		}

	}

	/**
	 * @Title: cancelTask
	 * @Description: 取消task
	 * @param taskRefs
	 * @param removeType
	 *            void
	 */
	private void cancelTask(final List<WeakReference<RequestTask<?>>> taskRefs, CancelOrRemoveType removeType) {
		// No request code is needed, since only the URL mode reads it.
		cancelTask(taskRefs, removeType, null);
	}

	/**
	 * 
	 * @Title: cancelTask
	 * @Description: 取消task
	 * @param taskRefs
	 *            需要被取消的RequestTask列表
	 * @param removeType
	 *            取消的方式，根据生命周期，根据请求码，还是取消或删除已经完成的
	 * @param requestCode
	 *            请求码
	 */
	private void cancelTask(final List<WeakReference<RequestTask<?>>> taskRefs, CancelOrRemoveType removeType,
			Integer requestCode) {

		if (taskRefs == null) {
			return;
		}
		Iterator<WeakReference<RequestTask<?>>> iterator = taskRefs.iterator();
		// 通过生命周期找到对应的task
		while (iterator.hasNext()) {
			WeakReference<RequestTask<?>> rf = iterator.next();
			RequestTask<?> task = rf.get();
			// A cleared reference means the task was collected; it is dropped in every mode.
			if (task == null) {
				iterator.remove();
				continue;
			}
			switch (removeType) {
			// DONE only prunes finished tasks and never cancels anything.
			case DONE:
				// 判断此task是否已经完成
				if (task.isDone()) {
					iterator.remove();
				}
				break;
			case OBJ:
				// 取消task，并且将此task移除
				task.cancel(true);
				// The task is removed from the list before this method returns.
				iterator.remove();
				break;
			case URL:
				// 取消指定请求码的请求
				if (task.getRequestInfo().getRequestCode() == requestCode) {
					task.cancel(true);
					iterator.remove();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * enum: CancelOrRemoveType
	 *
	 */
	enum CancelOrRemoveType {
		/**
		 * 任务已经完成，移除，
		 */
		DONE,
		/**
		 * 取消指定生命周期
		 */
		OBJ,
		/**
		 * 取消指定请求码对应的请求
		 */
		URL
	};

	/**
	 * 
	 * @Title: addCookie
	 * @Description: 添加cookie
	 * @param client
	 * @param cookies
	 *            void
	 */
	private <T> void addCookie(AbstractClient<T> client, List<Cookie> cookies) {
		// A null list adds nothing; otherwise each cookie is added one at a time.
		if (cookies == null || client == null) {
			return;
		}
		for (Cookie cookie : cookies) {
			client.addCookie(cookie);
		}
	}

	/**
	 * @Title: addHeader
	 * @Description: 添加Header
	 * @param client
	 * @param headers
	 *            void
	 */
	private <T> void addHeader(AbstractClient<T> client, HashMap<String, String> headers) {
		if (headers == null || client == null) {
			return;
		}
		// The whole header map goes to the client in one call.
		client.addHeader(headers);
	}

	/**
	 * 
	 * @Title: setTimeout
	 * @Description: 超时设置
	 * @param client
	 * @param connectionTimeout
	 * @param soTimeout
	 *            void
	 */
	private <T> void setTimeout(AbstractClient<T> client, int connectionTimeout, int soTimeout) {
		if (client == null) {
			return;
		}
		client.setTimeout(connectionTimeout, soTimeout);
	}

	/**
	 * 
	 * @Title: setUserAgent
	 * @Description: 设置User-Agent
	 * @param client
	 * @param useragent
	 *            void
	 */
	private <T> void setUserAgent(AbstractClient<T> client, String useragent) {
		if (client == null) {
			return;
		}

		// A null or empty user agent means setUserAgent is never called on the client.
		if (!TextUtils.isEmpty(useragent)) {
			client.setUserAgent(useragent);
		}

	}

	/**
	 * 
	* @Title: clear 
	* @Description:  清理http缓存
	* @return void
	 */
	public void clear() {
		// Does nothing before iniCache has run.
		if (httpCache != null) {
			httpCache.clear();
		}
	}

	/**
	 * http缓存的大小
	 * 
	 * @return
	 */
	public long size() {
		if (httpCache != null) {
			return httpCache.size();
		}
		// Without a cache the size reads as 0, the same as an empty cache.
		return 0;
	}


}
