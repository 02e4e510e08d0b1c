/*
 * Drives the forgotten-password screen from the login screen against the test store. It requests
 * an SMS code, then checks that a reset is refused with no code and again with a wrong one. It
 * then resets with the code the store issued and checks the stored password hash and a fresh login
 * with the new password.
 */
package com.caltefen.ydgjapp.onboard;

import static org.junit.Assert.assertEquals;

import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.FindPasswordActivity;
import com.caltefen.ydgjapp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PasswordTest extends AppTest {
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        seedShop("13800000001", "abc12345");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pw);
        FindPasswordActivity find = follow(login, FindPasswordActivity.class);
        type(find, R.id.et_forget_pw_phone, "13800000001");
        click(find, R.id.bt_forget_pw_send_code);
        await(() -> store.smsCodes.containsKey("13800000001"));
        type(find, R.id.et_forget_pw_new_password, "newpass123");
        click(find, R.id.bt_reset);
        assertEquals(find.getString(R.string.find_password_check_code), toast());
        // Picks a wrong code that is sure to differ from the issued one: if the store holds 000000
        // it types 111111, otherwise it types 000000.
        type(find, R.id.et_forget_pw_yz_code, "000000".equals(store.smsCodes.get("13800000001")) ? "111111" : "000000");
        click(find, R.id.bt_reset);
        await(() -> "验证码错误".equals(toast()));
        type(find, R.id.et_forget_pw_yz_code, store.smsCodes.get("13800000001"));
        click(find, R.id.bt_reset);
        waitFor(find, LoginActivity.class);
        assertEquals("密码重置成功", toast());
        // The store keeps the MD5 of the typed password, not the plain text.
        assertEquals(MD5Utils.MD5("newpass123"), store.first("users", "mobile", "13800000001").get("password"));
        login("13800000001", "newpass123");
    }
}
