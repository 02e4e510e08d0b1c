/*
 * Binds three views of the update activity's layout into its fields and wires three row views so
 * that their clicks reach the activity's onClick, which tells them apart by view id. inject must
 * run after the content view is set, because it looks each view up in source, and reset clears the
 * field references again.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class UpdateCertificateGeTiActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given description when an id is absent from the layout, so a
   * layout that drops any of these six ids makes inject fail.
   */
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.UpdateCertificateGeTiActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shope_logo, "field 'tv_shope_logo'");
    target.tv_shope_logo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jyxkz, "field 'tv_jyxkz'");
    target.tv_jyxkz = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_bl, "field 'et_bl'");
    target.et_bl = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_jyxkz, "method 'onClick'");
    // The debouncing listener ignores a click that follows another too quickly, so a double tap on
    // a row opens only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_shop_logo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bczl, "method 'onClick'");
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
   * Only the three field references are cleared; the click listeners set in inject stay on their
   * views.
   */
  public static void reset(com.caltefen.ydgjapp.activity.UpdateCertificateGeTiActivity target) {
    target.tv_shope_logo = null;
    target.tv_jyxkz = null;
    target.et_bl = null;
  }
}
