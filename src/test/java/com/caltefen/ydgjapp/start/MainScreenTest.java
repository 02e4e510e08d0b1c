/*
 * Checks the two main-screen pages, today's takings and recommend rewards, against orders, bills,
 * referred users and an account row put into the Store. order() and bill() add rows with chosen
 * times, amounts and statuses. page() finds a page among the activity's fragments, and the text
 * overload reads a view inside a fragment. The tests wait until the pages exist and their fields
 * are filled, because the figures arrive after the screen opens.
 */
package com.caltefen.ydgjapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.fragment.RecommendRewardFragment;
import com.caltefen.ydgjapp.fragment.TodaySaleFragment;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;

import server.Store;

public class MainScreenTest extends AppTest {
    /**
     * Built from the current day, so TODAY rows count as today and YESTERDAY rows as the day
     * before whenever the test runs.
     */
    static final String TODAY = LocalDate.now() + " 10:00:00", YESTERDAY = LocalDate.now().minusDays(1) + " 18:30:00";

    void order(Object shopId, String time, int status, double cash, double pos, double online) {
        // The order id is made from nextId so each order gets its own id. settlePrice is the sum
        // of the three payment parts.
        store.insert("orders", null, Store.row("orderId", "o" + store.nextId(), "shopId", shopId, "cashierId", 0L, "createTime", time,
                "orderStatus", status, "settlePrice", cash + pos + online, "cashPay", cash, "posPay", pos, "onLinePay", online));
    }

    void bill(Object shopId, int type, String time, double money) {
        store.insert("bills", null, Store.row("shopId", shopId, "accountType", type, "billTime", time, "money", money));
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static <T extends Fragment> T page(MainActivityV2 main, Class<T> type) {
        // Returns null when no page of that type is attached yet, which keeps the callers' await
        // loops waiting.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void mainScreenShowsTakingsAndRewardsTheStandInHolds() {
        Map<String, Object> shop = seedShop("13800000001", "abc12345");
        Object id = shop.get("shopId");
        order(id, TODAY, 3, 30, 0, 0);
        order(id, TODAY, 3, 0, 12.5, 8);
        order(id, TODAY, 1, 100, 0, 0);      // not paid: left out
        order(id, YESTERDAY, 3, 40, 0, 0);
        // Adding a string to the id gives a different shop id, so this order must not count toward
        // the seeded shop.
        order(id + "0", TODAY, 3, 99, 0, 0); // another shop's
        bill(id, 2, TODAY, 6);
        bill(id, 2, TODAY, 3);
        bill(id, 1, TODAY, 100);             // online income, not a reward
        bill(id, 2, YESTERDAY, 6);
        store.insert("users", "userId", Store.row("mobile", "13900000009", "refeType", 1, "refeUser", String.valueOf(id), "createTime", TODAY));
        store.insert("users", "userId", Store.row("mobile", "13900000008", "refeType", 1, "refeUser", String.valueOf(id), "createTime", YESTERDAY));
        store.insert("accounts", null, Store.row("shopId", id, "rewardTotal", 88.8, "bailAmount", -5.0,
                "onlineIncomeAmount", 0.0, "rewardAmount", 0.0, "amount", 0.0));
        shop.put("payPwd", "x");

        MainActivityV2 main = login("13800000001", "abc12345");
        assertEquals("好运便利店", text(main, R.id.tv_shopName));
        await(() -> page(main, RecommendRewardFragment.class) != null && page(main, TodaySaleFragment.class) != null);
        TodaySaleFragment sale = page(main, TodaySaleFragment.class);
        RecommendRewardFragment reward = page(main, RecommendRewardFragment.class);
        await(() -> text(sale, R.id.tv_today_percent).length() > 0 && text(reward, R.id.tv_today_percent).length() > 0
                && text(reward, R.id.tv_total_reward).length() > 0);
        // Only this shop's paid orders from today count: 30 + (12.5 + 8) = 50.50. The status 1
        // order, yesterday's order and the other shop's order are left out.
        assertEquals("50.50", text(sale, R.id.tv_today_income));
        assertEquals("30.00 12.50 8.00", text(sale, R.id.tv_cash) + " " + text(sale, R.id.tv_pos) + " " + text(sale, R.id.tv_online));
        // Yesterday's paid total is 40, so the change is (50.50 - 40) / 40 = 0.2625, shown as
        // +26.25%.
        assertEquals("比昨日+26.25%", text(sale, R.id.tv_today_percent));
        // Today's type 2 bills give 6 + 3 = 9.00, against 6 yesterday: a rise of (9 - 6) / 6 =
        // 50.00%. The type 1 bill is not counted.
        assertEquals("9.00", text(reward, R.id.tv_today_reward));
        assertEquals("+50.00%", text(reward, R.id.tv_today_percent));
        // Only the user created today with this shop as refeUser is counted; the one created
        // yesterday is not.
        assertEquals("1", text(reward, R.id.tv_today_person));
        assertEquals("88.80", text(reward, R.id.tv_total_reward));
        // The account row's negative bailAmount goes with the visible arrearage icon; the second
        // test, which has no account row, expects the icon gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_arrearage).getVisibility());
        // Both flags are read from shared preferences after the server's answers arrive, so they
        // are polled. The payPwd set on the shop above is what brings the pay password state to 1.
        await(() -> SharedPreferencesUtils.getsetPayPwdState(main) == 1 && SharedPreferencesUtils.getIdentityCardNoState(main));
    }

    @Test
    public void noTakingsShowZerosAndNoArrearage() {
        MainActivityV2 main = loggedIn();
        await(() -> page(main, RecommendRewardFragment.class) != null && page(main, TodaySaleFragment.class) != null);
        TodaySaleFragment sale = page(main, TodaySaleFragment.class);
        RecommendRewardFragment reward = page(main, RecommendRewardFragment.class);
        await(() -> text(sale, R.id.tv_today_percent).length() > 0 && text(reward, R.id.tv_total_reward).length() > 0
                && text(reward, R.id.tv_today_reward).length() > 0);
        // With no orders on either day, the income is 0.00 and the change is +0.00%.
        assertEquals("0.00 比昨日+0.00%", text(sale, R.id.tv_today_income) + " " + text(sale, R.id.tv_today_percent));
        assertEquals("0.00 0 0.00", text(reward, R.id.tv_today_reward) + " " + text(reward, R.id.tv_today_person) + " " + text(reward, R.id.tv_total_reward));
        // Unlike the takings change, the reward change stays blank when there are no rewards.
        assertEquals("", text(reward, R.id.tv_today_percent));
        assertEquals(View.GONE, main.findViewById(R.id.iv_arrearage).getVisibility());
    }
}
