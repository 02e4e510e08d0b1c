/*
 * Drives the shop level screens against the Store the tests seed. seedShop and login set up an
 * account, point() adds rows to the points history, and each screen is opened by clicking from the
 * one before and then picked up with follow. The flow checks the points total on the account
 * screen and the privilege list for the current grade and for a chosen grade. It then checks the
 * upgrade task lists and the points history with its sum.
 */
package com.caltefen.ydgjapp.staff;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ListView;

import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.HowUpgradeActivity;
import com.caltefen.ydgjapp.activity.NewMoreActivity;
import com.caltefen.ydgjapp.activity.PointsDetailActivity;
import com.caltefen.ydgjapp.activity.RankPrivilegeActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

public class LevelTest extends AppTest {
    @Test
    public void levelPrivilegesHowToUpgradeAndPointsDetail() {
        Map<String, Object> shop = seedShop("13800000001", "abc12345");
        login("13800000001", "abc12345");
        // Each row carries its own running total in pointAfterValue. The second row's total, 600
        // plus 20 = 620, is the figure the screens show as the shop's points.
        point(shop, "2024-03-01 10:00:00", "+600", "完成订单", "600");
        point(shop, "2024-03-02 09:00:00", "+20", "添加收银员", "620");
        NewMoreActivity me = Robolectric.buildActivity(NewMoreActivity.class).setup().get();
        await(() -> "店铺积分  620".equals(text(me, R.id.tv_points)));

        click(me, R.id.tv_grade_te);
        RankPrivilegeActivity rank = follow(me, RankPrivilegeActivity.class);
        ListView privileges = rank.findViewById(R.id.rank_privilege_listview);
        // The current grade and its two-privilege list come from the server. Picking v5 below
        // replaces them with the five-row list.
        await(() -> "v2特权".equals(text(rank, R.id.tv_current_grade)) && privileges.getCount() == 2);
        await(() -> text(rank, R.id.tv_my_points).startsWith("我的积分  620"));
        NetworkImageView icon = privileges.getChildAt(0).findViewById(R.id.iv_te);
        await(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 48); // the stand-in's icon, not the 64px placeholder
        click(rank, R.id.rl_v5);
        await(() -> "v5特权".equals(text(rank, R.id.tv_current_grade)) && privileges.getCount() == 5);

        click(rank, R.id.tv_how_upgrade);
        HowUpgradeActivity how = follow(rank, HowUpgradeActivity.class);
        ListView daily = how.findViewById(R.id.lv_cg), once = how.findViewById(R.id.lv_fcg);
        await(() -> daily.getCount() == 1 && once.getCount() == 1);
        assertEquals("+20积分", text(once.getChildAt(0), R.id.tv_points));

        // The account screen object from the start is still live, so the points history is opened
        // from it directly without navigating back.
        click(me, R.id.tv_points);
        PointsDetailActivity detail = follow(me, PointsDetailActivity.class);
        assertEquals("620分", text(detail, R.id.tv_sum_points));
        ListView rows = detail.findViewById(R.id.points_detail_listview);
        await(() -> rows.getCount() == 2);
        // Rows come newest first: the second inserted row, with the later createTime, is at index
        // 0, and the 600-point row is at index 1.
        assertEquals("添加收银员", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("+600", text(rows.getChildAt(1), R.id.tv_points));
    }

    /**
     * Inserts one points row for the shop with source type 1 and the value fields as strings, so
     * the screens read them exactly as given.
     */
    private void point(Map<String, Object> shop, String time, String value, String title, String after) {
        store.insert("points", "pointDetailId", Store.row("shopId", shop.get("shopId"), "createTime", time,
                "pointValue", value, "pointSourceType", 1, "pointDetailTitle", title, "pointAfterValue", after));
    }
}
