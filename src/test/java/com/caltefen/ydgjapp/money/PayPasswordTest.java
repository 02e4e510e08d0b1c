/*
 * Tests for the pay password and bank cards. Each test seeds a shopkeeper through MoneyBase and
 * starts from a settings screen. It then walks the screens for setting, changing or resetting the
 * password, or for managing cards, using pwd, type and click. Finally it checks the stored shop or
 * card rows against what was entered. Passwords are compared as MD5 hashes, both in the server row
 * and in the device's preferences.
 */
package com.caltefen.ydgjapp.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.AddBankCardActivity;
import com.caltefen.ydgjapp.activity.BankCardListActivity;
import com.caltefen.ydgjapp.activity.DepositActivity;
import com.caltefen.ydgjapp.activity.InputPayPasswordActivity;
import com.caltefen.ydgjapp.activity.ModifyPayPasswordActivity;
import com.caltefen.ydgjapp.activity.MoreActivity;
import com.caltefen.ydgjapp.activity.NewMoreActivity;
import com.caltefen.ydgjapp.activity.NextInputPayPwdActivity;
import com.caltefen.ydgjapp.activity.SetPayPasswordActivity;
import com.caltefen.ydgjapp.activity.ValidateIDActivity;
import com.caltefen.ydgjapp.activity.VerificationIdCardActivity;
import com.caltefen.ydgjapp.activity.VerificationPhoneActivity;
import com.caltefen.ydgjapp.activity.VerificationPhoneAutoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayPasswordTest extends MoneyBase {
    @Test
    public void firstPayPasswordIsSetAfterIdCardAndSmsChecks() {
        // With no pay password seeded, the withdrawal tap first sends the shopkeeper through the
        // ID-card check.
        MoreActivity more = more(shopkeeper(0, 0, 0, false));
        click(more, R.id.tv_more_deposit);
        VerificationIdCardActivity id = follow(more, VerificationIdCardActivity.class);
        // An empty field is refused before any request, so its toast is already there; the later
        // wrong number is checked by waiting.
        click(id, R.id.b_next);
        assertEquals("请输入身份证号码", toast());
        type(id, R.id.et_idCard, "999999");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce lets the next tap through
        click(id, R.id.b_next);
        await(() -> "身份证号码不正确".equals(toast()));
        // This value passes the check and moves on to the SMS screen.
        type(id, R.id.et_idCard, "011234");
        shadowOf(Looper.getMainLooper()).idle();
        click(id, R.id.b_next);
        VerificationPhoneAutoActivity sms = waitFor(id, VerificationPhoneAutoActivity.class);
        // The code the server sent is read from the store by mobile number, as the user would read
        // it from the SMS.
        await(() -> store.smsCodes.containsKey("13800000001"));
        type(sms, R.id.et_forget_pw_yz_code, store.smsCodes.get("13800000001"));
        click(sms, R.id.bt_next);
        SetPayPasswordActivity set = waitFor(sms, SetPayPasswordActivity.class);
        // The first six digits only prompt for a repeat, and a differing second entry shows the
        // mismatch text. After that, a matching pair of entries completes the setting.
        pwd(set, "111111");
        assertEquals("请再次输入支付密码", text(set, R.id.tv_input_desc));
        pwd(set, "222222");
        assertEquals("两次输入的密码不一致，请重新输入", text(set, R.id.tv_sencond_desc));
        pwd(set, "123456");
        pwd(set, "123456");
        waitFor(set, DepositActivity.class);
        assertEquals(MD5Utils.MD5("123456"), shop.get("payPwd"));
        assertEquals(MD5Utils.MD5("123456"), SharedPreferencesUtils.getPayPwd(set)); // the device keeps no plain pay password
        click(more, R.id.tv_more_deposit); // the next withdrawal asks for the password just set
        follow(more, InputPayPasswordActivity.class);
    }

    @Test
    public void olderPhoneCheckLeadsToSettingThePayPassword() {
        shopkeeper(0, 0, 0, false);
        // Built directly rather than reached from a menu; its send button checks the typed mobile
        // before any request.
        VerificationPhoneActivity sms = Robolectric.buildActivity(VerificationPhoneActivity.class).setup().get();
        click(sms, R.id.bt_forget_pw_send_code);
        assertEquals("请输入正确的手机号码", toast());
        type(sms, R.id.et_forget_pw_phone, "13800000001");
        click(sms, R.id.bt_forget_pw_send_code);
        await(() -> store.smsCodes.containsKey("13800000001"));
        type(sms, R.id.et_forget_pw_yz_code, store.smsCodes.get("13800000001"));
        click(sms, R.id.bt_next);
        waitFor(sms, SetPayPasswordActivity.class);
    }

    @Test
    public void payPasswordIsChangedAfterEnteringTheOldOne() {
        shopkeeper(0, 0, 0, true);
        NewMoreActivity me = Robolectric.buildActivity(NewMoreActivity.class).setup().get();
        // The same input screen also serves changing the password, as its title shows; entering
        // the current password opens the change screen.
        click(me, R.id.rl_modify_pay_pwd);
        InputPayPasswordActivity in = follow(me, InputPayPasswordActivity.class);
        assertEquals("修改支付密码", text(in, R.id.tv_title));
        pwd(in, "123456");
        ModifyPayPasswordActivity mod = waitFor(in, ModifyPayPasswordActivity.class);
        // The new password is entered twice, as when it was first set.
        pwd(mod, "654321");
        pwd(mod, "654321");
        await(() -> "支付密码修改成功".equals(toast()));
        assertEquals(MD5Utils.MD5("654321"), shop.get("payPwd"));
    }

    @Test
    public void forgottenPayPasswordIsResetByBankCard() {
        // One card is seeded so the reset screen has a card number to match.
        shopkeeper(0, 0, 0, true, CARD);
        NewMoreActivity me = Robolectric.buildActivity(NewMoreActivity.class).setup().get();
        click(me, R.id.rl_modify_pay_pwd);
        InputPayPasswordActivity in = follow(me, InputPayPasswordActivity.class);
        click(in, R.id.ll_forget_pwd);
        ValidateIDActivity check = follow(in, ValidateIDActivity.class);
        assertEquals("张三", text(check, R.id.tv_shop_keeper));
        // Empty fields are refused at once; an unknown card number is refused only after a server
        // reply.
        click(check, R.id.bt_next);
        assertEquals("银行卡号或者身份证号不能为空", toast());
        type(check, R.id.et_bank_card, "6217009999999999");
        click(check, R.id.bt_next);
        await(() -> "银行卡号不正确".equals(toast()));
        type(check, R.id.et_bank_card, CARD);
        click(check, R.id.bt_next);
        NextInputPayPwdActivity next = waitFor(check, NextInputPayPwdActivity.class);
        // A single six-digit entry here saves the new password and returns to the settings screen.
        pwd(next, "111111");
        waitFor(next, NewMoreActivity.class);
        assertEquals(MD5Utils.MD5("111111"), shop.get("payPwd"));
    }

    @Test
    public void bankCardsAreUnboundAndAdded() {
        // Two cards are seeded. Removing the first leaves the one ending 7890, which the long
        // press then removes too.
        MoreActivity more = more(shopkeeper(0, 0, 0, true, CARD, "6222021234567890"));
        click(more, R.id.rl_bind_card);
        BankCardListActivity list = follow(more, BankCardListActivity.class);
        await(() -> count(list, R.id.bank_card_listview) == 2);
        // Each deletion goes through the confirm dialog, whether it is raised by the row's delete
        // button or by a long press on the list.
        row(list, R.id.bank_card_listview, 0).findViewById(R.id.delete).performClick();
        confirmDialog();
        await(() -> count(list, R.id.bank_card_listview) == 1);
        assertEquals("解除绑定银行卡成功", toast());
        assertEquals("尾号(7890)", text(row(list, R.id.bank_card_listview, 0), R.id.tv_bank_number));
        ListView lv = list.findViewById(R.id.bank_card_listview);
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(list, R.id.bank_card_listview, 0), 0, 0); // a long press
        confirmDialog();
        await(() -> count(list, R.id.bank_card_listview) == 0);

        click(list, R.id.rl_add_card);
        // Adding a card first asks for the pay password.
        InputPayPasswordActivity in = follow(list, InputPayPasswordActivity.class);
        pwd(in, "123456");
        AddBankCardActivity add = waitFor(in, AddBankCardActivity.class);
        // The name field is filled in before anything is typed.
        assertEquals("张三", text(add, R.id.et_name));
        click(add, R.id.bt_commit);
        assertEquals("卡号不能为空", toast());
        // There are three tries. An empty number is refused at once and an unrecognised number
        // after a server reply. A known number is accepted, and its bank name shows before the
        // screen finishes.
        type(add, R.id.et_card_number, "1234567890123456");
        click(add, R.id.bt_commit);
        await(() -> "无法识别的银行卡号".equals(toast()));
        type(add, R.id.et_card_number, "6225881234567890");
        click(add, R.id.bt_commit);
        await(add::isFinishing);
        assertEquals("招商银行", text(add, R.id.tv_bank_name));
        assertNotNull(store.first("bankCards", "cardNumber", "6225881234567890"));
        // Both seeded cards were removed, so the new card is the shop's only one.
        assertEquals(1, store.where("bankCards", "shopId", shop.get("shopId")).size());
    }
}
