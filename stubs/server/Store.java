// Part of the back-end stand-in: the data it keeps, in memory. Rows are plain maps so that each area
// keeps the fields its endpoints store and read; ids come from one counter.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** Uploaded files by name, served under /files/. */
    public final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());
    /** Session token to its session row (userId, shopId, operatorType). */
    public final Map<String, Map<String, Object>> sessions = Collections.synchronizedMap(new HashMap<>());
    /** Last SMS code "sent" to each mobile. */
    public final Map<String, String> smsCodes = Collections.synchronizedMap(new HashMap<>());

    public long nextId() {
        return ids.incrementAndGet();
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Adds a row; an absent idKey gets the next id. */
    public Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        if (idKey != null && row.get(idKey) == null) row.put(idKey, nextId());
        table(table).add(row);
        return row;
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>(), rows = table(table);
        synchronized (rows) {
            for (Map<String, Object> row : rows) if (p.test(row)) out.add(row);
        }
        return out;
    }

    /** Rows whose key equals the value, compared as text (ids arrive as strings or numbers). */
    public List<Map<String, Object>> where(String table, String key, Object value) {
        return where(table, row -> same(row.get(key), value));
    }

    public Map<String, Object> first(String table, String key, Object value) {
        List<Map<String, Object>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number)
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return Objects.equals(a == null ? null : String.valueOf(a), b == null ? null : String.valueOf(b));
    }

    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
