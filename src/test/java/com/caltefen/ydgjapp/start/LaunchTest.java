/*
 * Runs the app from the splash screen as a first-time user would and saves a screenshot of every
 * screen reached. Each intent the current screen starts is followed by building the named activity
 * with that intent, and the guide's start button is pressed when the guide appears. The walk ends
 * at the first screen that starts nothing within three seconds. The test then checks the order of
 * the screens and that the guide-seen flag was stored.
 */
package com.caltefen.ydgjapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.GuideActivity;
import com.caltefen.ydgjapp.activity.LoginActivity;
import com.caltefen.ydgjapp.activity.SpashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app from its launcher against the stand-in, follows the
 * app's own intents (pressing the guide's button, as a first-time user does) and writes a PNG of
 * each screen it reaches to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {
    @Test
    public void firstRunGoesFromSplashThroughGuideToLogin() throws Exception {
        List<String> seen = new ArrayList<>();
        Activity a = Robolectric.buildActivity(SpashActivity.class).setup().get();
        while (true) {
            if (a instanceof GuideActivity) click(a, R.id.bt_guide_start);
            // A variable that never changes, because the lambda below can only capture an
            // effectively final variable and a is reassigned at the end of each pass.
            Activity cur = a;
            long end = System.currentTimeMillis() + 3000;
            // Peeking leaves the intent queued for the getNextStartedActivity call below. The time
            // limit lets the last screen, which starts nothing, end the loop.
            await(() -> shadowOf(cur).peekNextStartedActivity() != null || System.currentTimeMillis() > end);
            seen.add(shot(a, seen.size() + 1));
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next == null) break;
            // Passing the intent keeps any extras the previous screen put on it.
            a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        assertEquals("[SpashActivity, GuideActivity, LoginActivity]", seen.toString());
        assertTrue(a.getSharedPreferences(SpashActivity.IS_OPEN_MAIN_PAGER, Context.MODE_PRIVATE).getBoolean(SpashActivity.IS_OPEN_MAIN_PAGER, false));
    }

    static String shot(Activity a, int n) throws Exception {
        String name = a.getClass().getSimpleName();
        View v = a.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and Bitmap.createBitmap throws on a
        // zero width or height, so the view must already have been measured.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File("target/screens/" + n + "-" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // File names start with the step number, so the files sort in the order the screens were
        // reached.
        System.out.println("screen " + n + ": " + name + " -> " + f.getAbsolutePath());
        return name;
    }
}
