/*
 * Robolectric tests of PullToRefreshLayout wrapping a PullableListView, driven by synthetic touch
 * drags and the main looper's clock. setUp records each listener callback by name in calls. items
 * fills the list and idles the looper. drag sends a down, ten moves and an up, then lets 500 ms
 * run. The tests check the following: a pull down on a short list calls onRefresh; a pull up calls
 * onLoadMore; the header and footer show running, succeeded and failed texts; the list returns to
 * top 0 afterwards; and short or mid-list pulls call nothing.
 */
package com.caltefen.jar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshLayoutTest {

	private Activity activity;
	private PullToRefreshLayout layout;
	private PullableListView list;
	/**
	 * Listener calls in order; the tests compare its toString, such as "[refresh, refresh]".
	 */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new PullToRefreshLayout(activity, null);
		list = new PullableListView(activity, null);
		layout.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout p) {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore(PullToRefreshLayout p) {
				calls.add("loadMore");
			}
		});
		activity.setContentView(layout);
	}

	private void items(int n) {
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			data.add("行" + i);
		}
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, data));
		// Idling runs the pending adapter and layout work, so the drags that follow act on rows
		// that are laid out.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger drag from y0 to y1 in small steps, then lift. */
	private void drag(float y0, float y1) {
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
		for (int i = 1; i <= 10; i++) {
			// Step i moves to y0 + (y1 - y0) * i / 10: for drag(100, 400) that is 130, 160, … 400,
			// 10 ms apart, and all have x 50.
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * i / 10, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y1, 0));
		// Advances the looper clock 500 ms, so the moves scheduled after the lift run before the
		// test checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private String text(int id) {
		return ((TextView) layout.findViewById(id)).getText().toString();
	}

	@Test
	public void pullDownRefreshesAndShowsResult() {
		items(3);
		drag(100, 400);
		assertEquals("[refresh]", calls.toString());
		assertEquals(activity.getString(R.string.refreshing), text(R.id.state_tv));
		assertEquals(View.VISIBLE, layout.findViewById(R.id.refreshing_icon).getVisibility());
		// While refreshing, the list stays pushed down below the header until refreshFinish is
		// called.
		assertTrue(list.getTop() > 0);

		layout.refreshFinish(PullToRefreshLayout.SUCCEED);
		assertEquals(activity.getString(R.string.refresh_succeed), text(R.id.state_tv));
		assertEquals(View.VISIBLE, layout.findViewById(R.id.state_iv).getVisibility());
		// Within three seconds of refreshFinish the header has hidden again and the list is back
		// at top 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, list.getTop());

		// A second pull works once the first one has finished, and FAIL shows the failure text
		// instead.
		drag(100, 400);
		layout.refreshFinish(PullToRefreshLayout.FAIL);
		assertEquals(activity.getString(R.string.refresh_fail), text(R.id.state_tv));
		assertEquals("[refresh, refresh]", calls.toString());
	}

	@Test
	public void pullUpLoadsMoreAndShowsResult() {
		items(3);
		drag(400, 100);
		assertEquals("[loadMore]", calls.toString());
		assertEquals(activity.getString(R.string.loading), text(R.id.loadstate_tv));
		// Pulling up moves the list above the layout's top, with the footer showing below it.
		assertTrue(list.getTop() < 0);

		layout.loadmoreFinish(PullToRefreshLayout.FAIL);
		assertEquals(activity.getString(R.string.load_fail), text(R.id.loadstate_tv));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, list.getTop());

		drag(400, 100);
		layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		assertEquals(activity.getString(R.string.load_succeed), text(R.id.loadstate_tv));
	}

	@Test
	public void shortOrMidListPullDoesNothing() {
		items(3);
		// A 30 px pull is too short to start a refresh.
		drag(100, 130);
		items(100);
		// With 100 rows and row 50 selected, the list is at neither end, so the 300 px pull below
		// must not start a refresh.
		list.setSelection(50);
		shadowOf(Looper.getMainLooper()).idle();
		drag(100, 400);
		assertEquals("[]", calls.toString());
		// The header text is still the idle pull prompt after both drags.
		assertEquals(activity.getString(R.string.pull_to_refresh), text(R.id.state_tv));
	}
}
