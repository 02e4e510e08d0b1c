/*
 * Binds the views of the change-login-password screen to the fields of ModifyLoginPwdActivity and
 * wires up its click handling. ButterKnife.inject on the activity reaches inject here, which looks
 * up each id in the given source and casts the result into the matching field. reset later drops
 * those references. The commit button and the three clear icons share one handler, the activity's
 * click method, which tells them apart by view id.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class ModifyLoginPwdActivity$$ViewInjector {
  /**
   * findRequiredView fails with the description string in its message when an id is absent from
   * the source, so every id listed here must exist in the inflated layout. Each cast assumes the
   * id names a view of the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final ModifyLoginPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_old_login_pwd, "field 'et_old_login_pwd'");
    target.et_old_login_pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_login_pwd, "field 'et_new_login_pwd'");
    target.et_new_login_pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_confirm_new_login_pwd, "field 'et_confirm_new_login_pwd'");
    target.et_confirm_new_login_pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'click'");
    target.bt_commit = (Button) view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a quick double tap reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_old_delete, "field 'iv_old_delete' and method 'click'");
    target.iv_old_delete = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_new_delete, "field 'iv_new_delete' and method 'click'");
    target.iv_new_delete = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_confirm_delete, "field 'iv_confirm_delete' and method 'click'");
    target.iv_confirm_delete = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls every injected field so the activity no longer holds its views; calling into any of them
   * afterwards would hit null.
   */
  public static void reset(ModifyLoginPwdActivity target) {
    target.tv_title = null;
    target.et_old_login_pwd = null;
    target.et_new_login_pwd = null;
    target.et_confirm_new_login_pwd = null;
    target.bt_commit = null;
    target.iv_old_delete = null;
    target.iv_new_delete = null;
    target.iv_confirm_delete = null;
  }
}
