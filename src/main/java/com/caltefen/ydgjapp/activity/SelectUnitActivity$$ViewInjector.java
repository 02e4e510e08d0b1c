/*
 * Binds SelectUnitActivity's annotated view fields and handlers. Each id is looked up in source
 * and cast into its field, and list item clicks and image clicks are forwarded to the activity's
 * itemClick and click methods. reset clears the same six fields.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;

public class SelectUnitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectUnitActivity target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so every bound view
    // must exist in the layout.
    target.tv_title = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.refresh_view = (PullToRefreshLayout) finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    view = finder.findRequiredView(source, R.id.unit_listview, "field 'unit_listview' and method 'itemClick'");
    target.unit_listview = (PullableListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position is passed on; the view and the row id are dropped.
          target.itemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_danwei, "field 'iv_add_danwei' and method 'click'");
    target.iv_add_danwei = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    target.tv_notice = (TextView) finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'click'");
    target.imageView = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls each bound field so the activity no longer holds its view references after unbinding.
   */
  public static void reset(SelectUnitActivity target) {
    target.tv_title = null;
    target.refresh_view = null;
    target.unit_listview = null;
    target.iv_add_danwei = null;
    target.tv_notice = null;
    target.imageView = null;
  }
}
