/*
 * Checks the older register screen opened from the main screen's settle entry. A cash sale of 128
 * with a remark is taken through key presses. The test then checks the stored order, the success
 * screen, and the collection summary screen built from the order id. The register still holds the
 * amount afterwards, so the next key opens the WeChat QR screen at the same 128. The success
 * screen's continue button leads on to the bill checkout screen.
 */
package com.caltefen.ydgjapp.sell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.CollectSucessDialogActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.OpenBillSettleActivity;
import com.caltefen.ydgjapp.activity.SettleAccountsActivity;
import com.caltefen.ydgjapp.activity.SettleAccountsSuccessActivity;
import com.caltefen.ydgjapp.activity.TwoDimensionCodePayActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OlderRegisterTest extends SellBase {
    @Test
    public void cashTakesAnOrderAndShowsIt() {
        shop();
        MainActivityV2 main = login("13800000001", "abc12345");
        click(main, R.id.rl_settle);
        SettleAccountsActivity reg = follow(main, SettleAccountsActivity.class);
        touch(reg.findViewById(R.id.et_total));
        // The cashing options appear in a popup window, found as the latest one the application
        // opened.
        TextView cash = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cash);
        await(() -> "现金收银".equals(cash.getText().toString())); // bail paid
        // Cash with no amount entered is refused with a toast.
        keys("c");
        assertEquals("请输入消费金额", toast());
        keys("128");
        assertEquals("¥128.00", text(reg, R.id.tv_yingshou));
        click(reg, R.id.tv_remarks);
        type(dialog(), R.id.dialog_edit, "少找零");
        tap(dialog(), R.id.dialog_ok);
        // Cash now brings up a dialog, and its OK completes the sale.
        keys("c");
        tap(dialog(), R.id.dialog_ok);
        SettleAccountsSuccessActivity ok = waitFor(reg, SettleAccountsSuccessActivity.class);
        await(() -> "现金支付".equals(text(ok, R.id.tv_payType)));
        Map<String, Object> o = order();
        assertEquals(128.0, o.get("cashPay"));
        // Status 3 is the finished status that the report tests also seed.
        assertEquals(3, o.get("orderStatus"));
        assertEquals("少找零", text(ok, R.id.tv_remark));
        assertEquals("张三", text(ok, R.id.tv_settle_personnel));

        CollectSucessDialogActivity sum = Robolectric.buildActivity(CollectSucessDialogActivity.class,
                new Intent().putExtra("orderId", (String) o.get("orderId")).putExtra("orderType", 1)).setup().get();
        await(() -> "¥128.0元".equals(text(sum, R.id.dialog_detail)));
        assertEquals("少找零", text(sum, R.id.dialog_detail_one));

        // The register still holds 128, so the QR screen opens at that amount.
        keys("w");
        TwoDimensionCodePayActivity qr = follow(reg, TwoDimensionCodePayActivity.class);
        assertEquals("微信二维码", text(qr, R.id.tv_title));
        assertEquals("¥128.00", text(qr, R.id.tv_pay));
        click(ok, R.id.tv_continue);
        follow(ok, OpenBillSettleActivity.class);
    }
}
