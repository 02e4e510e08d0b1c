/*
 * Binds the trade union screen's views to the activity's package-private fields and routes clicks
 * on five of them to the activity's click method. inject looks up each view id through the
 * ButterKnife Finder. reset nulls the same ten fields, so the two methods must stay in step with
 * each other and with the activity's @InjectView and @OnClick declarations.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;

public class TradeUnionActivity$$ViewInjector {
    /**
     * findRequiredView does not return null for a missing id; it fails instead. The quoted
     * description only names the field and method in that failure's message.
     */
    public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.TradeUnionActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        // A view that is both a field and a click target is cast and stored first, then given a
        // listener that forwards the clicked view to target.click.
        view = finder.findRequiredView(source, R.id.tv_release, "field 'tv_release' and method 'click'");
        target.tv_release = (TextView) view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still pending, so rapid double taps reach click once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.click(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_city_hd, "field 'tv_city_hd' and method 'click'");
        target.tv_city_hd = (TextView) view;
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.click(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_my_join, "field 'tv_my_join' and method 'click'");
        target.tv_my_join = (TextView) view;
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.click(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_my_release, "field 'tv_my_release' and method 'click'");
        target.tv_my_release = (TextView) view;
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.click(p0);
            }
          });
        // The indicator is kept as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.v_indicator, "field 'v_indicator'");
        target.v_indicator = view;
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
        target.refresh_view = (PullToRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.trade_union_listview, "field 'trade_union_listview'");
        target.trade_union_listview = (PullableListView) view;
        // The back image shares the same click method, which tells the views apart by id.
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'click'");
        target.imageView = (ImageView) view;
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.click(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
        target.tv_notice = (TextView) view;
    }

    /**
     * Only the bound fields are cleared; the listeners stay on the views themselves.
     */
    public static void reset(com.caltefen.ydgjapp.activity.TradeUnionActivity target) {
        target.tv_title = null;
        target.tv_release = null;
        target.tv_city_hd = null;
        target.tv_my_join = null;
        target.tv_my_release = null;
        target.v_indicator = null;
        target.refresh_view = null;
        target.trade_union_listview = null;
        target.imageView = null;
        target.tv_notice = null;
    }
}
