/*
 * Base for the money-screen tests. shopkeeper seeds one shop in the test server's store with its
 * balances, bank cards and an optional pay password, logs in and returns the main screen. The
 * static helpers then drive the screens a test opens from there. The shop field holds that seeded
 * row and is read later by tests and by account, so shopkeeper must run before either of them.
 */
package com.caltefen.ydgjapp.money;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.MoreActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** A logged-in shopkeeper with money, cards and a pay password, and the moves the money screens need. */
abstract class MoneyBase extends AppTest {
    static final String CARD = "6217001234567890123";
    protected Map<String, Object> shop;

    /** Seeds the shop's balances and bank cards, optionally the pay password 123456, logs in and waits for main's checks. */
    protected MainActivityV2 shopkeeper(double online, double reward, double bail, boolean payPwd, String... cards) {
        shop = seedShop("13800000001", "abc12345");
        // Stored as the MD5 hash, which is the form the tests later compare both the server row
        // and the device's saved value against.
        if (payPwd) shop.put("payPwd", MD5Utils.MD5("123456"));
        // The totals start equal to the current balances, and the other money fields start at
        // zero.
        store.insert("accounts", null, Store.row("shopId", shop.get("shopId"), "onlineIncomeAmount", online, "rewardAmount", reward,
                "bailAmount", bail, "arrearsFlag", 2, "amount", 0.0, "freezeAmount", 0.0, "incomeTotal", online, "rewardTotal", reward, "deposit", 0.0));
        for (String c : cards)
            store.insert("bankCards", "bankCardId", Store.row("shopId", shop.get("shopId"), "bankName", "建设银行", "bankLogoUrl", "",
                    "cardNumber", c, "name", "张三", "createTime", "2024-01-01 10:00:00", "lastUseTime", "", "showIndex", 0));
        MainActivityV2 main = login("13800000001", "abc12345");
        // Both login checks must settle before a test taps anything: the identity-card state must
        // be true, and the pay-password state must be 1 when a password was seeded, else 0.
        await(() -> SharedPreferencesUtils.getIdentityCardNoState(main) && SharedPreferencesUtils.getsetPayPwdState(main) == (payPwd ? 1 : 0));
        return main;
    }

    protected MoreActivity more(MainActivityV2 main) {
        click(main, R.id.rl_me);
        return follow(main, MoreActivity.class);
    }

    protected Map<String, Object> account() {
        // Looked up by the seeded shop's id on each call, so a test reads the balances as they
        // stand after a withdrawal.
        return store.first("accounts", "shopId", shop.get("shopId"));
    }

    /** Types into a screen's GridPasswordView as the keyboard would. */
    protected static void pwd(Activity a, String p) {
        ((EditText) ((GridPasswordView) a.findViewById(R.id.gpv_passwordType)).getChildAt(1)).setText(p);
    }

    protected static void confirmDialog() {
        // Robolectric returns null when no dialog has been shown, so this fails unless the screen
        // opened one.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_ok).performClick();
    }

    /** A list row as the list's adapter draws it. */
    protected static View row(Activity a, int listId, int i) {
        ListView lv = (ListView) a.findViewById(listId);
        // A null convertView makes the adapter build a fresh row, so clicks on it reach that row's
        // listeners rather than a view on screen.
        return lv.getAdapter().getView(i, null, lv);
    }

    protected static int count(Activity a, int listId) {
        return ((ListView) a.findViewById(listId)).getAdapter().getCount();
    }
}
