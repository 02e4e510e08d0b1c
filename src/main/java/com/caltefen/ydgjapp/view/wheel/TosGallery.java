/*
 * Adapter-backed vertical picker. Drags and flings move scrollY through scrollToY, which clamps it
 * to the rows, rounds selected to the nearest row and relays out. setSelection sets both directly.
 * layoutRows rebuilds only the visible children, reusing old ones as convertViews. A release
 * starts a Scroller fling snapped to a row. computeScroll follows it, then settles exactly and
 * calls OnEndFlingListener.
 */
package com.caltefen.ydgjapp.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the adapter's rows (all one height) scroll past the middle; a drag or fling
 * settles with one row centred, which is the selected item, and then OnEndFlingListener is
 * called. Only the visible rows exist as child views.
 */
public class TosGallery extends AdapterView<Adapter> {

	public interface OnEndFlingListener {
		void onEndFling(TosGallery v);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	private Adapter adapter;
	private OnEndFlingListener onEndFlingListener;
	private final Scroller scroller;
	private VelocityTracker tracker;
	/**
	 * True from a release until the Scroller stops, so the end callback fires once per release.
	 */
	private boolean settling;
	private float lastY;
	/** scroll offset in px: row p is centred when scrollY == p * itemHeight */
	private int scrollY;
	private int selected;
	/**
	 * Adapter position of child 0, so getSelectedView can map a position to a child.
	 */
	private int first;
	/**
	 * Shared row height, measured from row 0. It is 0 until measured, and while 0, setSelection
	 * leaves scrollY at 0 until layoutRows recomputes it.
	 */
	protected int itemHeight;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Clamps the selection after data changes: selected 9 with 5 rows becomes 4, and an
			// empty list gives 0.
			setSelection(Math.max(0, Math.min(selected, getCount() - 1)));
		}
	};

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setOnEndFlingListener(OnEndFlingListener listener) {
		onEndFlingListener = listener;
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Clearing rows and itemHeight makes the setSelection(0) below remeasure row 0 of the new
		// adapter.
		removeAllViewsInLayout();
		itemHeight = 0;
		setSelection(0);
	}

	@Override
	public int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	public int getSelectedItemPosition() {
		return selected;
	}

	@Override
	public View getSelectedView() {
		return getChildAt(selected - first);
	}

	@Override
	public void setSelection(int position) {
		scroller.forceFinished(true);
		selected = position;
		scrollY = position * itemHeight;
		layoutRows();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutRows();
	}

	/** Places the rows visible at scrollY, reusing the old row views. */
	private void layoutRows() {
		List<View> pool = new ArrayList<>();
		for (int i = 0; i < getChildCount(); i++) {
			pool.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		int count = getCount();
		if (count == 0 || getWidth() == 0) {
			return;
		}
		// First layout with a width: measure row 0 for the shared height, then realign scrollY,
		// because earlier selections used height 0. The measured view joins the reuse pool.
		if (itemHeight == 0) {
			View row = adapter.getView(0, null, this);
			measureRow(row);
			itemHeight = Math.max(1, row.getMeasuredHeight());
			scrollY = selected * itemHeight;
			pool.add(row);
		}
		// Height 500, itemHeight 50 and scrollY 500 (row 10) give top0 = 225 - 500 = -275, first =
		// 5 and last = 775/50 = 15. Row 10 then spans 225 to 275, centred.
		int top0 = (getHeight() - itemHeight) / 2 - scrollY;
		first = Math.max(0, -top0 / itemHeight);
		int last = Math.min(count - 1, (getHeight() - top0) / itemHeight);
		for (int p = first; p <= last; p++) {
			View row = adapter.getView(p, pool.isEmpty() ? null : pool.remove(pool.size() - 1), this);
			addViewInLayout(row, -1, row.getLayoutParams() != null ? row.getLayoutParams()
					: new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
			measureRow(row);
			int top = top0 + p * itemHeight;
			row.layout(0, top, getWidth(), top + itemHeight);
		}
		invalidate();
	}

	private void measureRow(View row) {
		ViewGroup.LayoutParams lp = row.getLayoutParams();
		int h = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		row.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), h);
	}

	private void scrollToY(int y) {
		// Clamps to the rows and rounds to the nearest one: with itemHeight 50, y 130 selects row
		// 3 (2.6), and y -20 stays at 0.
		scrollY = Math.max(0, Math.min(y, (getCount() - 1) * itemHeight));
		selected = Math.round((float) scrollY / itemHeight);
		layoutRows();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the touch unhandled until rows exist and are measured.
		if (getCount() == 0 || itemHeight == 0) {
			return false;
		}
		if (tracker == null) {
			tracker = VelocityTracker.obtain();
		}
		tracker.addMovement(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				settling = false;
				// Stops a scrolling parent from stealing the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				// lastY is the previous event's y, set after every event. Moving the finger up
				// scrolls toward later rows.
				scrollToY(scrollY + (int) (lastY - event.getY()));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				tracker.computeCurrentVelocity(1000);
				// The velocity, in px per second, is negated to match scrollY. The fling is
				// bounded to the same range that scrollToY allows.
				scroller.fling(0, scrollY, 0, -(int) tracker.getYVelocity(), 0, 0, 0, (getCount() - 1) * itemHeight);
				// end the fling on a row boundary
				scroller.setFinalY(Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight);
				tracker.recycle();
				tracker = null;
				settling = true;
				invalidate();
				break;
		}
		lastY = event.getY();
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollToY(scroller.getCurrY());
			postInvalidate();
		} else if (settling) {
			settling = false;
			scrollToY(scroller.getFinalY());
			if (onEndFlingListener != null) {
				onEndFlingListener.onEndFling(this);
			}
		}
	}
}
