/*
 * Binds the quick-billing screen's views to the fragment's fields and routes their events to it.
 * inject looks each view up by id in source, casts it to the field's type and stores it. The
 * search, clear and settle buttons send debounced clicks to onClick, and the category list sends
 * item clicks to onItemClick with only the position. reset nulls every stored field.
 */
package com.caltefen.ydgjapp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class OpenBillFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.fragment.OpenBillFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source; the quoted text names the member
    // in that error.
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = (android.widget.TextView) view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted
    // through, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tv_category'");
    target.tv_category = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.lv_category, "field 'lv_category' and method 'onItemClick'");
    target.lv_category = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Item clicks are not debounced, and only the position p2 is forwarded; the adapter
          // view, row view and row id are dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_bill, "field 'lv_bill'");
    target.lv_bill = (com.caltefen.jar.view.listview.PullableListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (com.caltefen.jar.view.listview.PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'onClick'");
    target.search_delete = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The settle button gets only a click listener and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_settle, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields; the listeners set in inject stay on the views.
   */
  public static void reset(com.caltefen.ydgjapp.fragment.OpenBillFragment target) {
    target.et_search = null;
    target.tv_search = null;
    target.tv_category = null;
    target.tv_count = null;
    target.tv_price = null;
    target.lv_category = null;
    target.lv_bill = null;
    target.refresh_view = null;
    target.search_delete = null;
  }
}
