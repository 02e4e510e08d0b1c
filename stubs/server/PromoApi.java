// Part of the back-end stand-in: business-area promotions (list, detail, join/quit/cancel, publish/edit)
// and their posters (templates, and posters drawn from a template and the promotion's texts).
package server;

import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import static server.StubServer.err;
import static server.StubServer.ok;
import static server.StubServer.page;
import static server.Store.row;
import static server.Store.same;

class PromoApi {
    static void register(StubServer s) {
        Store st = s.store;
        // Seed data the app can't create: the poster templates and the rule form of model 1 (满就送).
        int[] colors = {0xE8453C, 0x2D8CF0, 0x19BE6B};
        for (int i = 0; i < colors.length; i++) {
            st.files.put("posterTpl" + (i + 1) + ".png", StartApi.png(360, 600, new Color(colors[i])));
            st.insert("posters", null, row("posterID", (long) i + 1, "imgUrl", "/files/posterTpl" + (i + 1) + ".png"));
        }
        st.insert("dynamicConfigs", null, row("bizId", "1", "bizType", "15", "configType", 1));

        s.on("/session/busAreaActivity/getActivityList", r -> {
            String shopId = r.str("shopId"), type = r.str("shopType");
            Map<String, Object> shop = st.first("shops", "shopId", shopId);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : st.where("activities", a -> !Boolean.TRUE.equals(a.get("cancelled")))) {
                Map<String, Object> v = view(st, r, a, shopId);
                Object mine = v.get("shopType");
                Map<String, Object> from = st.first("shops", "shopId", a.get("shopId"));
                if ("1".equals(type) ? same(mine, 1) : "2".equals(type) ? same(mine, 2)
                        : same(shop == null ? null : shop.get("cityId"), from == null ? null : from.get("cityId")))
                    out.add(0, v);
            }
            return page(r, out);
        });
        s.on("/session/busAreaActivity/getActivityDetail", r -> {
            Map<String, Object> a = st.first("activities", "businessAreaActivityId", r.str("businessAreaActivityId"));
            return a == null ? err(1, "活动不存在") : ok(view(st, r, a, r.str("shopId")));
        });
        s.on("/session/busAreaActivity/getActivityShopList", r -> {
            Map<String, Object> a = st.first("activities", "businessAreaActivityId", r.str("businessAreaActivityId"));
            List<Map<String, Object>> out = new ArrayList<>();
            if (a != null)
                for (Map<String, Object> j : st.where("activityShops", "businessAreaActivityId", a.get("businessAreaActivityId"))) {
                    if ("1".equals(r.str("shopType")) && !same(j.get("shopId"), a.get("shopId"))) continue;
                    Map<String, Object> shop = st.first("shops", "shopId", j.get("shopId"));
                    if (shop == null) continue;
                    Map<String, Object> col = st.first("columns", "columnId", shop.get("columnId"));
                    out.add(row("shopName", shop.get("shopName"), "shopLogoUrl", shop.get("shopLogoUrl"), "address", shop.get("address"),
                            "telephone", shop.get("telephone"), "columnName", col == null ? "" : col.get("columnName")));
                }
            return page(r, out);
        });
        s.on("/session/busAreaActivity/operateActivity", r -> {
            Map<String, Object> a = st.first("activities", "businessAreaActivityId", r.str("businessAreaActivityId"));
            String shopId = r.str("shopId");
            if (a == null || Boolean.TRUE.equals(a.get("cancelled"))) return err(1, "活动不存在");
            Object id = a.get("businessAreaActivityId");
            Map<String, Object> mine = joined(st, id, shopId);
            switch (r.integer("operateType", 0)) {
                case 1:
                    if (mine != null) return err(1, "您已参与该活动");
                    if (status(a) != 1) return err(1, "报名已截止");
                    st.insert("activityShops", null, row("businessAreaActivityId", id, "shopId", Long.parseLong(shopId), "joinTime", StartApi.now()));
                    return msg("报名成功");
                case 2:
                    if (mine == null || same(a.get("shopId"), shopId)) return err(1, "您未参与该活动");
                    st.table("activityShops").remove(mine);
                    return msg("已退出活动");
                case 3:
                    if (!same(a.get("shopId"), shopId)) return err(1, "只有发起人可以取消活动");
                    a.put("cancelled", true);
                    return msg("活动已取消");
            }
            return err(1, "不支持的操作");
        });
        s.on("/session/busAreaActivity/updateActivity", r -> {
            String shopId = r.str("shopId"), name = r.str("businessAreaName");
            if (name == null || name.isEmpty()) return err(1, "活动名称不能为空");
            Map<String, Object> poster = st.first("posterFiles", "attachementId", r.str("actPosterIds"));
            if (poster == null) return err(1, "请选择海报模版");
            Map<String, Object> a;
            if (r.has("businessAreaActivityId")) {
                a = st.first("activities", "businessAreaActivityId", r.str("businessAreaActivityId"));
                if (a == null || !same(a.get("shopId"), shopId)) return err(1, "活动不存在");
                if (st.where("activityShops", "businessAreaActivityId", a.get("businessAreaActivityId")).size() > 1)
                    return err(1, "已有商家参与活动不能编辑");
            } else {
                a = st.insert("activities", "businessAreaActivityId", row("shopId", Long.parseLong(shopId), "createTime", StartApi.now()));
                st.insert("activityShops", null, row("businessAreaActivityId", a.get("businessAreaActivityId"), "shopId", a.get("shopId"), "joinTime", StartApi.now()));
            }
            List<Map<String, Object>> rules = new ArrayList<>();
            if (r.json != null && r.json.has("activityRules"))
                for (JsonElement e : r.json.getAsJsonArray("activityRules")) {
                    Map<String, Object> rule = new TreeMap<>();
                    e.getAsJsonObject().entrySet().forEach(x -> rule.put(x.getKey(), x.getValue().getAsString()));
                    rules.add(rule);
                }
            a.putAll(row("businessAreaName", name, "signEndDate", r.str("signEndDate"), "beginDate", r.str("beginDate"),
                    "endDate", r.str("endDate"), "modelId", r.lng("modelId", 1), "activityModelConfigs", rules,
                    "activityRuleName", r.str("activityRuleName"), "activityDesc", r.str("actDesc"),
                    "actPosterIds", r.str("actPosterIds"), "bizIds", String.valueOf(poster.get("posterID")), "isRelease", r.integer("isRelease", 1)));
            return ok(row("businessAreaActivityId", a.get("businessAreaActivityId")));
        });
        s.on("/session/busAreaActivity/getDynamicConfig", r ->
                page(r, st.where("dynamicConfigs", c -> same(c.get("bizId"), r.str("bizId")) && same(c.get("bizType"), r.str("bizType")))));
        s.on("/session/poster/getPosterList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : st.table("posters"))
                out.add(row("posterID", p.get("posterID"), "imgUrl", StartApi.base(r) + p.get("imgUrl")));
            return page(r, out);
        });
        s.on("/session/poster/createPoster", r -> {
            Map<String, Object> tpl = st.first("posters", "posterID", r.str("posterID"));
            if (tpl == null) return err(1, "海报模版不存在");
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(st.files.get(String.valueOf(tpl.get("imgUrl")).substring(7))));
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
            g.drawString(String.valueOf(r.str("posterTitle")), 20, 80);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
            g.drawString(String.valueOf(r.str("posterDate")), 20, 130);
            int y = 180;
            for (String line : String.valueOf(r.str("posterContent")).split(",")) g.drawString(line, 20, y += 30);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            long id = st.nextId();
            st.files.put("poster" + id + ".png", out.toByteArray());
            st.insert("posterFiles", null, row("attachementId", id, "posterID", tpl.get("posterID"), "fileUrl", "/files/poster" + id + ".png"));
            return ok(row("fileUrl", StartApi.base(r) + "/files/poster" + id + ".png", "attachementId", id));
        });
    }

    /** The activity as a shop sees it: its status today, its role (1 initiator, 2 joined, 0 none), shop count, poster. */
    private static Map<String, Object> view(Store st, Req r, Map<String, Object> a, String shopId) {
        Map<String, Object> v = new TreeMap<>(a);
        Object id = a.get("businessAreaActivityId");
        Map<String, Object> shop = st.first("shops", "shopId", a.get("shopId"));
        Map<String, Object> poster = st.first("posterFiles", "attachementId", a.get("actPosterIds"));
        v.put("shopType", same(a.get("shopId"), shopId) ? 1 : joined(st, id, shopId) != null ? 2 : 0);
        v.put("activityStatus", status(a));
        v.put("actNum", st.where("activityShops", "businessAreaActivityId", id).size());
        v.put("shopName", shop == null ? "" : shop.get("shopName"));
        v.put("townName", shop == null ? "" : shop.getOrDefault("townName", shop.get("address")));
        v.put("actPosterUrls", poster == null ? "" : StartApi.base(r) + poster.get("fileUrl"));
        return v;
    }

    private static Map<String, Object> joined(Store st, Object id, String shopId) {
        List<Map<String, Object>> j = st.where("activityShops", x -> same(x.get("businessAreaActivityId"), id) && same(x.get("shopId"), shopId));
        return j.isEmpty() ? null : j.get(0);
    }

    /** 1 signing up (to signEndDate), 4 sign-up closed, 2 running (beginDate to endDate), 3 ended. */
    private static int status(Map<String, Object> a) {
        String today = StartApi.now().substring(0, 10);
        if (today.compareTo(StartApi.day(String.valueOf(a.get("signEndDate")))) <= 0) return 1;
        if (today.compareTo(StartApi.day(String.valueOf(a.get("beginDate")))) < 0) return 4;
        return today.compareTo(StartApi.day(String.valueOf(a.get("endDate")))) <= 0 ? 2 : 3;
    }

    private static Map<String, Object> msg(String m) {
        Map<String, Object> res = ok(null);
        res.put("msg", m);
        return res;
    }
}
