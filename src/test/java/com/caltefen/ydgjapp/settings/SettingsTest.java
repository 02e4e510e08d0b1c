/*
 * Covers the "我" and settings screens. It tests the message center with its read marking and
 * paging, feedback, password change, logout, the customer service row and the version check. Each
 * test seeds a shop through AppTest, inserts rows straight into the store, walks the screens with
 * open(), and then checks both the screens and the stored rows. A cashier's "我" opens
 * SettingActivity directly, while the shopkeeper's goes through MoreActivity first.
 */
package com.caltefen.ydgjapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.FeedbackActivity;
import com.caltefen.ydgjapp.activity.LoginActivity;
import com.caltefen.ydgjapp.activity.MessageCenterActivity;
import com.caltefen.ydgjapp.activity.MessageDetailActivity;
import com.caltefen.ydgjapp.activity.ModifyLoginPwdActivity;
import com.caltefen.ydgjapp.activity.MoreActivity;
import com.caltefen.ydgjapp.activity.NewMoreActivity;
import com.caltefen.ydgjapp.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Map;

import server.Store;

public class SettingsTest extends AppTest {
    /**
     * The app context, used to read login preferences and to reach the DownloadManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A cashier of a seeded shop, logged in by login name: "我" opens the settings page. */
    private SettingActivity cashierSettings() {
        Map<String, Object> shop = seedShop("13800000001", "abc12345");
        // The password is stored as its MD5, so logging in with the plain text must match that
        // hash.
        store.insert("cashiers", "cashierId", Store.row("shopId", shop.get("shopId"), "name", "李四",
                "loginName", "lisi01", "password", MD5Utils.MD5("pwd12345")));
        // For a cashier, "我" leads straight to the settings page.
        return open(login("lisi01", "pwd12345"), R.id.rl_me, SettingActivity.class);
    }

    /** The shopkeeper's "我" page. */
    private MoreActivity more() {
        return open(loggedIn(), R.id.rl_me, MoreActivity.class);
    }

    private SettingActivity keeperSettings() {
        return open(more(), R.id.rl_setting, SettingActivity.class);
    }

    /**
     * Clicks a row and returns the screen of the given class that the click started.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> next) {
        click(from, id);
        return follow(from, next);
    }

    private static String row(ListView lv, int i, int id) {
        // Renders row i afresh from the adapter with no recycled view, so rows that are not laid
        // out can be read too.
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
    }

    private static void confirm() {
        // Presses OK on the latest dialog without draining the looper; callers check the effects
        // that happen at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    }

    @Test
    public void cashierReadsShopMessagesAndTheOpenedOneIsMarkedRead() {
        SettingActivity set = cashierSettings();
        Object shopId = store.first("shops", "telephone", "13800000001").get("shopId");
        for (String[] m : new String[][]{{"欢迎开店", "欢迎使用本店管家", "2024-01-01"}, {"使用提示", "在“我”中可修改登录密码", "2024-01-02"}})
            store.insert("messages", "messageId", Store.row("receiverId", shopId, "messageTitle", m[0], "showContent", m[1],
                    "sendTime", m[2] + " 10:00:00", "notifyTime", "", "feedbackType", 0));
        MessageCenterActivity mc = open(set, R.id.rl_message_center, MessageCenterActivity.class);
        ListView lv = mc.findViewById(R.id.message_listview);
        await(() -> lv.getAdapter().getCount() == 2);
        // The later send time comes first, so the list is ordered newest first.
        assertEquals("使用提示", row(lv, 0, R.id.tv_msg_title));
        assertEquals("欢迎开店", row(lv, 1, R.id.tv_msg_title));
        // Position 1 is the older message, so the detail must show it and not the top row.
        shadowOf(lv).performItemClick(1);
        MessageDetailActivity detail = follow(mc, MessageDetailActivity.class);
        assertEquals("欢迎开店", text(detail, R.id.message_title));
        assertTrue(text(detail, R.id.tv_message_content).startsWith("欢迎使用"));
        Map<String, Object> msg = store.first("messages", "messageTitle", "欢迎开店");
        // Opening a message sets its feedbackType to 1; the unopened one must stay 0.
        await(() -> Store.same(msg.get("feedbackType"), 1));
        assertEquals(0, ((Number) store.first("messages", "messageTitle", "使用提示").get("feedbackType")).intValue());
    }

    @Test
    public void messagesComeNewestFirstTenAPageAndPullingUpLoadsTheRest() {
        SettingActivity set = keeperSettings();
        Object shopId = store.first("shops", "telephone", "13800000001").get("shopId");
        for (int i = 1; i <= 12; i++)
            store.insert("messages", "messageId", Store.row("receiverId", shopId, "messageTitle", "消息" + i, "showContent", "内容",
                    "sendTime", String.format("2024-01-%02d 10:00:00", i), "notifyTime", "", "feedbackType", 0));
        MessageCenterActivity mc = open(set, R.id.rl_message_center, MessageCenterActivity.class);
        ListView lv = mc.findViewById(R.id.message_listview);
        // The first page holds ten of the twelve messages.
        await(() -> lv.getAdapter().getCount() == 10);
        assertEquals("消息12", row(lv, 0, R.id.tv_msg_title));
        assertEquals("2024-01-12 10:00:00", row(lv, 0, R.id.tv_time));
        // Scrolling to the last loaded row lets the pull-up gesture load more.
        lv.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        View pull = mc.findViewById(R.id.refresh_view);
        // An upward drag: down at y 400, ten moves of 30 px each up to y 100, then release, 300 px
        // in all.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        for (int i = 1; i <= 10; i++)
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 400 - 30 * i, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, 100, 0));
        await(() -> lv.getAdapter().getCount() == 12);
        // The two oldest come on the second page, so the oldest ends the list.
        assertEquals("消息1", row(lv, 11, R.id.tv_msg_title));
    }

    @Test
    public void feedbackIsStoredForTheShopAndEmptyTextIsRefused() {
        FeedbackActivity fb = open(cashierSettings(), R.id.rl_feedback, FeedbackActivity.class);
        click(fb, R.id.bt_ok);
        // Empty feedback is refused with a toast asking for content.
        await(() -> "请输入反馈内容".equals(toast()));
        type(fb, R.id.et_des, "希望增加夜间模式");
        // The counter shows typed characters against the 500 limit: the text is 8 characters.
        assertEquals("8/500", text(fb, R.id.tv_count));
        click(fb, R.id.bt_ok);
        await(fb::isFinishing);
        assertEquals("提交成功", toast());
        // One row in total, tied to the shop of the logged-in cashier.
        assertEquals(1, store.where("feedbacks", r -> true).size());
        assertTrue(Store.same(store.first("feedbacks", "description", "希望增加夜间模式").get("shopId"),
                store.first("shops", "telephone", "13800000001").get("shopId")));
    }

    @Test
    public void changingTheLoginPasswordLogsOutAndTheNewOneLogsIn() {
        ModifyLoginPwdActivity m = open(keeperSettings(), R.id.rl_modify_login_pwd, ModifyLoginPwdActivity.class);
        type(m, R.id.et_old_login_pwd, "abc12345");
        type(m, R.id.et_new_login_pwd, "new12345");
        type(m, R.id.et_confirm_new_login_pwd, "new12346");
        click(m, R.id.bt_commit);
        // A mismatched confirmation is caught on the screen, so the toast shows without waiting.
        assertEquals("两次输入密码不一致", toast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        type(m, R.id.et_old_login_pwd, "wrong123");
        type(m, R.id.et_confirm_new_login_pwd, "new12345");
        click(m, R.id.bt_commit);
        // A wrong old password is refused only after the request returns, hence the await.
        await(() -> "原密码错误".equals(toast()));
        type(m, R.id.et_old_login_pwd, "abc12345");
        click(m, R.id.bt_commit);
        await(m::isFinishing);
        assertEquals("密码重置成功，请登录", toast());
        // Success finishes the screen, opens login and resets the stored shop id to 0.
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, SharedPreferencesUtils.getShopId(app));
        // The new password is kept as its MD5 on the shopkeeper's user row, and logging in with it
        // must work.
        assertEquals(MD5Utils.MD5("new12345"), store.first("users", "mobile", "13800000001").get("password"));
        login("13800000001", "new12345");
    }

    @Test
    public void logOutAsksThenClearsThePreferencesAndOpensLogin() {
        MoreActivity more = more();
        SettingActivity set = open(more, R.id.rl_setting, SettingActivity.class);
        // NewMoreActivity is built directly, since no click path opens it here.
        Activity newMore = Robolectric.buildActivity(NewMoreActivity.class).setup().get(); // its manifest entry
        for (Activity a : new Activity[]{more, newMore, set}) {
            // Each logout clears the login, so every screen after the first logs in again.
            if (a != more) login("13800000001", "abc12345");
            click(a, R.id.bt_exit_login);
            // Still logged in after the click: the button only asks, and the confirm does the
            // work.
            assertTrue(SharedPreferencesUtils.getLoginState(app));
            confirm();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
            // Login opens on a cleared task, so back cannot return to the logged-out screens.
            assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertFalse(SharedPreferencesUtils.getLoginState(app));
            assertEquals(0, SharedPreferencesUtils.getShopId(app));
        }
    }

    @Test
    public void customerServiceRowDialsTheShownNumber() {
        MoreActivity more = more();
        click(more, R.id.rl_customer_service);
        Intent i = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        // The dial intent carries the number the row shows.
        assertEquals("tel:" + text(more, R.id.tv_customer_number), i.getDataString());
    }

    @Test
    public void versionCheckSaysLatestOrDownloadsTheNewerApk() {
        MoreActivity more = more();
        assertEquals("V1.0", text(more, R.id.tv_version_value));
        click(more, R.id.rl_version);
        // With the stored version matching, the check only says it is the latest.
        await(() -> "已是最新版本".equals(toast()));
        String apk = "http://127.0.0.1/files/ydgj-1.1.apk";
        Map<String, Object> v = store.first("appVersions", "appId", 1);
        // Raising the stored version to 1.1 with a download link makes the next check offer an
        // update.
        v.put("version", "1.1");
        v.put("downloadUrl", apk);
        SettingActivity set = open(more, R.id.rl_setting, SettingActivity.class);
        click(set, R.id.rl_version);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发现新版本，是否更新？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_detail)).getText().toString());
        confirm();
        ShadowDownloadManager dm = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Confirming queues exactly one download, for the stored link.
        assertEquals(1, dm.getRequestCount());
        assertEquals(apk, shadowOf(dm.getRequest(0)).getUri().toString());
    }
}
