/*
 * Binds the participating-shops screen's title, shop count, pull-to-refresh layout, list and
 * notice views onto a JoinShopInfoActivity. findRequiredView fails with the quoted description
 * when an id is missing. No listeners are attached here, and reset nulls the same five fields.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;

public class JoinShopInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.JoinShopInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_num, "field 'tv_shop_num'");
    target.tv_shop_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (PullToRefreshLayout) view;
    // The list sits inside refresh_view, and the activity registers itself as that layout's
    // refresh listener.
    view = finder.findRequiredView(source, R.id.join_shop_listview, "field 'join_shop_listview'");
    target.join_shop_listview = (PullableListView) view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = (TextView) view;
  }

  public static void reset(com.caltefen.ydgjapp.activity.JoinShopInfoActivity target) {
    target.tv_title = null;
    target.tv_shop_num = null;
    target.refresh_view = null;
    target.join_shop_listview = null;
    target.tv_notice = null;
  }
}
