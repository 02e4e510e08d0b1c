/*
 * Runs HttpUtil's GET against a local HTTP server started for each test on a free port. The server
 * answers every path with a 200 and a short body, except /fail, which gets a 500. Listener records
 * whichever callback fires, and idleUntil runs the main looper until that happens or ten seconds
 * pass. One test sends four requests at once while the shared cookie store holds up the first
 * request to read it, and expects none of them to fail. The other test checks how a server error
 * reaches the error callback.
 */
package com.zalvator.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalvator.base.http.parse.StringParse;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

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

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] ok = "ok".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 500 : 200, ok.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(ok);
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
		/**
		 * Volatile because the test thread polls these fields while the callbacks set them,
		 * possibly from another thread.
		 */
		volatile ResponseInfo<String> succeed, error;

		@Override
		public void onRequestSucceed(ResponseInfo<String> responseInfo) {
			succeed = responseInfo;
		}

		@Override
		public void onRequestError(ResponseInfo<String> responseInfo) {
			error = responseInfo;
		}
	}

	private Listener get(String path) throws Exception {
		Listener l = new Listener();
		HttpUtil.instance().doGet(new RequestInfo(RuntimeEnvironment.getApplication(), base + path), null, new StringParse(), l, this);
		// Idling the main looper lets any callback posted there run. The wait ends on success or
		// error, or after ten seconds with both fields still null.
		idleUntil(() -> l.succeed != null || l.error != null);
		return l;
	}

	private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Gives up after ten seconds without failing; the caller's assertions then report the
		// missing callback.
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void requestsRunningAtOnceKeepTheirOwnConnection() throws Exception {
		// the first request to read the shared cookie store waits there while the others run and end
		AtomicBoolean first = new AtomicBoolean(true);
		// httpContext is static, so swapping in this context puts the delaying cookie store under
		// every request made below.
		Httpclient.httpContext = new BasicHttpContext();
		Httpclient.httpContext.setAttribute(ClientContext.COOKIE_STORE, new BasicCookieStore() {
			@Override
			public List<Cookie> getCookies() {
				// getAndSet flips the flag on the first call, so only that call is held for 500 ms
				// and later reads return at once.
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
			// The error's message is used as the assertion message, so a failure shows what the
			// failed request reported.
			for (Listener l : ls) assertNull(l.error == null ? null : l.error.getExceptionMessage(), l.error);
		} finally {
			// Reset in finally so later tests do not inherit the delaying context, even when this
			// test fails.
			Httpclient.httpContext = null;
		}
	}

	@Test
	public void serverErrorReachesErrorCallback() throws Exception {
		Listener l = get("/fail");
		assertNull(l.succeed);
		// The failure arrives with code -18, and the server's 500 is kept as the HTTP status.
		assertEquals(-18, l.error.getCode());
		assertEquals(500, l.error.getHttpStatus());
	}
}
