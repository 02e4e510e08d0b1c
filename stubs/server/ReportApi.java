// Part of the back-end stand-in: reports from the orders and the account ledger it holds (order detail,
// sales statistics, goods sales, bills).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.StartApi.inDays;
import static server.StartApi.num;
import static server.StubServer.err;
import static server.StubServer.ok;
import static server.StubServer.page;
import static server.Store.row;

class ReportApi {
    static void register(StubServer s) {
        Store st = s.store;
        s.on("/session/order/getOrderDetail4CR", r -> {
            Map<String, Object> o = st.first("orders", "orderId", r.str("orderId"));
            if (o == null || !Store.same(o.get("shopId"), r.str("shopId"))) return err(1, "订单不存在");
            Map<String, Object> d = new TreeMap<>(o);
            d.put("orderTime", o.get("createTime"));
            d.put("orderTotalPrice", o.get("totalPrice"));
            d.put("cashierUsername", cashierName(st, o.get("shopId"), o.get("cashierId")));
            return ok(d);
        });
        // queryMode 0 per cashier, 1 per pay channel (one row), 2 per customer type; with cashierId, that cashier's goods.
        s.on("/shop/getShopSalestatistics", r -> {
            List<Map<String, Object>> orders = paid(st, r);
            if (r.has("cashierId")) return page(r, goods(st, orders, r));
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            int mode = r.integer("queryMode", 0);
            if (mode == 1) {
                Map<String, Object> g = row("onlinePay", 0.0, "cashPay", 0.0, "posPay", 0.0);
                for (Map<String, Object> o : orders) {
                    add(g, "onlinePay", num(o.get("onLinePay")));
                    add(g, "cashPay", num(o.get("cashPay")));
                    add(g, "posPay", num(o.get("posPay")));
                }
                return page(r, List.of(g)); // a totals query answers one row, zeros when there are no orders
            }
            for (Map<String, Object> o : orders) {
                Map<String, Object> g;
                if (mode == 0) {
                    long id = (long) num(o.get("cashierId"));
                    g = groups.computeIfAbsent("" + id, k -> row("cashierId", id, "cashierName", cashierName(st, o.get("shopId"), id)));
                } else {
                    int m = (int) num(o.get("isMember"));
                    g = groups.computeIfAbsent("" + m, k -> row("memberType", m == 1 ? "平台会员" : m == 2 ? "店铺会员" : "非会员"));
                }
                add(g, "transactionTotal", 1);
                add(g, "transactionSum", num(o.get("settlePrice")));
            }
            return page(r, new ArrayList<>(groups.values()));
        });
        s.on("/goods/getGoodsSalestatistics", r -> page(r, goods(st, paid(st, r), r)));
        s.on("/session/shop/getBillDetail", r -> {
            List<String> types = r.has("moneyType") ? Arrays.asList(r.str("moneyType").split(",")) : List.of("0");
            List<Map<String, Object>> out = st.where("bills", b -> Store.same(b.get("shopId"), r.str("shopId"))
                    && Store.same(b.get("accountType"), r.str("accountType"))
                    && (types.contains("0") || types.contains(String.valueOf(b.get("moneyType"))))
                    && inDays(b.get("billTime"), r.str("startTime"), r.str("endTime")));
            out.sort((a, b) -> String.valueOf(b.get("billTime")).compareTo(String.valueOf(a.get("billTime"))));
            return page(r, out);
        });
    }

    /** The shop's finished orders between startTime and endTime, of one cashier when cashierId is sent. */
    private static List<Map<String, Object>> paid(Store st, Req r) {
        return st.where("orders", o -> Store.same(o.get("shopId"), r.str("shopId")) && Store.same(o.get("orderStatus"), 3)
                && (!r.has("cashierId") || Store.same(num(o.get("cashierId")), r.dbl("cashierId", 0)))
                && inDays(o.get("createTime"), r.str("startTime"), r.str("endTime")));
    }

    /** Per-goods totals of the orders' lines, filtered by goodsCategoryId and goodsName; best sellers first. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> goods(Store st, List<Map<String, Object>> orders, Req r) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        String cat = r.str("goodsCategoryId"), name = r.str("goodsName");
        for (Map<String, Object> o : orders) {
            if (o.get("goods") == null) continue;
            for (Map<String, Object> l : (List<Map<String, Object>>) o.get("goods")) {
                if (name != null && !String.valueOf(l.get("goodsName")).contains(name)) continue;
                if (r.has("goodsCategoryId")) {
                    Map<String, Object> g = st.first("goods", "goodsId", l.get("goodsId"));
                    if (g == null || !Arrays.asList(String.valueOf(g.get("goodsCategoryIds")).split(",")).contains(cat)) continue;
                }
                Map<String, Object> a = out.computeIfAbsent(String.valueOf(l.get("goodsId")),
                        k -> row("goodsId", l.get("goodsId"), "goodsName", l.get("goodsName"), "salesTotal", 0.0, "salesSum", 0.0));
                add(a, "salesTotal", num(l.get("goodsNumber")));
                add(a, "salesSum", num(l.get("goodsSettlePrice")));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>(out.values());
        list.sort((a, b) -> Double.compare(num(b.get("salesSum")), num(a.get("salesSum"))));
        return list;
    }

    private static void add(Map<String, Object> row, String key, double v) {
        row.put(key, Math.round((num(row.get(key)) + v) * 100) / 100.0);
    }

    /** A cashier's name, or the shopkeeper's for cashierId 0. */
    private static String cashierName(Store st, Object shopId, Object cashierId) {
        Map<String, Object> c = st.first("cashiers", "cashierId", (long) num(cashierId));
        return String.valueOf(c != null ? c.get("name") : st.first("shops", "shopId", shopId).get("shopkeeper"));
    }
}
