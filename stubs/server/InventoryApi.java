// Part of the back-end stand-in: stock bills (11 purchase-in, 12 other-in, 13 sale-out, 14 other-out) that move
// each goods item's storeNumber, and the stock movements read back per bill or per goods line.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.err;
import static server.StubServer.page;
import static server.Store.row;

public class InventoryApi {
    static void register(StubServer s) {
        Store st = s.store;
        s.on("/session/storage/operateShopStorage", r -> {
            List<Map<String, Object>> lines = new ArrayList<>();
            if (r.json != null && r.json.has("goodsList"))
                for (JsonElement e : r.json.getAsJsonArray("goodsList")) {
                    JsonObject l = e.getAsJsonObject();
                    lines.add(row("goodsId", l.get("goodsId").getAsLong(), "goodsName", str(l, "goodsName"),
                            "storagePrice", dbl(l, "storagePrice"), "storageNumber", dbl(l, "storageNumber"),
                            "goodsTotalPrice", dbl(l, "goodsTotalPrice"), "storageBillRemark", str(l, "storageBillRemark")));
                }
            Map<String, Object> bill = row("shopId", r.lng("shopId", 0), "storageType", r.integer("storageType", 0),
                    "totalPrice", r.dbl("totalPrice", 0), "operaterId", r.lng("operaterId", 0), "operaterName", r.str("operaterName"),
                    "storageTime", time(r.str("storageTime")), "storageRemark", r.str("storageRemark"));
            String e = bill(st, bill, lines);
            return e != null ? err(1, e) : err(0, r.integer("storageType", 0) <= 12 ? "入库成功" : "出库成功");
        });
        s.on("/session/storage/getShopStorageDetail", r -> {
            boolean group = r.integer("isGroupBy", 0) == 1;
            String q = r.has("querydata") ? r.str("querydata").toLowerCase() : null;
            List<Map<String, Object>> bills = st.where("storage", b -> Store.same(b.get("shopId"), r.str("shopId"))
                    && (!r.has("changeType") || Store.same(b.get("storageType"), r.str("changeType")))
                    && StartApi.inDays(b.get("storageTime"), r.str("startTime"), r.str("endTime")));
            bills.sort(Comparator.comparing((Map<String, Object> b) -> String.valueOf(b.get("storageTime")))
                    .thenComparing(b -> StartApi.num(b.get("storageId"))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : bills) {
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, Object> l : lines(b)) {
                    Map<String, Object> g = st.first("goods", "goodsId", l.get("goodsId"));
                    if (r.has("goodsId") && !Store.same(l.get("goodsId"), r.str("goodsId"))) continue;
                    if (r.integer("goodsStatus", 0) == 1 && (g == null || !Store.same(g.get("goodsStatus"), 1))) continue;
                    if (q != null && !(l.get("goodsName") + " " + (g == null ? "" : g.get("barcode") + " " + g.get("pinyinCode")))
                            .toLowerCase().contains(q)) continue;
                    Map<String, Object> line = new LinkedHashMap<>(b);
                    line.remove("goodsList");
                    line.putAll(l);
                    shown.add(group ? l : line);
                }
                if (shown.isEmpty()) continue;
                if (!group) { out.addAll(shown); continue; }
                Map<String, Object> o = new LinkedHashMap<>(b);
                o.put("goodsList", shown);
                out.add(o);
            }
            return page(r, out);
        });
    }

    /**
     * Keeps a stock bill of the shop and moves each line's goods stock by it (in: 11/12, out: 13/14), noting the
     * stock after each line; returns the refusal, or null when done. SellApi may call it for sale-outs (type 13).
     */
    public static synchronized String bill(Store st, Map<String, Object> bill, List<Map<String, Object>> lines) {
        int type = ((Number) bill.get("storageType")).intValue();
        if (type < 11 || type > 14) return "出入库类型错误";
        if (lines.isEmpty()) return "请选择商品";
        Map<Object, Double> after = new LinkedHashMap<>();
        for (Map<String, Object> l : lines) {
            Map<String, Object> g = st.first("goods", "goodsId", l.get("goodsId"));
            if (g == null || !Store.same(g.get("shopId"), bill.get("shopId"))) return "商品不存在";
            double n = StartApi.num(l.get("storageNumber"));
            if (n <= 0) return "数量必须大于0";
            double left = after.getOrDefault(g.get("goodsId"), StartApi.num(g.get("storeNumber"))) + (type <= 12 ? n : -n);
            if (left < 0) return g.get("goodsName") + "库存不足";
            after.put(g.get("goodsId"), left);
            l.put("goodsName", g.get("goodsName"));
            l.put("changeType", type);
            l.put("storageAfterNumber", left);
        }
        for (Map.Entry<Object, Double> e : after.entrySet()) st.first("goods", "goodsId", e.getKey()).put("storeNumber", e.getValue());
        bill.put("changeType", type);
        bill.put("bizType", 17);
        bill.put("detailRemark", bill.get("storageRemark"));
        bill.put("goodsList", lines);
        st.insert("storage", "storageId", bill);
        bill.put("storageDetailId", bill.get("storageId"));
        bill.put("bizId", bill.get("storageId"));
        bill.put("bizNo", (type <= 12 ? "RK" : "CK") + bill.get("storageId"));
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> bill) {
        return (List<Map<String, Object>>) bill.get("goodsList");
    }

    /** "yyyy-MM-dd HH:mm" as the app sends it (the date wheel may send hour 24 or minute 60) to "yyyy-MM-dd HH:mm:ss". */
    private static String time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s));
        } catch (Exception e) {
            return StartApi.now();
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static double dbl(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }
}
