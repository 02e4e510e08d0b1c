/*
 * Checks the bill screen opened from the main screen's sale entry. It covers the day's paid orders
 * with their cash and POS totals, a cashier filter chosen on a wheel screen whose result back()
 * hands over, one order's detail and goods lines, and the month view grouped by day. A second test
 * logs in as the cashier. It checks that only his own orders show, that the filter icon is hidden,
 * and that the day arrows move between days. Orders are seeded straight into the store as finished
 * and paid, so only an explicit status override marks one as unpaid.
 */
package com.caltefen.ydgjapp.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.BillMainActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.OrderDetailActivity;
import com.caltefen.ydgjapp.activity.OrderGoodsDetailActivity;
import com.caltefen.ydgjapp.activity.WheelCashierListActivity;
import com.caltefen.ydgjapp.view.wheel.WheelView;

import org.junit.Test;

public class OrderReportTest extends ReportBase {
    @Test
    public void ordersOfTheDayByCashierAndTheirDetailThenTheMonth() {
        shopWithCashier();
        // The owner's member order: 30 in cash over lines of 6.0 and 24.0; the member flag gives
        // it the mobile shown later in the detail.
        order(0L, daysAgo(0), 1, new double[]{30, 0, 0}, new Object[]{1, "可乐", 2, 6.0}, new Object[]{2, "薯片", 3, 24.0});
        // 李四's POS order of 20, so today holds 50 across the two paid orders.
        order(cashierId(), daysAgo(0), 0, new double[]{0, 20, 0}, new Object[]{1, "可乐", 1, 20.0});
        // Overrides the finished status 3 that order() sets.
        order(0L, daysAgo(0), 0, new double[]{5, 0, 0}).put("orderStatus", 1); // not paid: left out
        MainActivityV2 main = login("13800000001", "abc12345");
        click(main, R.id.rl_sale);
        BillMainActivity bill = follow(main, BillMainActivity.class);
        ListView lv = bill.findViewById(R.id.lv);
        await(() -> lv.getAdapter().getCount() == 2);
        // 50 = 30 cash + 20 POS; the unpaid 5 is not counted.
        assertEquals("50.00", text(bill, R.id.tv_total));
        assertEquals("30.00", text(bill, R.id.tv_cash));
        assertEquals("20.00", text(bill, R.id.tv_pos));

        click(bill, R.id.iv_filter);
        WheelCashierListActivity pick = follow(bill, WheelCashierListActivity.class);
        // Two wheel rows; row 1 is 李四, as the 20.00 total after turning shows.
        await(() -> wheel(pick).getCount() == 2);
        turn(pick, wheel(pick), 1);
        click(pick, R.id.success);
        // The wheel screen answers by activity result, which back() passes to the bill screen
        // before the list reloads.
        back(pick, bill);
        await(() -> lv.getAdapter().getCount() == 1);
        assertEquals("20.00", text(bill, R.id.tv_total));
        assertEquals("POS支付", text(row(lv, 0), R.id.tv_way));

        click(bill, R.id.iv_filter);
        WheelCashierListActivity all = follow(bill, WheelCashierListActivity.class);
        await(() -> wheel(all).getCount() == 2);
        // Confirming without turning keeps row 0, so both orders come back.
        click(all, R.id.success); // 全部
        back(all, bill);
        await(() -> lv.getAdapter().getCount() == 2);
        // The row order is not pinned down here, so the owner's order is found by its 30.00
        // amount.
        int mine = "30.00".equals(text(row(lv, 0), R.id.tv_money)) ? 0 : 1;
        clickRow(lv, mine);
        OrderDetailActivity detail = follow(bill, OrderDetailActivity.class);
        // The detail shows the price with one decimal, unlike the list's two.
        await(() -> "¥30.0".equals(text(detail, R.id.tv_price)));
        // Only the first line's name, 可乐, appears in the detail summary of this two-line order.
        assertEquals("可乐", text(detail, R.id.tv_goods_detail));
        assertEquals("13700000007", text(detail, R.id.tv_vip));
        // 张三 is the owner's name from the seeded shop, since this order carries cashierId 0.
        assertEquals("张三", text(detail, R.id.tv_cashier));
        click(detail, R.id.rl_goods_detail);
        OrderGoodsDetailActivity goods = follow(detail, OrderGoodsDetailActivity.class);
        ListView gl = goods.findViewById(R.id.lv);
        assertEquals(2, gl.getAdapter().getCount());
        // Row 1 is the 薯片 line, 3 sold for 24.0.
        assertEquals("¥24.00", text(row(gl, 1), R.id.tv_goods_price));

        click(bill, R.id.tv_month);
        View month = fragment(bill, "BillMonthFragment").getView();
        ExpandableListView el = month.findViewById(R.id.el);
        // The month view puts both of today's orders in a single day group.
        await(() -> el.getExpandableListAdapter() != null && el.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("50.00", text(month, R.id.tv_total));
        click(bill, R.id.iv_filter);
        WheelCashierListActivity his = follow(bill, WheelCashierListActivity.class);
        await(() -> wheel(his).getCount() == 2);
        turn(his, wheel(his), 1);
        click(his, R.id.success);
        back(his, bill);
        // Filtering to 李四 in the month view drops the total to his 20.00.
        await(() -> "20.00".equals(text(month, R.id.tv_total)));
        // Clicking the group header expands it; its one child is 李四's order.
        el.performItemClick(el.getExpandableListAdapter().getGroupView(0, false, null, el), 0, 0);
        await(() -> el.getExpandableListAdapter().getChildrenCount(0) == 1);
    }

    @Test
    public void aCashierSeesOnlyHisOwnOrdersAndNoFilter() {
        shopWithCashier();
        order(0L, daysAgo(0), 0, new double[]{30, 0, 0});
        // 12.5 paid online today; the owner's 30 is not his, and his 8 falls on yesterday.
        order(cashierId(), daysAgo(0), 0, new double[]{0, 0, 12.5});
        order(cashierId(), daysAgo(1), 0, new double[]{8, 0, 0});
        MainActivityV2 main = login("13900000002", "pw123456");
        click(main, R.id.rl_sale);
        BillMainActivity bill = follow(main, BillMainActivity.class);
        ListView lv = bill.findViewById(R.id.lv);
        // Logged in as 李四, the day total is his 12.50 alone.
        await(() -> "12.50".equals(text(bill, R.id.tv_total)));
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(View.GONE, bill.findViewById(R.id.iv_filter).getVisibility());
        click(bill, R.id.iv_time_next); // today is the last day: stays
        click(bill, R.id.iv_time_pre);
        // Yesterday holds only his 8 cash order.
        await(() -> "8.00".equals(text(bill, R.id.tv_total)));
        assertEquals("现金支付", text(row(lv, 0), R.id.tv_way));
    }

    private static WheelView wheel(WheelCashierListActivity a) {
        return a.findViewById(R.id.wheel1);
    }

    /**
     * Runs pending transactions so that a fragment added by a tab click can be found, and fails
     * the test if none has the tag.
     */
    private static Fragment fragment(BillMainActivity a, String tag) {
        a.getSupportFragmentManager().executePendingTransactions();
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        assertFalse(f == null);
        return f;
    }
}
