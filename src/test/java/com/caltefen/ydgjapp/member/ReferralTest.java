/*
 * Covers the shop's referral features. The QR code screen's image must encode a registration link
 * naming the shop, and its form registers a new user as referred by the shop. The list of users
 * the shop has referred is shown with its reward total. Both tests seed a shop and log in, then
 * read results back from the in-memory store, including the SMS codes it hands out.
 */
package com.caltefen.ydgjapp.member;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.MoreActivity;
import com.caltefen.ydgjapp.activity.MyRecommendActivity;
import com.caltefen.ydgjapp.activity.QRCodeActivtity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;

import org.junit.Test;

import server.Store;

public class ReferralTest extends AppTest {

    @Test
    public void qrCodeCarriesTheShopAndRegistersAReferredUser() throws Exception {
        Object shopId = seedShop("13800000001", "abc12345").get("shopId");
        MainActivityV2 main = login("13800000001", "abc12345");
        click(main, R.id.rl_recommend);
        QRCodeActivtity qr = follow(main, QRCodeActivtity.class);
        // The QR image is read back into pixels and decoded with ZXing's QRCodeReader, so the
        // check covers what a scanner would read from the picture.
        Bitmap bm = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_show_qrcode)).getDrawable()).getBitmap();
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
        // The link carries the shop id as referUser.
        assertEquals("http://www.shop-app.example/pcreg.php?referUser=" + shopId + "&type=2&registerWay=2", content);
        assertEquals("好运便利店", text(qr, R.id.tv_shop_name));

        type(qr, R.id.et_phone_num, "13800000001");
        // A mobile that is already registered, here the shopkeeper's own, is refused.
        click(qr, R.id.tv_send_code);
        await(() -> "该用户已注册".equals(toast()));
        type(qr, R.id.et_phone_num, "13900000007");
        click(qr, R.id.tv_send_code);
        // The code is taken from store.smsCodes, and once sending succeeds the send button
        // switches to its countdown text.
        await(() -> store.smsCodes.containsKey("13900000007") && text(qr, R.id.tv_send_code).endsWith("秒后重新发送"));
        click(qr, R.id.bt_register);
        assertEquals("请输入验证码", toast());
        type(qr, R.id.et_vercode, store.smsCodes.get("13900000007"));
        click(qr, R.id.bt_register);
        await(() -> "推荐注册成功".equals(toast()));
        // On success the phone field is cleared. The new user is stored with refeType 1, the shop
        // id as a string in refeUser, and registerWay "9".
        assertEquals("", text(qr, R.id.et_phone_num));
        Map<String, Object> u = store.first("users", "mobile", "13900000007");
        assertEquals(1, u.get("refeType"));
        assertEquals(String.valueOf(shopId), u.get("refeUser"));
        assertEquals("9", u.get("registerWay"));
    }

    @Test
    public void myRecommendListsReferredUsersPagedWithTheRewardTotal() {
        Object shopId = seedShop("13800000001", "abc12345").get("shopId");
        // Eleven users are referred by this shop, each created a day after the previous one. The
        // two inserted next are referred by another id or have refeType 0, and must not be
        // counted.
        for (int i = 0; i < 11; i++)
            store.insert("users", "userId", Store.row("mobile", String.format("139000001%02d", i), "refeType", 1, "refeUser", String.valueOf(shopId),
                    "createTime", "2024-03-" + (10 + i) + " 09:00:00"));
        store.insert("users", "userId", Store.row("mobile", "13900000099", "refeType", 1, "refeUser", "1", "createTime", "2024-03-30 09:00:00"));
        store.insert("users", "userId", Store.row("mobile", "13900000098", "refeType", 0, "refeUser", String.valueOf(shopId), "createTime", "2024-03-30 09:00:00"));
        // The reward shown comes from rewardTotal 12.5, not from rewardAmount 2.5.
        store.insert("accounts", null, Store.row("shopId", shopId, "onlineIncomeAmount", 0.0, "rewardAmount", 2.5, "bailAmount", 0.0,
                "arrearsFlag", 0, "amount", 0.0, "freezeAmount", 0.0, "incomeTotal", 0.0, "rewardTotal", 12.5, "deposit", 0.0));
        MainActivityV2 main = login("13800000001", "abc12345");
        click(main, R.id.rl_me);
        MoreActivity more = follow(main, MoreActivity.class);
        click(more, R.id.rl_my_recommend);
        MyRecommendActivity rec = follow(more, MyRecommendActivity.class);
        await(() -> "11".equals(text(rec, R.id.tv_recommend_num)) && "12.50".equals(text(rec, R.id.tv_total_reward)));
        ListView lv = rec.findViewById(R.id.my_recommend_listview);
        // Only ten of the eleven rows load at first. The first row is the newest, the user made
        // with i = 10, so the list runs newest first.
        assertEquals(10, lv.getAdapter().getCount());
        TextView first = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_time);
        assertEquals("2024-03-20 09:00:00", first.getText().toString());
    }
}
