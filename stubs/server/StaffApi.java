// Part of the back-end stand-in: cashiers of a shop; shop levels, privileges, point rules and the point ledger.
package server;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.err;
import static server.StubServer.ok;
import static server.StubServer.page;
import static server.Store.row;

class StaffApi {
    static void register(StubServer s) {
        Store st = s.store;
        // Seed data the app can't create: levels v1..v5 (from levelCondition points), their privileges
        // (a privilege comes with its level and every level above), point rules (taskType 1 regular, 2 one-off).
        int[] from = {0, 500, 10000, 50000, 100000};
        for (int i = 0; i < 5; i++)
            st.insert("levels", "levelId", row("levelName", "v" + (i + 1), "levelCondition", String.valueOf(from[i]),
                    "sortBy", String.valueOf(i + 1), "levelDesc", "积分达到" + from[i]));
        String[][] pre = {{"收银记账", "开单收银, 自动记账"}, {"会员管理", "会员折扣与储值"}, {"商圈活动", "发起和参加商圈活动"},
                {"优先推荐", "在附近商家中优先展示"}, {"专属客服", "一对一专属客服"}};
        for (int i = 0; i < pre.length; i++) {
            Map<String, Object> p = st.insert("prerogatives", "prerogativeId", row("prerogativeName", pre[i][0],
                    "prerogativeDesc", pre[i][1], "sortBy", String.valueOf(i + 1)));
            byte[] icon = StartApi.png(48, 48, new Color(0xFF6A00 + i * 0x1800));
            s.on("/publicfile/prerogative/" + p.get("prerogativeId") + "/1.png", r -> { r.contentType = "image/png"; return icon; });
        }
        st.insert("pointRules", "pointRuleId", row("taskType", 1, "ruleType", 1, "subRuleType", 1, "ruleName", "完成订单",
                "ruleDetail", "每完成一笔订单", "pointValue", 2));
        st.insert("pointRules", "pointRuleId", row("taskType", 2, "ruleType", 2, "subRuleType", 1, "ruleName", "添加收银员",
                "ruleDetail", "首次添加收银员", "pointValue", 20));

        s.on("/shopManage/getShopCashiers", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.where("cashiers", "shopId", r.str("shopId")))
                out.add(row("cashierId", c.get("cashierId"), "name", c.get("name"), "loginName", c.get("loginName")));
            return page(r, out);
        });
        s.on("/shopManage/optShopCashier", r -> {
            String shopId = r.str("shopId"), loginName = r.str("loginName");
            Map<String, Object> c = r.has("cashierId") ? st.first("cashiers", "cashierId", r.str("cashierId")) : null;
            if (r.has("cashierId") && (c == null || !Store.same(c.get("shopId"), shopId))) return err(1, "收银员不存在");
            if (!r.has("name") || !r.has("loginName") || c == null && !r.has("password")) return err(1, "参数不完整");
            Map<String, Object> dup = st.first("cashiers", "loginName", loginName);
            if (dup != null && dup != c || st.first("users", "mobile", loginName) != null) return err(1, "该登录账号已存在");
            if (c == null) {
                c = st.insert("cashiers", "cashierId", row("shopId", Long.parseLong(shopId)));
                if (st.where("points", p -> Store.same(p.get("shopId"), shopId) && "添加收银员".equals(p.get("pointDetailTitle"))).isEmpty())
                    addPoints(st, shopId, st.first("pointRules", "ruleName", "添加收银员"));
            }
            c.put("name", r.str("name"));
            c.put("loginName", loginName);
            if (r.has("password")) c.put("password", r.str("password"));
            return ok(null);
        });
        s.on("/shopManage/delShopCashier", r -> {
            Map<String, Object> c = st.first("cashiers", "cashierId", r.str("cashierId"));
            if (c == null || !Store.same(c.get("shopId"), r.str("shopId"))) return err(1, "收银员不存在");
            st.table("cashiers").remove(c);
            return err(0, "删除成功");
        });

        s.on("/session/level/getLevelList", r -> page(r, st.table("levels")));
        s.on("/session/level/getPrerogativeList", r -> {
            Map<String, Object> l = st.first("levels", "levelId", r.str("levelId"));
            int upTo = l == null ? Integer.MAX_VALUE : Integer.parseInt((String) l.get("sortBy"));
            return page(r, st.where("prerogatives", p -> Integer.parseInt((String) p.get("sortBy")) <= upTo));
        });
        s.on("/session/level/getPointRuleList", r -> page(r, st.where("pointRules", "taskType", r.str("taskType"))));
        s.on("/session/level/getPointDetail", r -> {
            List<Map<String, Object>> out = st.where("points", "shopId", r.str("bizIds"));
            out.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
            return page(r, out);
        });
    }

    /** Adds a ledger row for a rule the shop met. */
    static void addPoints(Store st, Object shopId, Map<String, Object> rule) {
        int v = ((Number) rule.get("pointValue")).intValue();
        st.insert("points", "pointDetailId", row("shopId", Long.parseLong(String.valueOf(shopId)), "createTime", StartApi.now(),
                "pointValue", "+" + v, "pointSourceType", rule.get("ruleType"), "pointDetailTitle", rule.get("ruleName"),
                "pointAfterValue", String.valueOf((int) (double) level(st, shopId).get("shopPoint") + v)));
    }

    /** The shop's points (the sum of its ledger) and the level they reach: {shopPoint, levelId, levelName}. */
    static Map<String, Object> level(Store st, Object shopId) {
        double sum = 0;
        for (Map<String, Object> p : st.where("points", "shopId", shopId)) sum += Double.parseDouble(String.valueOf(p.get("pointValue")));
        Map<String, Object> at = null;
        for (Map<String, Object> l : st.table("levels"))
            if (sum >= Double.parseDouble((String) l.get("levelCondition"))) at = l;
        return row("shopPoint", sum, "levelId", at.get("levelId"), "levelName", at.get("levelName"));
    }
}
