// Part of the back-end stand-in: login and session, app version, boot ad, the main screen's figures.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

import static server.StubServer.err;
import static server.StubServer.ok;
import static server.StubServer.page;
import static server.Store.row;

public class StartApi {
    static final String[] LOGIN_BEAN = {"shopId", "shopName", "shopLogoUrl", "auditStatus", "auditDesc", "shopStatus",
            "columnId", "shopkeeper", "memberDiscount", "telephone", "address"};

    static void register(StubServer s) {
        Store st = s.store;
        // Seed data the app can't create: the latest app version and the boot ad.
        st.insert("appVersions", null, row("appId", 1, "version", "1.0", "versionDesc", "", "downloadUrl", ""));
        st.files.put("ad1.png", png(480, 800, new Color(0xFF6A00)));
        st.insert("ads", null, row("adSpaceCode", "house_screen", "adImgUrl", "/files/ad1.png", "adDesc", "欢迎使用", "adLink", "", "index", 1));

        s.on("/shop/shopLogin", r -> login(st, r));
        // SMS codes: no gateway; the code is kept per mobile (the latest wins) and printed for the tester.
        s.on("/common/getVeriCode", r -> {
            String mobile = r.str("mobile");
            if ("注册".equals(r.str("usage")) && st.first("users", "mobile", mobile) != null)
                return err(50001, "该用户已注册，请登录");
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            st.smsCodes.put(mobile, code);
            System.out.println("stand-in SMS to " + mobile + ": " + code);
            return err(0, "验证码已发送");
        });
        s.on("/common/checkVeriCode", r -> checkCode(st, r) ? ok(null) : err(1, "验证码错误"));
        s.on("/shopManage/getUser", r -> {
            Map<String, Object> u = st.first("users", "mobile", r.str("mobile"));
            return ok(row("isUser", u != null, "userId", u == null ? 0 : u.get("userId")));
        });
        s.on("/user/register", r -> {
            if (st.first("users", "mobile", r.str("mobile")) != null) return err(50001, "该用户已注册，请登录");
            if (!checkCode(st, r)) return err(1, "验证码错误");
            Map<String, Object> u = st.insert("users", "userId", row("mobile", r.str("mobile"), "password", r.str("password"),
                    "refeType", r.integer("refeType", -1), "refeUser", r.str("refeUser"), "registerWay", r.str("registerWay"),
                    "createTime", now()));
            Map<String, Object> res = ok(row("userId", u.get("userId")));
            res.put("msg", "注册成功");
            return res;
        });
        s.on("/commonconf/checkVersion", r -> {
            Map<String, Object> v = st.first("appVersions", "appId", r.integer("appId", 1));
            if (v == null) return ok(row("obj", null));
            int newer = compareVersions(String.valueOf(v.get("version")), r.str("curVersion")) > 0 ? 1 : 0;
            return ok(row("obj", row("isLatest", newer, "versionDesc", v.get("versionDesc"), "downloadUrl", v.get("downloadUrl"))));
        });
        s.on("/ad/getAD", r -> {
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> a : st.where("ads", "adSpaceCode", r.str("adSpaceCode"))) {
                Map<String, Object> c = new TreeMap<>(a);
                c.put("adImgUrl", base(r) + a.get("adImgUrl"));
                ads.add(c);
            }
            return page(r, ads);
        });
        s.on("/user/addRegId", r -> {
            st.insert("regIds", null, row("regId", r.str("regId"), "userId", r.str("userId"), "shopId", r.str("shopId")));
            return ok(null);
        });
        s.on("/user/getUserInfo", r -> {
            Map<String, Object> u = st.first("users", "userId", r.str("userId"));
            Map<String, Object> c = u == null ? st.first("cashiers", "cashierId", r.str("userId")) : null;
            if (c != null) return ok(row("operatorId", c.get("cashierId"), "operatorType", 2, "shopId", c.get("shopId")));
            if (u == null) return err(1, "用户不存在");
            Map<String, Object> shop = st.first("shops", "userId", u.get("userId"));
            return ok(row("identityCardNo", u.get("identityCardNo"), "operatorId", u.get("userId"), "operatorType", 1,
                    "shopId", shop == null ? 0 : shop.get("shopId"), "columnId", shop == null ? 0 : shop.get("columnId")));
        });
        s.on("/user/getPayPwdStatus", r -> {
            Map<String, Object> shop = st.first("shops", "shopId", r.str("userId"));
            return ok(row("payPwdStatus", shop != null && shop.get("payPwd") != null ? 1 : 0));
        });
        s.on("/shopManage/queryShopAccount", r -> ok(account(st, r.str("shopId"))));
        s.on("/session/shop/queryShopAccount", r -> ok(account(st, r.str("shopId"))));
        s.on("/session/shop/getDayOrderStat", r -> orderStat(st, r, true));
        s.on("/order/getAllOrderList", r -> orderStat(st, r, false));
        // The account's money per day (latest first), one row for each day that has bills.
        s.on("/session/shop/getBillStat", r -> {
            TreeMap<String, Map<String, Object>> days = new TreeMap<>(java.util.Collections.reverseOrder());
            for (Map<String, Object> b : st.where("bills", "shopId", r.str("shopId")))
                if (Store.same(b.get("accountType"), r.str("accountType")) && inDays(b.get("billTime"), r.str("startTime"), r.str("endTime")))
                    days.computeIfAbsent(day(String.valueOf(b.get("billTime"))), k -> row("billTime", k, "money", 0.0))
                            .merge("money", num(b.get("money")), (x, y) -> num(x) + num(y));
            return page(r, new ArrayList<>(days.values()));
        });
        s.on("/session/shop/getReferUserStat", r -> {
            List<Map<String, Object>> refs = st.where("users", u -> Store.same(u.get("refeType"), 1) && Store.same(u.get("refeUser"), r.str("shopId")));
            int term = 0;
            for (Map<String, Object> u : refs) if (inDays(u.get("createTime"), r.str("startTime"), r.str("endTime"))) term++;
            return ok(row("termSum", term, "totalSum", refs.size()));
        });
    }

    private static Object login(Store st, Req r) {
        String mobile = r.str("mobile"), pwd = r.str("password");
        Map<String, Object> user = st.first("users", "mobile", mobile);
        Map<String, Object> cashier = user == null ? st.first("cashiers", "loginName", mobile) : null;
        Map<String, Object> who = user != null ? user : cashier;
        if (who == null || pwd == null || !pwd.equalsIgnoreCase(String.valueOf(who.get("password"))))
            return err(1, "用户名或密码错误");
        List<Map<String, Object>> shops = user != null ? st.where("shops", "userId", user.get("userId"))
                : st.where("shops", "shopId", cashier.get("shopId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> shop : shops) {
            Map<String, Object> b = row();
            for (String k : LOGIN_BEAN) b.put(k, shop.get(k));
            list.add(b);
        }
        long operatorId = ((Number) (user != null ? user.get("userId") : cashier.get("cashierId"))).longValue();
        String token = UUID.randomUUID().toString().replace("-", "");
        st.sessions.put(token, row("userId", operatorId, "operatorType", user != null ? 1 : 2,
                "shopId", shops.isEmpty() ? 0 : shops.get(0).get("shopId")));
        r.outHeaders.put("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
        return ok(row("operatorId", operatorId, "operatorType", user != null ? 1 : 2,
                "idCard", user != null ? user.get("identityCardNo") : "", "shopList", list));
    }

    /** Whether the request's veriCode is the last one sent to its mobile. */
    static boolean checkCode(Store st, Req r) {
        String code = st.smsCodes.get(r.str("mobile"));
        return code != null && code.equals(r.str("veriCode"));
    }

    /** The shop's account row, made with zero balances on first use. */
    public static Map<String, Object> account(Store st, Object shopId) {
        synchronized (st) {
            Map<String, Object> a = st.first("accounts", "shopId", shopId);
            if (a == null)
                a = st.insert("accounts", null, row("shopId", Long.parseLong(String.valueOf(shopId)), "onlineIncomeAmount", 0.0,
                        "rewardAmount", 0.0, "bailAmount", 0.0, "arrearsFlag", 0, "amount", 0.0, "freezeAmount", 0.0,
                        "incomeTotal", 0.0, "rewardTotal", 0.0, "deposit", 0.0));
            return a;
        }
    }

    /** Finished orders of the shop (and cashier) between two days: per day (stat) or one by one (list), with totals. */
    private static Object orderStat(Store st, Req r, boolean perDay) {
        TreeMap<String, Map<String, Object>> days = new TreeMap<>(java.util.Collections.reverseOrder());
        List<Map<String, Object>> orders = new ArrayList<>();
        double total = 0, cash = 0, pos = 0, online = 0;
        for (Map<String, Object> o : st.where("orders", "shopId", r.str("shopId"))) {
            if (r.has("cashierId") && !Store.same(o.get("cashierId"), r.str("cashierId"))) continue;
            if (r.has("orderStatus") && !Store.same(o.get("orderStatus"), r.str("orderStatus"))) continue;
            if (!inDays(o.get("createTime"), r.str("startDate"), r.str("endDate"))) continue;
            double p = num(o.get("settlePrice")), c = num(o.get("cashPay")), ps = num(o.get("posPay")), on = num(o.get("onLinePay"));
            total += p; cash += c; pos += ps; online += on;
            if (perDay) {
                String day = String.valueOf(o.get("createTime")).substring(0, 10);
                Map<String, Object> d = days.computeIfAbsent(day, k -> row("orderDate", k, "settlePrice", 0.0, "cashPay", 0.0, "posPay", 0.0, "onLinePay", 0.0));
                d.put("settlePrice", num(d.get("settlePrice")) + p);
                d.put("cashPay", num(d.get("cashPay")) + c);
                d.put("posPay", num(d.get("posPay")) + ps);
                d.put("onLinePay", num(d.get("onLinePay")) + on);
            } else {
                orders.add(row("orderId", o.get("orderId"), "orderTitle", o.get("orderTitle"), "orderTime", o.get("createTime"),
                        "settlePrice", p, "cashPay", c, "posPay", ps, "onLinePay", on));
            }
        }
        if (!perDay) orders.sort((a, b) -> String.valueOf(b.get("orderTime")).compareTo(String.valueOf(a.get("orderTime"))));
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) page(r, perDay ? new ArrayList<>(days.values()) : orders).get("data");
        data.put("orderTotalPriceTotal", total);
        data.put("cashPayTotal", cash);
        data.put("posPayTotal", pos);
        data.put("onLinePayTotal", online);
        return ok(data);
    }

    static double num(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    /** Whether a "yyyy-MM-dd[ HH:mm:ss]" time falls on or between two days (either may be absent or unpadded). */
    static boolean inDays(Object time, String from, String to) {
        if (time == null) return false;
        String day = day(String.valueOf(time));
        return (from == null || from.isEmpty() || day.compareTo(day(from)) >= 0) && (to == null || to.isEmpty() || day.compareTo(day(to)) <= 0);
    }

    static String day(String s) {
        String[] p = s.trim().split("[ T]")[0].split("-");
        return p.length < 3 ? s : String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String base(Req r) {
        return "http://127.0.0.1:" + r.port;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i].replaceAll("\\D", "0") : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    /** A plain one-colour picture, for the seed images. */
    static byte[] png(int w, int h, Color c) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new RuntimeException(e); }
        return out.toByteArray();
    }
}
