package com.caltefen.ydgjapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.ydgjapp.activity.LoginActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.zalvator.base.http.HttpUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.StubServer;

/**
 * Base of the app's tests: runs the server stand-in on the port the app's setting names (one JVM at a
 * time holds it, through a file lock), and drives screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected Store store;
    private RandomAccessFile lockFile;
    private FileLock lock;

    @Before
    public void startServer() throws Exception {
        lockFile = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), "stub-server.lock"), "rw");
        lock = lockFile.getChannel().lock();
        server = new StubServer().start(StubServer.PORT);
        com.zalvator.base.http.Httpclient.httpContext = null; // each test starts with an empty cookie store
        System.setProperty("http.keepAlive", "false"); // no pooled connection to an earlier test's server (image loads)
        freshStatics();
        // ButterKnife's click debounce is static: a test that ended right after a click leaves it off
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // targetSdk 22: the manifest's permissions are granted at install
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        store = server.store;
    }

    @After
    public void stopServer() throws Exception {
        // let requests still in flight end here, so that no late answer reaches the next test
        for (long end = System.currentTimeMillis() + 10000; !httpIdle() && System.currentTimeMillis() < end; ) Thread.sleep(20);
        server.stop();
        lock.release();
        lockFile.close();
        // passwords and their hashes travel in the request body, never in an address that logs keep
        for (String url : server.urls) assertFalse(url, url.toLowerCase().contains("password="));
    }

    /**
     * Runs the main looper, its clock going on, until the condition holds and no request of the app's
     * HTTP pool is still running or waiting (answers come from background threads, in any order).
     */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            if (httpIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (httpIdle() && done.getAsBoolean()) return;
            }
            if (System.currentTimeMillis() > end) fail("timed out (requests running: " + pending.get() + ", last toast: " + toast() + ")");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Requests of this test's HTTP pool not yet finished (each test's pool has its own count). */
    private static AtomicInteger pending = new AtomicInteger();

    private static boolean httpIdle() {
        return pending.get() == 0;
    }

    /**
     * The app keeps its HTTP pool and image loader in statics, made for the first test's application:
     * give each test a counting pool and a new image loader, so that nothing in flight from an earlier
     * test (whose main looper was reset) holds up this one.
     */
    private static void freshStatics() throws Exception {
        Field pool = HttpUtil.class.getDeclaredField("executorService");
        pool.setAccessible(true);
        ExecutorService previous = (ExecutorService) pool.get(null);
        if (previous != null) previous.shutdown(); // its threads end once a late task of the earlier test is done
        AtomicInteger count = pending = new AtomicInteger(); // and such a task counts there
        pool.set(null, new ThreadPoolExecutor(5, 9, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(128)) {
            @Override
            public void execute(Runnable task) {
                count.incrementAndGet();
                super.execute(task);
            }

            @Override
            protected void afterExecute(Runnable task, Throwable t) {
                count.decrementAndGet();
            }
        });
        Field loader = AppIniter.class.getDeclaredField("instance");
        loader.setAccessible(true);
        AppIniter old = (AppIniter) loader.get(null);
        if (old != null) {
            Field queue = ImageLoader.class.getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            ((RequestQueue) queue.get(old.getImageLoader())).stop();
            loader.set(null, null);
        }
    }

    /** Starts the activity the given one asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()))
            fail("started " + next.getComponent() + ", expected " + expected.getName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    protected static <T extends Activity> T waitFor(Activity from, Class<T> expected) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, expected);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap a frame after the last one (ButterKnife drops a second click within one frame). */
    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A shopkeeper with one approved, open shop; returns the shop row. */
    protected Map<String, Object> seedShop(String mobile, String password) {
        Map<String, Object> user = store.insert("users", "userId", Store.row("mobile", mobile,
                "password", MD5Utils.MD5(password), "identityCardNo", "110101199001011234", "name", "张三"));
        return store.insert("shops", "shopId", Store.row("userId", user.get("userId"), "shopName", "好运便利店",
                "shopkeeper", "张三", "auditStatus", 1, "shopStatus", 0, "columnId", 1, "memberDiscount", 0.9,
                "telephone", mobile, "address", "广东省深圳市南山区", "identityCardNo", "110101199001011234"));
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    protected MainActivityV2 login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
        return waitFor(login, MainActivityV2.class);
    }

    /** A seeded shopkeeper logged in on the main screen. */
    protected MainActivityV2 loggedIn() {
        seedShop("13800000001", "abc12345");
        return login("13800000001", "abc12345");
    }
}
