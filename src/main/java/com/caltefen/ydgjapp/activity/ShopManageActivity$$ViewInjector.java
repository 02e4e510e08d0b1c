/*
 * Binds the shop management screen's views into the activity and sends clicks on seven rows to its
 * single onClick. inject looks up each view by id in the source and stores four of them in the
 * activity's fields. It gives each of the seven rows a debouncing listener that passes the clicked
 * view on, so onClick tells rows apart by id. reset nulls only the stored fields. inject needs the
 * layout to be set already, because every lookup is required.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class ShopManageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.ShopManageActivity target, Object source) {
    View view;
    // The description string names the field and method bound to this id, and ButterKnife puts it
    // in the error it raises when the view is missing.
    view = finder.findRequiredView(source, R.id.rl_emply_manage, "field 'rl_emply_manage' and method 'onClick'");
    target.rl_emply_manage = (RelativeLayout) view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier click has
    // been handled, so a double tap cannot open the same screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_shop_data, "field 'rl_shop_data' and method 'onClick'");
    target.rl_shop_data = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_business_fenxi, "field 'rl_business_fenxi' and method 'onClick'");
    target.rl_business_fenxi = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The badge text view is stored but has no click listener.
    target.tv_num = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    // These three rows are only clickable, with no field in the activity, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rl_goods_manage, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_vip_manage, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_kcgj, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_yjkc, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The listeners stay attached to the views; only the four field references are cleared.
   */
  public static void reset(com.caltefen.ydgjapp.activity.ShopManageActivity target) {
    target.rl_emply_manage = null;
    target.rl_shop_data = null;
    target.rl_business_fenxi = null;
    target.tv_num = null;
  }
}
