/*
 * Shared steps for the shop-entry tests. setup1 opens the entry screen and looks up a mobile, and
 * register or memberShops go on from there for a new or existing member. fill and certify complete
 * the entry form and the certificates, and pendingShop seeds a second shop waiting for audit. A
 * test must call back after each child screen opened with open finishes, so the parent receives
 * the choice. photo answers the gallery request with a generated JPEG.
 */
package com.caltefen.ydgjapp.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.*;
import com.caltefen.ydgjapp.clipimage.PictureActivityNewActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Drives the shop-entry screens; the tests build on these steps. */
public abstract class EntrySteps extends AppTest {
    static final String MOBILE = "13900000002";

    /** Login → 商家入驻 → a mobile typed and looked up. */
    protected BusinessEnterSetup1Activity setup1(String mobile, boolean member) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_merchants_settled);
        BusinessEnterSetup1Activity s = follow(login, BusinessEnterSetup1Activity.class);
        type(s, R.id.et_mobile, mobile);
        // A member's mobile hides the SMS code row, while an unknown one turns the next button
        // into register-as-member.
        await(() -> member ? !shown(s.findViewById(R.id.rl_yz_code)) : text(s, R.id.bt_next_step).equals("注册成为会员"));
        return s;
    }

    /** A new account registered with the SMS code. */
    protected RegisterSucessActivity register() {
        BusinessEnterSetup1Activity s = setup1(MOBILE, false);
        // The SMS code is taken from the store by mobile once the send has reached the server.
        click(s, R.id.bt_send);
        await(() -> store.smsCodes.containsKey(MOBILE));
        type(s, R.id.et_yz_code, store.smsCodes.get(MOBILE));
        type(s, R.id.et_password, "abc12345");
        click(s, R.id.bt_next_step);
        return waitFor(s, RegisterSucessActivity.class);
    }

    /** Clicks the control that opens the screen, and starts it. */
    protected <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from, id);
        return follow(from, cls);
    }

    protected static void back(Activity from, Activity to) {
        assertTrue(to.isFinishing());
        // Robolectric does not deliver a finished activity's result to its caller, so it is handed
        // over here; the assert requires the child to have finished first.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    protected static void pick(ListView lv, String name) {
        // Rows load after a server reply, so the name is waited for before its index is used.
        await(() -> row(lv, name) >= 0);
        int i = row(lv, name);
        // The row view passed in is built fresh by the adapter.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    /**
     * Matches the tv_name text exactly, and returns -1 when no row has it.
     */
    private static int row(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name)).getText().toString().equals(name)) return i;
        return -1;
    }

    /** Fills the entry form (个体商户, an address in 南山区, 超市便利) and goes on to the certificates. */
    protected UpdateCertificateGeTiActivity fill(BusinessEnterSetup2_1Activity e) {
        type(e, R.id.et_shop_name, "新开便利店");
        type(e, R.id.et_masterName, "李四");
        type(e, R.id.et_telephone, MOBILE);
        // The 9.5 and 5 typed here are stored as 0.95 and 0.05, as CertifyTest checks.
        type(e, R.id.et_vipDiscount, "9.5");
        type(e, R.id.et_fandian, "5");
        ShopAddressActivity addr = open(e, R.id.rl_address, ShopAddressActivity.class);
        click(addr, R.id.rl_auto_get); // 自动定位: the stand-in's device is in 南山区
        await(() -> text(addr, R.id.tv_map_address).equals("广东省深圳市南山区"));
        // The four names are picked in turn on the picker's one list, and after back the address
        // text is checked again.
        AddressSelectActivity sel = open(addr, R.id.rl_area, AddressSelectActivity.class);
        ListView lv = sel.findViewById(R.id.lv);
        for (String n : new String[]{"广东省", "深圳市", "南山区", "粤海街道"}) pick(lv, n);
        back(addr, sel);
        await(() -> text(addr, R.id.tv_map_address).equals("广东省深圳市南山区"));
        type(addr, R.id.et_detail_address, "广东省深圳市南山区粤海街道科技路1号");
        click(addr, R.id.tv_ok);
        back(e, addr);
        TradeActivity trade = open(e, R.id.rl_trade, TradeActivity.class);
        ExpandableListView el = trade.findViewById(R.id.el);
        await(() -> el.getExpandableListAdapter().getGroupCount() > 0);
        // Clicking group 0 chooses that trade, whose name the entry form shows after back.
        el.performItemClick(el.getExpandableListAdapter().getGroupView(0, false, null, el), 0, 0);
        back(e, trade);
        assertEquals("超市便利", text(e, R.id.tv_trade));
        click(e, R.id.tv_next);
        return follow(e, UpdateCertificateGeTiActivity.class);
    }

    /** Picks a picture through the photo picker opened by the given control, answered like the gallery would. */
    protected PictureActivityNewActivity photo(Activity from, int id, int w, int h) throws Exception {
        return photo(from, id, PictureActivityNewActivity.class, w, h);
    }

    protected PictureActivityNewActivity photo(Activity from, int id, Class<? extends PictureActivityNewActivity> cls, int w, int h) throws Exception {
        PictureActivityNewActivity pic = open(from, id, cls);
        click(pic, R.id.bt_pick_photo);
        Intent get = shadowOf(pic).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // A nanoTime name keeps each call's file apart, so one test can pick several photos.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + System.nanoTime() + ".jpg");
        // A blank w x h JPEG is enough, since the checks look only at its size.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
        // The gallery's reply is simulated as RESULT_OK with the file's URI, and then the picker's
        // own result goes back to the caller.
        shadowOf(pic).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        back(from, pic);
        return pic;
    }

    /** The certificates of a new 个体 shop uploaded, then submitted: ends on the audit notice. */
    protected CommitVerify certify(UpdateCertificateGeTiActivity c) throws Exception {
        type(c, R.id.et_idCard, "440305199001011234");
        photo(c, R.id.iv_left, 400, 300);
        photo(c, R.id.iv_right, 400, 300);
        CertificateShopPicActivity logo = open(c, R.id.rl_shop_logo, CertificateShopPicActivity.class);
        photo(logo, R.id.iv, 200, 200);
        // Full alpha on the logo view is waited for before confirming, and on both ID views before
        // committing.
        await(() -> logo.findViewById(R.id.iv).getAlpha() == 1f);
        click(logo, R.id.bt_ok);
        back(c, logo);
        await(() -> c.findViewById(R.id.iv_left).getAlpha() == 1f && c.findViewById(R.id.iv_right).getAlpha() == 1f);
        click(c, R.id.bt_commit);
        return waitFor(c, CommitVerify.class);
    }

    /** A shopkeeper with an open shop and a second one waiting for audit; returns the waiting one. */
    protected Map<String, Object> pendingShop() {
        // The open shop comes from seedShop with the same mobile and password, so a login sees
        // both shops.
        Map<String, Object> open = seedShop(MOBILE, "abc12345");
        // The inserted row is returned, and tests read and change it as the stored shop.
        return store.insert("shops", "shopId", Store.row("userId", open.get("userId"), "shopName", "二号店", "shopkeeper", "张三",
                "telephone", MOBILE, "auditStatus", 0, "shopStatus", 0, "provinceId", 440000L, "cityId", 440300L, "districtId", 440305L,
                "townId", 44030501L, "address", "广东省深圳市南山区粤海街道1号", "latitude", 22.53, "longitude", 113.93, "columnId", 1L,
                "subColumnId", "", "memberDiscount", 0.9, "percentage", 0.05, "shopClassify", 2L, "identityCardNo", "440305199001011234",
                "identityCardPicId", "1", "identityCardNextPicId", "2", "shopLogoId", "3", "shopLogoUrl", "http://127.0.0.1:18080/files/3.png"));
    }

    /** 商家入驻 as a member: password, then the dialog of his shops. */
    protected ListView memberShops(BusinessEnterSetup1Activity s) {
        type(s, R.id.et_password, "abc12345");
        click(s, R.id.bt_next_step);
        // The shop dialog appears after a server reply, and its list is taken from the latest
        // dialog.
        await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.lv_shopselect);
    }

    protected static View row(ListView lv, int i, int id) {
        // Each call builds a fresh row, so a click on it acts on that row's listeners.
        return lv.getAdapter().getView(i, null, lv).findViewById(id);
    }

    protected Map<String, Object> shop(String name) {
        Map<String, Object> s = store.first("shops", "shopName", name);
        assertNotNull(s);
        return s;
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
