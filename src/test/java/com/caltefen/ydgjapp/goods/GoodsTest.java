/*
 * Drives the goods screens as a user would: each test seeds the logged-in shop's store through
 * GoodsBase, opens the goods manager from the main screen, taps and types, then checks what the
 * screens show and the rows left in the store. A screen started by another is reached with follow,
 * and its result is handed back with back, so each step relies on the previous screen having
 * started or finished. List loads, saves and toasts are polled with await rather than checked at
 * once.
 */
package com.caltefen.ydgjapp.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.GoodsDescribeActivity;
import com.caltefen.ydgjapp.activity.GoodsDetailActivity;
import com.caltefen.ydgjapp.activity.GoodsManagerActivity;
import com.caltefen.ydgjapp.activity.ReleaseGoodsActivity;
import com.caltefen.ydgjapp.activity.SelectGoodsCategoryActivity;
import com.caltefen.ydgjapp.activity.SelectUnitActivity;
import com.caltefen.ydgjapp.clipimage.PictureActivityNewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GoodsTest extends GoodsBase {
    @Test
    public void browseFiltersAndSearchesTheShopsGoods() {
        // Seeds run after login inside manager, so shop is already set; 零食 only adds a second
        // category entry, and the empty string passed as a category for 薯片 becomes
        // goodsCategoryIds "".
        GoodsManagerActivity gm = manager(() -> {
            Object drinks = category("饮料");
            category("零食");
            goods("可乐", "6901", 1, 1000, drinks, 5, 1);
            goods("薯片", "6902", 0, 1000, "", 5, 1);
            goods("洗车", "", 1, 2000, drinks, 0, 0);
        });
        await(() -> gm.lst.size() == 3);
        // The list puts the last inserted goods first, the reverse of seeding order.
        assertEquals("洗车 薯片 可乐", names(gm));

        click(gm, R.id.ll_category);
        // Row 1 of the category panel is 饮料, so 薯片, whose category is empty, drops out.
        pick(gm, "GoodsCategoryFragment", R.id.category, 1);
        await(() -> gm.lst.size() == 2);
        assertEquals("饮料", text(gm, R.id.tv_goods_category));
        assertEquals("洗车 可乐", names(gm));

        click(gm, R.id.ll_type);
        // The type filter stacks on the category filter, leaving one of the two drinks goods.
        pick(gm, "GoodsbigTypeFragment", R.id.lv_orderBy, 1);
        await(() -> gm.lst.size() == 1);
        assertEquals("商品", text(gm, R.id.tv_goods_big_type));

        click(gm, R.id.ll_category);
        // Row 0 lifts the category filter while the type filter stays, so 洗车 (type 2000) is gone
        // and both type-1000 goods return.
        pick(gm, "GoodsCategoryFragment", R.id.category, 0);
        await(() -> "薯片 可乐".equals(names(gm)));
        click(gm, R.id.ll_shelf_status);
        // Shelf-status row 1 keeps only 薯片, the one seeded with goodsStatus 0.
        pick(gm, "GoodsShelfStatusFragment", R.id.lv_orderBy, 1);
        await(() -> "薯片".equals(names(gm)));

        click(gm, R.id.ll_shelf_status);
        pick(gm, "GoodsShelfStatusFragment", R.id.lv_orderBy, 0);
        await(() -> gm.lst.size() == 2);
        // With the type filter still on, "690" matches both barcodes 6901 and 6902, and an
        // unmatched term empties the list and shows the notice.
        type(gm, R.id.search, "690");
        click(gm, R.id.iv_search);
        await(() -> "薯片 可乐".equals(names(gm)));
        type(gm, R.id.search, "没有");
        click(gm, R.id.iv_search);
        await(() -> gm.lst.isEmpty());
        assertEquals("sorry,未搜索到匹配的商品", text(gm, R.id.tv_notice));
    }

    @Test
    public void addGoodsWithCategoryUnitDescriptionAndPhoto() throws Exception {
        // Nothing is seeded up front; the category is inserted afterwards and is in the store
        // before the category picker loads.
        GoodsManagerActivity gm = manager(() -> { });
        Object drinks = category("饮料");
        click(gm, R.id.iv_release);
        ReleaseGoodsActivity rel = follow(gm, ReleaseGoodsActivity.class);
        assertEquals("发布商品", text(rel, R.id.tv_title));
        // An empty form is refused before any other check, with the name-required toast.
        click(rel, R.id.bt_finish);
        assertEquals("商品名称不能为空", toast());

        click(rel, R.id.rl_shop_type);
        SelectGoodsCategoryActivity cat = follow(rel, SelectGoodsCategoryActivity.class);
        // A null panel makes pick search the picker screen's own views; back then delivers its
        // result into the form.
        pick(cat, null, R.id.goods_category_listview, 0);
        back(rel, cat);
        assertEquals("饮料", text(rel, R.id.tv_shop_type));
        click(rel, R.id.rl_danwei);
        SelectUnitActivity unit = follow(rel, SelectUnitActivity.class);
        pick(unit, null, R.id.unit_listview, 2);
        back(rel, unit);
        assertEquals("瓶", text(rel, R.id.tv_danwei));
        click(rel, R.id.rl_goods_desc);
        GoodsDescribeActivity desc = follow(rel, GoodsDescribeActivity.class);
        type(desc, R.id.et_goods_desc, "冰镇更好喝");
        // The back handler is called directly; back asserts the description screen is finishing
        // before passing its text to the form.
        desc.onBack(null);
        back(rel, desc);

        GridView grid = rel.findViewById(R.id.noScrollgridview);
        // Cell 0 of the photo grid starts the picture screen, which is never run: its intent is
        // answered with the path of a small temp file, and the upload must report success before
        // the form is submitted.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent picker = shadowOf(rel).getNextStartedActivity();
        assertEquals(PictureActivityNewActivity.class.getName(), picker.getComponent().getClassName());
        File photo = File.createTempFile("goods", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(rel).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("photoPath", photo.getPath()));
        await(() -> "上传成功".equals(toast()));

        type(rel, R.id.et_goods_code, "6971234567895");
        type(rel, R.id.et_goods_name, "可口可乐");
        type(rel, R.id.et_goods_price, "3.5");
        type(rel, R.id.et_init_kucun, "24");
        click(rel, R.id.bt_finish);
        // Even with name, code, price and stock filled, saving is refused until a service mode is
        // checked.
        assertEquals("请选择服务方式", toast());
        click(rel, R.id.cb_service_daodian);
        click(rel, R.id.bt_finish);
        await(() -> "新增商品成功".equals(toast()));
        assertTrue(rel.isFinishing());
        Map<String, Object> g = store.first("goods", "barcode", "6971234567895");
        // kkkl is the pinyin initials of 可口可乐; goodsServerMode 2 follows from the single service
        // box checked.
        assertEquals("可口可乐 kkkl 3.5 瓶 冰镇更好喝 1000 1 2", g.get("goodsName") + " " + g.get("pinyinCode") + " "
                + g.get("standardPrice") + " " + g.get("unitName") + " " + g.get("goodsDetailDesc") + " "
                + g.get("goodsType") + " " + g.get("goodsStatus") + " " + g.get("goodsServerMode"));
        assertEquals(String.valueOf(drinks), g.get("goodsCategoryIds"));
        // assertEquals on objects compares with Double.equals, so the typed "24" must be stored as
        // the double 24.0.
        assertEquals(24.0, g.get("storeNumber"));
        assertTrue(String.valueOf(g.get("goodsLogo1")).contains("/files/"));
    }

    @Test
    public void editFromTheDetailScreenKeepsTheStockAndShelfStatus() {
        // A one-element array lets the seeding lambda hand out the row, since a local captured by
        // a lambda must stay effectively final.
        Map<String, Object>[] g = new Map[1];
        GoodsManagerActivity gm = manager(() -> g[0] = goods("可乐", "6901", 0, 1000, category("饮料"), 7, 2));
        pick(gm, null, R.id.goods_list_listview, 0);
        GoodsDetailActivity d = follow(gm, GoodsDetailActivity.class);
        await(() -> "可乐".equals(text(d, R.id.tv_goods_name)));
        assertEquals("商品 饮料 6901 3.5 瓶 是 到店 否", text(d, R.id.tv_goods_type) + " " + text(d, R.id.tv_shop_type) + " "
                + text(d, R.id.tv_goods_code) + " " + text(d, R.id.tv_goods_price) + " " + text(d, R.id.tv_danwei) + " "
                + text(d, R.id.tv_iszhekou) + " " + text(d, R.id.tv_service_type) + " " + text(d, R.id.tv_goods_status));
        click(d, R.id.bt_edit);
        ReleaseGoodsActivity rel = follow(d, ReleaseGoodsActivity.class);
        assertEquals("编辑商品", text(rel, R.id.tv_title));
        await(() -> "饮料".equals(text(rel, R.id.tv_shop_type)));
        // The alarm level seeded as the double 2 is shown as "2.0".
        assertEquals("可乐 3.5 瓶 2.0", text(rel, R.id.et_goods_name) + " " + text(rel, R.id.et_goods_price) + " "
                + text(rel, R.id.tv_danwei) + " " + text(rel, R.id.et_kucun_warn));
        type(rel, R.id.et_goods_name, "百事可乐");
        type(rel, R.id.et_goods_price, "4");
        click(rel, R.id.bt_save);
        await(() -> "编辑商品成功".equals(toast()));
        // Only name and price were changed; the saved row must still hold stock 7.0 and the drinks
        // category id.
        assertEquals("百事可乐 4.0 7.0 " + store.first("categories", "categoryName", "饮料").get("goodsCategoryId"),
                g[0].get("goodsName") + " " + g[0].get("standardPrice") + " " + g[0].get("storeNumber") + " " + g[0].get("goodsCategoryIds"));
        // Saving an edit updates the existing row instead of adding a second one.
        assertEquals(1, store.where("goods", x -> true).size());
        assertEquals(0, g[0].get("goodsStatus")); // still off the shelf
    }

    @Test
    public void unshelveShelveShareAndDeleteFromTheListAndTheDetail() {
        Map<String, Object>[] g = new Map[2];
        GoodsManagerActivity gm = manager(() -> {
            g[0] = goods("可乐", "6901", 1, 1000, "", 7, 2);
            g[1] = goods("薯片", "6902", 1, 1000, "", 7, 2);
        });
        await(() -> gm.lst.size() == 2);
        int list = R.id.goods_list_listview;
        // Row 0 is 薯片, the later seed, which is why its store row is the one that goes to status
        // 0.
        assertEquals("确定下架该商品吗？", confirm(row(gm, list, 0).findViewById(R.id.iv_new_goods_status)));
        await(() -> gm.lst.get(0).getGoodsStatus() == 0);
        assertEquals(0, g[1].get("goodsStatus"));
        // The same row is tapped again and the prompt switches to putting it back on the shelf.
        assertEquals("确定上架该商品吗？", confirm(row(gm, list, 0).findViewById(R.id.iv_new_goods_status)));
        await(() -> gm.lst.get(0).getGoodsStatus() == 1);

        ImageView share = row(gm, list, 0).findViewById(R.id.iv_goods_status);
        assertEquals(R.mipmap.ic_share, shadowOf(share.getDrawable()).getCreatedFromResId());
        // Tapping share ends in the share-cancelled toast.
        share.performClick();
        await(() -> "QQ 分享取消了".equals(toast()));
        assertEquals("确定删除该商品吗？", confirm(row(gm, list, 0).findViewById(R.id.delete)));
        // Deleting row 0 leaves only 可乐, which is then deleted from its detail screen through the
        // latest dialog's OK, emptying the store.
        await(() -> "删除商品成功".equals(toast()) && gm.lst.size() == 1);

        pick(gm, null, list, 0);
        GoodsDetailActivity d = follow(gm, GoodsDetailActivity.class);
        await(() -> "可乐".equals(text(d, R.id.tv_goods_name)));
        click(d, R.id.bt_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        await(d::isFinishing);
        assertEquals("删除商品成功", toast());
        assertTrue(store.where("goods", x -> true).isEmpty());
    }

    @Test
    public void aPullUpLoadsTheNextPageOfTen() {
        GoodsManagerActivity gm = manager(() -> {
            for (int i = 1; i <= 12; i++) goods("商品" + i, "69" + i, 1, 1000, "", 0, 0);
        });
        // The first page holds ten goods, newest first: 商品12 down to 商品3.
        await(() -> gm.lst.size() == 10);
        assertEquals("商品12", gm.lst.get(0).getGoodsName());
        // Selecting row 9 scrolls the list to its last loaded row so the drag counts as a pull-up.
        row(gm, R.id.goods_list_listview, 9);
        View pull = gm.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        // A drag from y 400 to y 0 moves the finger up 400 px; on release the next page with the
        // last two goods is loaded.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 0, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        await(() -> gm.lst.size() == 12);
        // Page two is appended, so the oldest goods ends at index 11.
        assertEquals("商品1", gm.lst.get(11).getGoodsName());
    }

    @Test
    public void editFromTheListRefusesABarcodeAnotherGoodsHas() {
        Map<String, Object>[] g = new Map[2];
        GoodsManagerActivity gm = manager(() -> {
            g[0] = goods("可乐", "6901", 1, 1000, "", 0, 0);
            g[1] = goods("薯片", "6902", 0, 1000, "", 0, 0);
        });
        await(() -> gm.lst.size() == 2);
        // Edit on row 0 opens 薯片, the later seed, so the form loads barcode 6902.
        row(gm, R.id.goods_list_listview, 0).findViewById(R.id.edit).performClick();
        ReleaseGoodsActivity rel = follow(gm, ReleaseGoodsActivity.class);
        await(() -> "6902".equals(text(rel, R.id.et_goods_code)));
        // 6901 belongs to 可乐; the save is refused, the form stays open and the stored barcode is
        // unchanged.
        type(rel, R.id.et_goods_code, "6901");
        click(rel, R.id.bt_save);
        await(() -> "该条码的商品已存在".equals(toast()));
        assertFalse(rel.isFinishing());
        assertEquals("6902", g[1].get("barcode"));
        type(rel, R.id.et_goods_code, "6903");
        click(rel, R.id.bt_save);
        await(() -> "编辑商品成功".equals(toast()));
        // The second save keeps the goods off the shelf while changing its barcode.
        assertEquals("6903 0", g[1].get("barcode") + " " + g[1].get("goodsStatus"));
    }
}
