/*
 * Checks the bill list screens against bills seeded straight into the store. It covers paging with
 * a pull-up gesture, filtering by type and date range through the newer and older filter screens,
 * and switching between account types. Each bill() row belongs to the current shop field and
 * carries a fixed balance of 20.0, so any shown balance reads 20.00. The titles the tests check
 * show account type 1 as online income and 2 as platform rewards.
 */
package com.caltefen.ydgjapp.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.BillDataActivity;
import com.caltefen.ydgjapp.activity.BillFilterActivity;
import com.caltefen.ydgjapp.activity.BillTypeActivity;
import com.caltefen.ydgjapp.activity.BillWaterActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.MoreActivity;
import com.caltefen.ydgjapp.activity.NewBillFilterActivity;
import com.caltefen.ydgjapp.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Store;

public class BillTest extends ReportBase {
    @Test
    public void incomeBillsPagedFilteredByTypeAndDateThenTheRewardAccount() {
        shop = seedShop("13800000001", "abc12345");
        // Ten sales from ten to nineteen days back plus today's withdrawal give 11 rows within the
        // last year. The first page shows 10 of them.
        for (int i = 10; i < 20; i++) bill(1, daysAgo(i), 3.0, 1, "销售商品");
        bill(1, daysAgo(0), -10.0, 4, "提现");
        bill(1, daysAgo(400), 5.0, 1, "销售商品"); // before the last year: not shown
        bill(2, daysAgo(0), 8.0, 6, "推荐奖励");
        MainActivityV2 main = login("13800000001", "abc12345");
        click(main, R.id.rl_me);
        MoreActivity more = follow(main, MoreActivity.class);
        click(more, R.id.rl_new_online_cash);
        BillWaterActivity water = follow(more, BillWaterActivity.class);
        assertEquals("线上收入账单", text(water, R.id.tv_title));
        ListView lv = water.findViewById(R.id.bill_water_listview);
        await(() -> lv.getAdapter().getCount() == 10);
        // Newest first: today's withdrawal leads, with its negative amount formatted to two
        // decimals.
        assertEquals("-10.00", text(row(lv, 0), R.id.tv_money));
        assertEquals("提现", text(row(lv, 0), R.id.tv_billTitle));
        // Dragging up at the end of the list loads the next page, bringing in the 11th row.
        pullUp(lv, water.findViewById(R.id.refresh_view));
        await(() -> lv.getAdapter().getCount() == 11);

        click(water, R.id.tv_bill_filter);
        NewBillFilterActivity filter = follow(water, NewBillFilterActivity.class);
        click(filter, R.id.cb_deposit);
        click(filter, R.id.rb4); // 最近7日
        click(filter, R.id.bt_filter);
        back(filter, water);
        // Only today's withdrawal is both of the deposit type and within seven days.
        await(() -> lv.getAdapter().getCount() == 1);
        assertEquals("余额:20.00", text(row(lv, 0), R.id.tv_billstatus));

        click(water, R.id.tv_title);
        // The title opens a popup window, and its reward entry switches the list to account type
        // 2.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_award).performClick();
        assertEquals("平台奖励账单", text(water, R.id.tv_title));
        await(() -> water.findViewById(R.id.tv_notice).getVisibility() == View.VISIBLE); // still only 提现 bills
        assertEquals(0, lv.getAdapter().getCount());
        click(water, R.id.tv_bill_filter);
        NewBillFilterActivity reward = follow(water, NewBillFilterActivity.class);
        // The reward filter screen hides the sold-goods type.
        assertEquals(View.GONE, reward.findViewById(R.id.cb_sold_goods).getVisibility());
        click(reward, R.id.cb_tuijian);
        click(reward, R.id.bt_filter);
        back(reward, water);
        // Only the recommendation reward (account 2, money type 6) matches, and it is shown with a
        // plus sign.
        await(() -> lv.getAdapter().getCount() == 1);
        assertEquals("+8.00", text(row(lv, 0), R.id.tv_money));
    }

    @Test
    public void theOlderFilterScreensPickTypesAndADayRange() {
        shop = seedShop("13800000001", "abc12345");
        bill(1, daysAgo(3), 30.0, 1, "销售商品");
        bill(1, daysAgo(2), -10.0, 4, "提现");
        bill(1, daysAgo(0), 6.0, 1, "销售商品"); // today: after the range
        bill(1, daysAgo(1), 2.0, 2, "服务费");
        login("13800000001", "abc12345");
        BillFilterActivity f = Robolectric.buildActivity(BillFilterActivity.class).setup().get();
        click(f, R.id.rl_bill_type);
        BillTypeActivity types = follow(f, BillTypeActivity.class);
        ListView tl = types.findViewById(R.id.lv_bill_type);
        // The two picked labels come back as money type codes 4 and 1 in the type_tag extra,
        // matching the codes bill() seeds.
        clickRow(tl, 2); // 提现
        clickRow(tl, 3); // 销售商品
        types.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back(types, f);
        assertEquals("提现,销售商品", text(f, R.id.tv_bill_type_value));
        click(f, R.id.rl_bill_date);
        BillDataActivity dates = follow(f, BillDataActivity.class);
        clickRow(dates.findViewById(R.id.lv_bill_date), 3);
        back(dates, f);
        assertEquals("最近7天", text(f, R.id.tv_bill_date_value));
        click(f, R.id.bt_start_filter);
        await(f::isFinishing);
        Intent result = shadowOf(f).getResultIntent();
        assertEquals("4,1", result.getStringExtra("type_tag"));
        // The range start is compared with DateUtils.lastWeek(), so the test shares the app's
        // notion of seven days.
        assertEquals(DateUtils.lastWeek(), result.getStringExtra("startTime"));

        // the same result, as the bill list reads it from its filter screen
        BillWaterActivity water = Robolectric.buildActivity(BillWaterActivity.class,
                new Intent().putExtra("accountType", 1)).setup().get();
        ListView lv = water.findViewById(R.id.bill_water_listview);
        // All four account-1 bills show before filtering.
        await(() -> lv.getAdapter().getCount() == 4);
        click(water, R.id.tv_bill_filter);
        Intent req = shadowOf(water).getNextStartedActivityForResult().intent;
        // The result intent from the older filter screen is delivered as if the filter this list
        // started had returned it.
        shadowOf(water).receiveResult(req, Activity.RESULT_OK, result);
        // Two bills remain: the sale three days ago and the withdrawal two days ago. Today's sale
        // falls after the range, and the service fee is not a chosen type. The withdrawal is
        // newer, so it comes first.
        await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("-10.00", text(row(lv, 0), R.id.tv_money));
    }

    private void bill(int accountType, String time, double money, int moneyType, String desc) {
        // Every seeded bill gets an empty orderId and a balance of 20.0.
        store.insert("bills", null, Store.row("shopId", shop.get("shopId"), "accountType", accountType, "billTime", time,
                "money", money, "moneyType", moneyType, "balance", 20.0, "desc", desc, "orderId", ""));
    }

    private static void pullUp(ListView lv, View pull) {
        // Scrolling to the last row puts the list at its end before the drag, and idling lets that
        // layout settle.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // One down at y=400, then ten moves 30 px apart in 10 ms steps, ending at 400 - 30 × 10 =
        // 100, then up at y=100. That makes a 300 px upward drag within 120 ms.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int i = 1; i <= 10; i++)
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 400 - 30 * i, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, 100, 0));
    }
}
