/*
 * Fills PosterView's three view fields by looking up the ids title, time and ll_rule in source and
 * casting each result. Each lookup passes a description of the field it fills. reset sets the same
 * three fields back to null.
 */
package com.caltefen.ydgjapp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class PosterView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.view.PosterView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'tv_time'");
    target.tv_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_rule, "field 'll_rule'");
    target.ll_rule = (LinearLayout) view;
  }

  public static void reset(com.caltefen.ydgjapp.view.PosterView target) {
    target.tv_title = null;
    target.tv_time = null;
    target.ll_rule = null;
  }
}
