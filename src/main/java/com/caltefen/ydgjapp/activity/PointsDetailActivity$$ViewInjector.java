/*
 * Binds the points screen's title, total, pull-to-refresh container, list and empty-state notice
 * to the activity's fields by id, casting each one to its widget type. reset nulls the same five
 * fields. Each lookup fails with the field's name in the error if the layout lacks that id.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class PointsDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, PointsDetailActivity target, Object source)
    {
        View view = null;
        view = finder.findRequiredView(source, R.id.tv_title, "field \'tv_title\'");
        target.tv_title = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.tv_sum_points, "field \'tv_sum_points\'");
        target.tv_sum_points = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.refresh_view, "field \'refresh_view\'");
        // These two casts need the layout to declare exactly the library's PullToRefreshLayout and
        // PullableListView classes.
        target.refresh_view = (com.caltefen.jar.view.listview.PullToRefreshLayout)view;
        view = finder.findRequiredView(source, R.id.points_detail_listview, "field \'points_detail_listview\'");
        target.points_detail_listview = (com.caltefen.jar.view.listview.PullableListView)view;
        view = finder.findRequiredView(source, R.id.tv_notice, "field \'tv_notice\'");
        target.tv_notice = (android.widget.TextView)view;
    }

    public static void reset(PointsDetailActivity target)
    {
        target.tv_title = null;
        target.tv_sum_points = null;
        target.refresh_view = null;
        target.points_detail_listview = null;
        target.tv_notice = null;
    }
}
