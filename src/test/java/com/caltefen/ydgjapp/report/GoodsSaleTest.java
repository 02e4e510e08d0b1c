/*
 * Drives the goods sales report end to end under Robolectric. It seeds a shop with a cashier, two
 * top-level categories (one with a sub category) and three finished orders on different days and
 * for different cashiers. It then logs in as the owner and opens the report from the business
 * screen. Each step narrows the list by one more filter (cashier, period, category, then a name
 * search), so every expected count depends on the filters picked before it. The filter panels are
 * fragments, found by tag once pending transactions have run.
 */
package com.caltefen.ydgjapp.report;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.BusinessFXActivity;
import com.caltefen.ydgjapp.activity.GoodsSaleAccountActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

public class GoodsSaleTest extends ReportBase {
    @Test
    public void goodsSalesByCashierPeriodCategoryAndName() {
        shopWithCashier();
        Object drinks = category("饮料"), snacks = category("零食"), cola = goods("可乐", drinks), chips = goods("薯片", snacks);
        // A child of 零食, so picking 零食 opens a sub category list instead of applying at once.
        store.insert("categories", "goodsCategoryId", Store.row("shopId", shop.get("shopId"), "categoryName", "膨化",
                "parentCategoryId", snacks));
        // cashierId 0 marks the owner's own orders, and the report sums the line totals given
        // here, not the goods' standard price.
        order(0L, daysAgo(0), 0, new double[]{30, 0, 0}, new Object[]{cola, "可乐", 2, 6.0}, new Object[]{chips, "薯片", 3, 24.0});
        order(cashierId(), daysAgo(1), 0, new double[]{4, 0, 0}, new Object[]{cola, "可乐", 1, 4.0});
        // Forty days back, so this order counts under the default period but drops out once 近7天 is
        // picked.
        order(0L, daysAgo(40), 0, new double[]{15, 0, 0}, new Object[]{cola, "可乐", 5, 15.0});
        login("13800000001", "abc12345");
        BusinessFXActivity fx = Robolectric.buildActivity(BusinessFXActivity.class).setup().get();
        click(fx, R.id.rl_goods_tj);
        GoodsSaleAccountActivity sale = follow(fx, GoodsSaleAccountActivity.class);
        ListView lv = sale.findViewById(R.id.goods_sale_listview);
        await(() -> lv.getAdapter().getCount() == 2);
        assertEquals("可乐", text(row(lv, 0), R.id.tv_goods_name));
        // 可乐 sums over all three orders: 2+1+5 = 8 sold for 6+4+15 = ¥25, which puts it above 薯片
        // at ¥24.
        assertEquals("8", text(row(lv, 0), R.id.tv_goods_num));
        assertEquals("¥25.00", text(row(lv, 0), R.id.tv_goods_price));

        click(sale, R.id.ll_select_cashier);
        ListView cashiers = panel(sale, "CashierListFragment").findViewById(R.id.lv_orderBy);
        await(() -> cashiers.getAdapter().getCount() == 3); // 全部, 老板, 李四
        // Row 1 is the owner, whose orders carry cashierId 0, so 李四's one 可乐 drops out.
        clickRow(cashiers, 1);
        assertEquals("老板", text(sale, R.id.tv_cashier_select));
        await(() -> "7".equals(text(row(lv, 1), R.id.tv_goods_num))); // 可乐 ¥21 after 薯片 ¥24
        assertEquals("薯片", text(row(lv, 0), R.id.tv_goods_name));

        click(sale, R.id.ll_tongji_time);
        ListView times = panel(sale, "CountTimeFragment").findViewById(R.id.lv_orderBy);
        clickRow(times, 0); // 近7天
        assertEquals("近7天", text(sale, R.id.tv_tongji_time));
        // The owner filter plus the last seven days leaves only today's order, so 可乐 falls to 2.
        await(() -> "2".equals(text(row(lv, 1), R.id.tv_goods_num)));

        click(sale, R.id.ll_all_type);
        ListView cats = panel(sale, "GoodsCategoryFragment").findViewById(R.id.category);
        // Three rows, with 饮料 at 1 and 零食 at 2; the sub category 膨化 is not among them.
        await(() -> cats.getAdapter().getCount() == 3);
        clickRow(cats, 2); // 零食 has a sub category, picked on the right
        ListView subs = panel(sale, "GoodsCategoryFragment").findViewById(R.id.sub_category);
        await(() -> subs.getAdapter().getCount() == 2);
        clickRow(cats, 1); // 饮料 has none: picked at once
        await(() -> "饮料".equals(text(sale, R.id.tv_all_type)));
        // With 饮料 added on top of the owner and week filters, only 可乐 remains.
        await(() -> lv.getAdapter().getCount() == 1);
        assertEquals("可乐", text(row(lv, 0), R.id.tv_goods_name));

        // The search joins the other filters: 薯片 lies in 零食, not 饮料, so nothing matches.
        type(sale, R.id.search, "薯");
        click(sale, R.id.iv_goods_name_search);
        await(() -> lv.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, sale.findViewById(R.id.tv_notice).getVisibility());
        assertEquals("暂无数据", text(sale, R.id.tv_notice));
    }

    /**
     * Creates a top-level category (parent 0) in the seeded shop and returns the id the store
     * generated.
     */
    private Object category(String name) {
        return store.insert("categories", "goodsCategoryId", Store.row("shopId", shop.get("shopId"), "categoryName", name,
                "parentCategoryId", 0L)).get("goodsCategoryId");
    }

    /**
     * Creates goods of the seeded shop in one category, with status 1 and a standard price of 3.0
     * that no check here relies on.
     */
    private Object goods(String name, Object categoryId) {
        Map<String, Object> g = store.insert("goods", "goodsId", Store.row("shopId", shop.get("shopId"), "goodsName", name,
                "goodsCategoryIds", String.valueOf(categoryId), "goodsStatus", 1, "standardPrice", 3.0));
        return g.get("goodsId");
    }

    /**
     * Runs pending fragment transactions first, so a panel just opened by a click can be found; an
     * unknown tag leaves findFragmentByTag null, and getView then throws.
     */
    private static View panel(GoodsSaleAccountActivity a, String tag) {
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}
