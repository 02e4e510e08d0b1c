/*
 * Walks through editing the shop profile from the account menu. Hours are set through the time
 * list and wheel picker, the description through its own screen, and the logo and gallery photos
 * through the photo picker; the telephone field is then filled in and the profile saved. The shop
 * map from store.first is read again at the end, so the values written on save show up in it. The
 * name and address fields are checked only through the toasts they raise. pickPhoto feeds the
 * picker a generated PNG as a gallery result, and backButton finds the title bar's back view by
 * its position.
 */
package com.caltefen.ydgjapp.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.ChooseBusinessTimeActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.MoreActivity;
import com.caltefen.ydgjapp.activity.ShopDataActivity;
import com.caltefen.ydgjapp.activity.ShopDescActivity;
import com.caltefen.ydgjapp.activity.WheelBusinessTimeActivity;
import com.caltefen.ydgjapp.clipimage.PictureActivityNewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;

public class ShopDataTest extends AppTest {
    @Test
    public void editHoursDescriptionTelephoneLogoAndPhotos() throws Exception {
        MainActivityV2 main = loggedIn();
        Map<String, Object> shop = store.first("shops", "shopName", "好运便利店");
        // Set before the screen opens, so the description the screen loads is this value rather
        // than the seeded one.
        shop.put("shopDesc", "老店");
        click(main, R.id.rl_me);
        MoreActivity more = follow(main, MoreActivity.class);
        click(more, R.id.rl_shop_zl);
        ShopDataActivity data = follow(more, ShopDataActivity.class);
        await(() -> "老店".equals(text(data, R.id.tv_shop_desc)));
        assertEquals("张三", text(data, R.id.tv_shopkeeper));
        click(data, R.id.et_shop_name);
        assertEquals("店铺名称不可修改", toast());
        click(data, R.id.rl_shop_address);
        assertEquals("店铺地址暂不可编辑", toast());

        click(data, R.id.rl_business_time);
        ChooseBusinessTimeActivity times = follow(data, ChooseBusinessTimeActivity.class);
        click(times, R.id.rl_add);
        WheelBusinessTimeActivity wheel = follow(times, WheelBusinessTimeActivity.class);
        // Accepting the wheel without scrolling adds one period, which the data screen later shows
        // as the hours text.
        click(wheel, R.id.success);
        CashierTest.back(wheel, times);
        assertEquals(1, ((ListView) times.findViewById(R.id.lv_business_time)).getAdapter().getCount());
        backButton(times).performClick();
        CashierTest.back(times, data);
        assertEquals("8:00-21:00", text(data, R.id.tv_shop_time));

        click(data, R.id.rl_shop_desc);
        ShopDescActivity desc = follow(data, ShopDescActivity.class);
        assertEquals("老店", text(desc, R.id.et_shop_desc));
        type(desc, R.id.et_shop_desc, "社区便利店, 24小时营业");
        backButton(desc).performClick();
        CashierTest.back(desc, data);

        click(data, R.id.rl_shop_logo);
        pickPhoto(data);
        await(() -> "上传成功".equals(toast()));
        GridView grid = data.findViewById(R.id.noScrollgridview);
        // Clicking the first grid cell opens the picker again for a shop photo; after that pick
        // the grid holds two cells.
        grid.performItemClick(null, 0, 0);
        pickPhoto(data);
        await(() -> grid.getAdapter().getCount() == 2);

        type(data, R.id.et_shop_tel, "0755-1234567");
        click(data, R.id.tv_save);
        await(data::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("8:00-21:00", shop.get("shopHours"));
        assertEquals("社区便利店, 24小时营业", shop.get("shopDesc"));
        assertEquals("0755-1234567", shop.get("telephone"));
        // Both URLs saved on the shop must match files the Store recorded as attachments, which
        // ties the saved fields to the two picker uploads.
        assertNotNull(store.first("attachments", "fileUrl", shop.get("shopLogoUrl")));
        assertNotNull(store.first("attachments", "fileUrl", shop.get("shopSettingImgs")));
    }

    /** Chooses a picture from the gallery in the photo picker the screen opened, and returns its result. */
    private void pickPhoto(Activity from) throws Exception {
        PictureActivityNewActivity picker = follow(from, PictureActivityNewActivity.class);
        click(picker, R.id.bt_pick_photo);
        // The file exists before receiveResult hands its URI to the picker, so the picker is given
        // a readable 400x300 PNG.
        File f = new File(picker.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the content request off the queue, checks that it is ACTION_GET_CONTENT, and then
        // answers that same intent with RESULT_OK.
        Intent get = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        shadowOf(picker).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        CashierTest.back(picker, from);
    }

    static View backButton(Activity a) {
        // Relies on the back button being the first child of the view that holds the title. A
        // layout that moves it would make this return a different view.
        return ((ViewGroup) a.findViewById(R.id.tv_title).getParent()).getChildAt(0);
    }
}
