/*
 * Binds the views of RankPrivilegeActivity's layout to the activity's fields and routes clicks on
 * seven of them to the activity's single click(View) method. inject looks up each view by id in
 * the source, casts it to the field's declared type and stores it, attaching a click listener
 * where the binding includes a method. reset undoes the field half of that work by setting every
 * bound field back to null. Both methods act only on the target passed in and keep no state of
 * their own.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;

public class RankPrivilegeActivity$$ViewInjector {
  /**
   * Finder hides how a view is found in source; here source is the activity itself, so lookups run
   * against its content view set just before injection.
   */
  public static void inject(ButterKnife.Finder finder, final RankPrivilegeActivity target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field and method when the id is
    // missing, so removing or renaming an id in the layout breaks the whole injection at startup.
    view = finder.findRequiredView(source, R.id.tv_how_upgrade, "field 'tv_how_upgrade' and method 'click'");
    target.tv_how_upgrade = (TextView) view;
    // ButterKnife's debouncing listener lets one click through to doClick and ignores further
    // clicks until that one has been handled, so a rapid double tap does not run click twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The back image routes to click, which finishes the activity for this id.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'click'");
    target.imageView = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // These four, and refresh_view, the list, the notice and the progress bar below, are fields
    // only; none gets a listener here.
    view = finder.findRequiredView(source, R.id.tv_my_points, "field 'tv_my_points'");
    target.tv_my_points = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_current_grade, "field 'tv_current_grade'");
    target.tv_current_grade = (TextView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rank_privilege_listview, "field 'rank_privilege_listview'");
    target.rank_privilege_listview = (PullableListView) view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_progress, "field 'my_progress'");
    target.my_progress = (ProgressBar) view;
    // The five level rows each send their click to the same click method, which tells them apart
    // by view id and maps rl_v1 to index 0 through rl_v5 to index 4.
    view = finder.findRequiredView(source, R.id.rl_v1, "field 'rl_v1' and method 'click'");
    target.rl_v1 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_v2, "field 'rl_v2' and method 'click'");
    target.rl_v2 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_v3, "field 'rl_v3' and method 'click'");
    target.rl_v3 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_v4, "field 'rl_v4' and method 'click'");
    target.rl_v4 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_v5, "field 'rl_v5' and method 'click'");
    target.rl_v5 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The five level badges carry no listener; the activity only swaps their image when the shop's
    // current level matches.
    view = finder.findRequiredView(source, R.id.iv_v1, "field 'iv_v1'");
    target.iv_v1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_v2, "field 'iv_v2'");
    target.iv_v2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_v3, "field 'iv_v3'");
    target.iv_v3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_v4, "field 'iv_v4'");
    target.iv_v4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_v5, "field 'iv_v5'");
    target.iv_v5 = (ImageView) view;
    // The five selectable markers also route to click, where the tapped one is marked selected
    // before its level is loaded.
    view = finder.findRequiredView(source, R.id.iv_new_v1, "field 'iv_new_v1' and method 'click'");
    target.iv_new_v1 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_new_v2, "field 'iv_new_v2' and method 'click'");
    target.iv_new_v2 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_new_v3, "field 'iv_new_v3' and method 'click'");
    target.iv_new_v3 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_new_v4, "field 'iv_new_v4' and method 'click'");
    target.iv_new_v4 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_new_v5, "field 'iv_new_v5' and method 'click'");
    target.iv_new_v5 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls all 23 fields that inject set, dropping the activity's references to the views; the
   * click listeners stay attached to the views themselves.
   */
  public static void reset(RankPrivilegeActivity target) {
    target.tv_how_upgrade = null;
    target.imageView = null;
    target.tv_my_points = null;
    target.tv_current_grade = null;
    target.refresh_view = null;
    target.rank_privilege_listview = null;
    target.tv_notice = null;
    target.my_progress = null;
    target.rl_v1 = null;
    target.rl_v2 = null;
    target.rl_v3 = null;
    target.rl_v4 = null;
    target.rl_v5 = null;
    target.iv_v1 = null;
    target.iv_v2 = null;
    target.iv_v3 = null;
    target.iv_v4 = null;
    target.iv_v5 = null;
    target.iv_new_v1 = null;
    target.iv_new_v2 = null;
    target.iv_new_v3 = null;
    target.iv_new_v4 = null;
    target.iv_new_v5 = null;
  }
}
