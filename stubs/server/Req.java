// Part of the back-end stand-in: one request, its parameters read from the query string, a JSON body or a
// multipart body (the app sends each kind), and its session cookie.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final int port;
    public final Map<String, List<String>> query = new HashMap<>();
    public JsonObject json;
    /** Multipart text parts, and the file parts by part name. */
    public final Map<String, String> parts = new HashMap<>();
    public final Map<String, byte[]> fileParts = new HashMap<>();
    public final Map<String, String> outHeaders = new LinkedHashMap<>();
    public String contentType = "application/octet-stream";
    private final Map<String, String> cookies = new HashMap<>();
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        port = ex.getLocalAddress().getPort();
        addForm(ex.getRequestURI().getRawQuery());
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null)
            for (String c : cookie.split(";")) {
                int i = c.indexOf('=');
                if (i > 0) cookies.put(c.substring(0, i).trim(), c.substring(i + 1).trim());
            }
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return;
        if (ct.startsWith("multipart/")) readMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""));
        else if (ct.contains("x-www-form-urlencoded")) addForm(new String(body, StandardCharsets.UTF_8));
        else {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) json = e.getAsJsonObject();
        }
    }

    private void addForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = between(headers, "name=\"", "\"");
            if (name == null) continue;
            String file = between(headers, "filename=\"", "\"");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) fileParts.put(name, bytes);
            else parts.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) return null;
        int j = s.indexOf(b, i + a.length());
        return j < 0 ? null : s.substring(i + a.length(), j);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A parameter from the query, the JSON body or a multipart text part; null or "" when absent. */
    public String str(String key) {
        List<String> q = query.get(key);
        if (q != null && !q.isEmpty()) return q.get(0);
        if (json != null && json.has(key) && !json.get(key).isJsonNull())
            return json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : json.get(key).toString();
        return parts.get(key);
    }

    public List<String> all(String key) {
        List<String> q = query.get(key);
        return q == null ? new ArrayList<>() : q;
    }

    public boolean has(String key) {
        String s = str(key);
        return s != null && !s.isEmpty();
    }

    public long lng(String key, long def) {
        try { return has(key) ? (long) Double.parseDouble(str(key)) : def; } catch (NumberFormatException e) { return def; }
    }

    public int integer(String key, int def) {
        return (int) lng(key, def);
    }

    public double dbl(String key, double def) {
        try { return has(key) ? Double.parseDouble(str(key)) : def; } catch (NumberFormatException e) { return def; }
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** The session row of this request's JSESSIONID, or null. */
    public Map<String, Object> session() {
        String id = cookie("JSESSIONID");
        return id == null ? null : store.sessions.get(id);
    }
}
