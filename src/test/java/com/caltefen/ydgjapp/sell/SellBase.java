package com.caltefen.ydgjapp.sell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.OpenBillSettleActivity;
import com.caltefen.ydgjapp.activity.SettleAccountsNewActivity;
import com.caltefen.ydgjapp.activity.SettleAccountsSuccessForGoodsActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jungly.gridpasswordview.GridPasswordView;

import java.time.Duration;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StartApi;
import server.Store;

/** Shared steps of the selling tests: a shop with bail, customers with a wallet, the popup keypad, dialogs. */
public abstract class SellBase extends AppTest {
    protected Object shopId;

    /** A shopkeeper's shop with its bail paid (cash and POS need it). */
    protected void shop() {
        shopId = seedShop("13800000001", "abc12345").get("shopId");
        account().put("bailAmount", 100.0);
    }

    /** The settle tab of the register, the keypad on the amount. */
    protected OpenBillSettleActivity settle() {
        shop();
        login("13800000001", "abc12345");
        OpenBillSettleActivity a = Robolectric.buildActivity(OpenBillSettleActivity.class).setup().get();
        touch(a.findViewById(R.id.et_total));
        return a;
    }

    /** 结账 on the keypad: the pay screen, once it knows the bail (cash and POS open). */
    protected static SettleAccountsNewActivity checkout(Activity a) {
        keys("=");
        SettleAccountsNewActivity pay = follow(a, SettleAccountsNewActivity.class);
        await(() -> !"POS支付".equals(text(pay, R.id.tv_pos)));
        return pay;
    }

    /** The shop's money row (as the stand-in makes it on first use). */
    protected Map<String, Object> account() {
        return StartApi.account(store, shopId);
    }

    /** A platform user (the customer) with red packets and a balance. */
    protected Map<String, Object> customer(String mobile, double packets, double balance) {
        return store.insert("users", "userId", Store.row("mobile", mobile, "name", "李四", "redPacketAmount", packets, "balance", balance));
    }

    protected Map<String, Object> goods(String name, String barcode, double price, double stock) {
        return store.insert("goods", "goodsId", Store.row("shopId", shopId, "goodsName", name, "barcode", barcode, "goodsNo", barcode,
                "goodsStatus", 1, "goodsType", 1000, "goodsCategoryIds", "", "standardPrice", price, "unitName", "瓶", "digitScale", 0,
                "storeNumber", stock, "soldNumber", 0.0, "alarmNumberMin", 0.0, "goodsSettleFlag", 1, "goodsServerMode", 2));
    }

    protected Map<String, Object> order() {
        return store.first("orders", "shopId", shopId);
    }

    /** Touches a field as a finger would (the keypad binds to the touched field). */
    protected static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Presses keypad keys: digits, '.', '+', '=' (结账 or =); 'w' 微信, 'c' 现金. */
    protected static void keys(String keys) {
        PopupWindow kb = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int[] digits = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
        for (char c : keys.toCharArray()) {
            int id = c >= '0' && c <= '9' ? digits[c - '0'] : c == '.' ? R.id.point : c == '+' ? R.id.plus : c == '=' ? R.id.equal
                    : c == 'w' ? R.id.rl_weixin : R.id.rl_cash;
            kb.getContentView().findViewById(id).performClick();
            idle();
        }
    }

    /** A tap, then the work it queued on the main thread. */
    protected static void click(Activity a, int id) {
        AppTest.click(a, id);
        idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    protected static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the QR code the screen shows (the stand-in's pay link), lets the screen poll a while unpaid, then marks the
     * payment paid from here (the stand-in never does) and returns the success page that follows; the payment row too.
     */
    protected Map<String, Object> paidByQr(Activity qr, Activity[] success) throws Exception {
        ImageView iv = qr.findViewById(R.id.iv_code);
        await(() -> iv.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() == 500);
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] px = new int[500 * 500];
        b.getPixels(px, 0, 500, 0, 0, 500, 500);
        // PURE_BARCODE: read as the image it is; the finder-pattern search misses some random links (1 in 150)
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(500, 500, px))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        Map<String, Object> p = store.first("payments", "transactionId", link.replace("stand-in://pay/", ""));
        for (int i = 0; i < 30; i++) { // 6 s of polling
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        assertNull(shadowOf(qr).peekNextStartedActivity());
        assertEquals(1, store.first("orders", "orderId", p.get("targetId")).get("orderStatus"));
        p.put("payStatus", 1);
        success[0] = waitFor(qr, SettleAccountsSuccessForGoodsActivity.class);
        return p;
    }

    /** Types the code into an SMS pay screen's grid (the payment goes out once all 6 digits are in). */
    protected static void grid(Activity sms, String code) {
        ((EditText) ((GridPasswordView) sms.findViewById(R.id.gpv_veriCode)).getChildAt(1)).setText(code);
    }

    /** The pay code the stand-in "sent" to the mobile. */
    protected String code(String mobile) {
        await(() -> store.smsCodes.containsKey(mobile));
        return store.smsCodes.get(mobile);
    }
}
