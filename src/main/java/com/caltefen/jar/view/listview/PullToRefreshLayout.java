/*
 * Relative layout that places a refresh head above and a load-more foot below its
 * PullableListView, and shifts all three by the current pull offsets. dispatchTouchEvent turns
 * finger movement into pullDownY or pullUpY, only one of them at a time, and changeState sets the
 * head and foot icons and text for the stages. Releasing past the head's or foot's measured height
 * starts refreshing or loading and calls the listener. The host then calls refreshFinish or
 * loadmoreFinish, which show the result and schedule the back runnable to slide the views away.
 * The offsets take effect in onLayout, so a change shows only after requestLayout.
 */
package com.caltefen.jar.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltefen.jar.R;

/**
 * Wraps a PullableListView: drag down at its top to refresh, drag up at its end to load more.
 * The head (refresh_head) and foot (load_more) are added here; the XML holds only the list.
 */
public class PullToRefreshLayout extends RelativeLayout {

	/**
	 * INIT is idle, RELEASE_* means armed past the threshold while dragging, REFRESHING/LOADING
	 * wait for the host, and DONE shows a result before hiding.
	 */
	public static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2,
			RELEASE_TO_LOAD = 3, LOADING = 4, DONE = 5;
	/** refreshFinish / loadmoreFinish 的结果 */
	public static final int SUCCEED = 0, FAIL = 1;

	private int state = INIT;
	private OnRefreshListener mListener;
	/**
	 * The previous touch Y, so that each move applies only the change since the last event.
	 */
	private float lastY;
	/** head shown (> 0) or foot shown (< 0), in px */
	private float pullDownY, pullUpY;
	/**
	 * Trigger thresholds, refreshed from the head and foot heights on every layout.
	 */
	private float refreshDist, loadmoreDist;

	private final View headView, loadmoreView;
	private final View pullView, refreshingView, stateImageView;
	private final View pullUpView, loadingView, loadStateImageView;
	private final TextView stateTextView, loadStateTextView;
	private final Animation rotateAnimation, refreshingAnimation;
	private PullableListView pullableView;

	/** Moves the head/foot back: to the working position while refreshing/loading, else away. */
	private final Runnable back = new Runnable() {
		@Override
		public void run() {
			// The step is a fifth of the combined offset, with a minimum of 8px: pullDownY 100
			// moves 20px on this tick, and later steps get smaller down to 8.
			float speed = Math.max(8, (pullDownY - pullUpY) / 5);
			// While refreshing, the head settles at its own height, or stays where it is if it was
			// pulled less than that.
			float downStop = state == REFRESHING ? Math.min(refreshDist, pullDownY) : 0;
			// The foot works the same way while loading: it stops at -loadmoreDist, or stays put
			// if it was pulled less.
			float upStop = state == LOADING ? Math.max(-loadmoreDist, pullUpY) : 0;
			pullDownY = Math.max(downStop, pullDownY - speed);
			pullUpY = Math.min(upStop, pullUpY + speed);
			requestLayout();
			// Reposts itself every 10 ms until both offsets reach their stops.
			if (pullDownY != downStop || pullUpY != upStop) {
				postDelayed(this, 10);
			} else if (pullDownY == 0 && pullUpY == 0 && state != REFRESHING && state != LOADING) {
				changeState(INIT);
			}
		}
	};

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		headView = inflater.inflate(R.layout.refresh_head, this, false);
		loadmoreView = inflater.inflate(R.layout.load_more, this, false);
		// The XML list is not a child yet while this constructor runs, which is why onLayout looks
		// it up later.
		addView(headView);
		addView(loadmoreView);
		pullView = headView.findViewById(R.id.pull_icon);
		refreshingView = headView.findViewById(R.id.refreshing_icon);
		stateImageView = headView.findViewById(R.id.state_iv);
		stateTextView = (TextView) headView.findViewById(R.id.state_tv);
		pullUpView = loadmoreView.findViewById(R.id.pullup_icon);
		loadingView = loadmoreView.findViewById(R.id.loading_icon);
		loadStateImageView = loadmoreView.findViewById(R.id.loadstate_iv);
		loadStateTextView = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
		rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.reverse_anim);
		refreshingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotating);
		// Puts both the head and the foot into their idle look before the first draw.
		changeState(INIT);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/**
	 * Only INIT resets every view; each other case changes just its own side and builds on what
	 * earlier states set.
	 */
	private void changeState(int to) {
		state = to;
		switch (state) {
			case INIT:
				stateImageView.setVisibility(View.GONE);
				refreshingView.setVisibility(View.GONE);
				pullView.clearAnimation();
				pullView.setVisibility(View.VISIBLE);
				stateTextView.setText(R.string.pull_to_refresh);
				loadStateImageView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				pullUpView.clearAnimation();
				pullUpView.setVisibility(View.VISIBLE);
				loadStateTextView.setText(R.string.pullup_to_load);
				break;
			case RELEASE_TO_REFRESH:
				stateTextView.setText(R.string.release_to_refresh);
				pullView.startAnimation(rotateAnimation);
				break;
			case REFRESHING:
				pullView.clearAnimation();
				pullView.setVisibility(View.INVISIBLE);
				refreshingView.setVisibility(View.VISIBLE);
				refreshingView.startAnimation(refreshingAnimation);
				stateTextView.setText(R.string.refreshing);
				break;
			case RELEASE_TO_LOAD:
				loadStateTextView.setText(R.string.release_to_load);
				pullUpView.startAnimation(rotateAnimation);
				break;
			case LOADING:
				pullUpView.clearAnimation();
				pullUpView.setVisibility(View.INVISIBLE);
				loadingView.setVisibility(View.VISIBLE);
				loadingView.startAnimation(refreshingAnimation);
				loadStateTextView.setText(R.string.loading);
				break;
		}
	}

	/**
	 * 刷新结束: 0 成功, 1 失败; the result shows for a second, then the head hides.
	 */
	public void refreshFinish(int refreshResult) {
		refreshingView.clearAnimation();
		refreshingView.setVisibility(View.GONE);
		stateImageView.setVisibility(View.VISIBLE);
		// Any result other than SUCCEED shows the failure icon and text.
		stateImageView.setBackgroundResource(refreshResult == SUCCEED
				? R.drawable.refresh_succeed : R.drawable.refresh_failed);
		stateTextView.setText(refreshResult == SUCCEED ? R.string.refresh_succeed : R.string.refresh_fail);
		finish();
	}

	/**
	 * 加载结束: 0 成功, 1 失败; the result shows for a second, then the foot hides.
	 */
	public void loadmoreFinish(int loadResult) {
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
		loadStateImageView.setVisibility(View.VISIBLE);
		loadStateImageView.setBackgroundResource(loadResult == SUCCEED
				? R.drawable.load_succeed : R.drawable.load_failed);
		loadStateTextView.setText(loadResult == SUCCEED ? R.string.load_succeed : R.string.load_fail);
		finish();
	}

	/**
	 * Marks DONE so that back hides the view fully instead of holding it at its working height;
	 * the one-second delay keeps the result visible.
	 */
	private void finish() {
		state = DONE;
		// Cancels any pending run, so only one hide is scheduled.
		removeCallbacks(back);
		postDelayed(back, 1000);
	}

	/** Stops the pending hide and the animations (from the host's onDestroy). */
	public void onDestroy() {
		// Without this, the posted runnable could still run after the host has gone.
		removeCallbacks(back);
		refreshingView.clearAnimation();
		loadingView.clearAnimation();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A new touch stops any slide-back in progress, so the user can grab the head or
				// foot mid-animation.
				lastY = ev.getY();
				removeCallbacks(back);
				break;
			case MotionEvent.ACTION_MOVE:
				// Halving the finger movement gives the pull resistance: a 100px drag moves the
				// list 50px.
				float dy = (ev.getY() - lastY) / 2;
				lastY = ev.getY();
				// Once the head is showing, the pull keeps going down. Starting a new down pull
				// needs a downward move, no foot showing, no load in progress, and the list at its
				// top.
				if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && state != LOADING && pullableView.canPullDown())) {
					// Clamped to the range 0 to the measured height.
					pullDownY = Math.max(0, Math.min(getMeasuredHeight(), pullDownY + dy));
				} else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && pullableView.canPullUp())) {
					// The mirror case for the foot, held between -height and 0.
					pullUpY = Math.min(0, Math.max(-getMeasuredHeight(), pullUpY + dy));
				}
				if (pullDownY > 0 || pullUpY < 0) {
					requestLayout();
					// Only idle, armed or finished states re-check the threshold, so dragging
					// during REFRESHING or LOADING moves the view without changing state.
					if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD || state == DONE) {
						// With a 60px head, pullDownY 70 arms a refresh, and falling back to 50
						// returns to INIT.
						int to = pullDownY > refreshDist ? RELEASE_TO_REFRESH
								: -pullUpY > loadmoreDist ? RELEASE_TO_LOAD : INIT;
						if (to != state) {
							changeState(to);
						}
					}
					// the list must not scroll or click while it is being pulled
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Copied before changeState, so the listener calls below still know which armed
				// state was released.
				int released = state;
				if (released == RELEASE_TO_REFRESH) {
					changeState(REFRESHING);
				} else if (released == RELEASE_TO_LOAD) {
					changeState(LOADING);
				}
				// Starts the slide at once: back holds the head or foot at its working height
				// during REFRESHING or LOADING, and otherwise hides it.
				removeCallbacks(back);
				post(back);
				// A host that calls refreshFinish from inside onRefresh replaces the slide just
				// posted with the one-second delayed hide.
				if (mListener != null && released == RELEASE_TO_REFRESH) {
					mListener.onRefresh(this);
				} else if (mListener != null && released == RELEASE_TO_LOAD) {
					mListener.onLoadMore(this);
				}
				break;
		}
		// The children still get the event, possibly turned into a cancel, and returning true
		// keeps this layout receiving the rest of the gesture.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The list is found once, by type, on the first layout; if there are several, the last
		// PullableListView child is used.
		if (pullableView == null) {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof PullableListView) {
					pullableView = (PullableListView) getChildAt(i);
				}
			}
		}
		refreshDist = headView.getMeasuredHeight();
		loadmoreDist = loadmoreView.getMeasuredHeight();
		// The list's top is the sum of both offsets. With pullDownY 40 and a 60px head, the list
		// starts at 40 and the head spans -20 to 40.
		int top = (int) (pullDownY + pullUpY);
		int bottom = top + pullableView.getMeasuredHeight();
		// The head sits right above the list and the foot right below it, so both move with the
		// list.
		headView.layout(0, top - headView.getMeasuredHeight(), headView.getMeasuredWidth(), top);
		pullableView.layout(0, top, pullableView.getMeasuredWidth(), bottom);
		loadmoreView.layout(0, bottom, loadmoreView.getMeasuredWidth(), bottom + loadmoreView.getMeasuredHeight());
	}

	public interface OnRefreshListener {
		/** 下拉刷新 */
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/** 上拉加载更多 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}
}
