// Part of the back-end stand-in: selling. The customer lookup at checkout; the customer's red packets (redPacketAmount on
// the user row, paid with payType 3) and balance (balance, payType 8), both taken with an SMS pay code; orders paid in one
// or more steps (cash, POS, packets, balance) or saved for a QR payment, which pays once test code marked it paid; the
// older register's cash order and its summary.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.StartApi.now;
import static server.StartApi.num;
import static server.StubServer.err;
import static server.StubServer.ok;
import static server.Store.row;

class SellApi {
    static void register(StubServer s) {
        Store st = s.store;
        // isMember: 1 a platform user (has a wallet), 2 only a member of this shop, 0 neither.
        s.on("/session/user/searchMember", r -> {
            String shopId = r.str("shopId");
            Map<String, Object> u = st.first("users", "mobile", r.str("mobile")), m = member(st, shopId, r.str("mobile"));
            List<Object> acts = new ArrayList<>();
            for (Map<String, Object> j : st.where("activityShops", "shopId", shopId)) {
                Map<String, Object> a = st.first("activities", "businessAreaActivityId", j.get("businessAreaActivityId"));
                if (a != null && !Boolean.TRUE.equals(a.get("cancelled")) && StartApi.inDays(now(), (String) a.get("beginDate"), (String) a.get("endDate")))
                    acts.add(row("businessAreaActivityId", a.get("businessAreaActivityId"), "activityRuleName", a.get("activityRuleName"),
                            "sendMoney", give(a, r.dbl("money", 0))));
            }
            return ok(row("isMember", u != null ? 1 : m != null ? 2 : 0, "userId", u == null ? null : String.valueOf(u.get("userId")),
                    "name", u == null ? null : u.get("name"), "vantages", 0, "redPacketAmount", pot(u, 3), "shopMemberInfo", m, "activityInfo", acts));
        });
        s.on("/session/isBalanceOk", r -> pot(st.first("users", "mobile", r.str("mobile")), 8) >= r.dbl("payAmount", 0) - 0.005
                ? err(0, "余额充足") : err(60121, "用户余额不足"));
        // The customer's pay code: like the shared SMS codes, kept per mobile and printed (no leading zero: it travels as a number).
        s.on("/session/getPayVeriCode", r -> {
            if (st.first("users", "mobile", r.str("mobile")) == null) return err(1, "该手机号不是平台会员");
            String code = String.valueOf(100000 + new Random().nextInt(900000));
            st.smsCodes.put(r.str("mobile"), code);
            System.out.println("stand-in SMS to " + r.str("mobile") + ": " + code);
            return err(0, "验证码已发送");
        });
        // One payment step of an order (payType -1 only saves it for a QR payment); 3 and 8 take the customer's packets or
        // balance with the pay code. The order is done (orderStatus 3) once its payments reach settlePrice.
        s.on("/session/order/multiplePay", r -> {
            JsonObject d = r.json.getAsJsonObject("data");
            int type = r.integer("payType", 0);
            double money = r.dbl("payMoney", 0);
            synchronized (st) {
                String mobile = text(d, "mobile");
                if (type == 3 || type == 8) {
                    String code = st.smsCodes.get(mobile);
                    if (code == null || Long.parseLong(code) != r.lng("veriCode", -1)) return err(53101, "验证码错误");
                    Map<String, Object> u = st.first("users", "mobile", mobile);
                    if (pot(u, type) < money - 0.005) return err(60121, "用户余额不足");
                    st.smsCodes.remove(mobile);
                    u.put(type == 3 ? "redPacketAmount" : "balance", round(pot(u, type) - money));
                }
                Map<String, Object> o = order(st, r.str("shopId"), d, d.get("settlePrice").getAsDouble(), text(d, "userRemark"));
                o.put("isMaling", text(d, "isMaling"));
                if (type != -1) pay(st, o, type, money, r.integer("payIndex", 1), r.str("payClientTime"));
                return ok(row("orderStatus", o.get("orderStatus"), "orderPayStatus", o.get("payStatus")));
            }
        });
        // Saves an order before its QR payment (unpaid).
        s.on("/session/order/syncOrderList", r -> {
            JsonObject d = r.json.getAsJsonObject("data");
            synchronized (st) {
                return ok(row("orderId", order(st, r.str("shopId"), d, d.get("total").getAsDouble(), null).get("orderId"), "orderType", 1));
            }
        });
        // A QR payment (payBy3rd, in OnboardApi) stays unpaid unless test code sets its payStatus to 1; then it pays its order,
        // the rest (the red packets the customer confirmed with the code) from the customer's packets.
        s.on("/session/pay/getPayResult", r -> {
            synchronized (st) {
                Map<String, Object> p = st.first("payments", "transactionId", r.str("transactionId"));
                if (p == null) return err(1, "交易不存在");
                Map<String, Object> o = st.first("orders", "orderId", p.get("targetId"));
                if (Store.same(p.get("payStatus"), 1) && p.get("paidTime") == null) {
                    p.put("paidTime", now());
                    if (o != null) pay(st, o, ((Number) p.get("payChannel")).intValue(), num(p.get("payAmount")), paid(o).size() + 1, now());
                    Map<String, Object> u = o == null ? null : st.first("users", "mobile", o.get("mobile"));
                    double rest = o == null ? 0 : round(num(o.get("settlePrice")) - num(o.get("onLinePay")) - num(o.get("cashPay")) - num(o.get("posPay")));
                    if (rest > 0 && pot(u, 3) >= rest) {
                        u.put("redPacketAmount", round(pot(u, 3) - rest));
                        pay(st, o, 3, rest, paid(o).size() + 1, now());
                    }
                }
                return ok(row("transactionId", p.get("transactionId"), "payStatus", p.get("payStatus"), "payMoney", p.get("payAmount"),
                        "paidTime", p.get("paidTime"), "orderStatus", o == null ? 0 : o.get("orderStatus"),
                        "orderPayStatus", o == null ? 0 : o.get("payStatus"), "paidList", o == null ? new ArrayList<>() : paid(o)));
            }
        });
        // The older register: a cash order (payType 1) with the server's id.
        s.on("/shop/shopBackSettle", r -> {
            synchronized (st) {
                Map<String, Object> o = newOrder(st, String.valueOf(st.nextId()), r.str("shopId"), r.lng("cashierId", 0), now(),
                        r.str("orderTitle"), r.dbl("totalPrice", 0), r.dbl("settlePrice", 0), r.str("mobile"), r.str("remark"), new ArrayList<>());
                if (r.integer("payType", 0) == 1) pay(st, o, 6, r.dbl("settlePrice", 0), 1, now());
                return ok(row("orderId", o.get("orderId"), "orderType", 1, "qrcode", "", "onLinePayment", 0.0,
                        "cashPayment", o.get("cashPay"), "cashCouponPayment", 0.0));
            }
        });
        s.on("/order/getIdgjOrderDetail", r -> {
            Map<String, Object> o = st.first("orders", "orderId", r.str("orderId"));
            return o == null ? err(1, "订单不存在") : ok(row("orderId", o.get("orderId"), "orderAmount", o.get("settlePrice"),
                    "memberMobile", o.get("mobile"), "remark", o.get("remark"), "payType", String.valueOf(o.get("payType")),
                    "orderTime", o.get("createTime"), "cashierName", cashierName(st, o)));
        });
    }

    /** The order of the sent data (PCO15 or PCO1 lines), made on first sight; settlePrice follows each step. */
    private static Map<String, Object> order(Store st, String shopId, JsonObject d, double settle, String remark) {
        String id = d.get("id").getAsString();
        Map<String, Object> o = st.first("orders", "orderId", id);
        if (o == null) {
            List<Map<String, Object>> lines = new ArrayList<>();
            double total = 0, discount = d.has("discount") ? d.get("discount").getAsDouble() : 1;
            if (d.has("orderInfo")) for (JsonElement e : d.getAsJsonArray("orderInfo")) {
                JsonObject l = e.getAsJsonObject();
                Map<String, Object> g = st.first("goods", "goodsId", l.get("dishId").getAsLong());
                double n = l.get("num").getAsDouble(), p = l.has("standardPrice") ? l.get("standardPrice").getAsDouble() : l.get("price").getAsDouble();
                double sp = l.has("platformPrice") ? l.get("platformPrice").getAsDouble() : p * discount;
                lines.add(row("goodsId", l.get("dishId").getAsLong(), "goodsName", g == null ? "" : g.get("goodsName"), "goodsNumber", n,
                        "standardPrice", p, "goodsSettlePrice", round(sp * n), "goodsSettleFlag", g == null ? 1 : g.get("goodsSettleFlag"),
                        "billerId", l.has("billerId") ? l.get("billerId").getAsLong() : 0));
                total += p * n;
            }
            o = newOrder(st, id, shopId, d.has("cashierId") ? d.get("cashierId").getAsLong() : 0, text(d, "createTime"), null,
                    lines.isEmpty() ? settle : round(total), settle, text(d, "mobile"), remark, lines);
        }
        o.put("settlePrice", settle);
        o.put("businessAreaActivityId", text(d, "businessAreaActivityId"));
        return o;
    }

    private static Map<String, Object> newOrder(Store st, String id, String shopId, long cashierId, String time, String title,
                                                double total, double settle, String mobile, String remark, List<Map<String, Object>> lines) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> l : lines) names.add(String.valueOf(l.get("goodsName")));
        Map<String, Object> u = mobile == null ? null : st.first("users", "mobile", mobile);
        return st.insert("orders", null, row("orderId", id, "shopId", Long.parseLong(shopId), "cashierId", cashierId,
                "createTime", time == null ? now() : time, "orderTitle", title != null ? title : names.isEmpty() ? "收银" : String.join(",", names),
                "totalPrice", total, "settlePrice", settle, "cashPay", 0.0, "posPay", 0.0, "onLinePay", 0.0, "orderStatus", 1, "payStatus", 0,
                "payType", 0, "mobile", mobile, "remark", remark, "isMember", u != null ? 1 : member(st, shopId, mobile) != null ? 2 : 0,
                "goods", lines, "paidList", new ArrayList<Map<String, Object>>()));
    }

    /**
     * Records a payment (6 cash, 7 POS, any other type online); online money goes into the shop's online income with a
     * ledger row. Once paid in full the order is done: stock goes out with a sale-out bill (type 13).
     */
    private static void pay(Store st, Map<String, Object> o, int type, double money, int index, String clientTime) {
        String key = type == 6 ? "cashPay" : type == 7 ? "posPay" : "onLinePay";
        o.put(key, round(num(o.get(key)) + money));
        o.put("payType", type);
        paid(o).add(row("payIndex", index, "payType", type, "payMoney", money, "payClientTime", clientTime, "paidTime", now()));
        if (key.equals("onLinePay") && money > 0) {
            Map<String, Object> a = StartApi.account(st, o.get("shopId"));
            a.put("onlineIncomeAmount", round(num(a.get("onlineIncomeAmount")) + money));
            a.put("incomeTotal", round(num(a.get("incomeTotal")) + money));
            st.insert("bills", null, row("shopId", a.get("shopId"), "accountType", 1, "billTime", now(), "money", money, "moneyType", 1,
                    "balance", a.get("onlineIncomeAmount"), "desc", "销售商品", "orderId", o.get("orderId")));
        }
        if (Store.same(o.get("orderStatus"), 3)
                || num(o.get("cashPay")) + num(o.get("posPay")) + num(o.get("onLinePay")) < num(o.get("settlePrice")) - 0.005) return;
        o.put("orderStatus", 3);
        o.put("payStatus", 1);
        // 满就送: the activity's red packet goes to the customer.
        Map<String, Object> act = st.first("activities", "businessAreaActivityId", o.get("businessAreaActivityId"));
        Map<String, Object> u = st.first("users", "mobile", o.get("mobile"));
        if (act != null && u != null) u.put("redPacketAmount", round(pot(u, 3) + give(act, num(o.get("settlePrice")))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : goods(o)) {
            Map<String, Object> g = st.first("goods", "goodsId", l.get("goodsId"));
            if (g == null) continue;
            g.put("soldNumber", num(g.get("soldNumber")) + num(l.get("goodsNumber")));
            out.add(row("goodsId", g.get("goodsId"), "storageNumber", l.get("goodsNumber"), "storagePrice", l.get("standardPrice"),
                    "goodsTotalPrice", l.get("goodsSettlePrice"), "storageBillRemark", "销售"));
        }
        // The bill refuses stock that would go below 0; a sale still goes out, so then the stock is lowered as it is.
        if (!out.isEmpty() && InventoryApi.bill(st, row("shopId", o.get("shopId"), "storageType", 13, "totalPrice", o.get("settlePrice"),
                "operaterId", o.get("cashierId"), "operaterName", cashierName(st, o), "storageTime", now(), "storageRemark", "销售出库"), out) != null)
            for (Map<String, Object> l : out) {
                Map<String, Object> g = st.first("goods", "goodsId", l.get("goodsId"));
                g.put("storeNumber", num(g.get("storeNumber")) - num(l.get("storageNumber")));
            }
    }

    /** The red packet an activity gives for the money: the largest "give" among its rules whose "over" the money reaches. */
    private static double give(Map<String, Object> a, double money) {
        Map<String, double[]> groups = new HashMap<>();
        if (a.get("activityModelConfigs") instanceof List)
            for (Object c : (List<?>) a.get("activityModelConfigs")) {
                Map<?, ?> m = (Map<?, ?>) c;
                groups.computeIfAbsent(String.valueOf(m.get("groupId")), k -> new double[2])["over".equals(m.get("configCode")) ? 0 : 1] = num(m.get("configValue"));
            }
        double best = 0;
        for (double[] g : groups.values()) if (money >= g[0] && g[1] > best) best = g[1];
        return best;
    }

    private static String cashierName(Store st, Map<String, Object> o) {
        Map<String, Object> c = st.first("cashiers", "cashierId", o.get("cashierId"));
        Map<String, Object> shop = st.first("shops", "shopId", o.get("shopId"));
        return c != null ? (String) c.get("name") : shop == null ? "" : (String) shop.get("shopkeeper");
    }

    private static Map<String, Object> member(Store st, String shopId, String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (Map<String, Object> m : st.where("members", "mobile", mobile)) if (Store.same(m.get("shopId"), shopId)) return m;
        return null;
    }

    /** The customer's red packets (payType 3) or balance (8). */
    private static double pot(Map<String, Object> u, int type) {
        return u == null ? 0 : num(u.get(type == 3 ? "redPacketAmount" : "balance"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> paid(Map<String, Object> o) {
        return (List<Map<String, Object>>) o.get("paidList");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> goods(Map<String, Object> o) {
        return (List<Map<String, Object>>) o.get("goods");
    }

    private static String text(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
