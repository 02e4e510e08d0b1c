/*
 * Binds the six views of the recommended-members screen to MyRecommendActivity fields, and clears
 * them again. inject looks up each id in source through the ButterKnife finder and casts the
 * result to the field's declared type. A missing id makes findRequiredView fail, and the
 * descriptor string names the field in that error. reset nulls the same six fields so the activity
 * no longer holds the views.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;

public class MyRecommendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyRecommendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // The cast is unchecked until it runs, so a layout view of a different class fails here with a
    // ClassCastException.
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_reward, "field 'tv_total_reward'");
    target.tv_total_reward = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_recommend_num, "field 'tv_recommend_num'");
    target.tv_recommend_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_recommend_listview, "field 'my_recommend_listview'");
    target.my_recommend_listview = (PullableListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (PullToRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = (TextView) view;
  }

  public static void reset(MyRecommendActivity target) {
    target.tv_title = null;
    target.tv_total_reward = null;
    target.tv_recommend_num = null;
    target.my_recommend_listview = null;
    target.refresh_view = null;
    target.tv_notice = null;
  }
}
