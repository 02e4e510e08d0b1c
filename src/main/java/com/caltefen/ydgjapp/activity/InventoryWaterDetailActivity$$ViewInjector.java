/*
 * Binds the detail screen's four text views and its list view from source onto an
 * InventoryWaterDetailActivity. findRequiredView fails with the quoted description if an id is
 * absent. reset nulls the same five fields, and no click listeners are attached.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class InventoryWaterDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.InventoryWaterDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_out_in, "field 'tv_out_in'");
    target.tv_out_in = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = (TextView) view;
    // The detail list is a plain ListView with no pull-to-refresh wrapper.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) view;
  }

  public static void reset(com.caltefen.ydgjapp.activity.InventoryWaterDetailActivity target) {
    target.tv_date = null;
    target.tv_out_in = null;
    target.tv_name = null;
    target.tv_remark = null;
    target.lv = null;
  }
}
