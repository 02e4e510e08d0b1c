/*
 * Binds the three shop-type checkboxes into the activity and makes the three rows around them
 * clickable. Each row gets a debouncing listener that passes the view to the activity's onClick,
 * which picks the type by the row's id. reset nulls only the checkbox fields.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class ShopTypeSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.ShopTypeSelectActivity target, Object source) {
    View view;
    // Checkboxes are stored for setting their checked state but get no listener; selection happens
    // through the row ids bound below.
    view = finder.findRequiredView(source, R.id.cb_grsh, "field 'cb_grsh'");
    target.cb_grsh = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_gtsh, "field 'cb_gtsh'");
    target.cb_gtsh = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_qysh, "field 'cb_qysh'");
    target.cb_qysh = (CheckBox) view;
    // Row ids differ from checkbox ids, and the activity's onClick switches on these row ids.
    view = finder.findRequiredView(source, R.id.rl_grsh, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_gtsh, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_qysh, "method 'onClick'");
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
   * Row listeners are not removed; only the checkbox references are cleared.
   */
  public static void reset(com.caltefen.ydgjapp.activity.ShopTypeSelectActivity target) {
    target.cb_grsh = null;
    target.cb_gtsh = null;
    target.cb_qysh = null;
  }
}
