/*
 * Binds each view field of NewMoreActivity to its widget in the inflated layout and sends the
 * clickable ones to the activity's single click(View) handler. ButterKnife.inject(this) in the
 * activity's onCreate reaches inject after setContentView, so the finder can search the content
 * views. reset later drops the field references. Both methods act only on the target passed in and
 * keep no state of their own. A field added to the activity with @InjectView or @OnClick must be
 * added here, in both inject and reset, to be bound and released.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.view.layout.SwitchView;

/**
 * Has only static methods, so nothing creates or holds an instance of it.
 */
public class NewMoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewMoreActivity target, Object source) {
    View view;
    // The view is kept in a local so the same instance is both cast into the field and given the
    // listener. The cast throws ClassCastException if the layout declares a different widget type
    // for this id.
    view = finder.findRequiredView(source, R.id.rl_new_balance, "field 'rl_new_balance' and method 'click'");
    target.rl_new_balance = (RelativeLayout) view;
    // DebouncingOnClickListener ignores clicks on any bound view until a reset it posts to the
    // main thread has run, so a fast double tap does not start two screens. doClick passes the
    // tapped view on, and click tells the sources apart by its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // Display-only views like this one are fetched and cast in one step because no listener is
    // attached.
    target.tv_new_balance = (TextView) finder.findRequiredView(source, R.id.tv_new_balance, "field 'tv_new_balance'");
    view = finder.findRequiredView(source, R.id.rl_bail_cash, "field 'rl_bail_cash' and method 'click'");
    target.rl_bail_cash = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    target.tv_bail_cash = (TextView) finder.findRequiredView(source, R.id.tv_bail_cash, "field 'tv_bail_cash'");
    view = finder.findRequiredView(source, R.id.iv_wen, "field 'iv_wen' and method 'click'");
    target.iv_wen = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // The switch is only assigned here; its change listener is set in the activity's initView.
    target.switchview = (SwitchView) finder.findRequiredView(source, R.id.switchview, "field 'switchview'");
    view = finder.findRequiredView(source, R.id.rl_modify_login_pwd, "field 'rl_modify_login_pwd' and method 'click'");
    target.rl_modify_login_pwd = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_modify_pay_pwd, "field 'rl_modify_pay_pwd' and method 'click'");
    target.rl_modify_pay_pwd = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_recommend, "field 'rl_my_recommend' and method 'click'");
    target.rl_my_recommend = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'click'");
    target.rl_more = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    target.tv_my_recommend_num = (TextView) finder.findRequiredView(source, R.id.tv_my_recommend_num, "field 'tv_my_recommend_num'");
    target.tv_modify_pay_pwd = (TextView) finder.findRequiredView(source, R.id.tv_modify_pay_pwd, "field 'tv_modify_pay_pwd'");
    view = finder.findRequiredView(source, R.id.bt_exit_login, "field 'bt_exit_login' and method 'click'");
    target.bt_exit_login = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // This row has no click binding; only its field is assigned.
    target.rl_auto_zhuanchong = (RelativeLayout) finder.findRequiredView(source, R.id.rl_auto_zhuanchong, "field 'rl_auto_zhuanchong'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tv_deposit' and method 'click'");
    target.tv_deposit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rechange, "field 'tv_rechange' and method 'click'");
    target.tv_rechange = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tv_points' and method 'click'");
    target.tv_points = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_rankprivilege, "field 'iv_rankprivilege' and method 'click'");
    target.iv_rankprivilege = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // The bar is filled later by the activity's MyThread, once the shop detail response has chosen
    // a target.
    target.my_progress = (ProgressBar) finder.findRequiredView(source, R.id.my_progress, "field 'my_progress'");
    view = finder.findRequiredView(source, R.id.rl_v1, "field 'rl_v1' and method 'click'");
    target.rl_v1 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_v2, "field 'rl_v2' and method 'click'");
    target.rl_v2 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_v3, "field 'rl_v3' and method 'click'");
    target.rl_v3 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_v4, "field 'rl_v4' and method 'click'");
    target.rl_v4 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_v5, "field 'rl_v5' and method 'click'");
    target.rl_v5 = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // The five level icons and the large grade picture get no listeners; taps on levels are
    // handled through the rl_v1 to rl_v5 rows bound above.
    target.iv_v1 = (ImageView) finder.findRequiredView(source, R.id.iv_v1, "field 'iv_v1'");
    target.iv_v2 = (ImageView) finder.findRequiredView(source, R.id.iv_v2, "field 'iv_v2'");
    target.iv_v3 = (ImageView) finder.findRequiredView(source, R.id.iv_v3, "field 'iv_v3'");
    target.iv_v4 = (ImageView) finder.findRequiredView(source, R.id.iv_v4, "field 'iv_v4'");
    target.iv_v5 = (ImageView) finder.findRequiredView(source, R.id.iv_v5, "field 'iv_v5'");
    target.iv_grade_pic = (ImageView) finder.findRequiredView(source, R.id.iv_grade_pic, "field 'iv_grade_pic'");
    view = finder.findRequiredView(source, R.id.tv_grade_te, "field 'tv_grade_te' and method 'click'");
    target.tv_grade_te = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'click'");
    target.imageView = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Sets each of the thirty-two fields assigned by inject back to null, so the activity no longer
   * holds its views. The click listeners stay attached to the views themselves.
   */
  public static void reset(NewMoreActivity target) {
    target.rl_new_balance = null;
    target.tv_new_balance = null;
    target.rl_bail_cash = null;
    target.tv_bail_cash = null;
    target.iv_wen = null;
    target.switchview = null;
    target.rl_modify_login_pwd = null;
    target.rl_modify_pay_pwd = null;
    target.rl_my_recommend = null;
    target.rl_more = null;
    target.tv_my_recommend_num = null;
    target.tv_modify_pay_pwd = null;
    target.bt_exit_login = null;
    target.rl_auto_zhuanchong = null;
    target.tv_deposit = null;
    target.tv_rechange = null;
    target.tv_points = null;
    target.iv_rankprivilege = null;
    target.my_progress = null;
    target.rl_v1 = null;
    target.rl_v2 = null;
    target.rl_v3 = null;
    target.rl_v4 = null;
    target.rl_v5 = null;
    target.iv_v1 = null;
    target.iv_v2 = null;
    target.iv_v3 = null;
    target.iv_v4 = null;
    target.iv_v5 = null;
    target.iv_grade_pic = null;
    target.tv_grade_te = null;
    target.imageView = null;
  }
}
