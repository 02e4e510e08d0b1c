/*
 * Binds the activity's shop-type label and rebate field to their views, and sends clicks on the
 * shop-type row to the activity's onClick through ButterKnife's debouncing listener, which drops
 * rapid repeat clicks; reset nulls both fields.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class BusinessEnterSetup2_1Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.BusinessEnterSetup2_1Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shope_type, "field 'tv_shope_type'");
    target.tv_shope_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_fandian, "field 'et_fandian'");
    target.et_fandian = (EditText) view;
    // findRequiredView fails with this description if the layout has no such view, so the layout
    // must contain rl_shop_type.
    view = finder.findRequiredView(source, R.id.rl_shop_type, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only the two injected fields are cleared; the click listener stays attached to the view.
   */
  public static void reset(com.caltefen.ydgjapp.activity.BusinessEnterSetup2_1Activity target) {
    target.tv_shope_type = null;
    target.et_fandian = null;
  }
}
