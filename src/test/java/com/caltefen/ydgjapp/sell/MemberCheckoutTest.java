/*
 * Both tests run on the checkout screen returned by settle(). The amount is typed through keys(),
 * and the mobile is typed after touching its field. The first test seeds a customer with a 200
 * balance and a 满50送5 activity joined by the shop. It pays from the SMS balance after one wrong
 * code, then checks the balance, the red packet, the order and the account income. The second
 * signs up an unknown mobile through the SMS dialog: a wrong code is refused, the code already
 * sent then passes, and the member discount applies.
 */
package com.caltefen.ydgjapp.sell;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.OpenBillSettleActivity;
import com.caltefen.ydgjapp.activity.SMSPayActivity;
import com.caltefen.ydgjapp.activity.SettleAccountsNewActivity;
import com.caltefen.ydgjapp.activity.SettleAccountsSuccessForGoodsActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

import server.Store;

/** A customer known by mobile at checkout: paid from the SMS balance, or signed up as a member on the spot. */
public class MemberCheckoutTest extends SellBase {
    @Test
    public void memberPaysFromTheBalanceWithTheSmsCode() {
        Map<String, Object> u = customer("13900000004", 0, 200);
        OpenBillSettleActivity a = settle();
        // The activity rule is two config rows sharing groupId 1: over 50, give 5.
        Object act = store.insert("activities", "businessAreaActivityId", Store.row("shopId", 1L, "beginDate", "2020-01-01",
                "endDate", "2099-12-31", "activityModelConfigs", Arrays.asList(Store.row("groupId", "1", "configCode", "over",
                        "configValue", "50"), Store.row("groupId", "1", "configCode", "give", "configValue", "5")))).get("businessAreaActivityId");
        // Links the activity to this shop; the red packet expected below relies on this link.
        store.insert("activityShops", null, Store.row("businessAreaActivityId", act, "shopId", shopId));
        keys("80");
        touch(a.findViewById(R.id.et_mobile));
        keys("13900000004");
        await(() -> "(送5.00元红包）".equals(text(a, R.id.tv_red_packege))); // 满50送5, joined by the shop
        // 80 at the member's 9折 is 72; the red packet is not taken off the price.
        assertEquals("¥72.00", text(a, R.id.tv_yingshou));
        SettleAccountsNewActivity pay = checkout(a);
        await(() -> "传奇会员使用".equals(text(pay, R.id.tv_duanxin)));
        click(pay, R.id.rl_duanxin);
        click(pay, R.id.tv_settle);
        SMSPayActivity sms = follow(pay, SMSPayActivity.class);
        String sent = code("13900000004");
        // Picks a code other than the one sent, so the first try always fails.
        grid(sms, "100000".equals(sent) ? "100001" : "100000");
        await(() -> "验证码错误".equals(toast()));
        grid(sms, sent);
        SettleAccountsSuccessForGoodsActivity ok = waitFor(sms, SettleAccountsSuccessForGoodsActivity.class);
        await(() -> "72.0".equals(text(ok, R.id.tv_settle)));
        assertEquals("在线支付", text(ok, R.id.tv_payType));
        // The 200 balance less the 72 paid.
        assertEquals(128.0, u.get("balance"));
        assertEquals(5.0, u.get("redPacketAmount")); // the activity's packet, given when paid
        assertEquals(72.0, order().get("onLinePay"));
        // The balance payment is booked as online income on the shop account.
        assertEquals(72.0, account().get("onlineIncomeAmount"));
    }

    @Test
    public void newCustomerSignsUpAndGetsTheMemberDiscount() {
        OpenBillSettleActivity a = settle();
        keys("100");
        touch(a.findViewById(R.id.et_mobile));
        keys("13900000005");
        await(() -> a.findViewById(R.id.tv_add_vip).getVisibility() == View.VISIBLE);
        // Before sign-up, the full 100 is due.
        assertEquals("¥100.00", text(a, R.id.tv_yingshou));
        click(a, R.id.tv_add_vip);
        tap(dialog(), R.id.bt_sms_send);
        String sent = code("13900000005");
        type(dialog(), R.id.et_code, "000000");
        tap(dialog(), R.id.dialog_ok);
        await(() -> "验证码错误".equals(toast()));
        // Reopens the dialog without sending again; the code sent earlier still passes.
        click(a, R.id.tv_add_vip);
        type(dialog(), R.id.et_code, sent);
        tap(dialog(), R.id.dialog_ok);
        await(() -> "恭喜、注册成功".equals(toast()));
        // Once registered, the 9折 applies and 100 becomes 90.
        await(() -> "¥90.00".equals(text(a, R.id.tv_yingshou)));
        assertEquals(View.GONE, a.findViewById(R.id.tv_add_vip).getVisibility());
        assertEquals("13900000005", store.first("members", "shopId", shopId).get("mobile"));
    }
}
