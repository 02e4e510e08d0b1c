/*
 * Binds the views of the inventory manager screen into the activity's fields, wires their
 * listeners, and clears those fields again. inject looks up each id in source through the Finder
 * and casts it to its field type. Every clickable view gets a DebouncingOnClickListener that
 * forwards to target.onClick, and the category list's item clicks go to target.onItemClick(int).
 * reset nulls the fields that inject assigned. The four views bound for clicks only (check out,
 * put in, inventory flow, barcode) have no field, so reset never touches them.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;

public class InventoryManagerActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails, naming its description string, if the id is absent from
   * source, so every id listed here must exist in the layout. inject must run before any field or
   * click handler of target is used.
   */
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.InventoryManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tv_category'");
    target.tv_category = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (TextView) view;
    // lv_category is both stored and given an item listener, so its lookup description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.lv_category, "field 'lv_category' and method 'onItemClick'");
    target.lv_category = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position is forwarded; the parent, the row view and the row id are dropped,
          // and target.onItemClick(int) re-reads the row from its own adapter.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_bill, "field 'lv_bill'");
    target.lv_bill = (PullableListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'onClick'");
    target.search_delete = (ImageButton) view;
    // The debouncing wrapper sits between the tap and target.onClick, which tells the buttons
    // apart by v.getId(), so all of them can share one handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_goods, "field 'tv_add_goods' and method 'onClick'");
    target.tv_add_goods = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'll_notice'");
    target.ll_notice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This view is looked up only to attach the click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.tv_check_out, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_put_in, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_inventory_water, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_barcode, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields that inject assigned are cleared; listeners attached in inject stay on the
   * views.
   */
  public static void reset(com.caltefen.ydgjapp.activity.InventoryManagerActivity target) {
    target.et_search = null;
    target.tv_category = null;
    target.tv_count = null;
    target.lv_category = null;
    target.lv_bill = null;
    target.refresh_view = null;
    target.search_delete = null;
    target.iv_search = null;
    target.tv_add_goods = null;
    target.ll_notice = null;
    target.back = null;
  }
}
