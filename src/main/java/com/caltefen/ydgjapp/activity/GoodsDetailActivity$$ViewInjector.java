/*
 * Binds the views of GoodsDetailActivity's layout onto that activity's fields and routes taps to
 * its click method, and runs when the activity calls ButterKnife.inject. inject looks up each view
 * by id in the source, casts it to the field's type and stores it. For the five tappable views it
 * also adds a debouncing listener that forwards the tapped view to click. reset sets the same
 * eighteen fields back to null, so the two methods must name the same fields to stay symmetric.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class GoodsDetailActivity$$ViewInjector
{
  /**
   * ButterKnife passes the activity as both target and source, so every lookup resolves against
   * its content view, which must be set before this runs, as onCreate does.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsDetailActivity target, Object source)
  {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error; a view of another class fails at the cast instead.
    view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tv_goods_type'");
    target.tv_goods_type = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tv_shop_type'");
    target.tv_shop_type = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_goods_code, "field 'tv_goods_code'");
    target.tv_goods_code = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tv_goods_price'");
    target.tv_goods_price = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_danwei, "field 'tv_danwei'");
    target.tv_danwei = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_guige, "field 'tv_guige'");
    target.tv_guige = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_iszhekou, "field 'tv_iszhekou'");
    target.tv_iszhekou = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tv_service_type'");
    target.tv_service_type = ((TextView)view);
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = ((GridView)view);
    view = finder.findRequiredView(source, R.id.bt_delete, "field 'bt_delete' and method 'click'");
    target.bt_delete = ((Button)view);
    // target is final so the anonymous listener can capture it; debouncing filters rapid repeat
    // taps, and doClick passes the tapped view so click can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }

      });
    view = finder.findRequiredView(source, R.id.bt_kucun, "field 'bt_kucun' and method 'click'");
    target.bt_kucun = ((Button)view);
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }

      });
    view = finder.findRequiredView(source, R.id.bt_edit, "field 'bt_edit' and method 'click'");
    target.bt_edit = ((Button)view);
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }

      });
    view = finder.findRequiredView(source, R.id.tv_kucun_warn, "field 'tv_kucun_warn'");
    target.tv_kucun_warn = ((TextView)view);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'click'");
    target.back = ((ImageView)view);
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }

      });
    view = finder.findRequiredView(source, R.id.tv_inventory_water, "field 'tv_inventory_water' and method 'click'");
    target.tv_inventory_water = ((TextView)view);
    view.setOnClickListener(
      new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }

      });
    view = finder.findRequiredView(source, R.id.tv_goods_status, "field 'tv_goods_status'");
    target.tv_goods_status = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_goodsdesc_value, "field 'tv_goodsdesc_value'");
    target.tv_goodsdesc_value = ((TextView)view);
  }

  /**
   * Drops every view reference held by the activity; after this the fields are null, so nothing
   * may read them until inject runs again.
   */
  public static void reset(GoodsDetailActivity target)
  {
    target.tv_goods_type = null;
    target.tv_shop_type = null;
    target.tv_goods_code = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.tv_danwei = null;
    target.tv_guige = null;
    target.tv_iszhekou = null;
    target.tv_service_type = null;
    target.noScrollgridview = null;
    target.bt_delete = null;
    target.bt_kucun = null;
    target.bt_edit = null;
    target.tv_kucun_warn = null;
    target.back = null;
    target.tv_inventory_water = null;
    target.tv_goods_status = null;
    target.tv_goodsdesc_value = null;
  }
}
