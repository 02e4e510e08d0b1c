/*
 * Wires the certificate activity's views and click handling from its layout, and clears those
 * references again. inject looks up each view by id, stores it in the activity's fields and, for
 * the three certificate image views and the confirm button, installs a debouncing click listener
 * that forwards to the activity's single onClick switch. It must run after the activity's content
 * view is set, since the lookups search that layout. reset nulls the eight stored fields; it does
 * not touch the listeners.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.view.NetworkImageView;
import com.caltefen.ydgjapp.view.layout.SwitchView;

public class CertificateYingYeZhiZhengActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws if the id is absent, and its description string appears in
   * that error. So a layout missing any of these nine ids fails here rather than later with a null
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final CertificateYingYeZhiZhengActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_yyzz, "field 'iv_yyzz' and method 'onClick'");
    target.iv_yyzz = (NetworkImageView) view;
    // The debouncing listener suppresses rapid repeat taps before calling doClick. Every bound
    // view routes to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_zzjgdm, "field 'iv_zzjgdm' and method 'onClick'");
    target.iv_zzjgdm = (NetworkImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_swdjz, "field 'iv_swdjz' and method 'onClick'");
    target.iv_swdjz = (NetworkImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_yyzz, "field 'et_yyzz'");
    target.et_yyzz = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_zzjgdm, "field 'et_zzjgdm'");
    target.et_zzjgdm = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_swdjz, "field 'et_swdjz'");
    target.et_swdjz = (EditText) view;
    view = finder.findRequiredView(source, R.id.switchview, "field 'switchview'");
    target.switchview = (SwitchView) view;
    view = finder.findRequiredView(source, R.id.ll_combine, "field 'll_combine'");
    target.ll_combine = (LinearLayout) view;
    // The confirm button is bound only for its click and has no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onClick'");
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
   * Clears the eight fields written by inject, so the activity no longer holds the views after
   * reset.
   */
  public static void reset(CertificateYingYeZhiZhengActivity target) {
    target.iv_yyzz = null;
    target.iv_zzjgdm = null;
    target.iv_swdjz = null;
    target.et_yyzz = null;
    target.et_zzjgdm = null;
    target.et_swdjz = null;
    target.switchview = null;
    target.ll_combine = null;
  }
}
