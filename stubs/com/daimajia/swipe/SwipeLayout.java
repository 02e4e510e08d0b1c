// Stand-in for the daimajia SwipeLayout (not served): a small working swipe row. Child 0 is the
// bottom (the buttons), kept at the right edge and hidden while closed; child 1 is the surface. A
// left drag slides the surface over (LayDown) to reveal the bottom; let go past half and it opens,
// else it closes. A tap closes an open row, or else clicks the list item the row belongs to.
package com.daimajia.swipe;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum ShowMode {LayDown}

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    /**
     * Only onStartOpen and onOpen are ever sent here, while the library's listeners also hear of
     * closing, movement and release.
     */
    private final List<SimpleSwipeListener> listeners = new ArrayList<>();
    private DoubleClickListener doubleClickListener;
    private boolean swipeEnabled = true;
    private final int slop;
    private int offset, downOffset;
    private float downX, downY;
    private boolean dragging;
    private long lastTap;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SimpleSwipeListener listener) {
        listeners.add(listener);
    }

    /** Only LayDown exists: the bottom stays put and the surface slides over it. */
    public void setShowMode(ShowMode mode) {
    }

    /**
     * This turns off every swipe, not just the right edge as in the library, since this stub only
     * has a right-hand bottom.
     */
    public void setRightSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) close();
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    /**
     * Closes at once and sends no close events, unlike the library, whose close() animates by
     * default.
     */
    public void close() {
        dragging = false;
        setOffset(0);
    }

    private void setOffset(int o) {
        offset = o;
        if (getChildCount() < 2) return;
        getChildAt(0).setVisibility(o > 0 ? VISIBLE : INVISIBLE);
        getChildAt(1).setTranslationX(-o);
    }

    private int bottomWidth() {
        return getChildCount() < 2 ? 0 : Math.min(getChildAt(0).getWidth(), getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only one bottom is supported, pinned to the right edge, whereas the library also lays
        // out bottoms on the other edges.
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() < 2) return;
        View bottom = getChildAt(0);
        int right = getWidth() - getPaddingRight();
        bottom.layout(right - bottom.getMeasuredWidth(), bottom.getTop(), right, bottom.getBottom());
        setOffset(Math.min(offset, bottomWidth()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            track(ev);
            return offset > 0 && ev.getX() < getWidth() - offset;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                track(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (offset == 0) for (SimpleSwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
                }
                if (dragging) setOffset((int) Math.max(0, Math.min(bottomWidth(), downOffset - (ev.getX() - downX))));
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tap(ev);
                    return true;
                }
            case MotionEvent.ACTION_CANCEL:
                // On release the row jumps open or shut at once, where the library slides it there
                // with a drag helper.
                if (dragging && offset > bottomWidth() / 2) {
                    setOffset(bottomWidth());
                    for (SimpleSwipeListener l : new ArrayList<>(listeners)) l.onOpen(this);
                } else {
                    setOffset(0);
                }
                dragging = false;
                return true;
        }
        return true;
    }

    private void track(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        return swipeEnabled && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY);
    }

    private void tap(MotionEvent ev) {
        long now = SystemClock.uptimeMillis();
        if (doubleClickListener != null && now - lastTap < ViewConfiguration.getDoubleTapTimeout())
            doubleClickListener.onDoubleClick(this, ev.getX() < getWidth() - offset);
        lastTap = now;
        if (offset > 0) {
            close();
            return;
        }
        View row = this;
        ViewParent p = getParent();
        while (p instanceof View && !(p instanceof AdapterView)) {
            row = (View) p;
            p = p.getParent();
        }
        if (p instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) p;
            int pos = list.getPositionForView(row);
            if (pos != AdapterView.INVALID_POSITION) list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        }
    }
}
