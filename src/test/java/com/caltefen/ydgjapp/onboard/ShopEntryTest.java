/*
 * Covers shop sign-up through the entry steps inherited from the base class. One test registers an
 * account with an SMS code. The other fills the shop-entry form, reopens it from the same success
 * screen to see the saved values, reads the entry agreement page, and changes the shop type.
 */
package com.caltefen.ydgjapp.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.*;

import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ShopEntryTest extends EntrySteps {
    @Test
    public void newAccountIsRegisteredWithTheSmsCode() {
        BusinessEnterSetup1Activity s = setup1(MOBILE, false);
        click(s, R.id.bt_send);
        await(() -> store.smsCodes.containsKey(MOBILE));
        type(s, R.id.et_yz_code, store.smsCodes.get(MOBILE));
        type(s, R.id.et_password, "abc12345");
        // An inviter number that is not a member blocks the step. Clearing the field lets
        // registration go through, so the inviter is optional.
        type(s, R.id.et_inviter, "13700000009");
        click(s, R.id.bt_next_step);
        await(() -> "推荐人不是会员".equals(toast()));
        type(s, R.id.et_inviter, "");
        click(s, R.id.bt_next_step);
        RegisterSucessActivity ok = waitFor(s, RegisterSucessActivity.class);
        assertEquals("注册成功", toast());
        // The success screen is handed the registered number as its mobile extra.
        assertEquals(MOBILE, ok.getIntent().getStringExtra("mobile"));
        assertTrue(store.first("users", "mobile", MOBILE) != null);
    }

    @Test
    public void entryDataIsFilledKeptAsDraftAndCarriedOn() throws Exception {
        RegisterSucessActivity ok = register();
        click(ok, R.id.bt_fill_shop_data);
        BusinessEnterSetup2_1Activity e = follow(ok, BusinessEnterSetup2_1Activity.class);
        click(e, R.id.tv_next);
        // Going on with an empty form is refused first on the missing shop name.
        assertEquals(e.getString(R.string.notice_shopName_input_null), toast());
        fill(e);
        assertEquals("广东省深圳市南山区粤海街道科技路1号", text(e, R.id.tv_address));
        // the form is kept as a local draft (db.ShopDao) and shown again
        click(ok, R.id.bt_fill_shop_data);
        BusinessEnterSetup2_1Activity again = follow(ok, BusinessEnterSetup2_1Activity.class);
        assertEquals("新开便利店", text(again, R.id.et_shop_name));
        assertEquals("广东省深圳市南山区粤海街道科技路1号", text(again, R.id.tv_address));
        assertEquals("5.00", text(again, R.id.et_fandian));
        assertEquals("超市便利", text(again, R.id.tv_trade));
        ShopEnterProtoalActivity law = open(again, R.id.tv_enter_protocal, ShopEnterProtoalActivity.class);
        // The agreement page's last loaded URL is fetched over the network, and its body must
        // contain the agreement title.
        String url = shadowOf((WebView) law.findViewById(R.id.wv_shop_protocal)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("商家入驻协议"));
        }
        ShopTypeSelectActivity type = open(again, R.id.rl_shop_type, ShopTypeSelectActivity.class);
        click(type, R.id.rl_qysh);
        back(again, type);
        assertEquals("企业商户", text(again, R.id.tv_shope_type));
        assertEquals("", text(again, R.id.tv_trade)); // another type: pick the industry again
        // With the industry cleared, moving on is now refused on the industry rather than on any
        // earlier field.
        click(again, R.id.tv_next);
        assertEquals(again.getString(R.string.notice_shopTrade_input_null), toast());
    }
}
