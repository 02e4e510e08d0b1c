/*
 * Binds FeedbackActivity's description field and character counter, and routes the confirm
 * button's clicks to the activity. reset clears both bound fields.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class FeedbackActivity$$ViewInjector {
  /**
   * bt_ok is looked up only to attach its listener and is not stored on the target. The two text
   * views must exist or injection stops.
   */
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_des, "field 'et_des'");
    target.et_des = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (TextView) view;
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

  public static void reset(com.caltefen.ydgjapp.activity.FeedbackActivity target) {
    target.et_des = null;
    target.tv_count = null;
  }
}
