/*
 * Binds the pay password screen's title, grid password input, visibility icon and its caption into
 * a NextInputPayPwdActivity. inject fetches each required view by id from source and casts it into
 * the matching field, and reset sets the same four fields back to null. No click handlers are
 * bound here; the activity sets its own.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jungly.gridpasswordview.GridPasswordView;
import com.caltefen.ydgjapp.R;

public class NextInputPayPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NextInputPayPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.gpv_passwordType, "field 'gpv_passwordType'");
    target.gpv_passwordType = (GridPasswordView) view;
    view = finder.findRequiredView(source, R.id.iv_pwd_type, "field 'iv_pwd_type'");
    target.iv_pwd_type = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_pwd_type_desc, "field 'tv_pwd_type_desc'");
    target.tv_pwd_type_desc = (TextView) view;
  }

  public static void reset(NextInputPayPwdActivity target) {
    target.tv_title = null;
    target.gpv_passwordType = null;
    target.iv_pwd_type = null;
    target.tv_pwd_type_desc = null;
  }
}
