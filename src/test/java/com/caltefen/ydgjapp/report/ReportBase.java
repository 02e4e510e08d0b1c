package com.caltefen.ydgjapp.report;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.view.wheel.TosGallery;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import server.Store;

/** Seeds orders as the selling screens leave them, and drives lists, wheels and results. */
abstract class ReportBase extends AppTest {
    Map<String, Object> shop;

    Map<String, Object> shopWithCashier() {
        shop = seedShop("13800000001", "abc12345");
        store.insert("cashiers", "cashierId", Store.row("shopId", shop.get("shopId"), "name", "李四",
                "loginName", "13900000002", "password", MD5Utils.MD5("pw123456")));
        return shop;
    }

    long cashierId() {
        return (Long) store.first("cashiers", "name", "李四").get("cashierId");
    }

    /** A day relative to today, "yyyy-MM-dd HH:mm:ss" at ten in the morning. */
    static String daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 10:00:00";
    }

    /** A finished order; pays is {cash, pos, online}; lines are {goodsId, name, number, lineTotal}. */
    Map<String, Object> order(Object cashierId, String time, int isMember, double[] pays, Object[]... lines) {
        Object[] goods = Arrays.stream(lines).map(l -> Store.row("goodsId", l[0], "goodsName", l[1], "goodsNumber", l[2],
                "standardPrice", ((Number) l[3]).doubleValue() / ((Number) l[2]).doubleValue(), "goodsSettlePrice", l[3])).toArray();
        double total = pays[0] + pays[1] + pays[2];
        return store.insert("orders", "orderId", Store.row("shopId", shop.get("shopId"), "cashierId", cashierId,
                "createTime", time, "orderTitle", "商品销售", "totalPrice", total, "settlePrice", total, "cashPay", pays[0],
                "posPay", pays[1], "onLinePay", pays[2], "orderStatus", 3, "payStatus", 1, "isMember", isMember,
                "mobile", isMember == 1 ? "13700000007" : "", "remark", "", "goods", Arrays.asList(goods)));
    }

    static View row(AdapterView<?> lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    static void clickRow(AdapterView<?> lv, int i) {
        lv.performItemClick(row(lv, i), i, i);
    }

    /** Turns a wheel to a row, as a fling that settles there does. */
    static void turn(Activity a, TosGallery wheel, int position) {
        wheel.setSelection(position);
        ((TosGallery.OnEndFlingListener) a).onEndFling(wheel);
    }

    /** Waits for the screen to finish and hands its result to the screen that opened it. */
    static void back(Activity from, Activity to) {
        await(from::isFinishing);
        Intent req = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(req, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
