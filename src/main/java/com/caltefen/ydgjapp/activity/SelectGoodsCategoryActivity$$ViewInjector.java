/*
 * Binds SelectGoodsCategoryActivity's title, pull-to-refresh layout, category list, save button,
 * add icon and imageView to the layout by id and stores each in the activity's matching field.
 * Save, the add icon and imageView each get a debounced listener, and all three call the
 * activity's single click method, which branches on view id. reset nulls all six fields.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;

public class SelectGoodsCategoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.SelectGoodsCategoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    // The field name ptrl differs from the layout id refresh_view; the description string uses the
    // field name in the lookup error.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'ptrl'");
    target.ptrl = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.goods_category_listview, "field 'goods_category_listview'");
    target.goods_category_listview = (PullableListView) view;
    // The three listeners are separate instances but all call target.click, so any new clickable
    // id wired here also needs its own case in click.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'click'");
    target.tv_save = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_goods_category, "field 'iv_add_goods_category' and method 'click'");
    target.iv_add_goods_category = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'click'");
    target.imageView = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Click listeners stay on the views; only the activity's references are dropped.
   */
  public static void reset(com.caltefen.ydgjapp.activity.SelectGoodsCategoryActivity target) {
    target.tv_title = null;
    target.ptrl = null;
    target.goods_category_listview = null;
    target.tv_save = null;
    target.iv_add_goods_category = null;
    target.imageView = null;
  }
}
