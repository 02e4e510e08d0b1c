/*
 * Binds the account balance screen's views to NewAccountBalanceActivity fields and wires its five
 * clickable rows to the activity's click method. inject looks up each id in source, casts it to
 * the field type, and fails on a missing id. For each row it also installs a
 * DebouncingOnClickListener that passes the tapped view to target.click, so click tells the rows
 * apart by view id. reset nulls all ten fields but leaves the click listeners on the views.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class NewAccountBalanceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewAccountBalanceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_online_cash, "field 'tv_online_cash'");
    target.tv_online_cash = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_award_cash, "field 'tv_award_cash'");
    target.tv_award_cash = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_deposit, "field 'rl_deposit' and method 'click'");
    target.rl_deposit = (RelativeLayout) view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again after the
    // previous one, so a fast double tap starts only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // target is declared final so this anonymous listener can capture it; p0 is the row that
          // was tapped.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_deposit_record, "field 'rl_deposit_record' and method 'click'");
    target.rl_deposit_record = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_online, "field 'rl_online' and method 'click'");
    target.rl_online = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_award, "field 'rl_award' and method 'click'");
    target.rl_award = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bank_card, "field 'rl_bank_card' and method 'click'");
    target.rl_bank_card = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // A plain text field; unlike the rows above, it gets no click listener.
    view = finder.findRequiredView(source, R.id.tv_bank_card_desc, "field 'tv_bank_card_desc'");
    target.tv_bank_card_desc = (TextView) view;
  }

  /**
   * The listeners set in inject stay on the views and still forward to target after this runs.
   */
  public static void reset(NewAccountBalanceActivity target) {
    target.tv_title = null;
    target.tv_balance = null;
    target.tv_online_cash = null;
    target.tv_award_cash = null;
    target.rl_deposit = null;
    target.rl_deposit_record = null;
    target.rl_online = null;
    target.rl_award = null;
    target.rl_bank_card = null;
    target.tv_bank_card_desc = null;
  }
}
