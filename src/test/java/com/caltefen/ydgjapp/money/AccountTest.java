/*
 * Checks the shop's money screens. These are the two "more" pages, paying arrears from the
 * balance, a bank card top-up that opens a bank web page, the bail account with its top-up
 * records, and the account balance page. shopkeeper from MoneyBase seeds the shop's account and
 * returns the main screen. Its first three numbers show up as online income, reward and bail, and
 * the pages show their sums and parts. After each action the test reads accounts, bills, recharges
 * and configs back from the in-memory store.
 */
package com.caltefen.ydgjapp.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.BankRechangeActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.MoreActivity;
import com.caltefen.ydgjapp.activity.NewAccountBalanceActivity;
import com.caltefen.ydgjapp.activity.NewBailCashActivity;
import com.caltefen.ydgjapp.activity.NewMoreActivity;
import com.caltefen.ydgjapp.activity.RechangeActivity;
import com.caltefen.ydgjapp.activity.RechangeRecordActivity;
import com.caltefen.ydgjapp.activity.VerificationIdCardActivity;
import com.caltefen.ydgjapp.view.layout.SwitchView;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

public class AccountTest extends MoneyBase {
    @Test
    public void morePageShowsBalanceBailAndCards() {
        // The balance 200.50 is the online income 150 plus the reward 50.5. The card count comes
        // from the CARD entry passed in.
        MoreActivity more = more(shopkeeper(150, 50.5, 30, false, CARD));
        await(() -> "1张".equals(text(more, R.id.tv_bank_card_num)) && !text(more, R.id.tv_balance).isEmpty());
        assertEquals("200.50元", text(more, R.id.tv_balance));
        assertEquals("150.00元", text(more, R.id.tv_online_cash));
        assertEquals("¥30.00", text(more, R.id.tv_bail_cash));
        assertEquals("银行卡(1)", text(more, R.id.tv_new_bank_card_num));
    }

    @Test
    public void newMorePageShowsMoneyAndSavesTheAutoTopUpSwitch() throws Exception {
        shopkeeper(100, 20, 5, true);
        // A stored AUTO_RECHARGE_BAIL value of 1 should start the switch in the on state.
        store.insert("configs", null, Store.row("shopId", shop.get("shopId"), "configGroup", "DEPOSIT_CONFIG",
                "configKey", "AUTO_RECHARGE_BAIL", "configValue", "1"));
        NewMoreActivity me = Robolectric.buildActivity(NewMoreActivity.class).setup().get();
        SwitchView sw = me.findViewById(R.id.switchview);
        // SwitchView's state is read from its private open field by reflection. on() wraps the
        // checked exception so the read can run inside the await lambda.
        Field open = SwitchView.class.getDeclaredField("open");
        open.setAccessible(true);
        await(() -> on(open, sw) && "¥5.00".equals(text(me, R.id.tv_bail_cash)));
        assertEquals("¥120.00", text(me, R.id.tv_new_balance));
        assertEquals("修改支付密码", text(me, R.id.tv_modify_pay_pwd));
        // The click turns auto top-up off: the preference becomes 0, and the existing config row
        // is updated in place, still one row, to "0".
        sw.performClick();
        await(() -> SharedPreferencesUtils.getInt(me, "autoRechange", -1) == 0);
        assertEquals(1, store.where("configs", "shopId", shop.get("shopId")).size());
        assertEquals("0", store.first("configs", "shopId", shop.get("shopId")).get("configValue"));
    }

    private static boolean on(Field open, SwitchView sw) {
        try { return open.getBoolean(sw); } catch (IllegalAccessException e) { throw new RuntimeException(e); }
    }

    @Test
    public void arrearsArePaidFromTheBalance() {
        // Bail starts at −10, and setting shopStatus to 3 shows the arrears icon on the main
        // screen.
        MainActivityV2 main = shopkeeper(40, 20, -10, false);
        shop.put("shopStatus", 3);
        await(() -> main.findViewById(R.id.iv_arrearage).getVisibility() == View.VISIBLE);
        click(main, R.id.iv_arrearage);
        RechangeActivity re = follow(main, RechangeActivity.class);
        // Paying without an amount is refused before any dialog.
        click(re, R.id.rl_pay_amount);
        assertEquals("请输入充值金额", toast());
        type(re, R.id.et_mount, "100");
        click(re, R.id.iv_check_amount);
        click(re, R.id.rl_pay_amount);
        confirmDialog();
        // 100 is more than the 40 + 20 = 60 available, so it is refused. 50 then succeeds.
        await(() -> "可用余额不足".equals(toast()));
        type(re, R.id.et_mount, "50");
        click(re, R.id.rl_pay_amount);
        confirmDialog();
        await(re::isFinishing);
        assertEquals("转充成功", toast());
        // The 50 takes all 40 of the online income and 10 of the reward, leaving 0 and 10. It
        // lifts the bail from −10 to 40, writes three bill rows and marks the recharge 1.
        Map<String, Object> a = account();
        assertEquals(0.0, a.get("onlineIncomeAmount"));
        assertEquals(10.0, a.get("rewardAmount"));
        assertEquals(40.0, a.get("bailAmount"));
        assertEquals(2, a.get("arrearsFlag"));
        assertEquals(0, shop.get("shopStatus"));
        assertEquals(3, store.where("bills", "shopId", shop.get("shopId")).size());
        assertEquals(1, store.first("recharges", "shopId", shop.get("shopId")).get("rechargeStatus"));
    }

    @Test
    public void bankPageOpensAndTheRechargeStaysUnpaid() throws Exception {
        MoreActivity more = more(shopkeeper(0, 0, 0, false));
        click(more, R.id.rl_rechange);
        RechangeActivity re = follow(more, RechangeActivity.class);
        type(re, R.id.et_mount, "100");
        click(re, R.id.iv_check_ccb_credit);
        click(re, R.id.rl_pay_ccb_credit);
        BankRechangeActivity bank = waitFor(re, BankRechangeActivity.class);
        String url = shadowOf((WebView) bank.findViewById(R.id.wv_bank)).getLastLoadedUrl();
        // The bank page URL is opened with URL.openStream. assertTrue gets the page text as its
        // message, so a failure shows what was served.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("建设银行信用卡 充值保证金 ¥100.00"));
        // Opening the bank page records the recharge with status 0 and leaves the bail unchanged.
        assertEquals(0, store.first("recharges", "shopId", shop.get("shopId")).get("rechargeStatus"));

        assertEquals(0.0, account().get("bailAmount"));
    }

    @Test
    public void bailAccountShowsTheBailAndItsRechargeRecords() {
        shopkeeper(0, 0, 80, false);
        // Two records for the shop: an earlier 50 from the balance with status 1, and a later 100
        // by bank card with status 0.
        store.insert("recharges", "rechargeId", Store.row("shopId", shop.get("shopId"), "amount", 50.0, "balance", 80.0,
                "bankName", "余额转充", "rechargeStatus", 1, "rechargeTime", "2024-03-01 10:00:00"));
        store.insert("recharges", "rechargeId", Store.row("shopId", shop.get("shopId"), "amount", 100.0, "balance", 80.0,
                "bankName", "建设银行储蓄卡", "rechargeStatus", 0, "rechargeTime", "2024-03-02 10:00:00"));
        NewMoreActivity me = Robolectric.buildActivity(NewMoreActivity.class).setup().get();
        click(me, R.id.rl_bail_cash);
        NewBailCashActivity bail = follow(me, NewBailCashActivity.class);
        await(() -> "¥80.00".equals(text(bail, R.id.tv_balance)));
        click(bail, R.id.rl_rechange_record);
        RechangeRecordActivity rec = follow(bail, RechangeRecordActivity.class);
        await(() -> count(rec, R.id.rechange_record_listview) == 2);
        // Rows run newest first: row 0 is the 100 record, still 充值中, and row 1 is the completed
        // one.
        View first = row(rec, R.id.rechange_record_listview, 0);
        assertEquals("100.00", text(first, R.id.tv_rechange_amount));
        assertEquals("充值中", text(first, R.id.tv_recharge_status));
        assertEquals(" (建设银行储蓄卡)", text(first, R.id.tv_rechange_way));
        assertEquals("充值成功", text(row(rec, R.id.rechange_record_listview, 1), R.id.tv_recharge_status));
    }

    @Test
    public void accountBalanceShowsIncomeRewardAndCards() {
        // 88.8 + 11.2 gives the 100.00 balance, and CARD plus one more number gives two cards.
        shopkeeper(88.8, 11.2, 0, false, CARD, "6222021234567890");
        NewMoreActivity me = Robolectric.buildActivity(NewMoreActivity.class).setup().get();
        click(me, R.id.rl_new_balance);
        NewAccountBalanceActivity bal = follow(me, NewAccountBalanceActivity.class);
        await(() -> "银行卡(2)".equals(text(bal, R.id.tv_bank_card_desc)) && "¥100.00".equals(text(bal, R.id.tv_balance)));
        assertEquals("¥88.80", text(bal, R.id.tv_online_cash));
        assertEquals("¥11.20", text(bal, R.id.tv_award_cash));
        // The deposit entry leads to ID card verification.
        click(bal, R.id.rl_deposit);
        follow(bal, VerificationIdCardActivity.class);
    }
}
