/*
 * Binds WXPayEntryActivity's result, payment-way and account views into its fields and routes
 * clicks on the finish button to its onClick; reset clears the three field references.
 */
package com.caltefen.ydgjapp.wxapi;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

// Generated code from Butter Knife. Do not modify!
public class WXPayEntryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WXPayEntryActivity target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted description when the id is missing, so a
    // layout without these views fails here.
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_way, "field 'tv_way'");
    target.tv_way = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rl_account'");
    target.rl_account = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The click listener on the finish button is left in place.
   */
  public static void reset(WXPayEntryActivity target) {
    target.tv_result = null;
    target.tv_way = null;
    target.rl_account = null;
  }
}
