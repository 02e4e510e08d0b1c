/*
 * Covers bills of picked or scanned goods, drawn from stock seeded by stock(): 可乐 at 3.5 with 10
 * in stock and 薯片 at 6 with 5. One test picks goods in the bill picker, adds a member discount and
 * a salesman, and pays from the member's SMS balance. Another picks in the checkout tab, adds
 * goods by barcode and pays by Alipay QR. Two more scan goods with the capture screen and check
 * the member discount, including goods flagged outside it. Stock, balances and order lines are
 * read back from store rows after payment.
 */
package com.caltefen.ydgjapp.sell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.OpenBillDetailActivity;
import com.caltefen.ydgjapp.activity.OpenBillMainActivity;
import com.caltefen.ydgjapp.activity.OpenBillSettleActivity;
import com.caltefen.ydgjapp.activity.SMSPayForGoodsActivity;
import com.caltefen.ydgjapp.activity.SelectEmployActivity;
import com.caltefen.ydgjapp.activity.SettleAccountsNewActivity;
import com.caltefen.ydgjapp.activity.SettleAccountsSuccessForGoodsActivity;
import com.caltefen.ydgjapp.activity.TwoDimensionCodePayForGoodsActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.activity.MyCaptureActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.Store;

/** A bill of goods, picked from the list or scanned, then paid. */
public class OpenBillTest extends SellBase {
    /**
     * Store rows of the two stocked goods; the tests read their stock counts back from these after
     * payment.
     */
    private Map<String, Object> cola, chips;

    /**
     * In goods(), the third argument is the price and the fourth is the stock, as the totals and
     * stock checks show.
     */
    private void stock() {
        shop();
        cola = goods("可乐", "6901234567892", 3.5, 10);
        chips = goods("薯片", "6901234567893", 6, 5);
    }

    /** One more of the goods in row pos of the picker. */
    private static void add(ListView lv, int pos) {
        // Rows appear only once the list lays out after loading, so the test waits for the row
        // first.
        await(() -> lv.getChildCount() > pos);
        // Clicks iv_add when it is shown, otherwise iv_add2.
        View row = lv.getChildAt(pos), plus = row.findViewById(R.id.iv_add);
        (plus.getVisibility() == View.VISIBLE ? plus : row.findViewById(R.id.iv_add2)).performClick();
    }

    /**
     * Builds a fresh row view from the adapter, so a row can be read even if it is not laid out.
     */
    private static String row(Activity a, int pos, int id) {
        ListView lv = a.findViewById(R.id.lv);
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> lines() {
        // The goods lines of the order that order() returns.
        return (List<Map<String, Object>>) order().get("goods");
    }

    @Test
    public void pickedGoodsWithASalesmanPaidFromTheMembersSmsBalance() {
        stock();
        // A second staff member, whom the salesman list is expected to show as its only row.
        Object wang = store.insert("cashiers", "cashierId", Store.row("shopId", shopId, "name", "王五", "loginName", "wangwu", "password", "x")).get("cashierId");
        Map<String, Object> u = customer("13900000006", 0, 100);
        MainActivityV2 main = login("13800000001", "abc12345");
        click(main, R.id.rl_bill);
        OpenBillMainActivity picker = follow(main, OpenBillMainActivity.class);
        click(picker, R.id.tv_settle);
        // Settling an empty bill is refused.
        assertEquals("请先选择商品", toast());
        ListView lv = picker.findViewById(R.id.lv_bill);
        add(lv, 1); // newest first: 薯片, 可乐
        add(lv, 1);
        add(lv, 0);
        // Two 可乐 at 3.5 and one 薯片 at 6 give 13.00.
        assertEquals("¥13.00", text(picker, R.id.tv_price));
        click(picker, R.id.tv_settle);
        OpenBillDetailActivity bill = follow(picker, OpenBillDetailActivity.class);
        assertEquals("¥13.00", text(bill, R.id.tv_settle));
        type(bill, R.id.et_mobile, "13900000006");
        await(() -> "¥11.70".equals(text(bill, R.id.tv_settle))); // the member's 9折
        click(bill, R.id.iv_imploy);
        SelectEmployActivity pick = follow(bill, SelectEmployActivity.class);
        ListView staff = pick.findViewById(R.id.lv);
        await(() -> staff.getChildCount() == 1);
        staff.performItemClick(staff.getChildAt(0), 0, 0);
        click(pick, R.id.tv_ok);
        // Hands the picker's result to the bill by hand, with the picker's own intent as the
        // request.
        shadowOf(bill).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The salesman column shows his login name, not his name.
        assertEquals("wangwu", row(bill, 0, R.id.tv_goods_imploy));
        click(bill, R.id.tv_settleAccounts);
        SettleAccountsNewActivity pay = follow(bill, SettleAccountsNewActivity.class);
        await(() -> "传奇会员使用".equals(text(pay, R.id.tv_duanxin)));
        click(pay, R.id.rl_duanxin);
        click(pay, R.id.tv_settle);
        SMSPayForGoodsActivity sms = follow(pay, SMSPayForGoodsActivity.class);
        grid(sms, code("13900000006"));
        SettleAccountsSuccessForGoodsActivity ok = waitFor(sms, SettleAccountsSuccessForGoodsActivity.class);
        await(() -> "11.7".equals(text(ok, R.id.tv_settle)));
        // Stock falls by what was sold: 可乐 goes from 10 to 8 with 2 sold, and 薯片 from 5 to 4.
        assertEquals(8.0, cola.get("storeNumber"));
        assertEquals(2.0, cola.get("soldNumber"));
        assertEquals(4.0, chips.get("storeNumber"));
        // The 100 balance less the 11.70 paid.
        assertEquals(88.3, u.get("balance"));
        assertEquals(wang, lines().get(0).get("billerId"));
        // The sale leaves a storage record of type 13.
        assertEquals(13, store.first("storage", "shopId", shopId).get("storageType"));
    }

    @Test
    public void pickedInTheTabAndScannedByBarcodePaidByAlipayQr() throws Exception {
        stock();
        login("13800000001", "abc12345");
        OpenBillSettleActivity a = Robolectric.buildActivity(OpenBillSettleActivity.class).setup().get();
        click(a, R.id.tv_openBill);
        // Here the bill picker is a fragment of the checkout screen, tagged openBillFragment.
        View tab = a.getSupportFragmentManager().findFragmentByTag("openBillFragment").getView();
        add(tab.findViewById(R.id.lv_bill), 1);
        tab.findViewById(R.id.tv_settle).performClick();
        OpenBillDetailActivity bill = follow(a, OpenBillDetailActivity.class);
        type(bill, R.id.et_brcode_value, "6900000000000");
        // An unknown barcode is refused with a toast and adds nothing.
        await(() -> "查无此商品".equals(toast()));
        type(bill, R.id.et_brcode_value, "6901234567893");
        // 可乐 from the tab plus the scanned 薯片: 3.5 + 6 = 9.50, with 薯片 as the second row.
        await(() -> "¥9.50".equals(text(bill, R.id.tv_total)));
        assertEquals("薯片", row(bill, 1, R.id.tv_goods_name));
        click(bill, R.id.tv_settleAccounts);
        SettleAccountsNewActivity pay = follow(bill, SettleAccountsNewActivity.class);
        click(pay, R.id.rl_zhifubao);
        click(pay, R.id.tv_settle);
        TwoDimensionCodePayForGoodsActivity qr = follow(pay, TwoDimensionCodePayForGoodsActivity.class);
        assertEquals("支付宝二维码", text(qr, R.id.tv_title));
        // A holder for the success screen, which paidByQr fills.
        Activity[] ok = new Activity[1];
        // Alipay payments carry payChannel 1.
        assertEquals(1, paidByQr(qr, ok).get("payChannel"));
        await(() -> "9.5".equals(text(ok[0], R.id.tv_settle)));
        assertEquals(9.5, order().get("onLinePay"));
        assertEquals(3, order().get("orderStatus"));
        // One 可乐 and one 薯片 leave the stock.
        assertEquals(9.0, cola.get("storeNumber"));
        assertEquals(4.0, chips.get("storeNumber"));
    }

    @Test
    public void scannerCountsTheGoodsForTheBill() {
        stock();
        login("13800000001", "abc12345");
        OpenBillSettleActivity a = Robolectric.buildActivity(OpenBillSettleActivity.class).setup().get();
        // Gives every data source empty media info, so the capture screen's MediaPlayer can load
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the beep
        click(a, R.id.iv_barcode);
        MyCaptureActivity cap = follow(a, MyCaptureActivity.class);
        // Two scans of 可乐 around an unknown code: the unknown one only warns, and the two 可乐 add
        // up in one line.
        for (String code : new String[]{"6901234567892", "6900000000000", "6901234567892"})
            cap.handleDecode(new Result(code, null, null, BarcodeFormat.EAN_13), null);
        await(() -> "共2件,合计:".equals(text(cap, R.id.tv_count)));
        assertEquals("查无此条码商品,请添加该商品信息", toast());
        // 2 × 3.5 = 7.00.
        assertEquals("¥7.00", text(cap, R.id.tv_price));
        click(cap, R.id.tv_settle);
        OpenBillDetailActivity bill = follow(cap, OpenBillDetailActivity.class);
        assertEquals("¥7.00", text(bill, R.id.tv_total));
        assertEquals("数量:2", row(bill, 0, R.id.tv_piece));
        type(bill, R.id.et_mobile, "13900000007"); // not yet a member: signed up here
        await(() -> bill.findViewById(R.id.tv_add_vip).getVisibility() == View.VISIBLE);
        click(bill, R.id.tv_add_vip);
        tap(dialog(), R.id.bt_sms_send);
        type(dialog(), R.id.et_code, code("13900000007"));
        tap(dialog(), R.id.dialog_ok);
        await(() -> "恭喜、注册成功".equals(toast()));
        // After sign-up the 9折 applies: 7 × 0.9 = 6.30.
        await(() -> "¥6.30".equals(text(bill, R.id.tv_settle)));
        type(bill, R.id.et_brcode_value, "6901234567893"); // scanned in after: the member price follows
        // (7 + 6) × 0.9 = 11.70.
        await(() -> "¥11.70".equals(text(bill, R.id.tv_settle)));
    }

    @Test
    public void scannedGoodsOutsideTheDiscountLeaveTheOthersDiscounted() {
        stock();
        chips.put("goodsSettleFlag", 0); // full price for members too
        // A known member with no balance, seeded only for the discount.
        customer("13900000006", 0, 0);
        login("13800000001", "abc12345");
        OpenBillSettleActivity a = Robolectric.buildActivity(OpenBillSettleActivity.class).setup().get();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        click(a, R.id.iv_barcode);
        MyCaptureActivity cap = follow(a, MyCaptureActivity.class);
        for (String code : new String[]{"6901234567892", "6901234567893"})
            cap.handleDecode(new Result(code, null, null, BarcodeFormat.EAN_13), null);
        await(() -> "共2件,合计:".equals(text(cap, R.id.tv_count)));
        click(cap, R.id.tv_settle);
        OpenBillDetailActivity bill = follow(cap, OpenBillDetailActivity.class);
        type(bill, R.id.et_mobile, "13900000006");
        await(() -> "¥9.15".equals(text(bill, R.id.tv_settle))); // 可乐 3.50 at 9折, 薯片 6.00
    }
}
