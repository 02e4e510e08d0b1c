/*
 * Binds views for CertificateJingYingXuKeActivity. iv, pb and et_jyxkz are looked up as required
 * views and assigned to the activity's fields. Clicks on iv and bt_ok both go through a debouncing
 * listener to target.onClick. reset clears the three fields again.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class CertificateJingYingXuKeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.CertificateJingYingXuKeActivity target, Object source) {
    View view;
    // iv is both an injected field and a click source, so one lookup serves both and the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = (com.caltefen.ydgjapp.view.NetworkImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.et_jyxkz, "field 'et_jyxkz'");
    target.et_jyxkz = (android.widget.EditText) view;
    // bt_ok is needed only for its click, so no field is assigned.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
  }

  public static void reset(com.caltefen.ydgjapp.activity.CertificateJingYingXuKeActivity target) {
    target.iv = null;
    target.pb = null;
    target.et_jyxkz = null;
  }
}
