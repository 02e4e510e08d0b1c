/*
 * Tests for withdrawal. depositScreen sets the server clock, passes the pay-password gate and
 * returns the withdrawal screen once it shows the balance. Each test then checks what the screen
 * allows on that day and what a withdrawal does to the stored account, withdrawal and bill rows.
 * The last test checks how the records list shows stored requests.
 */
package com.caltefen.ydgjapp.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.ChooseBankCardActivity;
import com.caltefen.ydgjapp.activity.DepositActivity;
import com.caltefen.ydgjapp.activity.DepositRecordActivity;
import com.caltefen.ydgjapp.activity.DepositResultActivity;
import com.caltefen.ydgjapp.activity.InputPayPasswordActivity;
import com.caltefen.ydgjapp.activity.MoreActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;

import server.Store;

public class WithdrawTest extends MoneyBase {
    static final long TUESDAY = 1704196800000L; // 2024-01-02 12:00 UTC

    private DepositActivity depositScreen(MoreActivity more, long clock) {
        // Inserted before the screen opens, so the time is in the store when the screen's requests
        // arrive.
        store.insert("clock", null, Store.row("time", clock));
        click(more, R.id.tv_more_deposit);
        InputPayPasswordActivity in = follow(more, InputPayPasswordActivity.class);
        assertEquals("身份验证", text(in, R.id.tv_title));
        // A wrong password comes first: the error toast follows and the grid is emptied for a new
        // try.
        pwd(in, "654321");
        await(() -> "支付密码错误".equals(toast()));
        assertEquals("", ((GridPasswordView) in.findViewById(R.id.gpv_passwordType)).getPassWord());
        pwd(in, "123456");
        DepositActivity dep = waitFor(in, DepositActivity.class);
        assertEquals(MD5Utils.MD5("123456"), SharedPreferencesUtils.getPayPwd(dep)); // the device keeps no plain pay password
        // The balance text fills in after a reply, so the screen is returned only once it has one.
        await(() -> !text(dep, R.id.tv_deposit).isEmpty());
        return dep;
    }

    @Test
    public void withdrawalOnTuesdayTakesIncomeThenReward() {
        DepositActivity dep = depositScreen(more(shopkeeper(150, 100, 0, true, CARD)), TUESDAY);
        // On the Tuesday clock the confirm button becomes enabled, and the balance shown is income
        // 150 plus reward 100, giving 250.00.
        await(() -> dep.findViewById(R.id.bt_confirm).isEnabled());
        assertEquals("250.00", text(dep, R.id.tv_deposit));
        // Without a chosen card, confirm is refused.
        click(dep, R.id.bt_confirm);
        assertEquals("请选择银行卡", toast());
        click(dep, R.id.iv_arrow_bottom);
        ChooseBankCardActivity choose = follow(dep, ChooseBankCardActivity.class);
        await(() -> count(choose, R.id.lv_bank_list) == 1);
        assertEquals("尾号(0123)", text(row(choose, R.id.lv_bank_list, 0), R.id.tv_bank_number));
        ((ListView) choose.findViewById(R.id.lv_bank_list)).performItemClick(null, 0, 0);
        // The chosen card's result is handed back to the withdrawal screen by hand, and that
        // screen then shows the card's bank.
        shadowOf(dep).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("建设银行", text(dep, R.id.tv_bankname));
        EditText amount = dep.findViewById(R.id.et_deposit_value);
        // Typing 150.5 key by key leaves 1505, because the field drops the point; 1505 is not a
        // multiple of 100, so confirm is refused.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("150.5".toCharArray()))
            amount.dispatchKeyEvent(key); // typed: the field takes whole numbers
        assertEquals("1505", amount.getText().toString());
        click(dep, R.id.bt_confirm);
        assertEquals("提现金额为大于0且是100的整数倍", toast());
        // 300 is a multiple of 100 but above the 250 available, so it is refused after a server
        // reply.
        type(dep, R.id.et_deposit_value, "300");
        click(dep, R.id.bt_confirm);
        await(() -> "可提现余额不足".equals(toast()));
        type(dep, R.id.et_deposit_value, "200");
        click(dep, R.id.bt_confirm);
        // The 200 is taken from income first: all 150 of it, then 50 of the reward, leaving 0 and
        // 50 in the account.
        DepositResultActivity res = waitFor(dep, DepositResultActivity.class);
        assertEquals("¥200.00", text(res, R.id.tv_deposit_value));
        assertEquals("¥150.00", text(res, R.id.tv_online_kouchu));
        assertEquals("¥50.00", text(res, R.id.tv_pt_kouchu));
        assertEquals(0.0, account().get("onlineIncomeAmount"));
        assertEquals(50.0, account().get("rewardAmount"));
        Map<String, Object> w = store.first("withdrawals", "shopId", shop.get("shopId"));
        assertEquals(200.0, w.get("amount"));
        assertEquals(CARD, w.get("cardNumber"));
        // The request waits with status 0, and two bills of money type 4 are written.
        assertEquals(0, w.get("withdrawStatus"));
        assertEquals(2, store.where("bills", b -> Store.same(b.get("moneyType"), 4)).size());
    }

    @Test
    public void withdrawalStaysClosedOnOtherDays() throws Exception {
        // 86400000 ms is one day, so the clock reads the day after the Tuesday.
        DepositActivity dep = depositScreen(more(shopkeeper(500, 0, 0, true, CARD)), TUESDAY + 86400000L);
        // Ten rounds give the looper one second of time and real threads half a second, so any
        // reply can arrive before the button is checked.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertFalse(dep.findViewById(R.id.bt_confirm).isEnabled());
    }

    @Test
    public void withdrawalRecordsListTheRequestsWithDetails() {
        MoreActivity more = more(shopkeeper(0, 0, 0, true));
        // The older request, with status 3, is stored first, and the newer one, with status 0,
        // second.
        store.insert("withdrawals", "withdrawId", Store.row("shopId", shop.get("shopId"), "amount", 300.0, "applyTime", "2024-01-02 12:00:00",
                "withdrawStatus", 3, "userName", "张三", "bankName", "建设银行", "cardNumber", CARD, "handleMark", "已到账"));
        store.insert("withdrawals", "withdrawId", Store.row("shopId", shop.get("shopId"), "amount", 200.0, "applyTime", "2024-01-09 12:00:00",
                "withdrawStatus", 0, "userName", "张三", "bankName", "建设银行", "cardNumber", CARD, "handleMark", ""));
        click(more, R.id.rl_deposit_record);
        DepositRecordActivity rec = follow(more, DepositRecordActivity.class);
        await(() -> count(rec, R.id.deposit_record_listview) == 2);
        View first = row(rec, R.id.deposit_record_listview, 0);
        // The list shows the newer request on top: 200.00 awaiting review first, then the finished
        // 300 with its remark.
        assertEquals("200.00", text(first, R.id.tv_deposit_amount));
        assertEquals("待审核", text(first, R.id.tv_deposit_status));
        View second = row(rec, R.id.deposit_record_listview, 1);
        assertEquals("提现成功", text(second, R.id.tv_deposit_status));
        assertEquals("备注:已到账", text(second, R.id.tv_mx_remark));
        ((ListView) rec.findViewById(R.id.deposit_record_listview)).performItemClick(second, 1, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.rl_mingxi).getVisibility());
    }
}
