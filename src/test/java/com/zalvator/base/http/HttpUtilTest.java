package com.zalvator.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalvator.base.downloader.DownloadInfo;
import com.zalvator.base.downloader.DownloadManager;
import com.zalvator.base.downloader.IDownLoadCallback;
import com.zalvator.base.http.parse.StringParse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilTest {
	private HttpServer server;
	private String base;
	private volatile String query, cookie, contentType, body;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			query = ex.getRequestURI().getRawQuery();
			cookie = ex.getRequestHeaders().getFirst("Cookie");
			contentType = ex.getRequestHeaders().getFirst("Content-Type");
			body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String path = ex.getRequestURI().getPath();
			if (path.equals("/fail")) {
				ex.sendResponseHeaders(500, -1);
				ex.close();
				return;
			}
			if (path.equals("/login")) ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=abc123; Path=/");
			// 响应一律 gzip 压缩，客户端须解压
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
				gz.write("ok 好".getBytes(StandardCharsets.UTF_8));
			}
			ex.getResponseHeaders().add("Content-Encoding", "gzip");
			ex.sendResponseHeaders(200, zipped.size());
			try (OutputStream os = ex.getResponseBody()) {
				zipped.writeTo(os);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	static class Listener extends DefaultRequestListenerIml<String> {
		volatile ResponseInfo<String> succeed, error;
		int progress;

		@Override
		public void onRequestSucceed(ResponseInfo<String> responseInfo) {
			succeed = responseInfo;
		}

		@Override
		public void onRequestError(ResponseInfo<String> responseInfo) {
			error = responseInfo;
		}

		@Override
		public void onUploadProgress(ResponseInfo<String> responseInfo, int progress) {
			this.progress = progress;
		}
	}

	private Listener call(boolean post, String path, RequestParams params) throws Exception {
		Listener l = new Listener();
		RequestInfo info = new RequestInfo(RuntimeEnvironment.getApplication(), base + path);
		if (post) HttpUtil.instance().doPost(info, params, new StringParse(), l, this);
		else HttpUtil.instance().doGet(info, params, new StringParse(), l, this);
		idleUntil(() -> l.succeed != null || l.error != null);
		return l;
	}

	private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void requestsRunningAtOnceKeepTheirOwnConnection() throws Exception {
		// the first request to read the shared cookie store waits there while the others run and end
		AtomicBoolean first = new AtomicBoolean(true);
		Httpclient.httpContext = new BasicHttpContext();
		Httpclient.httpContext.setAttribute(ClientContext.COOKIE_STORE, new BasicCookieStore() {
			@Override
			public List<Cookie> getCookies() {
				if (first.getAndSet(false)) try { Thread.sleep(500); } catch (InterruptedException e) { throw new RuntimeException(e); }
				return super.getCookies();
			}
		});
		try {
			Listener[] ls = new Listener[4];
			for (int i = 0; i < ls.length; i++) {
				ls[i] = new Listener();
				HttpUtil.instance().doGet(new RequestInfo(RuntimeEnvironment.getApplication(), base + "/n" + i), null,
						new StringParse(), ls[i], this);
			}
			idleUntil(() -> Arrays.stream(ls).allMatch(l -> l.succeed != null || l.error != null));
			for (Listener l : ls) assertNull(l.error == null ? null : l.error.getExceptionMessage(), l.error);
		} finally {
			Httpclient.httpContext = null;
		}
	}

	@Test
	public void getSendsQueryString() throws Exception {
		RequestParams params = new RequestParams();
		params.addQueryParameter("page", 2);
		params.addQueryParameter("q", "a b");
		Listener l = call(false, "/list", params);
		assertEquals("ok 好", l.succeed.getEntity());
		assertEquals("page=2&q=a+b", query);
	}

	@Test
	public void postSendsJsonBody() throws Exception {
		RequestParams params = new RequestParams();
		params.addJsonParameter("name", "张三");
		assertEquals("ok 好", call(true, "/save", params).succeed.getEntity());
		assertEquals("{\"name\":\"张三\"}", body);
		assertTrue(contentType.startsWith("application/json"));
	}

	@Test
	public void postUploadsFilePart() throws Exception {
		File file = File.createTempFile("pic", ".jpg");
		Files.write(file.toPath(), "JPEGDATA".getBytes());
		RequestParams params = new RequestParams();
		params.addMultipartEntityParameter("file", file);
		Listener l = call(true, "/upload", params);
		assertEquals("ok 好", l.succeed.getEntity());
		assertTrue(contentType.startsWith("multipart/form-data"));
		assertTrue(body.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
		assertTrue(body.contains("JPEGDATA"));
		assertEquals(100, l.progress);
	}

	@Test
	public void cookieFromAnswerIsSentBack() throws Exception {
		call(false, "/login", null);
		call(false, "/me", null);
		assertEquals("JSESSIONID=abc123", cookie);
	}

	@Test
	public void cookiesSurviveNewStore() {
		Application app = RuntimeEnvironment.getApplication();
		org.apache.http.impl.cookie.BasicClientCookie c = new org.apache.http.impl.cookie.BasicClientCookie("JSESSIONID", "s1");
		c.setDomain("127.0.0.1");
		new CookieUtils(app).addCookie(c);
		assertEquals("s1", new CookieUtils(app).getCookies().get(0).getValue());
	}

	@Test
	public void serverErrorReachesErrorCallback() throws Exception {
		Listener l = call(false, "/fail", null);
		assertNull(l.succeed);
		assertEquals(-18, l.error.getCode());
		assertEquals(500, l.error.getHttpStatus());
	}

	@Test
	public void downloadSavesFileAndReportsOnMainThread() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl");
		final DownloadInfo[] done = new DownloadInfo[1];
		final boolean[] onMain = new boolean[1];
		DownloadInfo info = new DownloadInfo();
		info.setDownloadUrl(base + "/poster.jpg");
		info.setFileSaveDir(dir.getAbsolutePath());
		info.setDownLoadCallback(new IDownLoadCallback() {
			public void onStrat(DownloadInfo i) {}
			public void onProgressUpdate(DownloadInfo i) {}
			public void onSuccess(DownloadInfo i) {
				onMain[0] = Looper.myLooper() == Looper.getMainLooper();
				done[0] = i;
			}
			public void onFialed(DownloadInfo i) {}
			public void onCancelled(DownloadInfo i) {}
		});
		DownloadManager<DownloadInfo> manager = new DownloadManager<>(RuntimeEnvironment.getApplication());
		manager.addDownload(info);
		manager.startAllDownload();
		idleUntil(() -> done[0] != null);
		assertTrue(onMain[0]);
		assertEquals(new File(dir, "poster.jpg"), done[0].getFile());
		assertTrue(done[0].getFile().length() > 0);
	}
}
