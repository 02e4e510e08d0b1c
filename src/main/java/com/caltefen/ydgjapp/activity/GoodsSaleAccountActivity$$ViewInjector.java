/*
 * Binds the views of the goods sales statistics screen to fields of GoodsSaleAccountActivity and
 * wires the clickable ones to its click method. inject looks up each view by id in source, casts
 * it to the field's type and stores it on the target. Seven of these views (imageView, iv_search,
 * the three filter rows, iv_goods_name_search and iv_category_arrow) also get a debouncing
 * listener that forwards to target.click. reset clears each of the sixteen fields that inject
 * sets.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.view.layout.MyImageView;

public class GoodsSaleAccountActivity$$ViewInjector {
  /**
   * target is final because every anonymous listener below captures it; source is the object
   * searched for each id through finder.
   */
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.GoodsSaleAccountActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent, so
    // a layout lacking any of these ids breaks injection instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'click'");
    // The cast is checked only at runtime: if the layout declares another widget type for this id,
    // inject throws a ClassCastException here.
    target.imageView = (ImageView) view;
    // DebouncingOnClickListener filters rapid repeated taps, so a burst of taps reaches click
    // once; all clickable views share that one handler, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'click'");
    target.iv_search = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_all_type, "field 'll_all_type' and method 'click'");
    target.ll_all_type = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_select_cashier, "field 'll_select_cashier' and method 'click'");
    target.ll_select_cashier = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tongji_time, "field 'll_tongji_time' and method 'click'");
    target.ll_tongji_time = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // These views get no listener; they are only stored on the target for the activity to read and
    // update.
    target.refresh_view = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.goods_sale_listview = (PullableListView) finder.findRequiredView(source, R.id.goods_sale_listview, "field 'goods_sale_listview'");
    target.tv_notice = (TextView) finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_all_type = (TextView) finder.findRequiredView(source, R.id.tv_all_type, "field 'tv_all_type'");
    target.tv_cashier_select = (TextView) finder.findRequiredView(source, R.id.tv_cashier_select, "field 'tv_cashier_select'");
    target.tv_tongji_time = (TextView) finder.findRequiredView(source, R.id.tv_tongji_time, "field 'tv_tongji_time'");
    target.search = (EditText) finder.findRequiredView(source, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.iv_goods_name_search, "field 'iv_goods_name_search' and method 'click'");
    target.iv_goods_name_search = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_category_arrow, "field 'iv_category_arrow' and method 'click'");
    target.iv_category_arrow = (MyImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // Only the category arrow is clickable; the cashier and time arrows are only animated by the
    // activity and so receive no listener.
    target.iv_select_cashier_arrow = (MyImageView) finder.findRequiredView(source, R.id.iv_select_cashier_arrow, "field 'iv_select_cashier_arrow'");
    target.iv_tongji_arrow = (MyImageView) finder.findRequiredView(source, R.id.iv_tongji_arrow, "field 'iv_tongji_arrow'");
  }

  /**
   * Only the target's field references are nulled; listeners already set on the views stay
   * attached to them.
   */
  public static void reset(com.caltefen.ydgjapp.activity.GoodsSaleAccountActivity target) {
    target.imageView = null;
    target.iv_search = null;
    target.ll_all_type = null;
    target.ll_select_cashier = null;
    target.ll_tongji_time = null;
    target.refresh_view = null;
    target.goods_sale_listview = null;
    target.tv_notice = null;
    target.tv_all_type = null;
    target.tv_cashier_select = null;
    target.tv_tongji_time = null;
    target.search = null;
    target.iv_goods_name_search = null;
    target.iv_category_arrow = null;
    target.iv_select_cashier_arrow = null;
    target.iv_tongji_arrow = null;
  }
}
