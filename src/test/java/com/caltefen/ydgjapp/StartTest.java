package com.caltefen.ydgjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.caltefen.ydgjapp.activity.GuideActivity;
import com.caltefen.ydgjapp.activity.LoginActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.SpashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void firstLaunchGoesThroughGuideToLoginThenMain() {
        seedShop("13800000001", "abc12345");
        SpashActivity spash = Robolectric.buildActivity(SpashActivity.class).setup().get();
        GuideActivity guide = waitFor(spash, GuideActivity.class);
        click(guide, R.id.bt_guide_start);
        LoginActivity login = follow(guide, LoginActivity.class);
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "abc12345");
        click(login, R.id.bt_login);
        MainActivityV2 main = waitFor(login, MainActivityV2.class);
        assertEquals("好运便利店", text(main, R.id.tv_shopName));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        seedShop("13800000001", "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "wrong999");
        click(login, R.id.bt_login);
        await(() -> "用户名或密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
