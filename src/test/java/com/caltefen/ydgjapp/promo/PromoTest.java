/*
 * Exercises the promotion screens against the test store. Helpers seed extra shops and promotions
 * straight into its tables, log in as the seeded shop and open the promotions list. The tests then
 * join and quit, browse participants and posters, cancel, filter by city, publish through three
 * steps and edit. promotions() must run before anything reads the me field, because only
 * promotions() sets it. A seeded promotion counts its initiator as the first participant, so a
 * promotion joined by one other shop shows two.
 */
package com.caltefen.ydgjapp.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;


import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.HDDetailActivity;
import com.caltefen.ydgjapp.activity.JoinShopInfoActivity;
import com.caltefen.ydgjapp.activity.PosterListActivity;
import com.caltefen.ydgjapp.activity.ReleaseHDStep1Activity;
import com.caltefen.ydgjapp.activity.ReleaseHDStep2Activity;
import com.caltefen.ydgjapp.activity.ReleaseHDStep3Activity;
import com.caltefen.ydgjapp.activity.ReleaseHDSucessActivity;
import com.caltefen.ydgjapp.activity.TelePhoneActivity;
import com.caltefen.ydgjapp.activity.TradeUnionActivity;
import com.caltefen.ydgjapp.activity.WheelBillDateActivity;
import com.caltefen.ydgjapp.utils.ShowPicture;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

public class PromoTest extends AppTest {
    /**
     * Row of the logged-in shop, looked up in promotions(). It is null until then, so a test calls
     * promotions() before passing me to promo() or editing it.
     */
    private Map<String, Object> me;

    /** A shop besides the logged-in one. */
    private Map<String, Object> shop(String mobile, String name) {
        Map<String, Object> s = seedShop(mobile, "abc12345");
        // Tests keep editing these returned maps (city, phone) after seeding and expect the app's
        // answers to reflect the change.
        s.put("shopName", name);
        return s;
    }

    /** A promotion started by a shop, dates in days from today; joined by the other shops given. */
    private Map<String, Object> promo(Map<String, Object> by, String name, int signEnd, int begin, int end, Map<?, ?>... joined) {
        // Each call adds poster file 900, which the promotion's actPosterIds points at, so the
        // detail and share screens have a poster URL to show.
        store.insert("posterFiles", null, Store.row("attachementId", 900L, "posterID", 1L, "fileUrl", "/files/posterTpl1.png"));
        // The two model configs in group 1 encode the over-100-give-20 rule that activityRuleName
        // spells out, and the edit test counts these rows. Example: promo(b, name, 2, 3, 10) ends
        // sign-up in two days and runs from day three to day ten, so lists show it as signing up.
        Map<String, Object> a = store.insert("activities", "businessAreaActivityId", Store.row("shopId", by.get("shopId"),
                "businessAreaName", name, "signEndDate", day(signEnd), "beginDate", day(begin), "endDate", day(end), "modelId", 1L,
                "activityRuleName", "满100送20", "activityDesc", "到店消费满100送20元红包", "actPosterIds", "900", "bizIds", "1",
                "activityModelConfigs", Arrays.asList(Store.row("groupId", 1, "configCode", "over", "configType", 1, "configValue", "100"),
                        Store.row("groupId", 1, "configCode", "give", "configType", 1, "configValue", "20"))));
        // The initiator is inserted as the first participant, so the participant count is one plus
        // the number of shops passed in joined.
        store.insert("activityShops", null, Store.row("businessAreaActivityId", a.get("businessAreaActivityId"), "shopId", by.get("shopId")));
        for (Map<?, ?> j : joined)
            store.insert("activityShops", null, Store.row("businessAreaActivityId", a.get("businessAreaActivityId"), "shopId", j.get("shopId")));
        return a;
    }

    private static String day(int d) {
        // ISO yyyy-MM-dd string relative to the machine's current date; for example, day(-1) is
        // yesterday.
        return LocalDate.now().plusDays(d).toString();
    }

    /** Logs in as the seeded shop and opens the promotions screen (nothing in the app starts it: manifest entry). */
    private TradeUnionActivity promotions() {
        loggedIn();
        me = store.first("shops", "telephone", "13800000001");
        TradeUnionActivity tu = Robolectric.buildActivity(TradeUnionActivity.class).setup().get();
        await(() -> true); // its first list has come (an answer handles the tab shown when it comes)
        return tu;
    }

    private static View item(ListView lv, int pos, int count) {
        // Waits for the adapter count first. The ListView has no child views until populateItems
        // lays them out, and before that getChildAt returns null.
        await(() -> lv.getCount() == count);
        shadowOf(lv).populateItems();
        return lv.getChildAt(pos);
    }

    private static HDDetailActivity open(TradeUnionActivity tu, int count) {
        ListView lv = tu.findViewById(R.id.trade_union_listview);
        // Always opens the first row. count is the number of rows expected before the click.
        lv.performItemClick(item(lv, 0, count), 0, 0);
        HDDetailActivity d = follow(tu, HDDetailActivity.class);
        // A non-empty title shows that the detail's data has arrived.
        await(() -> text(d, R.id.tv_activity_title).length() > 0);
        return d;
    }

    private boolean joined(Object act, Object shop) {
        // Matches the activity and shop ids with Store.same rather than equals, across all
        // activityShops rows. It returns true if any row matches the pair.
        return !store.where("activityShops", r -> Store.same(r.get("businessAreaActivityId"), act) && Store.same(r.get("shopId"), shop)).isEmpty();
    }

    @Test
    public void joinFromCityListThenQuitFromDetail() {
        // Seeded before logging in because shop() does not need me. Sign-up closes in two days, so
        // the first tab lists it as open for joining.
        Map<String, Object> act = promo(shop("13800000002", "幸福超市"), "周末满就送", 2, 3, 10);
        TradeUnionActivity tu = promotions();
        ListView lv = tu.findViewById(R.id.trade_union_listview);
        View row = item(lv, 0, 1);
        assertEquals("周末满就送", text(row, R.id.tv_huodong_info));
        assertEquals("幸福超市", text(row, R.id.tv_shop_name));
        assertEquals("报名中", text(row, R.id.tv_status));
        assertEquals("我要参与", text(row, R.id.tv_operate_type));
        // Tapping the row's operate label joins without opening the detail, and the same label
        // then turns into the quit action.
        row.findViewById(R.id.tv_operate_type).performClick();
        await(() -> "报名成功".equals(toast()));
        await(() -> "退出活动".equals(text(item(lv, 0, 1), R.id.tv_operate_type)));
        assertTrue(joined(act.get("businessAreaActivityId"), me.get("shopId")));

        click(tu, R.id.tv_my_join);
        HDDetailActivity d = open(tu, 1);
        // Two participants: the initiator from promo() plus this shop.
        await(() -> "2家".equals(text(d, R.id.tv_partake_num)));
        assertEquals("报名中", text(d, R.id.tv_status));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_get_exit).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_post).getVisibility()); // edit/cancel: the initiator's only
        click(d, R.id.tv_get_exit);
        await(() -> "已退出活动".equals(toast()));
        // Quitting leaves the detail by starting the promotions list again, and the join row is
        // gone from the store.
        assertEquals(TradeUnionActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!joined(act.get("businessAreaActivityId"), me.get("shopId")));
    }

    @Test
    public void detailShowsShopsToCallPosterAndShare() {
        Map<String, Object> b = shop("13800000002", "幸福超市");
        TradeUnionActivity tu = promotions();
        // Created after promotions() because me is passed as a participant. The later tab click
        // reloads the list, so the new promotion appears.
        promo(b, "周末满就送", 2, 3, 10, me);
        click(tu, R.id.tv_my_join);
        HDDetailActivity d = open(tu, 1);
        await(() -> ((RecyclerView) d.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        assertEquals("幸福超市", text(d, R.id.tv_shopName1));

        // Dropping this shop's phone makes the second participant row the one without a number, so
        // its call button only shows a toast.
        me.remove("telephone");
        click(d, R.id.rl_join_shop);
        JoinShopInfoActivity shops = follow(d, JoinShopInfoActivity.class);
        await(() -> "共2个商家".equals(text(shops, R.id.tv_shop_num)));
        ListView lv = shops.findViewById(R.id.join_shop_listview);
        View first = item(lv, 0, 2);
        assertEquals("幸福超市", text(first, R.id.tv_name));
        lv.getChildAt(1).findViewById(R.id.iv_call).performClick();
        assertEquals("该商铺无电话号码", toast());
        first.findViewById(R.id.iv_call).performClick();
        TelePhoneActivity tel = follow(shops, TelePhoneActivity.class);
        click(tel, R.id.tv_tel_one);
        // The phone screen dials the initiator's number as a tel: URI.
        assertEquals("tel:13800000002", shadowOf(tel).getNextStartedActivity().getData().toString());

        click(d, R.id.iv_poster);
        Intent pic = shadowOf(d).getNextStartedActivity();
        assertEquals(ShowPicture.class.getName(), pic.getComponent().getClassName());
        // The poster URL is the stored fileUrl appended to the local test server base.
        assertEquals("http://127.0.0.1:18080/files/posterTpl1.png", pic.getStringExtra("pictureurl"));
        shadowOf(Looper.getMainLooper()).idle(); // a second tap in the same frame is debounced
        click(d, R.id.iv_share);
        // Sharing is expected to end with the channel's cancel toast, and only that outcome is
        // checked.
        await(() -> "QQ 分享取消了".equals(toast()));
    }

    @Test
    public void initiatorCancelsFromMyReleasedList() {
        TradeUnionActivity tu = promotions();
        // Initiated by this shop, so the released tab offers cancel instead of join.
        Map<String, Object> act = promo(me, "开业大酬宾", 2, 3, 10);
        click(tu, R.id.tv_my_release);
        ListView lv = tu.findViewById(R.id.trade_union_listview);
        View row = item(lv, 0, 1);
        assertEquals("取消活动", text(row, R.id.tv_operate_type));
        row.findViewById(R.id.tv_operate_type).performClick();
        // Cancelling first asks for confirmation in a dialog, and the test goes on through its OK
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        await(() -> "活动已取消".equals(toast()));
        await(() -> lv.getCount() == 0);
        // The stored activity is marked cancelled, and the emptied list shows the notice view.
        assertEquals(Boolean.TRUE, act.get("cancelled"));
        assertEquals(View.VISIBLE, tu.findViewById(R.id.tv_notice).getVisibility());
    }

    @Test
    public void cityListShowsTodaysStatusAndOnlyTheShopsCity() {
        Map<String, Object> b = shop("13800000002", "幸福超市"), far = shop("13800000003", "远方商店");
        TradeUnionActivity tu = promotions();
        // Cities are set after login on the row maps. This shop and b share a cityId and far has
        // another, so only b's two promotions are listed.
        me.put("cityId", 440300);
        b.put("cityId", 440300);
        far.put("cityId", 110100);
        promo(b, "已结束的", -10, -9, -1);
        // Day offsets decide the status: -10 to -1 has already ended, while sign-up closing at -3
        // with a run from -2 to 5 is running today.
        promo(b, "进行中的", -3, -2, 5);
        promo(far, "外地的", 2, 3, 10);
        click(tu, R.id.tv_city_hd);
        ListView lv = tu.findViewById(R.id.trade_union_listview);
        // The running promotion is listed before the ended one. A count of 2 confirms that the
        // other city's promotion is left out.
        View running = item(lv, 0, 2), ended = lv.getChildAt(1);
        assertEquals("进行中的", text(running, R.id.tv_huodong_info));
        assertEquals("活动进行中", text(running, R.id.tv_status));
        assertEquals("已结束", text(ended, R.id.tv_status));
        // The running row hides its status action area.
        assertEquals(View.GONE, running.findViewById(R.id.rl_hd_status).getVisibility());
    }

    @Test
    public void publishPromotionThroughTheThreeStepsAndShare() {
        TradeUnionActivity tu = promotions();
        click(tu, R.id.tv_release);
        ReleaseHDStep1Activity s1 = follow(tu, ReleaseHDStep1Activity.class);
        click(s1, R.id.rl_full_give);
        ReleaseHDStep2Activity s2 = follow(s1, ReleaseHDStep2Activity.class);
        click(s2, R.id.bt_next);
        assertEquals("活动名称不能为空", toast());
        type(s2, R.id.et_hd_name, "周末满就送");
        click(s2, R.id.rl_hd_date);
        WheelBillDateActivity picker = follow(s2, WheelBillDateActivity.class);
        click(picker, R.id.success);
        // The picker's result is handed back by hand. Its default range runs from tomorrow to 31
        // days ahead.
        shadowOf(s2).receiveResult(new Intent(s2, WheelBillDateActivity.class), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(day(1) + "至" + day(31), text(s2, R.id.tv_hd_date));
        // Repeats the click on each check until the missing-rule toast is the latest one shown.
        await(() -> { click(s2, R.id.bt_next); return "优惠规则至少填写一条".equals(toast()); });
        type(s2, R.id.et_full_1, "100");
        type(s2, R.id.et_song_1, "20");
        click(s2, R.id.bt_next);
        ReleaseHDStep3Activity s3 = follow(s2, ReleaseHDStep3Activity.class);

        click(s3, R.id.bt_release);
        assertEquals("请选择海报模版", toast());
        // Lets the debounce window pass so the next tap is handled.
        shadowOf(Looper.getMainLooper()).idle();
        click(s3, R.id.tv_replace_poster);
        Intent toPosters = shadowOf(s3).getNextStartedActivity();
        // The poster list is built from the intent the step-3 screen started, and its result is
        // later fed back with receiveResult.
        PosterListActivity posters = Robolectric.buildActivity(PosterListActivity.class, toPosters).setup().get();
        // Uses the second of three templates. Choosing it finishes the list screen.
        item(posters.findViewById(R.id.lv_poster_list), 1, 3).findViewById(R.id.tv_use).performClick();
        assertTrue(posters.isFinishing());
        shadowOf(s3).receiveResult(toPosters, Activity.RESULT_OK, shadowOf(posters).getResultIntent());
        // This test seeds no posterFiles row, so a single row means the chosen template was
        // stored. Its attachementId is what the published activity must reference.
        await(() -> store.table("posterFiles").size() == 1);
        Object poster = store.table("posterFiles").get(0).get("attachementId");
        type(s3, R.id.et_hd_desc, "到店消费满100送20元红包");
        click(s3, R.id.bt_release);
        ReleaseHDSucessActivity done = waitFor(s3, ReleaseHDSucessActivity.class);

        Map<String, Object> act = store.table("activities").get(0);
        assertEquals("周末满就送", act.get("businessAreaName"));
        assertEquals(me.get("shopId"), act.get("shopId"));
        // For a range starting tomorrow, the stored sign-up end is today.
        assertEquals(day(0), act.get("signEndDate"));
        assertEquals("满100送20", act.get("activityRuleName"));
        assertEquals(String.valueOf(poster), act.get("actPosterIds"));
        // bizIds is expected as 2 here, unlike the 1 that promo() seeds.
        assertEquals("2", act.get("bizIds"));
        click(done, R.id.ll_share_wx);
        await(() -> "WEIXIN 分享取消了".equals(toast()));
        click(done, R.id.tv_look);
        HDDetailActivity d = follow(done, HDDetailActivity.class);
        // A freshly published promotion has only its initiator as participant.
        await(() -> "1家".equals(text(d, R.id.tv_partake_num)));
        assertEquals("周末满就送", text(d, R.id.tv_activity_title));
        click(done, R.id.tv_release_new);
        follow(done, ReleaseHDStep1Activity.class);
    }

    @Test
    public void editOwnPromotionFromDetail() {
        TradeUnionActivity tu = promotions();
        Map<String, Object> act = promo(me, "开业大酬宾", 2, 3, 10);
        click(tu, R.id.tv_my_release);
        HDDetailActivity d = open(tu, 1);
        await(() -> "1家".equals(text(d, R.id.tv_partake_num)));
        // Editing is allowed because only the initiator has joined.
        click(d, R.id.tv_post_edit_activity);
        ReleaseHDStep2Activity s2 = follow(d, ReleaseHDStep2Activity.class);
        assertEquals("开业大酬宾", text(s2, R.id.et_hd_name));
        assertEquals("100", text(s2, R.id.et_full_1));
        type(s2, R.id.et_hd_name, "开业满就送");
        // ll_add adds a second rule row, which is filled as over 200 give 50.
        click(s2, R.id.ll_add);
        type(s2, R.id.et_full_2, "200");
        type(s2, R.id.et_song_2, "50");
        click(s2, R.id.bt_next);
        ReleaseHDStep3Activity s3 = waitFor(s2, ReleaseHDStep3Activity.class);
        assertEquals("到店消费满100送20元红包", text(s3, R.id.et_hd_desc));
        click(s3, R.id.bt_release);
        ReleaseHDSucessActivity done = waitFor(s3, ReleaseHDSucessActivity.class);
        assertTrue(done.getIntent().getStringExtra("posterImgUrl").contains("/files/")); // the share's poster

        // The edit updates the same stored activity. The rule name joins both rules with a comma,
        // and the two rules give 2 × 2 = 4 config rows. The poster id is replaced, and bizIds
        // keeps its seeded value.
        assertEquals(1, store.table("activities").size());
        assertEquals("开业满就送", act.get("businessAreaName"));
        assertEquals("满100送20,满200送50", act.get("activityRuleName"));
        assertEquals(4, ((List<?>) act.get("activityModelConfigs")).size());
        assertTrue(!"900".equals(act.get("actPosterIds")));
        assertEquals("1", act.get("bizIds"));
    }

    @Test
    public void editIsRefusedOnceAnotherShopJoined() {
        Map<String, Object> b = shop("13800000002", "幸福超市");
        TradeUnionActivity tu = promotions();
        // b joins as well, giving two participants, which locks editing.
        promo(me, "开业大酬宾", 2, 3, 10, b);
        click(tu, R.id.tv_my_release);
        HDDetailActivity d = open(tu, 1);
        await(() -> ((RecyclerView) d.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        click(d, R.id.tv_post_edit_activity);
        assertEquals("已有商家参与活动不能编辑", toast());
        // No screen is started after the refusal.
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
