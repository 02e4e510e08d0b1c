/*
 * Binds ReleaseGoodsActivity's widget fields and click handlers to its inflated layout, and later
 * clears them. inject looks up each id through the ButterKnife finder and casts the result into
 * the matching field. For each clickable id it also installs a debouncing listener that forwards
 * the tap to target.click, which then branches on the view id. reset undoes the field half of that
 * work: it nulls each field that inject assigned, so it is meant for a target that inject has
 * already filled.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.view.layout.SwitchView;

/**
 * Stateless: both members are static and act only on the target passed to them.
 */
public class ReleaseGoodsActivity$$ViewInjector {
  /**
   * source is the object searched for views; with ButterKnife.inject(this) that is the activity
   * itself. target is final so the anonymous listeners below can capture it. findRequiredView
   * fails with an error naming the quoted field or method when an id is absent, so every id here
   * must exist in the content view before inject runs.
   */
  public static void inject(ButterKnife.Finder finder, final ReleaseGoodsActivity target, Object source) {
    // Scratch variable reused for each view that needs both a field assignment and a click
    // listener.
    View view;
    target.tv_title = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.rg = (RadioGroup) finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rb1 = (RadioButton) finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb2 = (RadioButton) finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.tv_shop_type = (TextView) finder.findRequiredView(source, R.id.tv_shop_type, "field 'tv_shop_type'");
    target.et_goods_code = (EditText) finder.findRequiredView(source, R.id.et_goods_code, "field 'et_goods_code'");
    target.et_goods_name = (EditText) finder.findRequiredView(source, R.id.et_goods_name, "field 'et_goods_name'");
    target.tv_goods_price = (TextView) finder.findRequiredView(source, R.id.tv_goods_price, "field 'tv_goods_price'");
    target.et_guige = (EditText) finder.findRequiredView(source, R.id.et_guige, "field 'et_guige'");
    target.switchview = (SwitchView) finder.findRequiredView(source, R.id.switchview, "field 'switchview'");
    // One lookup serves both the field and the listener, so the view is fetched once and then
    // cast. A layout element of another type would throw ClassCastException at the cast.
    view = finder.findRequiredView(source, R.id.cb_service_daodian, "field 'cb_service_daodian' and method 'click'");
    target.cb_service_daodian = (CheckBox) view;
    // DebouncingOnClickListener uses one enabled flag shared by all debounced views and re-enables
    // it through a post to the main thread. A second tap that arrives before that post runs is
    // dropped, so a fast double tap reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener routes to the single click method, which tells the sources apart by
          // v.getId().
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_service_shangmen, "field 'cb_service_shangmen' and method 'click'");
    target.cb_service_shangmen = (CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The grid is a plain field; the activity attaches its item and touch listeners itself.
    target.noScrollgridview = (GridView) finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    // bt_finish, bt_copy, bt_save and bt_cancel all share the same handler. What differs between
    // create and edit mode is their visibility, not their wiring.
    view = finder.findRequiredView(source, R.id.bt_finish, "field 'bt_finish' and method 'click'");
    target.bt_finish = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_copy, "field 'bt_copy' and method 'click'");
    target.bt_copy = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'click'");
    target.iv_scan = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    target.et_goods_price = (EditText) finder.findRequiredView(source, R.id.et_goods_price, "field 'et_goods_price'");
    target.tv_danwei = (TextView) finder.findRequiredView(source, R.id.tv_danwei, "field 'tv_danwei'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'click'");
    target.bt_cancel = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'click'");
    target.bt_save = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_goodsname_delete, "field 'iv_goodsname_delete' and method 'click'");
    target.iv_goodsname_delete = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_price_delete, "field 'iv_price_delete' and method 'click'");
    target.iv_price_delete = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_guige_delete, "field 'iv_guige_delete' and method 'click'");
    target.iv_guige_delete = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The activity uses this container only to take the initial focus.
    target.ll_contain = (LinearLayout) finder.findRequiredView(source, R.id.ll_contain, "field 'll_contain'");
    target.et_init_kucun = (EditText) finder.findRequiredView(source, R.id.et_init_kucun, "field 'et_init_kucun'");
    view = finder.findRequiredView(source, R.id.iv_warn_delete, "field 'iv_warn_delete' and method 'click'");
    target.iv_warn_delete = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    target.et_kucun_warn = (EditText) finder.findRequiredView(source, R.id.et_kucun_warn, "field 'et_kucun_warn'");
    view = finder.findRequiredView(source, R.id.iv_kucun_delete, "field 'iv_kucun_delete' and method 'click'");
    target.iv_kucun_delete = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The two stock rows are injected so the activity can hide them: rl_init_kucun in edit mode,
    // and rl_kucun_warn when the type is 2000.
    target.rl_init_kucun = (RelativeLayout) finder.findRequiredView(source, R.id.rl_init_kucun, "field 'rl_init_kucun'");
    target.rl_kucun_warn = (RelativeLayout) finder.findRequiredView(source, R.id.rl_kucun_warn, "field 'rl_kucun_warn'");
    target.switchview_up = (SwitchView) finder.findRequiredView(source, R.id.switchview_up, "field 'switchview_up'");
    // The whole description row is clickable; its case in click opens the description screen.
    view = finder.findRequiredView(source, R.id.rl_goods_desc, "field 'rl_goods_desc' and method 'click'");
    target.rl_goods_desc = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    target.tv_goodsdesc_value = (TextView) finder.findRequiredView(source, R.id.tv_goodsdesc_value, "field 'tv_goodsdesc_value'");
    // rl_shop_type and rl_danwei have no field in the activity, so only a listener is attached to
    // them and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_shop_type, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_danwei, "method 'click'");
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
   * Nulls each field that inject set, so the activity stops referencing the views. Listeners
   * already attached stay on the views themselves.
   */
  public static void reset(ReleaseGoodsActivity target) {
    target.tv_title = null;
    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;
    target.tv_shop_type = null;
    target.et_goods_code = null;
    target.et_goods_name = null;
    target.tv_goods_price = null;
    target.et_guige = null;
    target.switchview = null;
    target.cb_service_daodian = null;
    target.cb_service_shangmen = null;
    target.noScrollgridview = null;
    target.bt_finish = null;
    target.bt_copy = null;
    target.iv_scan = null;
    target.et_goods_price = null;
    target.tv_danwei = null;
    target.bt_cancel = null;
    target.bt_save = null;
    target.iv_goodsname_delete = null;
    target.iv_price_delete = null;
    target.iv_guige_delete = null;
    target.ll_contain = null;
    target.et_init_kucun = null;
    target.iv_warn_delete = null;
    target.et_kucun_warn = null;
    target.iv_kucun_delete = null;
    target.rl_init_kucun = null;
    target.rl_kucun_warn = null;
    target.switchview_up = null;
    target.rl_goods_desc = null;
    target.tv_goodsdesc_value = null;
  }
}
