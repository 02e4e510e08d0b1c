/*
 * Binds the activity's views by resource id and wires its clicks. inject looks up each required
 * view in source through the finder, casts it to the field's type and stores it on the target. It
 * also gives three of those views a debouncing listener that forwards to target.click. reset sets
 * the same eight fields back to null.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;

public class EarlyWarningInventoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EarlyWarningInventoryActivity target, Object source) {
    View view;
    // The description string names the field and method being bound, so a failed lookup of a
    // required view can report what it was for.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'click'");
    target.imageView = (ImageView) view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks delivered in quick succession,
    // so a rapid double tap calls click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tv_category' and method 'click'");
    target.tv_category = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // et_search, iv_barcode, refresh_view, the list view and tv_notice only get their field
    // assigned here and no listener.
    target.et_search = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'click'");
    target.iv_search = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    target.iv_barcode = (ImageView) finder.findRequiredView(source, R.id.iv_barcode, "field 'iv_barcode'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.early_warn_inventory_listview, "field 'early_warn_inventory_listview'");
    target.early_warn_inventory_listview = (PullableListView) view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = (TextView) view;
  }

  /**
   * Must mirror inject: every field assigned there is nulled here, so the activity stops holding
   * the views.
   */
  public static void reset(EarlyWarningInventoryActivity target) {
    target.imageView = null;
    target.tv_category = null;
    target.et_search = null;
    target.iv_search = null;
    target.iv_barcode = null;
    target.refresh_view = null;
    target.early_warn_inventory_listview = null;
    target.tv_notice = null;
  }
}
