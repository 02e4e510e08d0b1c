/*
 * Binds the login screen's version label from the layout into LoginActivity during injection, and
 * clears that reference again on reset.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = (TextView) view;
  }

  public static void reset(LoginActivity target) {
    target.tv_version = null;
  }
}
