package com.caltefen.ydgjapp.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.GoodsDetailActivity;
import com.caltefen.ydgjapp.activity.GoodsManagerActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.ShopManageActivity;
import com.caltefen.ydgjapp.view.wheel.TosGallery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.InventoryApi;
import server.Store;

/** A logged-in shop with goods, and the moves a user makes on the inventory screens (a tall screen shows whole bills). */
@Config(qualifiers = "h1200dp")
abstract class InventoryBase extends AppTest {
    Map<String, Object> shop;

    MainActivityV2 main() {
        shop = seedShop("13800000001", "abc12345");
        return login("13800000001", "abc12345");
    }

    /** The shop management menu (nothing in the program opens it: started from its manifest entry). */
    static ShopManageActivity menu() {
        return Robolectric.buildActivity(ShopManageActivity.class).setup().get();
    }

    /** The goods screen of the main menu, then the detail of its row pos. */
    static GoodsDetailActivity detail(MainActivityV2 main, int rows, int pos) {
        click(main, R.id.rl_manage);
        GoodsManagerActivity gm = follow(main, GoodsManagerActivity.class);
        ListView lv = gm.findViewById(R.id.goods_list_listview);
        lv.performItemClick(row(lv, rows, pos), pos, pos);
        GoodsDetailActivity d = follow(gm, GoodsDetailActivity.class);
        await(() -> text(d, R.id.tv_goods_name).length() > 0);
        return d;
    }

    /** A goods row as GoodsApi keeps it. */
    Map<String, Object> goods(String name, String barcode, int status, double stock, double alarm) {
        return store.insert("goods", "goodsId", Store.row("shopId", shop.get("shopId"), "goodsName", name, "goodsNo", barcode,
                "barcode", barcode, "goodsStatus", status, "goodsType", 1000, "goodsCategoryIds", "", "standardPrice", 3.5,
                "unit", "瓶", "unitName", "瓶", "digitScale", 0, "storeNumber", stock, "soldNumber", 0.0,
                "alarmNumberMin", alarm, "goodsSettleFlag", 1, "goodsServerMode", 2));
    }

    /** A stock bill made by the stand-in's own bill rule: goods row, count, goods row, count, ... */
    void bill(int type, String time, String remark, Object... goodsAndCounts) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = 0; i < goodsAndCounts.length; i += 2)
            lines.add(Store.row("goodsId", ((Map<?, ?>) goodsAndCounts[i]).get("goodsId"), "storageNumber", goodsAndCounts[i + 1]));
        InventoryApi.bill(store, Store.row("shopId", shop.get("shopId"), "storageType", type, "operaterId", 0L,
                "operaterName", "张三", "storageTime", time, "storageRemark", remark), lines);
    }

    /** Starts the screen the given one asked for, keeping its controller (for intents delivered to it later). */
    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> c) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(c, next).setup();
    }

    /** Hands the result of a finished screen to the screen that started it. */
    static void back(Activity to, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(to).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static double stock(Map<String, Object> goods) {
        return ((Number) goods.get("storeNumber")).doubleValue();
    }

    /** A tap a frame after the last one (ButterKnife drops a second click within one frame). */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Row pos of a list once it shows at least n rows. */
    static View row(ListView lv, int n, int pos) {
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= n && lv.getChildCount() > pos);
        return lv.getChildAt(pos);
    }

    /** Types into the open input dialog and presses its OK button. */
    static void fillDialog(String count, String remark) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.dialog_edit)).setText(count);
        if (remark != null) ((EditText) d.findViewById(R.id.dialog_remark)).setText(remark);
        d.findViewById(R.id.dialog_ok).performClick();
    }

    /** Drags a wheel by rows (up = later rows) as a finger would; frames (computeScroll, which the host never draws) settle it. */
    static void drag(TosGallery wheel, int rows) {
        shadowOf(Looper.getMainLooper()).idle();
        int h = wheel.getChildAt(0).getHeight(), y = wheel.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y - rows * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, y - rows * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, y - rows * h, 0));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            wheel.computeScroll();
        }
    }
}
