/*
 * Covers launches after the guide has been seen. guideSeen() sets the flag the splash screen
 * reads, launch() builds the splash screen and waits for the screen it should open, and
 * bootPictureWidth() reads the splash image's bitmap width to tell the built-in picture from an
 * ad. One test follows the boot ad through its cache file over three launches. The other opens the
 * main screen from a saved login, then clears the server's sessions and expects the app to return
 * to login.
 */
package com.caltefen.ydgjapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.LoginActivity;
import com.caltefen.ydgjapp.activity.MainActivityV2;
import com.caltefen.ydgjapp.activity.SpashActivity;
import com.zalvator.base.util.BaseFileUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Later launches: the boot ad kept from the last one, straight to the main screen, an expired session. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RelaunchTest extends AppTest {
    static <T extends Activity> T launch(Class<T> expected) {
        return waitFor(Robolectric.buildActivity(SpashActivity.class).setup().get(), expected);
    }

    static void guideSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences(SpashActivity.IS_OPEN_MAIN_PAGER, Context.MODE_PRIVATE).edit()
                .putBoolean(SpashActivity.IS_OPEN_MAIN_PAGER, true).commit();
    }

    static int bootPictureWidth(SpashActivity spash) {
        return ((BitmapDrawable) ((ImageView) spash.findViewById(R.id.iv_spash_logo)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void bootAdIsKeptForTheNextLaunchAndDroppedWhenTheServerHasNone() {
        guideSeen();
        // The ad is cached as boot.jpg in the app's imageCache disk cache, and the test watches
        // this file to see it saved and removed.
        File boot = new File(BaseFileUtils.getDiskCacheDir(RuntimeEnvironment.getApplication(), "imageCache"), "boot.jpg");
        SpashActivity spash = Robolectric.buildActivity(SpashActivity.class).setup().get();
        await(() -> boot.length() > 0);
        // With no cached ad, the first launch shows the 192-pixel-wide built-in picture while the
        // download fills the file.
        assertEquals(192, bootPictureWidth(spash)); // a new ad: the built-in picture this time
        waitFor(spash, LoginActivity.class);

        spash = Robolectric.buildActivity(SpashActivity.class).setup().get();
        // An unchanging variable for the lambda, since spash is reassigned below.
        SpashActivity second = spash;
        await(() -> bootPictureWidth(second) == 480); // the stand-in's 480x800 ad, read from the cache
        waitFor(spash, LoginActivity.class);

        // With no ads in the Store, the next launch deletes the cached file and falls back to the
        // built-in picture.
        store.table("ads").clear();
        spash = Robolectric.buildActivity(SpashActivity.class).setup().get();
        await(() -> !boot.exists());
        assertEquals(192, bootPictureWidth(spash));
    }

    @Test
    public void loggedInLaunchOpensMainAndAnExpiredSessionSendsBackToLogin() {
        seedShop("13800000001", "abc12345");
        guideSeen();
        waitFor(LoginTest.submit("13800000001", "abc12345"), MainActivityV2.class);
        assertEquals("好运便利店", text(launch(MainActivityV2.class), R.id.tv_shopName));

        store.sessions.clear(); // the server forgot the session
        launch(MainActivityV2.class);
        Application app = RuntimeEnvironment.getApplication();
        await(() -> "登录已失效，请重新登录".equals(toast()));
        // The login intent is taken from the application's shadow. Resolving it through the
        // package manager gives its target class whether the intent names a component or only
        // describes one.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), app.getPackageManager().resolveActivity(back, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        assertFalse(SharedPreferencesUtils.getLoginState(app));
        // The saved login flag and the shop id are cleared together, the shop id back to 0.
        assertEquals(0, SharedPreferencesUtils.getShopId(app));
    }
}
