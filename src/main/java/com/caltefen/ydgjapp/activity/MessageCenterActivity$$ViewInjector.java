/*
 * Binds MessageCenterActivity's title, pull-to-refresh layout, list and empty notice by looking up
 * each id in source through the finder and casting it to the field's type; reset sets the same
 * four fields back to null. No click listeners are bound, so target needs no final modifier.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class MessageCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MessageCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (com.caltefen.jar.view.listview.PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.message_listview, "field 'message_listview'");
    target.message_listview = (com.caltefen.jar.view.listview.PullableListView) view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = (android.widget.TextView) view;
  }

  public static void reset(MessageCenterActivity target) {
    target.tv_title = null;
    target.refresh_view = null;
    target.message_listview = null;
    target.tv_notice = null;
  }
}
