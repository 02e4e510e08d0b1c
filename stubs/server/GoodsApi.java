// Part of the back-end stand-in: goods, categories and units of a shop; barcode lookups (the shop's own goods,
// then a small seeded barcode table and book table, answering what outside lookup services answered).
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

import static server.StubServer.err;
import static server.StubServer.ok;
import static server.StubServer.page;
import static server.Store.row;

class GoodsApi {
    static void register(StubServer s) {
        Store st = s.store;
        // Seed data the app can't create: the system units (shopId 0), the barcode and book tables.
        for (Object[] u : new Object[][]{{"个", 0}, {"件", 0}, {"瓶", 0}, {"包", 0}, {"盒", 0}, {"斤", 2}, {"千克", 2}})
            st.insert("units", "unitId", row("shopId", 0, "unitName", u[0], "digitScale", u[1], "status", 1, "unitType", 1, "sourceType", 0));
        st.insert("barcodes", null, row("barcode", "6902083881405", "name", "娃哈哈纯净水596ml"));
        st.insert("barcodes", null, row("barcode", "6925303721367", "name", "统一冰红茶500ml"));
        st.insert("barcodes", null, row("barcode", "6920459905012", "name", "农夫山泉550ml"));
        st.insert("books", null, row("isbn13", "9787020002207", "title", "红楼梦", "subtitle", ""));
        st.insert("books", null, row("isbn13", "9787544253994", "title", "百年孤独", "subtitle", ""));

        s.on("/goods/getShopGoods", r -> {
            Set<String> cats = new HashSet<>();
            for (String c : r.all("goodsCategoryId")) cats.addAll(ids(c));
            cats.remove("0"); // the picker's 全部
            String key = r.has("goodsName") ? r.str("goodsName").toLowerCase() : null;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : st.where("goods", "shopId", r.str("shopId"))) {
                if (r.has("goodsStatus") && !"99".equals(r.str("goodsStatus")) && !Store.same(g.get("goodsStatus"), r.str("goodsStatus"))) continue;
                if (r.has("goodsType") && !Store.same(g.get("goodsType"), r.str("goodsType"))) continue;
                if (!cats.isEmpty() && ids(g.get("goodsCategoryIds")).stream().noneMatch(cats::contains)) continue;
                if (key != null && !(g.get("goodsName") + " " + g.get("barcode") + " " + g.get("pinyinCode")).toLowerCase().contains(key)) continue;
                if (r.integer("storeAlarmType", 0) == 2 && StartApi.num(g.get("storeNumber")) > StartApi.num(g.get("alarmNumberMin"))) continue;
                out.add(0, out(st, g));
            }
            return page(r, out);
        });
        s.on("/goods/getGoodsDetail", r -> {
            Map<String, Object> g = st.first("goods", "goodsId", r.str("goodsId"));
            return g == null ? err(1, "商品不存在") : ok(out(st, g));
        });
        s.on("/session/common/queryGoodsByBarcode", r -> {
            Map<String, Object> g = byBarcode(st, r.str("shopId"), r.str("barcode"));
            return ok(g == null ? null : out(st, g));
        });
        s.on("/service/goods/updateGoods", r -> update(st, r));
        s.on("/session/goods/updateGoodsInfo", r -> {
            int op = r.integer("operateType", -1);
            for (String id : ids(r.str("goodsIds"))) {
                Map<String, Object> g = st.first("goods", "goodsId", id);
                if (g == null || !Store.same(g.get("shopId"), r.str("shopId"))) return err(1, "商品不存在");
                if (op == 2) st.table("goods").remove(g);
                else g.put("goodsStatus", op);
            }
            return err(0, op == 2 ? "删除商品成功" : op == 1 ? "上架成功" : "下架成功");
        });

        s.on("/session/goods/getGoodsCategory", r -> {
            List<Map<String, Object>> cats = st.where("categories", c -> Store.same(c.get("shopId"), r.str("shopId"))
                    && Store.same(c.get("parentCategoryId"), r.lng("parentCategoryId", 0)));
            return page(r, cats);
        });
        s.on("/shopManage/addGoodsCategory", r -> {
            String name = r.str("categoryName"), shop = r.str("shopId");
            if (name == null || name.trim().isEmpty()) return err(1, "分类名称不能为空");
            Map<String, Object> same = one(st, "categories", c -> Store.same(c.get("shopId"), shop) && name.equals(c.get("categoryName")));
            if (same != null && !Store.same(same.get("goodsCategoryId"), r.str("categoryId"))) return err(1, "该分类已存在");
            if (r.integer("operateType", 0) == 1) {
                Map<String, Object> c = st.first("categories", "goodsCategoryId", r.str("categoryId"));
                if (c == null || !Store.same(c.get("shopId"), shop)) return err(1, "分类不存在");
                c.put("categoryName", name);
                return ok(null);
            }
            return ok(row("goodsCategoryId", st.insert("categories", "goodsCategoryId",
                    row("shopId", Long.parseLong(shop), "categoryName", name, "parentCategoryId", 0L)).get("goodsCategoryId")));
        });
        s.on("/shopManage/operateGoodsCategory", r -> {
            List<String> del = ids(r.str("categoryIds"));
            st.table("categories").removeIf(c -> Store.same(c.get("shopId"), r.str("shopId")) && del.contains(String.valueOf(c.get("goodsCategoryId"))));
            for (Map<String, Object> g : st.where("goods", "shopId", r.str("shopId"))) {
                List<String> left = new ArrayList<>(ids(g.get("goodsCategoryIds")));
                if (left.removeAll(del)) setCategories(g, left);
            }
            return err(0, "删除分类成功");
        });

        s.on("/session/goods/getGoodsUnitList", r -> page(r, st.where("units", u -> Store.same(u.get("shopId"), 0)
                || Store.same(u.get("shopId"), r.str("shopId")))));
        s.on("/session/goods/isExistSameName", r -> ok(row("isExistSameName", unit(st, r.str("shopId"), r.str("unitName")) == null ? 0 : 1)));
        s.on("/session/goods/updateGoodsUnit", r -> {
            if (!r.has("unitName")) return err(1, "单位名称不能为空");
            Map<String, Object> u = r.has("unitId") ? st.first("units", "unitId", r.str("unitId"))
                    : st.insert("units", "unitId", row("shopId", r.lng("shopId", 0)));
            if (u == null || !Store.same(u.get("shopId"), r.str("shopId"))) return err(1, "该单位不能修改");
            u.put("unitName", r.str("unitName"));
            u.put("digitScale", r.integer("digitScale", 0));
            u.put("status", r.integer("status", 1));
            u.put("unitType", r.integer("unitType", 2));
            u.put("sourceType", r.integer("sourceType", 1));
            return ok(null);
        });
        s.on("/session/goods/delGoodsUnit", r -> {
            Map<String, Object> u = st.first("units", "unitId", r.str("unitId"));
            if (u == null) return err(1, "单位不存在");
            if (!Store.same(u.get("shopId"), r.str("shopId"))) return err(1, "系统单位不能删除");
            st.table("units").remove(u);
            return err(0, "删除单位成功");
        });

        // The barcode price lookup and the book lookup (outside services in the app's setting): no envelope.
        s.on("/index_json.ashx", r -> {
            Map<String, Object> ses = r.session();
            Map<String, Object> g = ses == null ? null : byBarcode(st, String.valueOf(ses.get("shopId")), r.str("code"));
            // When the shop has no goods with this code, only the three seeded codes are found
            // here. A real barcode service knows far more, so any other code answers "not found".
            Map<String, Object> b = g != null ? null : st.first("barcodes", "barcode", r.str("code"));
            String name = g != null ? (String) g.get("goodsName") : b != null ? (String) b.get("name") : "";
            return row("keyword", name, "msg", name.isEmpty() ? "没有找到该条码的商品" : "ok", "succ", name.isEmpty() ? 0 : 1);
        });
        s.on("/v2/book/search", r -> {
            // Only the two seeded books can match, by exact ISBN or by title substring, and every
            // match comes back at once. A real book search covers a whole catalogue.
            List<Map<String, Object>> books = st.where("books", b -> b.get("isbn13").equals(r.str("q"))
                    || String.valueOf(b.get("title")).contains(String.valueOf(r.str("q"))));
            return row("count", books.size(), "total", books.size(), "books", books);
        });
    }

    /** Adds (no goodsId, stock from storageTotalNumber) or edits a goods item of the shop; an edit leaves stock and sales as they are. */
    private static Object update(Store st, Req r) {
        String shop = r.str("shopId"), no = r.has("goodsNo") ? r.str("goodsNo") : r.str("barcode");
        if (!r.has("goodsName")) return err(1, "商品名称不能为空");
        Map<String, Object> g;
        if (r.has("goodsId")) {
            g = st.first("goods", "goodsId", r.str("goodsId"));
            if (g == null || !Store.same(g.get("shopId"), shop)) return err(1, "商品不存在");
        } else {
            g = row("shopId", Long.parseLong(shop), "storeNumber", r.dbl("storageTotalNumber", 0), "soldNumber", 0.0, "createTime", StartApi.now());
        }
        Map<String, Object> self = g;
        if (no != null && !no.isEmpty() && one(st, "goods", x -> x != self && Store.same(x.get("shopId"), shop)
                && no.equals(x.get("barcode"))) != null) return err(1, "该条码的商品已存在");
        List<String> cats = ids(r.str("goodsCategoryIds"));
        cats.remove("0");
        List<String> urls = new ArrayList<>();
        for (String a : ids(r.str("attachementIds"))) {
            Map<String, Object> att = st.first("attachments", "attachementId", a);
            urls.add(att == null ? "" : String.valueOf(att.get("fileUrl")));
        }
        Map<String, Object> unit = unit(st, shop, r.str("unitName"));
        g.put("goodsName", r.str("goodsName"));
        g.put("goodsType", r.integer("goodsType", 1000));
        g.put("goodsNo", no);
        g.put("barcode", no);
        g.put("pinyinCode", r.str("pinyinCode"));
        setCategories(g, cats);
        g.put("standardPrice", r.dbl("standardPrice", 0));
        g.put("specsDesc", r.str("specsDesc"));
        g.put("unit", r.str("unitName"));
        g.put("unitName", r.str("unitName"));
        g.put("digitScale", unit == null ? 0 : unit.get("digitScale"));
        g.put("goodsDetailDesc", r.str("goodsDetailDesc"));
        g.put("goodsStatus", r.integer("goodsStatus", 1));
        g.put("alarmNumberMin", r.dbl("alarmNumberMin", 0));
        g.put("goodsSettleFlag", r.integer("goodsSettleFlag", 1));
        g.put("goodsServerMode", r.integer("goodsServerMode", 2));
        g.put("attachementIds", r.str("attachementIds"));
        g.put("goodsGroupLogoUrls", String.join(",", urls));
        g.put("goodsLogoId", r.str("goodsLogoId"));
        g.put("goodsLogo1", urls.isEmpty() ? "" : urls.get(0));
        if (g.get("goodsId") == null) st.insert("goods", "goodsId", g);
        return ok(row("goodsId", g.get("goodsId")));
    }

    /** A copy of the row as the app reads it: stock as storageTotalNumber, the category names as they are now. */
    static Map<String, Object> out(Store st, Map<String, Object> g) {
        Map<String, Object> o = new TreeMap<>(g);
        List<String> names = new ArrayList<>();
        List<String> cats = ids(g.get("goodsCategoryIds"));
        for (String c : cats) {
            Map<String, Object> cat = st.first("categories", "goodsCategoryId", c);
            if (cat != null) names.add(String.valueOf(cat.get("categoryName")));
        }
        o.put("goodsCategoryId", cats.isEmpty() ? 0L : Long.parseLong(cats.get(0)));
        o.put("goodsCategoryName", String.join(",", names));
        o.put("storageTotalNumber", g.get("storeNumber"));
        return o;
    }

    private static void setCategories(Map<String, Object> g, List<String> cats) {
        g.put("goodsCategoryIds", String.join(",", cats));
        g.put("goodsCategoryId", cats.isEmpty() ? 0L : Long.parseLong(cats.get(0)));
    }

    static Map<String, Object> byBarcode(Store st, String shopId, String barcode) {
        return barcode == null || barcode.isEmpty() ? null
                : one(st, "goods", g -> Store.same(g.get("shopId"), shopId) && barcode.equals(g.get("barcode")));
    }

    /** The shop's unit or a system unit of that name. */
    private static Map<String, Object> unit(Store st, String shopId, String name) {
        return one(st, "units", u -> (Store.same(u.get("shopId"), 0) || Store.same(u.get("shopId"), shopId)) && Store.same(u.get("unitName"), name));
    }

    private static Map<String, Object> one(Store st, String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> rows = st.where(table, p);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<String> ids(Object csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String s : String.valueOf(csv).split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }
}
