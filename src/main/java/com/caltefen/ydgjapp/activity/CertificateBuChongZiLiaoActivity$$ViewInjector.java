/*
 * Binds views for CertificateBuChongZiLiaoActivity. The required iv_frsqs view goes into the
 * activity's field, and clicks on bt_ok reach target.onClick through a debouncing listener.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class CertificateBuChongZiLiaoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.CertificateBuChongZiLiaoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_frsqs, "field 'iv_frsqs'");
    target.iv_frsqs = (com.caltefen.ydgjapp.view.NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only iv_frsqs is cleared, because bt_ok gets a listener but no field.
   */
  public static void reset(com.caltefen.ydgjapp.activity.CertificateBuChongZiLiaoActivity target) {
    target.iv_frsqs = null;
  }
}
