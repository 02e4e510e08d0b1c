/*
 * Tests the bail payment screen reached from a member's shop list. The amount is required, and
 * each pay button needs its app installed. Once both apps are present, each tap writes an unpaid
 * payment row for the pending shop. The WeChat and Alipay result screens are then opened directly
 * and checked on their own.
 */
package com.caltefen.ydgjapp.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.BusinessEnterSetup1Activity;
import com.caltefen.ydgjapp.activity.RechangeActivity;
import com.caltefen.ydgjapp.alipay.AlipaySuccessActivity;
import com.caltefen.ydgjapp.wxapi.WXPayEntryActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

public class BailTest extends EntrySteps {
    @Test
    public void bailIsOrderedByAlipayOrWeChatAndStaysUnpaid() {
        Map<String, Object> shop = pendingShop();
        BusinessEnterSetup1Activity s = setup1(MOBILE, true);
        // Row 1 is the pending shop, and its recharge icon opens the payment screen.
        row(memberShops(s), 1, R.id.iv_rechange).performClick();
        RechangeActivity r = follow(s, RechangeActivity.class);
        // The amount row and both bank-card pay rows stay hidden.
        assertFalse(shown(r.findViewById(R.id.rl_pay_amount)) || shown(r.findViewById(R.id.rl_pay_ccb)) || shown(r.findViewById(R.id.rl_pay_ccb_credit)));
        click(r, R.id.rl_pay_alipay);
        assertEquals(r.getString(R.string.input_amount_desc), toast());
        type(r, R.id.et_mount, "500");
        click(r, R.id.rl_pay_alipay);
        // With no payment app installed, the tap shows an install toast and starts an ACTION_VIEW
        // activity.
        assertEquals("请安装支付宝客户端", toast());
        assertEquals(Intent.ACTION_VIEW, shadowOf(r).getNextStartedActivity().getAction());
        // Installing both package names in the shadow package manager lets both buttons get as far
        // as a payment request.
        for (String app : new String[]{"com.eg.android.AlipayGphone", "com.tencent.mm"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = app;
            shadowOf(r.getPackageManager()).installPackage(p);
        }
        click(r, R.id.rl_pay_alipay);
        await(() -> "支付失败".equals(toast()));
        click(r, R.id.rl_pay_weixin);
        // The channel follows tap order: 1 for the Alipay try and 2 for WeChat. Both rows stay at
        // status 0 for an amount of 500.
        List<Map<String, Object>> pays = store.table("payments");
        await(() -> pays.size() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(i + 1, pays.get(i).get("payChannel"));
            assertTrue(Store.same(shop.get("shopId"), pays.get(i).get("targetId")));
            assertEquals(500.0, pays.get(i).get("payAmount"));
            assertEquals(0, pays.get(i).get("payStatus"));
        }
        // Neither tap started a further screen once the apps were present.
        assertNull(shadowOf(r).getNextStartedActivity());
        // WeChat would call back its entry screen: the stand-in answers "cancelled"
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertEquals("用户取消", text(wx, R.id.tv_result));
        assertTrue(wx.isFinishing());
        // the Alipay success screen (reached only on a paid result) shows the amount
        AlipaySuccessActivity ali = Robolectric.buildActivity(AlipaySuccessActivity.class,
                new Intent().putExtra("payAmount", "500.00")).setup().get();
        assertEquals("¥500.00", text(ali, R.id.tv_account));
    }
}
