// Part of the back-end stand-in: shop entry (register a shop, certificates, audit), uploads, regions,
// industries, login-password reset/change, the shop-entry agreement page, third-party pay orders.
package server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.err;
import static server.StubServer.ok;
import static server.StubServer.page;
import static server.Store.row;

class OnboardApi {
    // Regions: "adcode name [towns...]", the names of the amap stand-in's table (district.Regions);
    // level by adcode as there (xx0000 province, xxxx00 city, else district); towns get adcode*100+n.
    static final String[] REGIONS = {"110000 北京市", "110100 北京市", "110101 东城区 东华门街道 景山街道",
            "110105 朝阳区 建外街道 三里屯街道", "110108 海淀区 中关村街道 学院路街道", "310000 上海市", "310100 上海市",
            "310101 黄浦区 外滩街道 南京东路街道", "310115 浦东新区 陆家嘴街道 张江镇", "330000 浙江省", "330100 杭州市",
            "330102 上城区 清波街道 湖滨街道", "330106 西湖区 北山街道 西溪街道", "440000 广东省", "440100 广州市",
            "440104 越秀区 北京街道 人民街道", "440106 天河区 天河南街道 石牌街道", "440300 深圳市",
            "440304 福田区 园岭街道 华富街道", "440305 南山区 粤海街道 南头街道"};
    // Industries: "columnId parentColumnId name".
    static final String[] COLUMNS = {"1 0 超市便利", "2 0 餐饮美食", "3 0 生活服务", "4 0 服装鞋帽", "11 1 便利店",
            "12 1 生鲜果蔬", "21 2 中餐", "22 2 快餐小吃", "31 3 美容美发", "32 3 洗衣家政"};
    static final List<String> IDS = Arrays.asList("provinceId", "cityId", "districtId", "townId", "columnId", "shopClassify", "is3In1");
    static final List<String> NUMS = Arrays.asList("memberDiscount", "percentage", "longitude", "latitude");
    // Picture id field -> URL field (ids may be comma lists).
    static final String[][] PICS = {{"identityCardPicId", "identityCardPicUrl"}, {"identityCardNextPicId", "identityCardNextPicUrl"},
            {"businessLicenceId", "businessLicencePicUrl"}, {"organizationCodePicId", "organizationCodePic"},
            {"taxRegistrationCertificatePicId", "taxRegistrationCertificatePic"}, {"businessCertificatePicIds", "businessCertificatePics"},
            {"principalIdentityCardPicId1", "principalIdentityCardPicUrl1"}, {"principalIdentityCardPicId2", "principalIdentityCardPicUrl2"},
            {"authorizationPicId", "authorizationPic"}, {"shopLogoId", "shopLogoUrl"}, {"shopSettingIds", "shopSettingImgs"}};

    static void register(StubServer s) {
        Store st = s.store;
        for (String line : REGIONS) {
            String[] f = line.split(" ");
            int code = Integer.parseInt(f[0]);
            String level = code % 10000 == 0 ? "province" : code % 100 == 0 ? "city" : "district";
            int parent = level.equals("province") ? 0 : level.equals("city") ? code / 10000 * 10000 : code / 100 * 100;
            st.insert(level, null, row(level + "Id", code, level + "Name", f[1], "parent", parent));
            for (int i = 2; i < f.length; i++) st.insert("town", null, row("townId", code * 100 + i - 1, "townName", f[i], "parent", code));
        }
        for (String line : COLUMNS) {
            String[] f = line.split(" ");
            st.insert("columns", null, row("columnId", Long.parseLong(f[0]), "parentColumnId", Long.parseLong(f[1]), "columnName", f[2]));
        }
        s.on("/home/getAllProvinces", r -> page(r, regions(st, "province", null)));
        s.on("/home/getCitis", r -> page(r, regions(st, "city", r.str("provinceId"))));
        s.on("/home/getDistricts", r -> page(r, regions(st, "district", r.str("cityId"))));
        s.on("/home/getTowns", r -> page(r, regions(st, "town", r.str("districtId"))));
        s.on("/column/getColumnInfo", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.where("columns", "parentColumnId", r.lng("parentColumnId", 0)))
                out.add(row("columnId", c.get("columnId"), "columnName", c.get("columnName")));
            return page(r, out);
        });

        s.on("/user/commonUploadFile", r -> {
            byte[] bytes = r.fileParts.get("file");
            if (bytes == null || bytes.length == 0) return err(1, "请选择要上传的文件");
            long id = st.nextId();
            String name = "att" + id + "." + (r.has("mimeType") ? r.str("mimeType") : "jpg");
            st.files.put(name, bytes);
            String url = StartApi.base(r) + "/files/" + name;
            st.insert("attachments", "attachementId", row("attachementId", id, "userId", r.str("userId"), "fileUrl", url));
            Map<String, Object> res = ok(row("attachementId", id, "fileUrl", url));
            res.put("msg", "上传成功");
            return res;
        });

        s.on("/shopManage/addShopDetail", r -> {
            Map<String, Object> user = st.first("users", "userId", r.str("userId"));
            if (user == null) return err(1, "用户不存在");
            Map<String, Object> shop = row("userId", user.get("userId"), "auditStatus", 0, "auditDesc", "", "shopStatus", 0, "createTime", StartApi.now());
            merge(st, shop, r);
            shop.put("auditStatus", 0);
            st.insert("shops", "shopId", shop);
            return ok(loginBean(shop));
        });
        // MS20 (certificate resubmission, sends auditStatus 0) and the shop profile edit: merge what was sent.
        s.on("/shopManage/updateShopDetail", r -> {
            Map<String, Object> shop = st.first("shops", "shopId", r.str("shopId"));
            if (shop == null) return err(1, "店铺不存在");
            merge(st, shop, r);
            if (r.has("auditStatus")) { shop.put("auditStatus", r.integer("auditStatus", 0)); shop.put("auditDesc", ""); }
            Map<String, Object> res = ok(loginBean(shop));
            res.put("msg", "修改成功");
            return res;
        });
        s.on("/shop/getShopDetails", r -> {
            Map<String, Object> shop = st.first("shops", "shopId", r.str("shopId"));
            if (shop == null) return ok(row("obj", null));
            Map<String, Object> o = new LinkedHashMap<>(shop);
            for (String level : new String[]{"province", "city", "district", "town"}) {
                Map<String, Object> g = st.first(level, level + "Id", shop.get(level + "Id"));
                o.put(level + "Name", g == null ? "" : g.get(level + "Name"));
            }
            Object sub = shop.get("subColumnId");
            Map<String, Object> c = st.first("columns", "columnId", sub == null || "".equals(sub) ? shop.get("columnId") : sub);
            o.put("shopIndustryName", c == null ? "" : c.get("columnName"));
            o.remove("payPwd");
            o.putAll(StaffApi.level(st, shop.get("shopId")));
            return ok(row("obj", o));
        });

        // resetPassword (with veriCode) and modifyLoginPwd (with oldPassword) share this path.
        s.on("/user/modifyPwd", r -> {
            Map<String, Object> u = st.first("users", "mobile", r.str("mobile"));
            if (u == null && !r.has("veriCode")) u = st.first("cashiers", "loginName", r.str("mobile")); // a cashier's own password
            if (u == null) return err(1, "该手机号未注册");
            if (r.has("veriCode") ? !StartApi.checkCode(st, r) : !String.valueOf(r.str("oldPassword")).equalsIgnoreCase(String.valueOf(u.get("password"))))
                return err(1, r.has("veriCode") ? "验证码错误" : "原密码错误");
            if (!r.has("password") || !r.str("password").equals(r.str("confPassword"))) return err(1, "两次输入的密码不一致");
            u.put("password", r.str("password"));
            if (r.has("veriCode")) st.smsCodes.remove(r.str("mobile"));
            return err(0, r.has("veriCode") ? "密码重置成功" : "密码修改成功");
        });

        s.on("/guanwang/law02.php", r -> {
            r.contentType = "text/html; charset=UTF-8";
            return ("<html><head><meta charset=\"UTF-8\"><title>商家入驻协议</title></head><body><h3>商家入驻协议</h3>"
                    + "<p>测试环境：本页是服务端替身的协议页，不含协议条款。</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });

        // Third-party pay (billing): a pending transaction with made-up channel data; the stand-in never pays it.
        s.on("/service/pay/payBy3rd", r -> {
            String tid = UUID.randomUUID().toString().replace("-", "");
            int channel = r.integer("payChannel", 0);
            st.insert("payments", null, row("transactionId", tid, "shopId", r.str("shopId"), "targetId", r.str("targetId"),
                    "payReason", r.integer("payReason", 0), "payChannel", channel, "subPayModel", r.integer("subPayModel", 0),
                    "payAmount", r.dbl("payAmount", 0), "userId", r.str("userId"), "payStatus", 0, "createTime", StartApi.now()));
            String data = r.integer("subPayModel", 0) == 17 ? "stand-in://pay/" + tid
                    : channel == 2 ? "{\"appid\":\"wx0\",\"partnerid\":\"0\",\"prepayid\":\"" + tid + "\",\"noncestr\":\"" + tid.substring(0, 8)
                    + "\",\"timestamp\":\"" + System.currentTimeMillis() / 1000 + "\",\"package\":\"Sign=WXPay\",\"sign\":\"0\"}"
                    : "out_trade_no=\"" + tid + "\"&subject=\"保证金充值\"&total_fee=\"" + r.dbl("payAmount", 0) + "\"";
            return ok(row("transactionId", tid, "dataType", r.integer("subPayModel", 0) == 17 ? 1 : 0, "channelData", data));
        });
    }

    private static List<Map<String, Object>> regions(Store st, String level, String parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : st.where(level, x -> parent == null || Store.same(x.get("parent"), parent)))
            out.add(row(level + "Id", g.get(level + "Id"), level + "Name", g.get(level + "Name")));
        return out;
    }

    /** Copies the sent shop fields into the row (numbers as numbers) and names the pictures by their ids. */
    private static void merge(Store st, Map<String, Object> shop, Req r) {
        if (r.json != null) for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
            String k = e.getKey();
            if (k.equals("userId") || k.equals("shopId") || k.equals("auditStatus") || !e.getValue().isJsonPrimitive()) continue;
            shop.put(k, IDS.contains(k) ? (Object) r.lng(k, 0) : NUMS.contains(k) ? (Object) r.dbl(k, 0) : e.getValue().getAsString());
        }
        if (r.has("idCardImgs")) {
            String[] ids = r.str("idCardImgs").split(",");
            shop.put("identityCardPicId", ids[0]);
            shop.put("identityCardNextPicId", ids.length > 1 ? ids[1] : "");
        }
        if (r.has("shopSettingImgIds")) shop.put("shopSettingIds", r.str("shopSettingImgIds"));
        for (String[] pic : PICS) {
            if (shop.get(pic[0]) == null) continue;
            List<String> urls = new ArrayList<>();
            for (String id : String.valueOf(shop.get(pic[0])).split(",")) {
                Map<String, Object> a = st.first("attachments", "attachementId", id.trim());
                if (a != null) urls.add((String) a.get("fileUrl"));
            }
            shop.put(pic[1], String.join(",", urls));
        }
    }

    private static Map<String, Object> loginBean(Map<String, Object> shop) {
        Map<String, Object> b = row();
        for (String k : StartApi.LOGIN_BEAN) b.put(k, shop.get(k));
        return b;
    }
}
