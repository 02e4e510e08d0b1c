/*
 * Binds the bail cash screen's title, balance and three rows to NewBailCashActivity fields. It
 * also makes each row's click pass the tapped view to target.click through a
 * DebouncingOnClickListener, which drops rapid repeat taps. Each lookup fails on a missing id and
 * casts to the field's type. reset nulls the five fields and leaves the listeners on the views.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class NewBailCashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewBailCashActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = (TextView) view;
    // The row is both stored in its field and given a click listener, which is why the descriptor
    // names the field and the method 'click'.
    view = finder.findRequiredView(source, R.id.rl_rechange, "field 'rl_rechange' and method 'click'");
    target.rl_rechange = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_rechange_record, "field 'rl_rechange_record' and method 'click'");
    target.rl_rechange_record = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bail_cash, "field 'rl_bail_cash' and method 'click'");
    target.rl_bail_cash = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  public static void reset(NewBailCashActivity target) {
    target.tv_title = null;
    target.tv_balance = null;
    target.rl_rechange = null;
    target.rl_rechange_record = null;
    target.rl_bail_cash = null;
  }
}
