/*
 * Binds SettleAccountsNewActivity's view fields to the views found in a source and wires up its
 * clicks. inject looks up each id with findRequiredView, casts the view to the field's widget type
 * and stores it. For the five rl_ rows and tv_settle it also attaches a DebouncingOnClickListener
 * that forwards to target.onClick. reset nulls the same nineteen fields, so inject must run before
 * any code reads them.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

/**
 * Static holder for inject and reset; it writes the activity's package-private fields directly,
 * which is why it lives in the activity's package.
 */
public class SettleAccountsNewActivity$$ViewInjector {
  /**
   * target is final because the anonymous click listeners capture it. source is what the finder
   * searches; it is the activity itself when the call comes from ButterKnife.inject(this).
   */
  public static void inject(ButterKnife.Finder finder, final SettleAccountsNewActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing. The description
    // string names the field and method so that failure can point at the binding.
    view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin' and method 'onClick'");
    target.rl_weixin = (RelativeLayout) view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap on a payment row or on tv_settle does not reach onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rl_zhifubao' and method 'onClick'");
    target.rl_zhifubao = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_duanxin, "field 'rl_duanxin' and method 'onClick'");
    target.rl_duanxin = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_cash, "field 'rl_cash' and method 'onClick'");
    target.rl_cash = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pos, "field 'rl_pos' and method 'onClick'");
    target.rl_pos = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here the lookups only assign fields. The text views and check boxes get no listener, so
    // a check box is selected through the activity's onClick on its row.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_duanxin, "field 'tv_duanxin'");
    target.tv_duanxin = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tv_cash'");
    target.tv_cash = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pos, "field 'tv_pos'");
    target.tv_pos = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'cb_weixin'");
    target.cb_weixin = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cb_zhifubao'");
    target.cb_zhifubao = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_duanxin, "field 'cb_duanxin'");
    target.cb_duanxin = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_cash, "field 'cb_cash'");
    target.cb_cash = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_pos, "field 'cb_pos'");
    target.cb_pos = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_red_packege, "field 'tv_red_packege'");
    target.tv_red_packege = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_red_packege_amount, "field 'tv_red_packege_amount'");
    target.tv_red_packege_amount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ck_red_package, "field 'ck_red_package'");
    target.ck_red_package = (CheckBox) view;
    // tv_settle is both a field and a click source; its click starts checkout in the activity's
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_settle, "field 'tv_settle' and method 'onClick'");
    target.tv_settle = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // rl_red_packege is bound without a listener; the activity only changes its visibility.
    view = finder.findRequiredView(source, R.id.rl_red_packege, "field 'rl_red_packege'");
    target.rl_red_packege = (RelativeLayout) view;
  }

  /**
   * Clears every field that inject set, so the target stops holding the views; any later access
   * sees null.
   */
  public static void reset(SettleAccountsNewActivity target) {
    target.rl_weixin = null;
    target.rl_zhifubao = null;
    target.rl_duanxin = null;
    target.rl_cash = null;
    target.rl_pos = null;
    target.tv_price = null;
    target.tv_duanxin = null;
    target.tv_cash = null;
    target.tv_pos = null;
    target.cb_weixin = null;
    target.cb_zhifubao = null;
    target.cb_duanxin = null;
    target.cb_cash = null;
    target.cb_pos = null;
    target.tv_red_packege = null;
    target.tv_red_packege_amount = null;
    target.ck_red_package = null;
    target.tv_settle = null;
    target.rl_red_packege = null;
  }
}
