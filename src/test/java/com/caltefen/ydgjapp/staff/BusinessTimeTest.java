/*
 * Covers editing business hours: a list screen of time ranges, opened with a comma-separated
 * extra, and a wheel screen that picks one range. Each range added goes through the wheel, and its
 * result is handed back with CashierTest.back. The tests check that ranges are refused when the
 * start is not before the end, when they cross or enclose a range already listed, or when they
 * repeat one. On back, the list returns the kept ranges joined in the "times" extra.
 */
package com.caltefen.ydgjapp.staff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.caltefen.ydgjapp.AppTest;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.ChooseBusinessTimeActivity;
import com.caltefen.ydgjapp.activity.WheelBusinessTimeActivity;
import com.caltefen.ydgjapp.view.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BusinessTimeTest extends AppTest {
    @Test
    public void overlappingRepeatedOrBackwardHoursAreRefused() {
        ChooseBusinessTimeActivity times = Robolectric.buildActivity(ChooseBusinessTimeActivity.class,
                new Intent().putExtra("business_time", "8:00-12:00,14:00-21:00")).setup().get();
        ListView lv = times.findViewById(R.id.lv_business_time);
        // The two comma-separated ranges in the extra become two rows.
        assertEquals(2, lv.getCount());
        WheelBusinessTimeActivity wheel = openWheel(times);
        WheelView end = wheel.findViewById(R.id.wheel2);
        long t = SystemClock.uptimeMillis();
        float y = end.getHeight() / 2f, row = end.getChildAt(0).getHeight();
        end.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Dragging down by 13 row heights moves the end wheel 13 rows back, so the end no longer
        // follows the start.
        end.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y + 13 * row, 0));
        end.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y + 13 * row, 0));
        end.computeScroll(); // the frames the host never draws: the fling ends, then the wheel settles on 8:00
        end.computeScroll();
        click(wheel, R.id.success);
        // An end that does not come after the start is refused on the wheel screen.
        assertEquals("开始时间要小于结束时间", toast());
        click(wheel, R.id.cancel_title);

        // add() confirms the wheel's default range, which crosses both listed ranges.
        add(times); // 8:00-21:00
        assertEquals("营业时间存在交叉，请重新设置", toast());
        // Deleting row 0 twice empties the list, since the second row moves up to position 0.
        for (int i = 0; i < 2; i++) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_delete).performClick();
        add(times);
        add(times);
        // The first add is kept; the same range again is refused as a duplicate.
        assertEquals("该营业时间已经有了，请设置其他时间", toast());
        ShopDataTest.backButton(times).performClick();
        // Back returns the one range left.
        assertEquals("8:00-21:00", shadowOf(times).getResultIntent().getStringExtra("times"));
    }

    @Test
    public void hoursThatEncloseAnotherRangeAreRefused() {
        ChooseBusinessTimeActivity times = Robolectric.buildActivity(ChooseBusinessTimeActivity.class,
                new Intent().putExtra("business_time", "9:00-12:00")).setup().get();
        // The default range contains 9:00-12:00 without sharing an end, and it is still refused as
        // crossing.
        add(times); // 8:00-21:00
        assertEquals("营业时间存在交叉，请重新设置", toast());
        assertEquals(1, ((ListView) times.findViewById(R.id.lv_business_time)).getCount());
    }

    private static WheelBusinessTimeActivity openWheel(Activity times) {
        click(times, R.id.rl_add);
        return follow(times, WheelBusinessTimeActivity.class);
    }

    /**
     * Opens the wheel, confirms its current values and hands the result back to the list.
     */
    private static void add(Activity times) {
        WheelBusinessTimeActivity wheel = openWheel(times);
        click(wheel, R.id.success);
        CashierTest.back(wheel, times);
    }
}
