/*
 * Binds the views of the sales statistics screen to the matching fields of SaleCountActivity, and
 * clears those fields again. inject looks up each layout id through the ButterKnife finder and
 * stores the view, cast to the field's type. It runs when the activity calls ButterKnife.inject
 * right after setContentView, so every id must exist in the inflated layout. reset nulls the same
 * twenty fields so the activity no longer holds references to the views.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

import lecho.lib.hellocharts.view.PieChartView;

public class SaleCountActivity$$ViewInjector {
  /**
   * source is the object the finder searches for views (the activity itself when called from
   * onCreate). The string passed with each id names the field for the error reported when a
   * required view is absent. Each cast must match the real view class in the layout, or a
   * ClassCastException is thrown during injection.
   */
  public static void inject(ButterKnife.Finder finder, final SaleCountActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = (PieChartView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tv_today'");
    target.tv_today = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week'");
    target.tv_week = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tv_customer'");
    target.tv_customer = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_indicator, "field 'v_indicator'");
    // v_indicator is declared as a plain View, so it is assigned without a cast and any view type
    // in the layout fits.
    target.v_indicator = view;
    view = finder.findRequiredView(source, R.id.tv_cashier, "field 'tv_cashier'");
    target.tv_cashier = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
    target.tv_pay_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_tongji, "field 'lv_tongji'");
    target.lv_tongji = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_online_money, "field 'tv_online_money'");
    target.tv_online_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cash_money, "field 'tv_cash_money'");
    target.tv_cash_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pos_money, "field 'tv_pos_money'");
    target.tv_pos_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_for_pay, "field 'll_for_pay'");
    target.ll_for_pay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_item_bg, "field 'tv_item_bg'");
    target.tv_item_bg = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_cash_bg, "field 'tv_item_cash_bg'");
    target.tv_item_cash_bg = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_pos_bg, "field 'tv_item_pos_bg'");
    target.tv_item_pos_bg = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_customer_type, "field 'tv_customer_type'");
    target.tv_customer_type = (TextView) view;
  }

  /**
   * Mirrors inject field for field; any field added to inject should also be nulled here so the
   * activity drops every view it was given.
   */
  public static void reset(SaleCountActivity target) {
    target.chart = null;
    target.tv_title = null;
    target.tv_today = null;
    target.tv_week = null;
    target.tv_month = null;
    target.tv_year = null;
    target.tv_customer = null;
    target.v_indicator = null;
    target.tv_cashier = null;
    target.tv_pay_type = null;
    target.lv_tongji = null;
    target.tv_date = null;
    target.tv_online_money = null;
    target.tv_cash_money = null;
    target.tv_pos_money = null;
    target.ll_for_pay = null;
    target.tv_item_bg = null;
    target.tv_item_cash_bg = null;
    target.tv_item_pos_bg = null;
    target.tv_customer_type = null;
  }
}
