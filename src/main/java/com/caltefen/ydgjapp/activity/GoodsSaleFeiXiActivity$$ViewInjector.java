/*
 * Binds the five views of the sales detail screen to fields of GoodsSaleFeiXiActivity: inject
 * finds each required id in source and casts it to the field's type, failing when an id is missing
 * or of another type, and reset nulls the same five fields. None of these views gets a click
 * listener.
 */
package com.caltefen.ydgjapp.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;

public class GoodsSaleFeiXiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.caltefen.ydgjapp.activity.GoodsSaleFeiXiActivity target, Object source) {
    target.tv_title = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_sale_count = (TextView) finder.findRequiredView(source, R.id.tv_sale_count, "field 'tv_sale_count'");
    target.tv_total_price = (TextView) finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.refresh_view = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.lv_sale_list = (PullableListView) finder.findRequiredView(source, R.id.lv_sale_list, "field 'lv_sale_list'");
  }

  public static void reset(com.caltefen.ydgjapp.activity.GoodsSaleFeiXiActivity target) {
    target.tv_title = null;
    target.tv_sale_count = null;
    target.tv_total_price = null;
    target.refresh_view = null;
    target.lv_sale_list = null;
  }
}
