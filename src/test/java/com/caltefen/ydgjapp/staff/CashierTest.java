/*
 * Tests cashier accounts. A shopkeeper adds, edits and deletes a cashier through the "我" screens.
 * A cashier then logs in to a main screen that shows only their own takings, and a form with an
 * empty name or a login name already in use is refused. Rows are seeded straight into the store,
 * and the screens are checked against stored values such as the MD5 password and point rows.
 * back() hands a finished form's result to the list so that the list reloads.
 */
package com.caltefen.ydgjapp.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.AddEditCachierActivity;
import com.caltefen.ydgjapp.activity.CashierManagementActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.MoreActivity;
import com.caltefen.ydgjapp.activity.SettingActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class CashierTest extends AppTest {
    @Test
    public void addEditAndDeleteACashier() {
        MainActivityV2 main = loggedIn();
        click(main, R.id.rl_me);
        MoreActivity more = follow(main, MoreActivity.class);
        click(more, R.id.rl_cashier);
        CashierManagementActivity list = follow(more, CashierManagementActivity.class);
        click(list, R.id.rl_add_cachier);
        AddEditCachierActivity add = follow(list, AddEditCachierActivity.class);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_login_name, "13900000002");
        type(add, R.id.et_password, "pw123456");
        click(add, R.id.bt_save);
        // The list reloads only after the form's result is handed back to it.
        back(add, list);
        ListView lv = list.findViewById(R.id.cashier_listview);
        await(() -> lv.getAdapter().getCount() == 1);
        Map<String, Object> c = store.first("cashiers", "loginName", "13900000002");
        // The password is stored as its MD5, not as typed.
        assertEquals(MD5Utils.MD5("pw123456"), c.get("password"));
        assertEquals("李四", text(row(lv), R.id.tv_cachier_name));
        // Adding a cashier earns a +20 point row.
        assertEquals("+20", store.first("points", "pointDetailTitle", "添加收银员").get("pointValue")); // the one-off point rule
        // edit: a new name, the password left empty keeps the old one
        row(lv).findViewById(R.id.tv_cachier_edit).performClick();
        AddEditCachierActivity edit = follow(list, AddEditCachierActivity.class);
        // The edit form opens filled with the stored login name.
        assertEquals("13900000002", text(edit, R.id.et_login_name));
        type(edit, R.id.et_name, "李小四");
        click(edit, R.id.bt_save);
        back(edit, list);
        await(() -> "李小四".equals(text(row(lv), R.id.tv_cachier_name)));
        // c is the live stored row, so an unchanged hash shows the empty field kept the old
        // password.
        assertEquals(MD5Utils.MD5("pw123456"), c.get("password"));
        row(lv).findViewById(R.id.tv_cachier_delete).performClick();
        // The confirm dialog comes from the library module, so its OK id is that module's R.
        ShadowDialog.getLatestDialog().findViewById(com.caltefen.jar.R.id.dialog_ok).performClick();
        // Both the toast and the empty list are awaited, since the list reloads after the delete
        // returns.
        await(() -> "删除成功".equals(toast()) && lv.getAdapter().getCount() == 0);
        assertNull(store.first("cashiers", "loginName", "13900000002"));
    }

    @Test
    public void aCashierLogsInToTheCashiersViewOfTheMainScreen() {
        Map<String, Object> shop = seedShop("13800000001", "abc12345");
        store.insert("cashiers", "cashierId", Store.row("shopId", shop.get("shopId"), "name", "李四",
                "loginName", "13900000002", "password", MD5Utils.MD5("pw123456")));
        Object cashierId = store.first("cashiers", "name", "李四").get("cashierId");
        order(shop, cashierId, 30.0);
        // The second order has cashier id 0, so it belongs to the shop but not to this cashier.
        order(shop, 0L, 100.0);
        MainActivityV2 main = login("13900000002", "pw123456");
        assertEquals("好运便利店", text(main, R.id.tv_shopName));
        // Today's income shows 30.00: only the logged-in cashier's order counts, not the 100 of
        // the other one.
        await(() -> "30.00".equals(text(main, R.id.tv_today_income)));
        click(main, R.id.rl_me);
        // A cashier's "我" opens settings rather than the shopkeeper's page.
        follow(main, SettingActivity.class);
    }

    @Test
    public void anEmptyNameOrATakenLoginNameIsRefused() {
        Map<String, Object> shop = seedShop("13800000001", "abc12345");
        login("13800000001", "abc12345");
        store.insert("cashiers", "cashierId", Store.row("shopId", shop.get("shopId"), "name", "王五", "loginName", "13900000003", "password", "x"));
        AddEditCachierActivity add = Robolectric.buildActivity(AddEditCachierActivity.class,
                new Intent().putExtra("option", 1)).setup().get();
        type(add, R.id.et_login_name, "13900000009");
        type(add, R.id.et_password, "pw123456");
        click(add, R.id.bt_save);
        // An empty name is refused on the screen, so the toast is there without waiting.
        assertEquals("姓名不能为空", toast());
        type(add, R.id.et_name, "李四");
        // Another cashier's login name and the shopkeeper's own mobile both count as taken.
        for (String taken : new String[]{"13900000003", "13800000001"}) {
            type(add, R.id.et_login_name, taken);
            click(add, R.id.bt_save);
            await(() -> "该登录账号已存在".equals(toast()));
            // Clearing toasts keeps the next await from matching the toast of the previous round.
            ShadowToast.reset();
        }
        assertFalse(add.isFinishing());
        // Nothing was saved: the shop still has only the seeded cashier.
        assertEquals(1, store.where("cashiers", "shopId", shop.get("shopId")).size());
    }

    private void order(Map<String, Object> shop, Object cashierId, double price) {
        // The order is stamped with the current time so that it counts toward today's income.
        store.insert("orders", "orderId", Store.row("shopId", shop.get("shopId"), "cashierId", cashierId, "createTime",
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                "settlePrice", price, "cashPay", price, "posPay", 0.0, "onLinePay", 0.0, "orderStatus", 3));
    }

    private static android.view.View row(ListView lv) {
        // Renders row 0 afresh from the adapter, so it shows the latest data after a reload.
        return lv.getAdapter().getView(0, null, lv);
    }

    /** Waits for the screen to finish and hands its result to the screen that opened it. */
    static void back(Activity from, Activity to) {
        // Robolectric does not pass the result on by itself: this waits for the finish, then feeds
        // the result code and intent to the opener's recorded request.
        await(from::isFinishing);
        Intent req = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(req, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
