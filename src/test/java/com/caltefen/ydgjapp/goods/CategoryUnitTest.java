/*
 * Robolectric tests of the goods category and unit screens reached from the release-goods form,
 * checked against the server's store. form opens the goods manager with the given seeds, taps the
 * release button and follows into ReleaseGoodsActivity. enter fills the latest input dialog and
 * confirms it. The category test rejects empty and duplicate names, adds a category, renames one
 * and deletes it, checking toasts, the screen's list and the stored rows. The unit test validates
 * and adds units, edits one and deletes it, checking the list and the store.
 */
package com.caltefen.ydgjapp.goods;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.AddUnitActivity;
import com.caltefen.ydgjapp.activity.GoodsManagerActivity;
import com.caltefen.ydgjapp.activity.ReleaseGoodsActivity;
import com.caltefen.ydgjapp.activity.SelectGoodsCategoryActivity;
import com.caltefen.ydgjapp.activity.SelectUnitActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CategoryUnitTest extends GoodsBase {
    private ReleaseGoodsActivity form(Runnable seeds) {
        GoodsManagerActivity gm = manager(seeds);
        click(gm, R.id.iv_release);
        return follow(gm, ReleaseGoodsActivity.class);
    }

    /** Types a name into the open input dialog and confirms it. */
    private static void enter(String name) {
        // Works on whichever dialog was shown last, so each call must follow the tap that opens
        // the input dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_goods_category)).setText(name);
        d.findViewById(R.id.dialog_ok).performClick();
    }

    private String categories() {
        StringBuilder b = new StringBuilder();
        // All stored category names in store order, joined by single spaces, for example "酒水饮料
        // 零食".
        for (Map<String, Object> c : store.where("categories", x -> true)) b.append(c.get("categoryName")).append(' ');
        return b.toString().trim();
    }

    @Test
    public void addRenameAndDeleteCategories() {
        // A one-element array lets the seed lambda hand out the goods row it creates, because
        // lambdas can only capture effectively final locals.
        Map<String, Object>[] g = new Map[1];
        ReleaseGoodsActivity rel = form(() -> g[0] = goods("可乐", "6901", 1, 1000, category("饮料"), 0, 0));
        click(rel, R.id.rl_shop_type);
        SelectGoodsCategoryActivity cat = follow(rel, SelectGoodsCategoryActivity.class);
        int list = R.id.goods_category_listview;
        // Waits for the first load, which holds only the seeded category.
        await(() -> cat.lst.size() == 1);
        click(cat, R.id.iv_add_goods_category);
        // An empty name and then an existing name are each rejected with a toast before a valid
        // name is added.
        enter("");
        await(() -> "分类名称不能为空".equals(toast()));
        click(cat, R.id.iv_add_goods_category);
        enter("饮料");
        await(() -> "该分类已存在".equals(toast()));
        click(cat, R.id.iv_add_goods_category);
        enter("零食");
        await(() -> "新增商品分类成功".equals(toast()) && cat.lst.size() == 2);

        // The edit button on row 0 opens the input dialog prefilled with that category's current
        // name.
        row(cat, list, 0).findViewById(R.id.edit).performClick();
        assertEquals("饮料", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_goods_category)).getText().toString());
        enter("酒水饮料");
        await(() -> "修改商品分类成功".equals(toast()));
        assertEquals("酒水饮料 零食", categories());
        assertEquals("确定删除该商品分类吗？", confirm(row(cat, list, 0).findViewById(R.id.delete)));
        await(() -> "删除分类成功".equals(toast()) && cat.lst.size() == 1);
        assertEquals("零食", categories());
        // After the delete, the seeded goods row's goodsCategoryIds is an empty string.
        assertEquals("", g[0].get("goodsCategoryIds"));
    }

    @Test
    public void addEditAndDeleteUnits() {
        ReleaseGoodsActivity rel = form(() -> { });
        click(rel, R.id.rl_danwei);
        SelectUnitActivity units = follow(rel, SelectUnitActivity.class);
        int list = R.id.unit_listview;
        // The unit list loads from the server, so the test waits until its first row exists.
        await(() -> row(units, list, 0) != null);
        // Row 0 is a built-in unit: its name and source label together read 个(系统自带).
        assertEquals("个(系统自带)", text(row(units, list, 0), R.id.tv_unit_name) + text(row(units, list, 0), R.id.tv_source_type));

        click(units, R.id.iv_add_danwei);
        AddUnitActivity add = follow(units, AddUnitActivity.class);
        click(add, R.id.bt_save);
        await(() -> "单位名称不能为空".equals(toast()));
        type(add, R.id.et_unit_name, "瓶");
        click(add, R.id.bt_save);
        // Saving 瓶 shows a dialog instead of a success toast, and cancelling it leaves the form
        // open for another name.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        type(add, R.id.et_unit_name, "箱");
        // The switch is toggled before this save, and the stored 箱 row then has digitScale 2.
        click(add, R.id.switchview);
        click(add, R.id.bt_save);
        await(() -> "添加单位成功".equals(toast()) && add.isFinishing());
        Map<String, Object> box = store.first("units", "unitName", "箱");
        assertEquals(2, box.get("digitScale"));

        // Asks the screen to fetch its units again, then waits until an eighth row exists; row 7
        // is the one whose edit renames the stored 箱 row.
        units.getData(0);
        await(() -> row(units, list, 7) != null);
        row(units, list, 7).findViewById(R.id.edit).performClick();
        AddUnitActivity edit = follow(units, AddUnitActivity.class);
        assertEquals("编辑单位", text(edit, R.id.tv_title));
        type(edit, R.id.et_unit_name, "大箱");
        click(edit, R.id.bt_save);
        await(() -> "编辑单位成功".equals(toast()));
        // box is the map the store returned, and the assertion reads the server's update through
        // that same map without a new lookup.
        assertEquals("大箱", box.get("unitName"));
        assertEquals("您确定要删除该单位吗?", confirm(row(units, list, 7).findViewById(R.id.delete)));
        // The delete is confirmed in both places: the row is gone from the store, and the list is
        // back to seven rows.
        await(() -> store.first("units", "unitName", "大箱") == null && units.findViewById(list) != null
                && ((android.widget.ListView) units.findViewById(list)).getCount() == 7);
    }
}
