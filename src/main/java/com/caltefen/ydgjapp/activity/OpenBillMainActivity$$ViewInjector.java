/*
 * Binds OpenBillMainActivity's annotated fields to views in its layout and routes their events
 * back into the activity. inject looks up each id in source through the ButterKnife finder, casts
 * the view and stores it in the matching package-private field, so this class must stay in the
 * activity's package. reset clears the same eleven fields. The four clickable views share
 * target.onClick, which tells them apart by view id.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;

public class OpenBillMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.OpenBillMainActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every listed
    // id must exist in the layout behind source.
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = (TextView) view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap on search sends one request.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tv_category'");
    target.tv_category = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_settle, "field 'tv_settle' and method 'onClick'");
    target.tv_settle = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Item clicks on the category list forward only the position (p2) to onItemClick; the adapter
    // view, row view and row id are dropped. This is also the listener that performItemClick in
    // getGoodsCategory reaches.
    view = finder.findRequiredView(source, R.id.lv_category, "field 'lv_category' and method 'onItemClick'");
    target.lv_category = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_bill, "field 'lv_bill'");
    target.lv_bill = (PullableListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'onClick'");
    target.search_delete = (ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Releases the activity's view references; after this call every one of these fields on the
   * target is null.
   */
  public static void reset(com.caltefen.ydgjapp.activity.OpenBillMainActivity target) {
    target.et_search = null;
    target.tv_search = null;
    target.tv_category = null;
    target.tv_count = null;
    target.tv_price = null;
    target.tv_settle = null;
    target.lv_category = null;
    target.lv_bill = null;
    target.refresh_view = null;
    target.back = null;
    target.search_delete = null;
  }
}
