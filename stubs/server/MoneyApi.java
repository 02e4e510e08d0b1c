// Part of the back-end stand-in: the shop's money. Balances and the ledger, bail and its recharges (the bank page
// is a plain stand-in that never takes payment), withdrawals, bank cards, the pay password and the shop's switches.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.StartApi.account;
import static server.StartApi.inDays;
import static server.StartApi.now;
import static server.StartApi.num;
import static server.StubServer.err;
import static server.StubServer.ok;
import static server.StubServer.page;
import static server.Store.row;
import static server.Store.same;

class MoneyApi {
    /** Card-number prefixes of the banks the stand-in knows. */
    private static final String[][] BINS = {{"622202", "工商银行"}, {"621226", "工商银行"}, {"622848", "农业银行"},
            {"622845", "农业银行"}, {"621700", "建设银行"}, {"622700", "建设银行"}, {"621661", "中国银行"}, {"456351", "中国银行"},
            {"622588", "招商银行"}, {"621483", "招商银行"}, {"622260", "交通银行"}, {"621799", "邮储银行"}};

    static void register(StubServer s) {
        Store st = s.store;
        s.on("/session/common/getConfigs", r -> page(r, st.where("configs",
                c -> same(c.get("shopId"), r.str("shopId")) && same(c.get("configGroup"), r.str("configGroup")))));
        s.on("/session/common/updateShopConfigs", r -> {
            for (JsonElement e : r.json.getAsJsonArray("configList")) {
                JsonObject c = e.getAsJsonObject();
                String group = c.get("configGroup").getAsString(), key = c.get("configKey").getAsString();
                List<Map<String, Object>> old = st.where("configs", x -> same(x.get("shopId"), r.str("shopId"))
                        && same(x.get("configGroup"), group) && same(x.get("configKey"), key));
                Map<String, Object> row = old.isEmpty() ? st.insert("configs", null,
                        row("shopId", r.lng("shopId", 0), "configGroup", group, "configKey", key)) : old.get(0);
                row.put("configValue", c.get("configValue").getAsString());
            }
            return ok(null);
        });
        s.on("/shop/getShopAccountMoney", r -> {
            Map<String, Object> a = account(st, r.str("shopId"));
            return ok(row("amount", num(a.get("onlineIncomeAmount")) + num(a.get("rewardAmount")),
                    "freezeAmount", a.get("freezeAmount"), "deposit", a.get("deposit")));
        });
        s.on("/session/common/heartbeat", r -> ok(row("serverTime", String.valueOf(clock(st)))));

        // Bail: a transfer from the balance is done at once; the bank page leaves its recharge pending.
        s.on("/service/shop/fillBail", r -> {
            synchronized (st) {
                Map<String, Object> a = account(st, r.str("shopId"));
                double money = round(r.dbl("onlineIncomeMoney", 0));
                if (money <= 0) return err(1, "转充金额不能小于等于0");
                double[] from = debit(st, a, money, 10, "转充保证金");
                if (from == null) return err(1, "可用余额不足");
                double bail = round(num(a.get("bailAmount")) + money);
                a.put("bailAmount", bail);
                a.put("arrearsFlag", bail < 0 ? 1 : 2);
                Map<String, Object> shop = st.first("shops", "shopId", a.get("shopId"));
                if (bail >= 0 && shop != null && same(shop.get("shopStatus"), 3)) shop.put("shopStatus", 0);
                bill(st, a, 3, money, 10, "余额转充");
                recharge(st, a, money, "余额转充", 1);
                return ok(row("shopId", a.get("shopId"), "fillMoney", money, "onlineIncomeMoney", from[0], "rewardMoney", from[1], "balanceMoney", bail));
            }
        });
        s.on("/serverCommunicate/ccb3rd", r -> {
            double money = round(r.dbl("payment", 0));
            if (money <= 0) return err(1, "充值金额不能小于等于0");
            Map<String, Object> rc = recharge(st, account(st, r.str("id")), money, r.integer("posType", 1) == 2 ? "建设银行信用卡" : "建设银行储蓄卡", 0);
            return ok(row("url", StartApi.base(r) + "/ccb/pay?rechargeId=" + rc.get("rechargeId")));
        });
        s.on("/ccb/pay", r -> {
            Map<String, Object> rc = st.first("recharges", "rechargeId", r.str("rechargeId"));
            r.contentType = "text/html; charset=UTF-8";
            return ("<html><head><meta charset=\"utf-8\"><title>建设银行网上支付</title></head><body><h3>建设银行网上支付</h3>"
                    + (rc == null ? "<p>订单不存在</p>" : "<p>" + rc.get("bankName") + " 充值保证金 ¥" + String.format("%.2f", num(rc.get("amount")))
                    + "</p><p>测试环境：本页不连接银行，不会扣款，充值保持未支付。</p>") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        });
        s.on("/session/shop/getShopRechargeList", r -> page(r, newestFirst(st.where("recharges", c -> same(c.get("shopId"), r.str("shopId"))
                && inDays(c.get("rechargeTime"), r.str("startTime"), r.str("endTime"))))));

        // Withdrawals: online income goes first, then the reward; the request waits for review (status 0).
        s.on("/serverCommunicate/withdraw", r -> {
            synchronized (st) {
                Map<String, Object> shop = st.first("shops", "shopId", r.str("shopId"));
                if (shop == null || !payPwd(shop, r.str("payPassword"))) return err(1, "支付密码错误");
                Map<String, Object> card = card(st, r.str("shopId"), r.str("cardNumber"));
                if (card == null) return err(1, "请选择已绑定的银行卡");
                double money = round(r.dbl("amount", 0));
                if (money <= 0) return err(1, "提现金额必须大于0");
                double[] from = debit(st, account(st, r.str("shopId")), money, 4, "提现");
                if (from == null) return err(1, "可提现余额不足");
                Map<String, Object> w = st.insert("withdrawals", "withdrawId", row("shopId", shop.get("shopId"), "amount", money,
                        "applyTime", now(), "withdrawStatus", 0, "terminalType", r.str("terminalType"), "userName", card.get("name"),
                        "bankName", card.get("bankName"), "bankSubbranchName", "", "cardNumber", card.get("cardNumber"), "transactionId", 0, "handleMark", ""));
                card.put("lastUseTime", now());
                return ok(row("onlineIncomeAmount", from[0], "rewardAmount", from[1], "withdrawId", w.get("withdrawId")));
            }
        });
        s.on("/user/getWithdrawList", r -> page(r, newestFirst(st.where("withdrawals", w -> same(w.get("shopId"), r.str("userId"))
                && inDays(w.get("applyTime"), r.str("startTime"), r.str("endTime"))))));

        // Bank cards of the shop (userId = shopId).
        s.on("/user/getUserBankCards", r -> page(r, st.where("bankCards", "shopId", r.str("userId"))));
        s.on("/session/pay/getBankCardInfo", r -> {
            String bank = bankOf(r.str("cardNumber"));
            return bank == null ? err(1, "无法识别的银行卡号") : ok(row("bankName", bank, "subbranchName", "", "cardName", "借记卡"));
        });
        s.on("/user/bindBankCard", r -> {
            String no = r.str("cardNumber"), bank = bankOf(no);
            if (bank == null) return err(1, "无法识别的银行卡号");
            if (card(st, r.str("userId"), no) != null) return err(1, "该银行卡已绑定");
            st.insert("bankCards", "bankCardId", row("shopId", r.lng("userId", 0), "bankName", bank, "bankLogoUrl", "",
                    "cardNumber", no, "name", r.str("name"), "createTime", now(), "lastUseTime", "", "showIndex", 0));
            return ok(null);
        });
        s.on("/user/unbindBankCard", r -> st.table("bankCards").removeIf(c -> same(c.get("shopId"), r.str("userId"))
                && same(c.get("cardNumber"), r.str("cardNumber"))) ? ok(null) : err(1, "该银行卡未绑定"));

        // The pay password (MD5 text in the shop row; validatePayPwd sends the shop as "mobile").
        s.on("/user/setPayPwd", r -> {
            Map<String, Object> shop = st.first("shops", "shopId", r.str("userId"));
            if (shop == null) return err(1, "店铺不存在");
            if (!r.has("payPwd") || !r.str("payPwd").equalsIgnoreCase(r.str("confPayPwd"))) return err(1, "两次输入的密码不一致");
            shop.put("payPwd", r.str("payPwd"));
            return msg("支付密码设置成功");
        });
        s.on("/user/modifyPayPwd", r -> {
            Map<String, Object> shop = st.first("shops", "shopId", r.str("userId"));
            if (shop == null || !payPwd(shop, r.str("payPassword"))) return err(1, "原支付密码错误");
            if (!r.has("newPayPwd") || !r.str("newPayPwd").equalsIgnoreCase(r.str("confNewPayPwd"))) return err(1, "两次输入的密码不一致");
            shop.put("payPwd", r.str("newPayPwd"));
            return msg("支付密码修改成功");
        });
        s.on("/pay/authPayPassword", r -> {
            Map<String, Object> shop = st.first("shops", "shopId", r.str("mobile"));
            if (shop == null || shop.get("payPwd") == null) return err(1, "尚未设置支付密码");
            return payPwd(shop, r.str("payPassword")) ? ok(null) : err(1, "支付密码错误");
        });
        // The shopkeeper's identity card (mode 0/1) or a bound bank card (mode 2): the whole number or its last 6 or more characters.
        s.on("/shop/verifyCardNo", r -> {
            Map<String, Object> shop = st.first("shops", "shopId", r.str("shopId"));
            if (shop == null) return err(1, "店铺不存在");
            if (r.integer("verifyMode", 0) <= 1) {
                Object id = shop.get("identityCardNo");
                if (id == null) id = st.first("users", "userId", shop.get("userId")).get("identityCardNo");
                return tail(id, r.str("identityCardNo")) ? msg("验证成功") : err(1, "身份证号码不正确");
            }
            for (Map<String, Object> c : st.where("bankCards", "shopId", shop.get("shopId")))
                if (tail(c.get("cardNumber"), r.str("bankCardNo"))) return msg("验证成功");
            return err(1, "银行卡号不正确");
        });
    }

    /** The stand-in's clock in epoch ms: the "time" a test put in the clock table, else the real time. */
    static long clock(Store st) {
        List<Map<String, Object>> c = st.where("clock", x -> true);
        return c.isEmpty() ? System.currentTimeMillis() : ((Number) c.get(0).get("time")).longValue();
    }

    /** Takes money from online income first, then from the reward, with ledger rows; null when the two are short. */
    private static double[] debit(Store st, Map<String, Object> a, double money, int moneyType, String desc) {
        double online = num(a.get("onlineIncomeAmount")), reward = num(a.get("rewardAmount"));
        if (money > round(online + reward)) return null;
        double fromOnline = Math.min(online, money), fromReward = round(money - fromOnline);
        a.put("onlineIncomeAmount", round(online - fromOnline));
        a.put("rewardAmount", round(reward - fromReward));
        if (fromOnline > 0) bill(st, a, 1, -fromOnline, moneyType, desc);
        if (fromReward > 0) bill(st, a, 2, -fromReward, moneyType, desc);
        return new double[]{fromOnline, fromReward};
    }

    private static void bill(Store st, Map<String, Object> a, int accountType, double money, int moneyType, String desc) {
        Object balance = a.get(accountType == 1 ? "onlineIncomeAmount" : accountType == 2 ? "rewardAmount" : "bailAmount");
        st.insert("bills", null, row("shopId", a.get("shopId"), "accountType", accountType, "billTime", now(), "money", money,
                "moneyType", moneyType, "balance", balance, "desc", desc, "orderId", ""));
    }

    private static Map<String, Object> recharge(Store st, Map<String, Object> a, double money, String bankName, int status) {
        return st.insert("recharges", "rechargeId", row("shopId", a.get("shopId"), "amount", money, "balance", a.get("bailAmount"),
                "bankName", bankName, "rechargeStatus", status, "rechargeTime", now()));
    }

    private static Map<String, Object> card(Store st, String shopId, String cardNumber) {
        List<Map<String, Object>> c = st.where("bankCards", x -> same(x.get("shopId"), shopId) && same(x.get("cardNumber"), cardNumber));
        return c.isEmpty() ? null : c.get(0);
    }

    static String bankOf(String no) {
        if (no == null || !no.matches("\\d{16,19}")) return null;
        for (String[] b : BINS) if (no.startsWith(b[0])) return b[1];
        return null;
    }

    private static boolean payPwd(Map<String, Object> shop, String md5) {
        return md5 != null && md5.equalsIgnoreCase(String.valueOf(shop.get("payPwd")));
    }

    private static boolean tail(Object stored, String typed) {
        return stored != null && typed != null && typed.length() >= 6 && stored.toString().toUpperCase().endsWith(typed.toUpperCase());
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static Map<String, Object> msg(String text) {
        Map<String, Object> m = ok(null);
        m.put("msg", text);
        return m;
    }

    private static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }
}
