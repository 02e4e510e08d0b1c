/*
 * Drives the register's settle tab end to end under Robolectric. Each test types an amount on the
 * popup keypad and, for member tests, a platform member's mobile, then checks out to the pay
 * screen. It picks a pay method and answers the dialogs that follow, then reads the success screen
 * and the order, user and account rows in the store. The SellBase helpers seed the shop with its
 * bail, press keys and drain the main looper after each step, so assertions read settled screens.
 */
package com.caltefen.ydgjapp.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.OpenBillSettleActivity;
import com.caltefen.ydgjapp.activity.SettleAccountsNewActivity;
import com.caltefen.ydgjapp.activity.SettleAccountsSuccessForGoodsActivity;
import com.caltefen.ydgjapp.activity.TwoDimensionCodePayActivity;

import java.util.Map;

import org.junit.Test;

/** The settle tab: an amount on the keypad, then a way to pay. */
public class QuickCashTest extends SellBase {
    @Test
    public void walkInCustomerPaysByPosWithARemark() {
        // settle() seeds the shop, logs in and binds the keypad to the amount field, so "=" here
        // presses on an empty amount.
        OpenBillSettleActivity a = settle();
        keys("=");
        // With no amount typed, "=" is refused with a toast asking for the spend amount instead of
        // summing.
        assertEquals("请输入消费金额", toast());
        // The keypad adds as it goes: 12 + 38 = 50, shown as the amount due once "=" is pressed.
        keys("12+38");
        keys("=");
        assertEquals("¥50.00", text(a, R.id.tv_yingshou));
        // The remark typed in this dialog must come back on the success screen, which proves it
        // travels with the order.
        click(a, R.id.tv_remarks);
        type(dialog(), R.id.dialog_edit, "送货上门");
        tap(dialog(), R.id.dialog_ok);
        SettleAccountsNewActivity pay = checkout(a);
        assertEquals("¥50.00", text(pay, R.id.tv_price));
        click(pay, R.id.tv_settle);
        // Settling before a pay method is chosen is refused with a toast asking for one.
        assertEquals("请选择支付方式", toast());
        click(pay, R.id.rl_pos);
        click(pay, R.id.tv_settle);
        // POS needs one more confirmation; checkout() already waited until the pay screen knew the
        // bail, so the POS row is open.
        tap(dialog(), R.id.dialog_ok);
        SettleAccountsSuccessForGoodsActivity ok = waitFor(pay, SettleAccountsSuccessForGoodsActivity.class);
        // The pay type is filled in after the success screen opens, so it is awaited rather than
        // read at once.
        await(() -> "pos支付".equals(text(ok, R.id.tv_payType)));
        assertEquals("送货上门", text(ok, R.id.tv_remark));
        assertEquals("50.0", text(ok, R.id.tv_settle));
        Map<String, Object> o = order();
        // The serial number on the success screen is the stored order's id.
        assertEquals(o.get("orderId"), text(ok, R.id.tv_serial));
        assertEquals(50.0, o.get("posPay"));
        assertEquals("收银", o.get("orderTitle"));
        assertEquals(3, o.get("orderStatus"));
    }

    @Test
    public void memberPaysRedPacketsWithTheCodeAndTheRestInCashRoundedDown() {
        // The returned map is the row the store updates, so later reads of it show the packets
        // being spent or kept.
        Map<String, Object> u = customer("13900000002", 30, 0);
        // Worked price: 100.5 at the 9折 member rate is 90.45.
        OpenBillSettleActivity a = member("100.5", "13900000002", "¥90.45"); // a platform member: the shop's 9折
        assertEquals("(9.00折)", text(a, R.id.tv_use_discount));
        SettleAccountsNewActivity pay = checkout(a);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_red_packege).getVisibility());
        assertEquals("(-¥30.00)", text(pay, R.id.tv_red_packege));
        click(pay, R.id.rl_cash);
        click(pay, R.id.tv_settle);
        Dialog cash = dialog();
        // Cash due is 90.45 − 30.00 of red packets = 60.45.
        assertEquals("60.45", ((android.widget.TextView) cash.findViewById(R.id.tv_yinshou)).getText().toString());
        // Ticking this box drops the 0.45, so 60.00 is asked.
        tap(cash, R.id.cb_mj);
        tap(cash, R.id.dialog_ok);
        Dialog code = dialog();
        tap(code, R.id.bt_sms_send);
        String sent = code("13900000002");
        // Picks a code sure to differ from the one sent: 100001 if 100000 was sent, else 100000.
        type(code, R.id.et_code, "100000".equals(sent) ? "100001" : "100000");
        tap(code, R.id.dialog_ok);
        await(() -> "验证码错误".equals(toast()));
        assertEquals(30.0, u.get("redPacketAmount"));
        // A wrong code spends nothing: the packets stay at 30 and no order row exists yet.
        assertNull(store.first("orders", "shopId", shopId));

        // Settling again goes through the same two dialogs, this time with the code that was sent.
        click(pay, R.id.tv_settle);
        tap(dialog(), R.id.dialog_ok); // 60.00 due now: the rounded amount stays
        type(dialog(), R.id.et_code, sent);
        tap(dialog(), R.id.dialog_ok);
        SettleAccountsSuccessForGoodsActivity ok = waitFor(pay, SettleAccountsSuccessForGoodsActivity.class);
        await(() -> "现金支付".equals(text(ok, R.id.tv_payType)));
        assertEquals("13900000002", text(ok, R.id.tv_vip_no));
        Map<String, Object> o = order();
        // 30 online plus 60 cash gives 90; the 0.45 dropped by rounding is not charged.
        assertEquals(90.0, o.get("settlePrice"));
        assertEquals(30.0, o.get("onLinePay"));
        assertEquals(60.0, o.get("cashPay"));
        assertEquals(0.0, u.get("redPacketAmount"));
        // The packets spent count as the shop's online income.
        assertEquals(30.0, account().get("onlineIncomeAmount"));
        // Exactly one bill row per order.
        assertEquals(1, store.where("bills", "orderId", o.get("orderId")).size());
    }

    @Test
    public void memberKeepsTheRedPacketsAndPaysAllInCash() {
        Map<String, Object> u = customer("13900000008", 30, 0);
        OpenBillSettleActivity a = member("100", "13900000008", "¥90.00");
        SettleAccountsNewActivity pay = checkout(a);
        click(pay, R.id.ck_red_package); // the packets are left for later
        click(pay, R.id.rl_cash);
        click(pay, R.id.tv_settle);
        // With the packets unticked, cash covers the whole 90.00 and no SMS code is asked before
        // success.
        assertEquals("90.00", ((android.widget.TextView) dialog().findViewById(R.id.tv_yinshou)).getText().toString());
        tap(dialog(), R.id.dialog_ok);
        waitFor(pay, SettleAccountsSuccessForGoodsActivity.class);
        assertEquals(90.0, order().get("cashPay"));
        assertEquals(30.0, u.get("redPacketAmount"));
    }

    @Test
    public void memberPaysByWeChatQrAfterConfirmingTheRedPackets() throws Exception {
        Map<String, Object> u = customer("13900000003", 30, 0);
        OpenBillSettleActivity a = member("100", "13900000003", "¥90.00");
        SettleAccountsNewActivity pay = checkout(a);
        click(pay, R.id.rl_weixin);
        click(pay, R.id.tv_settle);
        // Spending packets needs the member's SMS code before the QR screen opens.
        tap(dialog(), R.id.bt_sms_send);
        type(dialog(), R.id.et_code, code("13900000003"));
        tap(dialog(), R.id.dialog_ok);
        TwoDimensionCodePayActivity qr = waitFor(pay, TwoDimensionCodePayActivity.class);
        assertEquals("微信二维码", text(qr, R.id.tv_title));
        // The QR only asks 90 − 30 = 60; the packets cover the rest.
        assertEquals("¥60.00", text(qr, R.id.tv_pay));
        Activity[] ok = new Activity[1];
        Map<String, Object> p = paidByQr(qr, ok);
        assertEquals(60.0, p.get("payAmount"));
        await(() -> "在线支付".equals(text(ok[0], R.id.tv_payType)));
        Map<String, Object> o = order();
        // onLinePay counts the 30 in packets and the 60 paid by QR together.
        assertEquals(90.0, o.get("onLinePay"));
        assertEquals(3, o.get("orderStatus"));
        assertEquals(0.0, u.get("redPacketAmount"));
    }

    /** The settle tab with an amount and a platform member's mobile typed, once the member price shows. */
    private OpenBillSettleActivity member(String amount, String mobile, String price) {
        // The amount goes into the field settle() bound; touching the mobile field moves the
        // keypad there.
        OpenBillSettleActivity a = settle();
        keys(amount);
        touch(a.findViewById(R.id.et_mobile));
        keys(mobile);
        // The member price appears only after the mobile is looked up, so the caller's expected
        // price is awaited.
        await(() -> price.equals(text(a, R.id.tv_yingshou)));
        return a;
    }
}
