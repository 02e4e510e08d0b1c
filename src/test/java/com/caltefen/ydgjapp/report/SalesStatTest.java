/*
 * Checks the sales statistics screen reached from the bill screen's stats icon. Four orders are
 * seeded: three today and one three days back, split between the owner 张三 and the cashier 李四, with
 * one member order and mixed pay kinds. The test walks the per-cashier totals, one cashier's
 * goods, the pay-type totals, the split by customer type over today and the week, and a custom
 * date range picked on two wheels. Each expected figure is the sum of the seeded orders that fall
 * in the chosen period.
 */
package com.caltefen.ydgjapp.report;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.BillMainActivity;
import com.caltefen.ydgjapp.activity.GoodsSaleFeiXiActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.SaleCountActivity;
import com.caltefen.ydgjapp.activity.WheelBillDateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SalesStatTest extends ReportBase {
    @Test
    public void salesByCashierPayTypeAndCustomerTypeOverPeriods() {
        shopWithCashier();
        order(0L, daysAgo(0), 1, new double[]{30, 0, 0}, new Object[]{1, "可乐", 2, 6.0}, new Object[]{2, "薯片", 3, 24.0});
        order(0L, daysAgo(0), 0, new double[]{0, 0, 10}, new Object[]{1, "可乐", 1, 10.0});
        // 李四's order today: POS 20 over 薯片 16 and 可乐 4. His order three days back only enters the
        // week and custom ranges.
        order(cashierId(), daysAgo(0), 0, new double[]{0, 20, 0}, new Object[]{2, "薯片", 2, 16.0}, new Object[]{1, "可乐", 1, 4.0});
        order(cashierId(), daysAgo(3), 0, new double[]{8, 0, 0}, new Object[]{1, "可乐", 2, 8.0});
        MainActivityV2 main = login("13800000001", "abc12345");
        click(main, R.id.rl_sale);
        BillMainActivity bill = follow(main, BillMainActivity.class);
        click(bill, R.id.iv_tongji);
        SaleCountActivity sale = follow(bill, SaleCountActivity.class);
        ListView lv = sale.findViewById(R.id.lv_tongji);
        // The default period is today: 张三 has 30+10 = ¥40 over two orders, and 李四 has ¥20 over
        // one.
        await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("张三", text(row(lv, 0), R.id.tv_cashier_name));
        assertEquals("2笔", text(row(lv, 0), R.id.tv_cashier_settle_count));
        assertEquals("¥40.00", text(row(lv, 0), R.id.tv_total_price));
        assertEquals("¥20.00", text(row(lv, 1), R.id.tv_total_price));

        clickRow(lv, 1);
        GoodsSaleFeiXiActivity fx = follow(sale, GoodsSaleFeiXiActivity.class);
        // The detail screen takes the picked cashier's name as its title.
        assertEquals("李四", text(fx, R.id.tv_title));
        ListView gl = fx.findViewById(R.id.lv_sale_list);
        await(() -> gl.getAdapter().getCount() == 2);
        // 薯片 at ¥16 comes before 可乐 at ¥4.
        assertEquals("薯片", text(row(gl, 0), R.id.tv_goods_name));
        assertEquals("2", text(row(gl, 0), R.id.tv_goods_num));
        assertEquals("¥16.00", text(row(gl, 0), R.id.tv_goods_price));

        click(sale, R.id.tv_pay_type);
        // Today's totals per pay kind, shown with one decimal: cash 30, online 10, POS 20; the
        // older cash 8 falls outside.
        await(() -> "¥30.0".equals(text(sale, R.id.tv_cash_money)));
        assertEquals("¥10.0", text(sale, R.id.tv_online_money));
        assertEquals("¥20.0", text(sale, R.id.tv_pos_money));
        click(sale, R.id.tv_customer); // yesterday: no sales
        WheelBillDateActivity none = follow(sale, WheelBillDateActivity.class);
        // Both wheels at position 1 put start and end on yesterday.
        turn(none, none.findViewById(R.id.wheel2), 1);
        turn(none, none.findViewById(R.id.wheel1), 1);
        click(none, R.id.success);
        back(none, sale);
        await(() -> "¥0.0".equals(text(sale, R.id.tv_cash_money)));
        click(sale, R.id.tv_today);

        click(sale, R.id.tv_customer_type);
        // Today's non-member orders are the online 10 and 李四's POS 20, two orders; the member row
        // holds the 30 cash order.
        await(() -> "非会员".equals(text(row(lv, 1), R.id.tv_cashier_name)));
        assertEquals("平台会员", text(row(lv, 0), R.id.tv_cashier_name));
        assertEquals("2笔", text(row(lv, 1), R.id.tv_cashier_settle_count));
        click(sale, R.id.tv_week);
        // The week adds the 8 from three days back: 3 orders, 10+20+8 = ¥38.
        await(() -> "3笔".equals(text(row(lv, 1), R.id.tv_cashier_settle_count)));
        assertEquals("¥38.00", text(row(lv, 1), R.id.tv_total_price));

        click(sale, R.id.tv_customer);
        WheelBillDateActivity date = follow(sale, WheelBillDateActivity.class);
        // Position n on a wheel is n days back. Moving only wheel2, the end, puts it before the
        // start on wheel1, which the screen refuses with a toast.
        turn(date, date.findViewById(R.id.wheel2), 3);
        click(date, R.id.success);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // The start moves to three days back as well, so the range covers one day.
        turn(date, date.findViewById(R.id.wheel1), 3);
        click(date, R.id.success);
        back(date, sale);
        // The first ten characters are the yyyy-MM-dd part of the seeded time.
        String day = daysAgo(3).substring(0, 10);
        assertEquals(day + "至" + day, text(sale, R.id.tv_date));
        // Only the 8 cash order falls on that day, so one row remains.
        await(() -> lv.getAdapter().getCount() == 1);
        assertEquals("¥8.00", text(row(lv, 0), R.id.tv_total_price));
    }
}
