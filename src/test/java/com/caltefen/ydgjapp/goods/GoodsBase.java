package com.caltefen.ydgjapp.goods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.widget.ListView;

import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.GoodsManagerActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;

import java.util.Map;
import java.util.function.Supplier;

import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Shared steps of the goods tests: seeds, list taps, results handed back. */
public abstract class GoodsBase extends AppTest {
    protected Map<String, Object> shop;

    /** A goods row as updateGoods stores it. */
    protected Map<String, Object> goods(String name, String barcode, int status, int type, Object cat, double stock, double alarm) {
        return store.insert("goods", "goodsId", Store.row("shopId", shop.get("shopId"), "goodsName", name, "goodsNo", barcode,
                "barcode", barcode, "goodsStatus", status, "goodsType", type, "goodsCategoryIds", String.valueOf(cat),
                "standardPrice", 3.5, "unit", "瓶", "unitName", "瓶", "digitScale", 0, "storeNumber", stock, "soldNumber", 0.0,
                "alarmNumberMin", alarm, "goodsSettleFlag", 1, "goodsServerMode", 2));
    }

    protected Object category(String name) {
        return store.insert("categories", "goodsCategoryId", Store.row("shopId", shop.get("shopId"), "categoryName", name,
                "parentCategoryId", 0L)).get("goodsCategoryId");
    }

    protected MainActivityV2 main() {
        shop = seedShop("13800000001", "abc12345");
        return login("13800000001", "abc12345");
    }

    /** Taps row pos of a list in the activity, or in the filter panel with that tag. */
    protected static void pick(FragmentActivity a, String panel, int listId, int pos) {
        Supplier<ListView> find = () -> {
            Fragment f = panel == null ? null : a.getSupportFragmentManager().findFragmentByTag(panel);
            return panel == null ? a.findViewById(listId) : f == null || f.getView() == null ? null : f.getView().findViewById(listId);
        };
        await(() -> find.get() != null && find.get().getChildCount() > pos);
        ListView lv = find.get();
        lv.performItemClick(lv.getChildAt(pos), pos, pos);
    }

    /** Hands the result of a finished screen to the screen that started it. */
    static void back(Activity to, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(to).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The goods screen from the main screen, the seeds put in after login. */
    protected GoodsManagerActivity manager(Runnable seeds) {
        MainActivityV2 main = main();
        seeds.run();
        click(main, R.id.rl_manage);
        return follow(main, GoodsManagerActivity.class);
    }

    /** Row pos of a list as drawn now. */
    protected static View row(Activity a, int listId, int pos) {
        ListView lv = a.findViewById(listId);
        lv.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return lv.getChildAt(pos - lv.getFirstVisiblePosition());
    }

    /** Taps the view of a row, then the OK of the dialog it opens, whose message is returned. */
    protected static String confirm(View v) {
        v.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        String msg = ((TextView) d.findViewById(R.id.dialog_detail)).getText().toString();
        d.findViewById(R.id.dialog_ok).performClick();
        return msg;
    }

    protected static String names(GoodsManagerActivity gm) {
        StringBuilder b = new StringBuilder();
        for (com.caltefen.ydgjapp.bean.GoodsBean g : gm.lst) b.append(g.getGoodsName()).append(' ');
        return b.toString().trim();
    }
}
