// Stand-in for the app's own back end, which can't be had: a small in-memory HTTP server on the JDK's
// com.sun.net.httpserver. Each area of the app registers its endpoints from its own *Api class.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** The port that src/main/assets/config.properties points at. */
    public static final int PORT = 18080;

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public final Store store = new Store();
    /** Each request's address as it came in, path and query string. */
    public final List<String> urls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;
    private ExecutorService pool;

    public StubServer() {
        StartApi.register(this);
        OnboardApi.register(this);
        GoodsApi.register(this);
        InventoryApi.register(this);
        SellApi.register(this);
        ReportApi.register(this);
        MemberApi.register(this);
        StaffApi.register(this);
        MoneyApi.register(this);
        PromoApi.register(this);
        SettingsApi.register(this);
    }

    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool = Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=UTF-8";
        int status = 200;
        try {
            Req r = new Req(ex, store);
            urls.add(ex.getRequestURI().toString());
            String path = ex.getRequestURI().getPath();
            Handler h = routes.get(path);
            if (path.startsWith("/files/")) {
                out = store.files.get(path.substring(7));
                type = "image/jpeg";
                if (out == null) { status = 404; out = new byte[0]; }
            } else if (h == null) {
                status = 404;
                out = ("no such path " + path).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/session/") && r.session() == null) {
                out = json(err(r.cookie("JSESSIONID") == null ? 30003 : 30004, "登录已过期，请重新登录"));
            } else {
                Object res = h.handle(r);
                if (res instanceof byte[]) { out = (byte[]) res; type = r.contentType; }
                else out = json(res);
            }
            for (Map.Entry<String, String> e : r.outHeaders.entrySet())
                ex.getResponseHeaders().add(e.getKey(), e.getValue());
        } catch (Exception e) {
            e.printStackTrace();
            out = json(err(-1, String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private byte[] json(Object o) {
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    // Envelopes: B = {code,msg}; O<X> = {code,msg,data:X}; L<X> = {code,msg,data:{pNo,rCount,lst}}.
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "操作成功");
        if (data != null) m.put("data", data);
        return m;
    }

    public static Map<String, Object> err(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** One page of rows: pNo is 1-based; pSize is capped at the whole list. */
    public static Map<String, Object> page(Req r, List<?> rows) {
        int pNo = Math.max(1, r.integer("pNo", 1));
        long size = Math.max(1, r.lng("pSize", Integer.MAX_VALUE));
        int from = (int) Math.min(rows.size(), (pNo - 1) * size);
        int to = (int) Math.min(rows.size(), from + size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pNo", pNo);
        d.put("rCount", rows.size());
        d.put("lst", rows.subList(from, to));
        return ok(d);
    }
}
