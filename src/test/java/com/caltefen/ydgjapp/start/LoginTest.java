/*
 * Covers login. submit() builds a fresh login screen and sends a mobile and password, dialog()
 * waits for the latest shown dialog that holds a given view, and choose() logs in and picks a row
 * from the shop-select dialog. Extra shops are added to the Store with chosen audit and status
 * codes, one per branch after choosing: an open shop goes to the main screen and a disabled one to
 * a notice. A pending shop goes straight to the shop entry flow, and a rejected one reaches it
 * through an audit notice. Other tests cover a wrong password, an empty field, an account with no
 * shop, and the update offer when the Store holds a newer app version.
 */
package com.caltefen.ydgjapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.BusinessEnterSetup2_1Activity;
import com.caltefen.ydgjapp.activity.LoginActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

public class LoginTest extends AppTest {
    /**
     * The mobile and password passed to seedShop, shared with other tests that log in as the same
     * account.
     */
    static final String M = "13800000001", P = "abc12345";

    /**
     * Builds a new LoginActivity on every call, so callers never reuse a screen left from an
     * earlier login.
     */
    static LoginActivity submit(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
        return login;
    }

    Map<String, Object> shop(Object userId, String name, int audit, int status, String desc) {
        return store.insert("shops", "shopId", Store.row("userId", userId, "shopName", name, "auditStatus", audit,
                "shopStatus", status, "auditDesc", desc, "columnId", 1));
    }

    /**
     * Waits until the latest dialog is showing and contains viewId. This tells apart the shop
     * list, message and update dialogs, which can follow one another.
     */
    static Dialog dialog(int viewId) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Logs in and clicks the shop at the given row of the shop-select dialog. */
    static LoginActivity choose(int row) {
        LoginActivity login = submit(M, P);
        ListView lv = dialog(R.id.lv_shopselect).findViewById(R.id.lv_shopselect);
        // The list acts on the position alone here, so the view argument can be null.
        lv.performItemClick(null, row, row);
        return login;
    }

    @Test
    public void loginOpensTheMainScreenAndRegistersForPush() {
        Map<String, Object> shop = seedShop(M, P);
        MainActivityV2 main = waitFor(submit(M, P), MainActivityV2.class);
        assertEquals("好运便利店", text(main, R.id.tv_shopName));
        assertEquals("Hi~," + M, text(main, R.id.tv_masterName));
        // The chosen shop's id is saved in shared preferences along with the logged-in flag.
        assertEquals(shop.get("shopId"), SharedPreferencesUtils.getShopId(main));
        assertTrue(SharedPreferencesUtils.getLoginState(main));
        // The Store is polled rather than checked once, because the push registration row for the
        // user may arrive after the main screen is up.
        await(() -> store.first("regIds", "userId", shop.get("userId")) != null);
    }

    @Test
    public void severalShopsAreOfferedAndEachStatusTakesItsBranch() {
        Map<String, Object> open = seedShop(M, P);
        Object user = open.get("userId");
        // The row labels checked below show the mapping: audit 1 with status 1 reads as disabled,
        // audit 0 as pending review, and audit 2 with an auditDesc as rejected.
        shop(user, "二店", 1, 1, null);
        Map<String, Object> pending = shop(user, "三店", 0, 0, null), rejected = shop(user, "四店", 2, 0, "门头照片不清晰");

        submit(M, P);
        ListView lv = dialog(R.id.lv_shopselect).findViewById(R.id.lv_shopselect);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < lv.getCount(); i++) {
            // getView with no recycled view builds every row, including rows the list has not laid
            // out.
            View row = lv.getAdapter().getView(i, null, lv);
            rows.append(((TextView) row.findViewById(R.id.tv_shopName)).getText()).append(((TextView) row.findViewById(R.id.tv_shop_status)).getText()).append(' ');
        }
        assertEquals("好运便利店 二店(停用) 三店(待审核) 四店(审核不通过) ", rows.toString());
        lv.performItemClick(null, 1, 1);
        assertEquals("店铺:[二店]已被停用，请联系客服开通", text(dialog(R.id.dialog_content), R.id.dialog_content));

        // Each choose call logs in again on a new login screen. A pending shop leads straight to
        // the first shop entry step, with its id passed as a long extra.
        Intent enter = shadowOf(choose(2)).getNextStartedActivity();
        assertEquals(BusinessEnterSetup2_1Activity.class.getName(), enter.getComponent().getClassName());
        assertEquals(pending.get("shopId"), enter.getLongExtra("shopId", 0));

        LoginActivity login = choose(3);
        Dialog audit = dialog(R.id.dialog_content);
        assertEquals("审核提示 门头照片不清晰", text(audit, R.id.dialog_title) + " " + text(audit, R.id.dialog_content));
        // The entry step starts only after the rejected notice is confirmed, and it carries audit
        // status 2 as well as the shop id.
        audit.findViewById(R.id.dialog_ok).performClick();
        enter = follow(login, BusinessEnterSetup2_1Activity.class).getIntent();
        assertEquals(rejected.get("shopId"), enter.getLongExtra("shopId", 0));
        assertEquals(2, enter.getIntExtra("auditStatus", 0));

        MainActivityV2 main = waitFor(choose(0), MainActivityV2.class);
        assertEquals(open.get("shopId"), SharedPreferencesUtils.getShopId(main));
    }

    @Test
    public void wrongPasswordEmptyFieldAndNoShopAreTurnedAway() {
        Map<String, Object> shop = seedShop(M, P);
        LoginActivity login = submit(M, "wrong999");
        await(() -> "用户名或密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        // After one second of idle time the Store still has no session, so neither the wrong
        // password nor the empty one produced a session.
        submit(M, "");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(store.sessions.isEmpty()); // nothing sent

        // Removing the seeded shop leaves a valid account with no shop, which must end with a
        // notice and the logged-out state.
        store.table("shops").remove(shop);
        submit(M, P);
        await(() -> "您还未入驻,请点击商家入驻。".equals(toast()));
        assertFalse(SharedPreferencesUtils.getLoginState(login));
    }

    @Test
    public void aNewerVersionOffersTheDownload() {
        // Changing the first version row in place makes the server report a newer version when the
        // login screen checks on start.
        Map<String, Object> v = store.table("appVersions").get(0);
        v.put("version", "1.1");
        v.put("versionDesc", "修复已知问题");
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog d = dialog(R.id.dialog_detail);
        assertEquals("有新版本需要更新 修复已知问题", text(d, R.id.dialog_title) + " " + text(d, R.id.dialog_detail));
        d.findViewById(R.id.dialog_cancel).performClick(); // 立即更新, with no address yet
        assertEquals("下载地址为null", toast());

        // With a download address set, a fresh login screen offers the update again. The same
        // button then hands the address to DownloadManager and closes the dialog.
        v.put("downloadUrl", "http://127.0.0.1:18080/files/app.apk");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        dialog(R.id.dialog_detail).findViewById(R.id.dialog_cancel).performClick();
        DownloadManager dm = (DownloadManager) login.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://127.0.0.1:18080/files/app.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
