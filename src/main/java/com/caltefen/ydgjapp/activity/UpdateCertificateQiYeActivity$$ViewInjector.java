/*
 * Binds the four status labels of UpdateCertificateQiYeActivity to its fields, and routes clicks
 * on five rows and the commit button to its single onClick. reset clears the label fields again.
 * inject must run after the layout is set, because every lookup is a required one.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class UpdateCertificateQiYeActivity$$ViewInjector {
  /**
   * Each lookup is by id within source, and the quoted text names the field or method in the error
   * ButterKnife raises when the view is absent. Every click listener is a
   * DebouncingOnClickListener, which drops a click that comes too soon after the last one, so a
   * quick double tap does not open a sub-screen twice.
   */
  public static void inject(ButterKnife.Finder finder, final UpdateCertificateQiYeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sfz, "field 'tv_sfz'");
    target.tv_sfz = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yyzz, "field 'tv_yyzz'");
    target.tv_yyzz = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jyxkz, "field 'tv_jyxkz'");
    target.tv_jyxkz = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shope_logo, "field 'tv_shope_logo'");
    target.tv_shope_logo = (TextView) view;
    // All six views pass the clicked View to the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_sfz, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_yyzz, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_jyxkz, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_shop_logo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bczl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the four label fields are nulled here; the click listeners set in inject stay on their
   * views.
   */
  public static void reset(UpdateCertificateQiYeActivity target) {
    target.tv_sfz = null;
    target.tv_yyzz = null;
    target.tv_jyxkz = null;
    target.tv_shope_logo = null;
  }
}
