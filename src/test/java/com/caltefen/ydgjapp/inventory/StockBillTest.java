/*
 * Drives the inventory screens end to end under Robolectric and checks both the text on screen and
 * the rows the in-memory store ends up with. Most tests seed one or two goods and open the stock
 * manager from the shop menu. There they add goods to a bill, continue on the stock-in or
 * stock-out bill screen, and submit. The assertions then read stock through stock() and the saved
 * "storage" bill through store.first and numbers(). colaStockIn and pick let several tests start
 * from and extend the same bill. pick delivers the goods picker's result as a new intent to the
 * controller that colaStockIn returns.
 */
package com.caltefen.ydgjapp.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.EarlyWarningInventoryActivity;
import com.caltefen.ydgjapp.activity.GodownEntryActivity;
import com.caltefen.ydgjapp.activity.GoodsDetailActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.InventoryManagerActivity;
import com.caltefen.ydgjapp.activity.SelectGoodsCategoryActivity;
import com.caltefen.ydgjapp.activity.SelectRukuDateActivity;
import com.caltefen.ydgjapp.activity.ShopManageActivity;
import com.caltefen.ydgjapp.view.wheel.TosGallery;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.activity.ScanGoodsPutInActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.Store;

public class StockBillTest extends InventoryBase {

    /**
     * Opens the stock manager from its shop menu tile and returns the activity that the click
     * started.
     */
    private InventoryManagerActivity manager(ShopManageActivity menu) {
        click(menu, R.id.rl_kcgj);
        return follow(menu, InventoryManagerActivity.class);
    }

    @Test
    public void stockInABillOfSeveralGoods() {
        main();
        // The fourth goods argument is the starting stock the screens show: 可乐 starts at 5 and 薯片
        // at 2, and the final stock checks of 15 and 4 build on these.
        Map<String, Object> cola = goods("可乐", "6901", 1, 5, 1), chips = goods("薯片", "6902", 1, 2, 1);
        InventoryManagerActivity im = manager(menu());
        ListView lv = im.findViewById(R.id.lv_bill);
        // The manager lists 薯片 in row 0 and 可乐 in row 1, and every later row index in this test
        // relies on that order.
        assertEquals("薯片", text(row(lv, 2, 0), R.id.tv_goods_name));
        assertEquals("5", text(row(lv, 2, 1), R.id.tv_goods_storageNumber));
        // One 薯片 becomes the bill's first line, which gives the 共1.00件 total in the manager's
        // footer.
        tap(row(lv, 2, 0).findViewById(R.id.iv_add));
        assertEquals("共1.00件", text((View) im.findViewById(R.id.tv_put_in).getParent(), R.id.tv_count));
        click(im, R.id.tv_put_in);
        // start keeps the controller rather than only the activity, because the bill later
        // receives goods from the picker through entry.newIntent.
        ActivityController<GodownEntryActivity> entry = start(im, GodownEntryActivity.class);
        GodownEntryActivity in = entry.get();
        assertEquals("商品入库单 张三 共1件", text(in, R.id.tv_title) + " " + text(in, R.id.tv_jsr) + " " + text(in, R.id.tv_count));

        // Reopening the picker from the bill adds to the same bill: one more 薯片 and, through
        // iv_add and iv_add2, two 可乐, so the total becomes 1 + 1 + 2 = 4.
        click(in, R.id.tv_select_goods);
        InventoryManagerActivity more = follow(in, InventoryManagerActivity.class);
        ListView lv2 = more.findViewById(R.id.lv_bill);
        tap(row(lv2, 2, 0).findViewById(R.id.iv_add));
        tap(row(lv2, 2, 1).findViewById(R.id.iv_add));
        tap(row(lv2, 2, 1).findViewById(R.id.iv_add2));
        click(more, R.id.tv_put_in);
        // The picker's started intent is handed back to the existing bill activity, so the new
        // goods land in this bill and no second bill is opened.
        entry.newIntent(shadowOf(more).getNextStartedActivity());
        assertEquals("共4件", text(in, R.id.tv_count));
        ListView lines = in.findViewById(R.id.lv_goods_list);
        assertEquals("可乐", text(row(lines, 2, 1), R.id.tv_goods_name));
        // Editing the 可乐 line to 10 with the remark 整箱 replaces its quantity, so the total goes
        // from 2 + 2 to 2 + 10 = 12.
        tap(row(lines, 2, 1).findViewById(R.id.iv_edit));
        fillDialog("10", "整箱");
        assertEquals("共12件", text(in, R.id.tv_count));

        click(in, R.id.rl_putin);
        SelectRukuDateActivity date = follow(in, SelectRukuDateActivity.class);
        // The test expects these two wheel drags to give the date four days before today at 08:05,
        // which is built below from the device clock.
        drag((TosGallery) date.findViewById(R.id.wheel1), 1);
        drag((TosGallery) date.findViewById(R.id.wheel2), 5);
        click(date, R.id.success);
        back(in, date);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -4);
        // The saved storageTime is this same string with ":00" seconds added.
        String when = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 08:05";
        assertEquals(when, text(in, R.id.tv_putin_date));

        click(in, R.id.tv_remarks);
        fillDialog("供货商送货", null);
        // The bill is submitted with rb2 checked, and the stored storageType asserted below is 12.
        click(in, R.id.rb2);
        click(in, R.id.tv_put_in);
        await(() -> "入库成功".equals(toast()));
        assertTrue(in.isFinishing());
        // Stock rises by the bill quantities: 可乐 5 + 10 = 15 and 薯片 2 + 2 = 4.
        assertEquals(15.0, stock(cola), 0);
        assertEquals(4.0, stock(chips), 0);
        Map<String, Object> b = store.first("storage", "shopId", shop.get("shopId"));
        // goodsList keeps line order, so [2.0, 10.0] is 薯片 then 可乐. Index 1 below is therefore the
        // 可乐 line, with its own remark and the stock after the bill.
        assertEquals("12 " + when + ":00 供货商送货 张三 42.0 [2.0, 10.0]", b.get("storageType") + " " + b.get("storageTime") + " "
                + b.get("storageRemark") + " " + b.get("operaterName") + " " + b.get("totalPrice") + " " + numbers(b));
        @SuppressWarnings("unchecked") Map<String, Object> l = ((List<Map<String, Object>>) b.get("goodsList")).get(1);
        assertEquals("可乐 10.0 整箱 15.0", l.get("goodsName") + " " + l.get("storageNumber") + " " + l.get("storageBillRemark") + " " + l.get("storageAfterNumber"));
    }

    /**
     * A stock-out may not exceed current stock, and a bill emptied of all lines is refused without
     * saving anything.
     */
    @Test
    public void stockOutIsRefusedBeyondStockAndNeedsGoods() {
        main();
        Map<String, Object> cola = goods("可乐", "6901", 1, 5, 1);
        InventoryManagerActivity im = manager(menu());
        ListView lv = im.findViewById(R.id.lv_bill);
        tap(row(lv, 1, 0).findViewById(R.id.iv_add));
        // tv_check_out opens the same bill screen as stock-in, but with the stock-out title and
        // button label.
        click(im, R.id.tv_check_out);
        GodownEntryActivity out = follow(im, GodownEntryActivity.class);
        assertEquals("商品出库单 确定出库", text(out, R.id.tv_title) + " " + text(out, R.id.tv_put_in));
        ListView lines = out.findViewById(R.id.lv_goods_list);
        tap(row(lines, 1, 0).findViewById(R.id.iv_edit));
        // 8 is more than the 5 in stock, so submitting is refused with the shortage toast. 3 is
        // then accepted and leaves 5 − 3 = 2.
        fillDialog("8", null);
        click(out, R.id.tv_put_in);
        await(() -> "可乐库存不足".equals(toast()));
        tap(row(lines, 1, 0).findViewById(R.id.iv_edit));
        fillDialog("3", null);
        // The stock-out is submitted with rb4 checked, and the saved bill has storageType 13 and a
        // single line of 3.
        click(out, R.id.rb4);
        click(out, R.id.tv_put_in);
        await(() -> "出库成功".equals(toast()));
        assertEquals(2.0, stock(cola), 0);
        Map<String, Object> b = store.first("storage", "shopId", shop.get("shopId"));
        assertEquals("13 [3.0]", b.get("storageType") + " " + numbers(b));

        // The manager activity im is still alive after the first bill finished, so its list starts
        // a second stock-out bill.
        tap(row(lv, 1, 0).findViewById(R.id.iv_add));
        click(im, R.id.tv_check_out);
        out = follow(im, GodownEntryActivity.class);
        tap(row((ListView) out.findViewById(R.id.lv_goods_list), 1, 0).findViewById(R.id.iv_delete));
        // Deleting a line asks for confirmation first. dialog_ok removes the only line and leaves
        // 共0件.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals("共0件", text(out, R.id.tv_count));
        click(out, R.id.tv_put_in);
        assertEquals("请选择商品", toast());
        // The refused empty bill adds no row, so the table still holds only the stock-out saved
        // earlier.
        assertEquals(1, store.table("storage").size());
    }

    /** A stock-in bill of one 可乐, opened from the stock screen, with 薯片 also in the shop. */
    private ActivityController<GodownEntryActivity> colaStockIn() {
        main();
        goods("可乐", "6901", 1, 5, 1);
        goods("薯片", "6902", 1, 2, 1);
        InventoryManagerActivity im = manager(menu());
        tap(row((ListView) im.findViewById(R.id.lv_bill), 2, 0).findViewById(R.id.iv_add));
        click(im, R.id.tv_put_in);
        // Returning the controller is what lets pick deliver later picker results to this same
        // bill.
        return start(im, GodownEntryActivity.class);
    }

    /** Adds one of the goods in row pos of the goods list to the open bill, through the bill's own picker. */
    private static void pick(ActivityController<GodownEntryActivity> entry, int pos) {
        click(entry.get(), R.id.tv_select_goods);
        InventoryManagerActivity more = follow(entry.get(), InventoryManagerActivity.class);
        tap(row((ListView) more.findViewById(R.id.lv_bill), 2, pos).findViewById(R.id.iv_add));
        click(more, R.id.tv_put_in);
        // The picker's next started intent goes to the bill that entry controls, which is why
        // callers must pass the controller and not just the activity.
        entry.newIntent(shadowOf(more).getNextStartedActivity());
    }

    @Test
    public void goodsPickedTwiceIntoAnEmptiedBillAddUp() {
        ActivityController<GodownEntryActivity> entry = colaStockIn();
        GodownEntryActivity in = entry.get();
        ListView lines = in.findViewById(R.id.lv_goods_list);
        // After the only 可乐 line is deleted the bill is empty. Each later pick must append a line,
        // so the counts go 1 then 2 and the adapter ends with two lines.
        tap(row(lines, 1, 0).findViewById(R.id.iv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        for (int pos : new int[]{0, 1}) { // 薯片, then 可乐
            pick(entry, pos);
            assertEquals("共" + (pos + 1) + "件", text(in, R.id.tv_count));
        }
        assertEquals(2, lines.getAdapter().getCount());
    }

    @Test
    public void goodsAddedLaterKeepTheChosenDateAndType() {
        ActivityController<GodownEntryActivity> entry = colaStockIn();
        GodownEntryActivity in = entry.get();
        click(in, R.id.rl_putin);
        SelectRukuDateActivity date = follow(in, SelectRukuDateActivity.class);
        drag((TosGallery) date.findViewById(R.id.wheel1), 1);
        click(date, R.id.success);
        back(in, date);
        String when = text(in, R.id.tv_putin_date);
        click(in, R.id.rb2);
        // pick re-enters the bill through newIntent, and the date text and the checked rb2 must
        // both survive that.
        pick(entry, 1);
        assertEquals("共2件", text(in, R.id.tv_count));
        assertEquals(when, text(in, R.id.tv_putin_date));
        assertTrue(((RadioButton) in.findViewById(R.id.rb2)).isChecked());
    }

    @Test
    public void scanGoodsIntoAStockInBill() {
        main();
        Map<String, Object> cola = goods("可乐", "6901", 1, 5, 1);
        InventoryManagerActivity im = manager(menu());
        // Robolectric's ShadowMediaPlayer needs media info for a data source before it can prepare
        // it. This provider returns an empty MediaInfo for any source, so the scan screen's beep
        // can load.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo());
        click(im, R.id.iv_barcode);
        ScanGoodsPutInActivity scan = follow(im, ScanGoodsPutInActivity.class);
        // Submitting before any scan is refused at once, so the toast is read without waiting.
        click(scan, R.id.tv_put_in);
        assertEquals("请先选择商品", toast());
        // handleDecode gets a built Result directly, so no camera frame is needed. The unknown
        // code 6999 only shows the not-found toast.
        scan.handleDecode(new Result("6999", null, null, BarcodeFormat.EAN_13), null);
        await(() -> "查无此条码商品,请添加该商品信息".equals(toast()));
        // Two scans of 6901 count as 2.0 items. The bill opens with 共2件, and submitting it raises
        // stock from 5 to 7 with storageType 11.
        scan.handleDecode(new Result("6901", null, null, BarcodeFormat.EAN_13), null);
        scan.handleDecode(new Result("6901", null, null, BarcodeFormat.EAN_13), null);
        await(() -> "共2.0件".equals(text(scan, R.id.tv_count)));
        click(scan, R.id.tv_put_in);
        GodownEntryActivity in = follow(scan, GodownEntryActivity.class);
        assertEquals("共2件", text(in, R.id.tv_count));
        click(in, R.id.tv_put_in);
        await(() -> "入库成功".equals(toast()));
        assertEquals(7.0, stock(cola), 0);
        assertEquals("11 [2.0]", store.first("storage", "shopId", shop.get("shopId")).get("storageType") + " "
                + numbers(store.first("storage", "shopId", shop.get("shopId"))));
    }

    @Test
    public void quickStockChangeOnTheGoodsDetail() {
        MainActivityV2 main = main();
        Map<String, Object> cola = goods("可乐", "6901", 1, 5, 1);
        GoodsDetailActivity d = detail(main, 1, 0);
        click(d, R.id.bt_kucun);
        // The stock button shows a PopupWindow rather than an activity, so its menu is reached
        // through the application shadow's latest popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_goods_chuku).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("5.0 出库数量:", text(dialog, R.id.tv_current_num) + " " + text(dialog, R.id.tv_ruku_num_desc));
        // 9 is more than the 5.0 shown as current stock, so the stock-out is refused with the
        // shortage toast.
        fillDialog("9", null);
        await(() -> "可乐库存不足".equals(toast()));
        click(d, R.id.bt_kucun);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_goods_ruku).performClick();
        // A stock-in of 4 with the remark 盘盈 is saved as a one-line bill and closes the detail
        // screen. Stock goes from 5 to 5 + 4 = 9.
        fillDialog("4", "盘盈");
        await(() -> "入库成功".equals(toast()));
        assertTrue(d.isFinishing());
        assertEquals(9.0, stock(cola), 0);
        Map<String, Object> b = store.first("storage", "shopId", shop.get("shopId"));
        assertEquals("12 [4.0] 张三 14.0", b.get("storageType") + " " + numbers(b) + " " + b.get("operaterName") + " " + b.get("totalPrice"));
    }

    @Test
    public void lowStockWarningAndRestock() {
        main();
        // 可乐 has stock 1 and 薯片 has 10, both with 2 as the last argument. Only 可乐 is listed as
        // low, and the menu badge tv_num shows 1.
        Map<String, Object> cola = goods("可乐", "6901", 1, 1, 2);
        goods("薯片", "6902", 1, 10, 2);
        ShopManageActivity menu = menu();
        await(() -> "1".equals(text(menu, R.id.tv_num)));
        click(menu, R.id.rl_yjkc);
        EarlyWarningInventoryActivity warn = follow(menu, EarlyWarningInventoryActivity.class);
        ListView lv = warn.findViewById(R.id.early_warn_inventory_listview);
        assertEquals("可乐 当前库存: 1", text(row(lv, 1, 0), R.id.tv_goods_name) + " " + text(row(lv, 1, 0), R.id.tv_current_num));
        assertEquals(1, lv.getAdapter().getCount());
        // Creates a 饮料 category for the shop and files 可乐 under it through goodsCategoryIds.
        // Filtering first by 饮料 and then by 全部 should each still show the one low item.
        cola.put("goodsCategoryIds", String.valueOf(store.insert("categories", "goodsCategoryId",
                Store.row("shopId", shop.get("shopId"), "categoryName", "饮料", "parentCategoryId", 0L)).get("goodsCategoryId")));
        for (int pos : new int[]{1, 0}) { // 饮料, then 全部
            click(warn, R.id.tv_category);
            SelectGoodsCategoryActivity cat = follow(warn, SelectGoodsCategoryActivity.class);
            ListView cats = cat.findViewById(R.id.goods_category_listview);
            // performItemClick is given the row view with the same position used as the id.
            cats.performItemClick(row(cats, 2, pos), pos, pos);
            back(warn, cat);
            await(() -> lv.getAdapter().getCount() == 1);
            assertEquals(pos == 1 ? "饮料" : "全部", text(warn, R.id.tv_category));
        }
        // Clicking the row opens the goods detail. The row's iv_goods_ru button then starts a
        // stock-in bill that already holds that goods.
        lv.performItemClick(row(lv, 1, 0), 0, 0);
        GoodsDetailActivity d = follow(warn, GoodsDetailActivity.class);
        await(() -> "是".equals(text(d, R.id.tv_goods_status)));
        tap(row(lv, 1, 0).findViewById(R.id.iv_goods_ru));
        GodownEntryActivity in = follow(warn, GodownEntryActivity.class);
        assertEquals("共1件", text(in, R.id.tv_count));
        tap(row((ListView) in.findViewById(R.id.lv_goods_list), 1, 0).findViewById(R.id.iv_edit));
        // Once 可乐 reaches 1 + 5 = 6, a search with an empty field lists no goods, and searching 可乐
        // shows the not-found notice.
        fillDialog("5", null);
        click(in, R.id.tv_put_in);
        await(() -> "入库成功".equals(toast()));
        assertEquals(6.0, stock(cola), 0);
        click(warn, R.id.iv_search);
        await(() -> lv.getAdapter().getCount() == 0);
        type(warn, R.id.et_search, "可乐");
        click(warn, R.id.iv_search);
        await(() -> "sorry,未搜索到该商品".equals(text(warn, R.id.tv_notice)));
        assertEquals(View.VISIBLE, warn.findViewById(R.id.tv_notice).getVisibility());
    }

    /**
     * Lists each bill line's storageNumber in goodsList order as "[a, b]". The length check skips
     * the separator before the first entry, and an empty list gives "[]".
     */
    @SuppressWarnings("unchecked")
    static String numbers(Map<String, Object> bill) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, Object> l : (List<Map<String, Object>>) bill.get("goodsList"))
            sb.append(sb.length() > 1 ? ", " : "").append(l.get("storageNumber"));
        return sb.append("]").toString();
    }
}
