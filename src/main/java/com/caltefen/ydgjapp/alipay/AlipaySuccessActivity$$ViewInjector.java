/*
 * Binds AlipaySuccessActivity's three text views from a source view or activity and sends taps on
 * the finish view to the activity's onClick; reset clears the same three fields.
 */
package com.caltefen.ydgjapp.alipay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class AlipaySuccessActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when its id is absent,
   * so every id used here must exist in the bound layout.
   */
  public static void inject(ButterKnife.Finder finder, final AlipaySuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_way, "field 'tv_way'");
    target.tv_way = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(AlipaySuccessActivity target) {
    target.tv_account = null;
    target.tv_way = null;
    target.tv_finish = null;
  }
}
