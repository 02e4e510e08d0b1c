/*
 * Binds the title, pull-to-refresh layout, list view and empty notice of the inventory flow screen
 * into the activity's fields. No click listeners are attached here; refresh and paging are wired
 * up by the activity itself. reset nulls the same four fields that inject sets.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;

public class SingleInventoryWaterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.SingleInventoryWaterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.inventory_water_listview, "field 'inventory_water_listview'");
    target.inventory_water_listview = (PullableListView) view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = (TextView) view;
  }

  public static void reset(com.caltefen.ydgjapp.activity.SingleInventoryWaterActivity target) {
    target.tv_title = null;
    target.refresh_view = null;
    target.inventory_water_listview = null;
    target.tv_notice = null;
  }
}
