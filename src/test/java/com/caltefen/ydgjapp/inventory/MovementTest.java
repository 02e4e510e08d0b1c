/*
 * Checks the stock-movement screens against bills written straight into the store: the shop-wide
 * movement list with its search, filter and date wheel, one bill's detail, the movements of a
 * single goods reached from its detail screen, and the low-stock count on the shop menu. history
 * seeds bills relative to today, so expected texts are built from days instead of fixed dates.
 * Screens opened from the shop menu start from menu, which builds that activity directly.
 */
package com.caltefen.ydgjapp.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.BusinessFXActivity;
import com.caltefen.ydgjapp.activity.GoodsDetailActivity;
import com.caltefen.ydgjapp.activity.GoodsSaleAccountActivity;
import com.caltefen.ydgjapp.activity.InventoryFilterActivity;
import com.caltefen.ydgjapp.activity.InventoryManagerActivity;
import com.caltefen.ydgjapp.activity.InventoryWaterActivity;
import com.caltefen.ydgjapp.activity.InventoryWaterDetailActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.SaleCountActivity;
import com.caltefen.ydgjapp.activity.ShopManageActivity;
import com.caltefen.ydgjapp.activity.SingleInventoryWaterActivity;
import com.caltefen.ydgjapp.activity.WheelBillDateActivity;
import com.caltefen.ydgjapp.view.wheel.TosGallery;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.junit.Test;

import server.StubServer;

public class MovementTest extends InventoryBase {
    private Map<String, Object> cola, chips;
    /**
     * days[i] is the date i days before today, as yyyy-MM-dd.
     */
    private final String[] days = new String[4];

    /** Three bills: purchase-in of both goods 3 days ago, other-out of cola yesterday, other-in of chips today. */
    private MainActivityV2 history() {
        MainActivityV2 main = main();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 4; i++, c.add(Calendar.DATE, -1)) days[i] = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        cola = goods("可乐", "6901", 1, 0, 1);
        chips = goods("薯片", "6902", 0, 0, 1);
        // Remainders follow from these bills: 可乐 0 + 10 = 10, then 10 - 2 = 8; 薯片 0 + 5 = 5, then
        // 5 + 1 = 6.
        bill(11, days[3] + " 09:00:00", "首批", cola, 10, chips, 5);
        bill(14, days[1] + " 10:00:00", null, cola, 2);
        bill(12, days[0] + " 00:01:00", null, chips, 1);
        return main;
    }

    private static String rows(ListView lv) {
        StringBuilder sb = new StringBuilder();
        // Rows come from the adapter with a fresh view each, so rows off screen are included too.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View r = lv.getAdapter().getView(i, null, lv);
            sb.append(i > 0 ? " | " : "").append(text(r, R.id.tv_out_in)).append(' ').append(text(r, R.id.tv_goods_name))
                    .append(' ').append(text(r, R.id.tv_number)).append(' ').append(text(r, R.id.tv_rest));
            View second = r.findViewById(R.id.tv_goods_name_2);
            // The second goods name is appended only where the row view has that field; in the
            // expected texts only the two-goods bill shows it.
            if (second != null) sb.append(' ').append(text(r, R.id.tv_goods_name_2));
        }
        return sb.toString();
    }

    private static InventoryFilterActivity filter(InventoryWaterActivity w) {
        click(w, R.id.tv_select);
        return follow(w, InventoryFilterActivity.class);
    }

    /**
     * Submits the filter, hands its result back to the movement list and waits for the rows to
     * match.
     */
    private static void query(InventoryWaterActivity w, InventoryFilterActivity f, String expected) {
        click(f, R.id.bt_query);
        back(w, f);
        ListView lv = w.findViewById(R.id.lv);
        await(() -> rows(lv).equals(expected));
    }

    @Test
    public void stockMovementsSearchedFilteredAndDetailed() {
        history();
        ShopManageActivity menu = menu();
        click(menu, R.id.rl_kcgj);
        InventoryManagerActivity im = follow(menu, InventoryManagerActivity.class);
        click(im, R.id.tv_inventory_water);
        InventoryWaterActivity w = follow(im, InventoryWaterActivity.class);
        ListView lv = w.findViewById(R.id.lv);
        await(() -> rows(lv).equals("其他入库 薯片 数量:+1.0 剩余:6.0 | 其他出库 可乐 数量:-2.0 剩余:8.0"
                + " | 进货入库 可乐 数量:+10.0 剩余:10.0 薯片"));
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals(days[0] + " 00:01 张三", text(first, R.id.tv_title) + " " + text(first, R.id.tv_time) + " " + text(first, R.id.tv_name));
        // Position 2 is the oldest bill, the purchase of both goods.
        lv.performItemClick(null, 2, 2);
        InventoryWaterDetailActivity d = follow(w, InventoryWaterDetailActivity.class);
        assertEquals(days[3] + " 09:00:00 进货入库 张三 备注: 首批", text(d, R.id.tv_date) + " " + text(d, R.id.tv_out_in) + " "
                + text(d, R.id.tv_name) + " " + text(d, R.id.tv_remark));
        View line = row((ListView) d.findViewById(R.id.lv), 2, 1);
        assertEquals("薯片 数量:+5.0 剩余:5.0", text(line, R.id.tv_goods_name) + " " + text(line, R.id.tv_number) + " " + text(line, R.id.tv_rest));

        type(w, R.id.et_search, "薯片");
        click(w, R.id.iv_search);
        await(() -> rows(lv).equals("其他入库 薯片 数量:+1.0 剩余:6.0 | 进货入库 薯片 数量:+5.0 剩余:5.0"));
        type(w, R.id.et_search, "没有");
        click(w, R.id.iv_search);
        await(() -> lv.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, w.findViewById(R.id.tv_notice).getVisibility());
        // The search is cleared so it does not also narrow the filtered queries below.
        click(w, R.id.search_delete);

        InventoryFilterActivity f = filter(w);
        click(f, R.id.rb2);
        click(f, R.id.rb1);
        // The two radio buttons exclude each other: choosing rb1 unchecks rb2.
        assertFalse(((RadioButton) f.findViewById(R.id.rb2)).isChecked());
        click(f, R.id.switchview);
        query(w, f, "进货入库 可乐 数量:+10.0 剩余:10.0");

        f = filter(w);
        // Reset drops the previous choices; dragging the first wheel up one row makes the range
        // start yesterday, which leaves the two most recent bills.
        click(f, R.id.bt_reset);
        click(f, R.id.rl_date);
        WheelBillDateActivity dates = follow(f, WheelBillDateActivity.class);
        drag((TosGallery) dates.findViewById(R.id.wheel1), 1);
        click(dates, R.id.success);
        back(f, dates);
        assertEquals(days[1] + "至" + days[0], text(f, R.id.tv_date));
        query(w, f, "其他入库 薯片 数量:+1.0 剩余:6.0 | 其他出库 可乐 数量:-2.0 剩余:8.0");

        // From here the movement endpoint answers with error code 1, so the manual refresh fails.
        server.on("/session/storage/getShopStorageDetail", r -> StubServer.err(1, "查询失败"));
        PullToRefreshLayout pull = w.findViewById(R.id.refresh_view);
        w.onRefresh(pull);
        await(() -> "查询失败".equals(toast()));
        assertEquals("刷新失败", text(pull, R.id.state_tv)); // a failed reload ends the pull
    }

    @Test
    public void stockMovementsOfOneGoods() {
        MainActivityV2 main = history();
        // Two goods rows exist and the later seed 薯片 comes first, so row 1 is 可乐.
        GoodsDetailActivity d = detail(main, 2, 1);
        assertEquals("可乐", text(d, R.id.tv_goods_name));
        click(d, R.id.tv_inventory_water);
        SingleInventoryWaterActivity s = follow(d, SingleInventoryWaterActivity.class);
        ListView lv = s.findViewById(R.id.inventory_water_listview);
        View r = row(lv, 2, 0), r2 = row(lv, 2, 1);
        // This list shows counts with two decimals, unlike the shop-wide one.
        assertEquals(days[1] + " 其他出库 可乐 10:00 张三 数量: -2.00 剩余: 8.00", text(r, R.id.mybill_title) + " "
                + text(r, R.id.tv_change_type) + " " + text(r, R.id.tv_good_name) + " " + text(r, R.id.tv_time) + " "
                + text(r, R.id.tv_juese) + " " + text(r, R.id.tv_goods_num) + " " + text(r, R.id.tv_goods_yu));
        assertEquals("进货入库 数量: +10.00 剩余: 10.00", text(r2, R.id.tv_change_type) + " " + text(r2, R.id.tv_goods_num)
                + " " + text(r2, R.id.tv_goods_yu));
        assertEquals(2, lv.getAdapter().getCount());
    }

    @Test
    public void theShopMenuCountsLowStockAndOpensItsScreens() {
        main();
        goods("可乐", "6901", 1, 1, 2);
        goods("薯片", "6902", 0, 0, 0);
        goods("饼干", "6903", 1, 3, 2);
        ShopManageActivity menu = menu();
        // Only 饼干 has stock above its alarm (3 > 2); the expected count of 2 covers the other two.
        await(() -> "2".equals(text(menu, R.id.tv_num)));
        click(menu, R.id.rl_business_fenxi);
        BusinessFXActivity fx = follow(menu, BusinessFXActivity.class);
        assertEquals("经营分析", text(fx, R.id.tv_title));
        click(fx, R.id.rl_yy_tj);
        // The analysis entries are checked only by the screen each one starts.
        assertEquals(SaleCountActivity.class.getName(), shadowOf(fx).getNextStartedActivity().getComponent().getClassName());
        click(fx, R.id.rl_goods_tj);
        assertEquals(GoodsSaleAccountActivity.class.getName(), shadowOf(fx).getNextStartedActivity().getComponent().getClassName());
    }
}
