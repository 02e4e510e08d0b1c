/*
 * Binds the member list screen's views into a NewMemberListActivity and routes clicks on four of
 * them to its click method. inject looks up each required view by id in source through the finder
 * and casts it into the matching target field. For the export, search icon, add-member and reward
 * views it also installs a click listener that forwards the clicked view to target.click. reset
 * nulls the same nine fields that inject fills.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.member.SideBar;

public class NewMemberListActivity$$ViewInjector {
  /**
   * Each lookup carries a description naming the field, and the method where one is bound, so a
   * missing view can be reported by what it was meant to fill. The casts expect the layout's view
   * types to match the field types.
   */
  public static void inject(ButterKnife.Finder finder, final NewMemberListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_export, "field 'tv_export' and method 'click'");
    target.tv_export = (TextView) view;
    // DebouncingOnClickListener passes the click on through doClick and drops rapid repeats. All
    // four bound clicks end in the same target.click, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'click'");
    target.iv_search = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_member, "field 'sortListView'");
    target.sortListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = (TextView) view;
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = (SideBar) view;
    view = finder.findRequiredView(source, R.id.rl_add_member, "field 'rl_add_member' and method 'click'");
    target.rl_add_member = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tuijian_reward, "field 'rl_tuijian_reward' and method 'click'");
    target.rl_tuijian_reward = (RelativeLayout) view;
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
   * Drops the activity's references to the bound views; the click listeners set by inject are not
   * removed here.
   */
  public static void reset(NewMemberListActivity target) {
    target.imageView = null;
    target.tv_export = null;
    target.et_search = null;
    target.iv_search = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.rl_add_member = null;
    target.rl_tuijian_reward = null;
  }
}
