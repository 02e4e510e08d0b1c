// Part of the back-end stand-in: the shop's members (list, detail, add/edit, import) and the users it referred.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.StubServer.err;
import static server.StubServer.ok;
import static server.StubServer.page;
import static server.Store.row;

class MemberApi {
    static final String[] TEXTS = {"mobile", "name", "memberCardNo", "qq", "weixinNo", "address", "memberDesc", "birthdayYear", "birthdayDate"};

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/session/shopMember/queryShopMemberList", r -> {
            String key = r.has("searchKey") ? r.str("searchKey").trim() : "";
            List<Map<String, Object>> rows = newestFirst(st.where("members", m -> Store.same(m.get("shopId"), r.str("shopId"))
                    && (key.isEmpty() || has(m, "name", key) || has(m, "mobile", key) || has(m, "memberCardNo", key))
                    // existMoble 1: only members with a mobile; 0 also shows those without
                    && (r.integer("existMoble", 0) != 1 || m.get("mobile") != null && !"".equals(m.get("mobile")))), "createTime");
            return page(r, rows);
        });
        s.on("/session/shopMember/getShopMemberDetail", r -> {
            Map<String, Object> m = member(st, r.str("shopId"), r.str("memberId"));
            return m == null ? err(1, "会员不存在") : ok(m);
        });
        s.on("/session/shopMember/updateShopMember", r -> r.has("veriCode") ? quickAdd(st, r) : save(st, r));
        s.on("/session/shopMember/importShopMember", r -> {
            String shopId = r.str("shopId");
            List<Object> fails = new ArrayList<>();
            int ok = 0;
            for (JsonElement e : r.json.getAsJsonArray("members")) {
                JsonObject c = e.getAsJsonObject();
                String name = c.has("name") && !c.get("name").isJsonNull() ? c.get("name").getAsString() : "";
                String mobile = c.has("mobile") && !c.get("mobile").isJsonNull() ? mobile(c.get("mobile").getAsString()) : "";
                String why = !mobile.matches("1\\d{10}") ? "手机号格式不正确" : byMobile(st, shopId, mobile) != null ? "已是本店会员" : null;
                if (why != null) { fails.add(row("name", name, "mobile", mobile, "reason", why)); continue; }
                add(st, row("shopId", Long.parseLong(shopId), "mobile", mobile, "name", name, "sourceType", r.integer("sourceType", 1)));
                ok++;
            }
            return ok(row("successNum", ok, "failureNum", fails.size(), "failList", fails));
        });
        s.on("/shop/getShopRefMembers", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : newestFirst(st.where("users", u -> Store.same(u.get("refeType"), 1)
                    && Store.same(u.get("refeUser"), r.str("shopId"))), "createTime"))
                out.add(row("userId", u.get("userId"), "mobile", u.get("mobile"), "name", u.get("name"), "createTime", u.get("createTime")));
            return page(r, out);
        });
    }

    /** The full form: memberId edits that member, else adds one; a mobile may belong to one member of the shop. */
    private static Object save(Store st, Req r) {
        String shopId = r.str("shopId");
        Map<String, Object> m = r.has("memberId") ? member(st, shopId, r.str("memberId")) : row("shopId", Long.parseLong(shopId), "sourceType", 0);
        if (m == null) return err(1, "会员不存在");
        Map<String, Object> other = r.has("mobile") ? byMobile(st, shopId, r.str("mobile")) : null;
        if (other != null && other != m) return err(1, "该手机号已是本店会员");
        for (String k : TEXTS) if (r.json.has(k)) m.put(k, r.str(k));
        m.put("sex", r.integer("sex", 0));
        m.put("grade", r.integer("grade", 1));
        m.put("gradeName", String.valueOf(m.get("grade")));
        m.put("memberStatus", r.integer("memberStatus", 1));
        if (!m.containsKey("memberId")) add(st, m);
        return ok(row("memberId", m.get("memberId")));
    }

    /** The quick signup at checkout: the SMS code proves the mobile; the user is made a platform user if new, then a member. */
    private static Object quickAdd(Store st, Req r) {
        if (!StartApi.checkCode(st, r)) return err(1, "验证码错误");
        String shopId = r.str("shopId"), mobile = r.str("mobile");
        synchronized (st) {
            Map<String, Object> u = st.first("users", "mobile", mobile);
            if (u == null) u = st.insert("users", "userId", row("mobile", mobile, "registerWay", "2", "createTime", StartApi.now()));
            Map<String, Object> m = byMobile(st, shopId, mobile);
            if (m == null) m = add(st, row("shopId", Long.parseLong(shopId), "mobile", mobile, "name", u.get("name"), "sourceType", 2));
            m.put("userId", u.get("userId"));
            return ok(row("memberId", m.get("memberId")));
        }
    }

    private static Map<String, Object> add(Store st, Map<String, Object> m) {
        m.putIfAbsent("grade", 1);
        m.putIfAbsent("gradeName", "1");
        m.putIfAbsent("memberStatus", 1);
        m.putIfAbsent("sex", 0);
        m.put("createTime", StartApi.now());
        return st.insert("members", "memberId", m);
    }

    private static Map<String, Object> member(Store st, String shopId, String memberId) {
        for (Map<String, Object> m : st.where("members", "memberId", memberId)) if (Store.same(m.get("shopId"), shopId)) return m;
        return null;
    }

    private static Map<String, Object> byMobile(Store st, String shopId, String mobile) {
        for (Map<String, Object> m : st.where("members", "mobile", mobile)) if (Store.same(m.get("shopId"), shopId)) return m;
        return null;
    }

    /** A contact's number as a plain mobile: no spaces, dashes or +86. */
    private static String mobile(String s) {
        s = s.replaceAll("[\\s-]", "");
        return s.startsWith("+86") ? s.substring(3) : s.startsWith("86") && s.length() == 13 ? s.substring(2) : s;
    }

    private static boolean has(Map<String, Object> m, String k, String key) {
        return m.get(k) != null && String.valueOf(m.get(k)).contains(key);
    }

    /** Latest first; rows of the same time keep the later-added first. */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String timeKey) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get(timeKey))).reversed());
        return rows;
    }
}
