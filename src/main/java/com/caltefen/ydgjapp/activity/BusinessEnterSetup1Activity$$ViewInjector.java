/*
 * Wires the views of the first merchant sign-up screen into its activity and removes them again.
 * `inject` looks up each required view by id in `source`, casts it and stores it in the matching
 * field of `target`. It also attaches click handlers to the two buttons. `reset` clears the same
 * nine fields, so after it runs the activity holds no references to those views.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class BusinessEnterSetup1Activity$$ViewInjector {
  /**
   * Must run after the layout has been set on `source`, because `findRequiredView` fails, with the
   * quoted field description, when an id is absent. Each cast assumes the layout declares that id
   * with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.BusinessEnterSetup1Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_yz_code, "field 'et_yz_code'");
    target.et_yz_code = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_inviter, "field 'et_inviter'");
    target.et_inviter = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_send, "field 'bt_send' and method 'onClick'");
    target.bt_send = (Button) view;
    // Both buttons get a debouncing listener that sends the click to the single shared
    // `target.onClick`. That method then tells the buttons apart by view id, and rapid repeat taps
    // are dropped before they reach it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_next_step, "field 'bt_next_step' and method 'onClick'");
    target.bt_next_step = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_yz_code, "field 'rl_yz_code'");
    target.rl_yz_code = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_pw, "field 'rl_pw'");
    target.rl_pw = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_inviter, "field 'rl_inviter'");
    target.rl_inviter = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the fields that `inject` assigned, so the activity no longer holds those views
   * after teardown.
   */
  public static void reset(com.caltefen.ydgjapp.activity.BusinessEnterSetup1Activity target) {
    target.et_mobile = null;
    target.et_yz_code = null;
    target.et_password = null;
    target.et_inviter = null;
    target.bt_send = null;
    target.bt_next_step = null;
    target.rl_yz_code = null;
    target.rl_pw = null;
    target.rl_inviter = null;
  }
}
