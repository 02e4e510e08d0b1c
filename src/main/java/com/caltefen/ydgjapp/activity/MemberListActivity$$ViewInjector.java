/*
 * Binds the member list screen's views into MemberListActivity's fields and wires its click
 * handlers. inject looks up each id in source through the finder, casts the view to the field's
 * type and assigns it. Five of the views also get a debouncing click listener that forwards to
 * target.click, which switches on the view id.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class MemberListActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it. findRequiredView fails when an id
   * is absent from source, so every id here must exist in the inflated layout; the description
   * string only names the binding in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final MemberListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_member_num, "field 'tv_member_num'");
    target.tv_member_num = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cb_show_no_phone, "field 'cb_show_no_phone'");
    target.cb_show_no_phone = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (com.caltefen.jar.view.listview.PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.member_listview, "field 'member_listview'");
    target.member_listview = (com.caltefen.jar.view.listview.PullableListView) view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'click'");
    target.imageView = (android.widget.ImageView) view;
    // DebouncingOnClickListener drops clicks that come too soon after a handled one, so a double
    // tap does not call click twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_export, "field 'tv_export' and method 'click'");
    target.tv_export = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_show_no_vip, "field 'll_show_no_vip' and method 'click'");
    target.ll_show_no_vip = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'click'");
    target.iv_search = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // iv_add_member has no field, only the listener, which is why reset does not touch it.
    view = finder.findRequiredView(source, R.id.iv_add_member, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls each injected field so the activity stops holding its views; the click listeners set in
   * inject stay attached to the views.
   */
  public static void reset(MemberListActivity target) {
    target.tv_title = null;
    target.et_search = null;
    target.tv_member_num = null;
    target.cb_show_no_phone = null;
    target.refresh_view = null;
    target.member_listview = null;
    target.tv_notice = null;
    target.imageView = null;
    target.tv_export = null;
    target.ll_show_no_vip = null;
    target.iv_search = null;
  }
}
