/*
 * End-to-end tests for shop entry, built on EntrySteps. In the first, a new member registers,
 * fills the form, uploads certificates and submits. In the second, a rejected shop is reopened and
 * resubmitted. The third checks that the older certificate screen crops a picked photo. Checks
 * read the shop row from the store, whose fields come from what the steps typed.
 */
package com.caltefen.ydgjapp.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.widget.ListView;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.*;
import com.caltefen.ydgjapp.clipimage.PictureActivityNewActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CertifyTest extends EntrySteps {
    @Test
    public void certificatesAreUploadedAndTheShopSubmittedForAudit() throws Exception {
        RegisterSucessActivity ok = register();
        click(ok, R.id.bt_fill_shop_data);
        UpdateCertificateGeTiActivity c = fill(follow(ok, BusinessEnterSetup2_1Activity.class));
        // Committing before the ID number is typed is refused with the empty-ID toast.
        click(c, R.id.bt_commit);
        assertEquals(c.getString(R.string.commit_notice_id_card_no_null), toast());
        CommitVerify v = certify(c);
        Map<String, Object> s = shop("新开便利店");
        assertEquals(0, s.get("auditStatus"));
        assertEquals(store.first("users", "mobile", MOBILE).get("userId"), s.get("userId"));
        // The town is the street picked in fill; the discount 9.5 becomes 0.95 and the rebate 5
        // becomes 0.05.
        assertEquals(44030501L, s.get("townId"));
        assertEquals(1L, s.get("columnId"));
        assertEquals(0.95, s.get("memberDiscount"));
        assertEquals(0.05, s.get("percentage"));
        assertEquals("440305199001011234", s.get("identityCardNo"));
        // The uploaded ID picture is fetched back from its URL and still has the 400-pixel width
        // that photo gave it.
        try (InputStream in = new URL((String) s.get("identityCardPicUrl")).openStream()) {
            assertEquals(400, BitmapFactory.decodeStream(in).getWidth());
        }
        assertTrue(((String) s.get("shopLogoUrl")).startsWith("http://127.0.0.1:18080/files/"));
        click(v, R.id.bt_rechange);
        follow(v, RechangeActivity.class);
        // approving is the platform's act: the test approves the row; the shop then opens
        s.put("auditStatus", 1);
        // With the row approved, login lands on main, which shows the new shop's name.
        click(v, R.id.bt_i_know);
        LoginActivity login = follow(v, LoginActivity.class);
        type(login, R.id.et_username, MOBILE);
        type(login, R.id.et_password, "abc12345");
        click(login, R.id.bt_login);
        assertEquals("新开便利店", text(waitFor(login, MainActivityV2.class), R.id.tv_shopName));
    }

    @Test
    public void memberPicksAShopAndResubmitsTheRejectedOne() throws Exception {
        Map<String, Object> shop = pendingShop();
        // Status 2 marks the waiting shop as rejected, with its reason held in auditDesc.
        shop.put("auditStatus", 2);
        shop.put("auditDesc", "门店照片不清晰");
        BusinessEnterSetup1Activity s = setup1(MOBILE, true);
        // Next without a password is refused before any lookup.
        click(s, R.id.bt_next_step);
        assertEquals(s.getString(R.string.register_check_password), toast());
        ListView lv = memberShops(s);
        assertEquals("审核不通过", ((TextView) row(lv, 1, R.id.tv_shop_status)).getText().toString());
        // The open shop at row 0 has no modify icon, while the rejected one at row 1 does.
        assertFalse(shown(row(lv, 0, R.id.iv_modify)));
        // The dialog's own entry button starts a blank form for a new shop.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ruzhu).performClick();
        assertEquals("", text(follow(s, BusinessEnterSetup2_1Activity.class), R.id.et_shop_name));
        row(lv, 1, R.id.iv_modify).performClick();
        Dialog why = ShadowDialog.getLatestDialog();
        assertEquals("门店照片不清晰", ((TextView) why.findViewById(R.id.dialog_content)).getText().toString());
        why.findViewById(R.id.dialog_ok).performClick();
        BusinessEnterSetup2_1Activity e = follow(s, BusinessEnterSetup2_1Activity.class);
        await(() -> text(e, R.id.et_shop_name).equals("二号店"));
        // The stored 0.9 discount shows as 9.00 in the form.
        assertEquals("9.00", text(e, R.id.et_vipDiscount));
        assertEquals("超市便利", text(e, R.id.tv_trade));
        type(e, R.id.et_shop_name, "二号店新名");
        click(e, R.id.tv_next);
        UpdateCertificateGeTiActivity c = follow(e, UpdateCertificateGeTiActivity.class);
        // The ID number is kept from the stored row, so commit succeeds without new pictures.
        assertEquals("440305199001011234", text(c, R.id.et_idCard));
        click(c, R.id.bt_commit);
        waitFor(c, CommitVerify.class);
        // The same row is updated: it gets the new name, its status goes back to 0, and the rebate
        // is unchanged.
        assertEquals("二号店新名", shop.get("shopName"));
        assertEquals(0, shop.get("auditStatus"));
        assertEquals(0.05, shop.get("percentage"));
    }

    @Test
    public void olderScreenGetsThePhotoCutToItsShape() throws Exception {
        UpdateCertificate u = Robolectric.buildActivity(UpdateCertificate.class).setup().get();
        PictureActivityNewActivity pic = photo(u, R.id.iv_left, PictureActivity.class, 800, 800);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shadowOf(pic).getResultIntent().getStringExtra("photoPath"), o);
        assertEquals(800, o.outWidth);
        // Cutting 800 x 800 to the 640:356 shape keeps the width, so the height is 800 × 356 / 640
        // = 445.
        assertEquals(445, o.outHeight); // 640 x 356, as UpdateCertificate asks
    }
}
