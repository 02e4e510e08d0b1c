/*
 * Checks the shop management menu twice. As the shop owner, each row must start the expected
 * screen, including the two reached through the business analysis screen. Then, as a cashier added
 * straight into the Store, the staff and shop data rows must come up disabled. opened() checks and
 * consumes the next started intent, so each click is paired with exactly one check, in order.
 */
package com.caltefen.ydgjapp.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.BusinessFXActivity;
import com.caltefen.ydgjapp.activity.CashierManagementActivity;
import com.caltefen.ydgjapp.activity.GoodsSaleAccountActivity;
import com.caltefen.ydgjapp.activity.SaleCountActivity;
import com.caltefen.ydgjapp.activity.ShopDataActivity;
import com.caltefen.ydgjapp.activity.ShopManageActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

/** ShopManageActivity is reached only from InventoryManagerActivity's back, itself reached only from here: started from its manifest entry. */
public class MenuTest extends AppTest {
    @Test
    public void shopManageMenuOpensStaffShopDataAndAnalysisAndLocksStaffRowsForCashiers() {
        Map<String, Object> shop = seedShop("13800000001", "abc12345");
        login("13800000001", "abc12345");
        ShopManageActivity menu = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        click(menu, R.id.rl_emply_manage);
        opened(menu, CashierManagementActivity.class);
        click(menu, R.id.rl_shop_data);
        opened(menu, ShopDataActivity.class);
        click(menu, R.id.rl_business_fenxi);
        BusinessFXActivity fx = follow(menu, BusinessFXActivity.class);
        assertEquals("经营分析", text(fx, R.id.tv_title));
        click(fx, R.id.rl_yy_tj);
        opened(fx, SaleCountActivity.class);
        click(fx, R.id.rl_goods_tj);
        opened(fx, GoodsSaleAccountActivity.class);

        // The password is stored as its MD5 hash, and the cashier login below has to match it
        // while sending the plain password.
        store.insert("cashiers", "cashierId", Store.row("shopId", shop.get("shopId"), "name", "李四",
                "loginName", "13900000002", "password", com.caltefen.jar.utils.MD5Utils.MD5("pw123456")));
        login("13900000002", "pw123456");
        // A fresh menu is built after the cashier logs in, so the rows' enabled state reflects the
        // cashier's login.
        ShopManageActivity cashiers = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        assertFalse(cashiers.findViewById(R.id.rl_emply_manage).isEnabled());
        assertFalse(cashiers.findViewById(R.id.rl_shop_data).isEnabled());
    }

    private static void opened(Activity from, Class<?> next) {
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // activity started by the next click.
        assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce lets the next click through after a frame
    }
}
