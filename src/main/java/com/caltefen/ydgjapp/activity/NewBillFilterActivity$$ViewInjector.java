/*
 * Binds each view of NewBillFilterActivity's layout to the matching field of that activity and
 * wires its listeners, and can later drop those field references again. inject looks up each id
 * through the Finder on the given source, casts the view to the field's widget type and stores it.
 * For rb1 to rb5 it forwards check changes to target.onCheckedChanged, and for bt_filter, bt_reset
 * and tv_custom_date it forwards clicks to target.click. reset nulls the same nineteen fields that
 * inject assigns and leaves the listeners on the views in place.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class NewBillFilterActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it and call back into it long
   * after inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final NewBillFilterActivity target, Object source) {
    View view;
    // findRequiredView fails when source holds no view with this id; the text passed in only names
    // the field, and the handler if any, for that failure's message.
    view = finder.findRequiredView(source, R.id.cb_tuijian, "field 'cb_tuijian'");
    // The cast assumes the layout puts a CheckBox at this id; any other widget type makes it throw
    // ClassCastException here.
    target.cb_tuijian = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_pay_service, "field 'cb_pay_service'");
    target.cb_pay_service = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_sold_goods, "field 'cb_sold_goods'");
    target.cb_sold_goods = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_deposit, "field 'cb_deposit'");
    target.cb_deposit = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_deposit_back, "field 'cb_deposit_back'");
    target.cb_deposit_back = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_send_red_paper, "field 'cb_send_red_paper'");
    target.cb_send_red_paper = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_zhuanchong, "field 'cb_zhuanchong'");
    target.cb_zhuanchong = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_chongzi_1, "field 'cb_chongzi_1'");
    target.cb_chongzi_1 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onCheckedChanged'");
    target.rb1 = (RadioButton) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onCheckedChanged'");
    target.rb2 = (RadioButton) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'onCheckedChanged'");
    target.rb3 = (RadioButton) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rb4, "field 'rb4' and method 'onCheckedChanged'");
    target.rb4 = (RadioButton) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.rb5, "field 'rb5' and method 'onCheckedChanged'");
    target.rb5 = (RadioButton) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    // rb6 is only stored in its field; unlike rb1 to rb5 it gets no check-change listener.
    view = finder.findRequiredView(source, R.id.rb6, "field 'rb6'");
    target.rb6 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.bt_filter, "field 'bt_filter' and method 'click'");
    target.bt_filter = (Button) view;
    // The debouncing listener calls doClick, which hands the view to target.click; the handler
    // then tells the buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_reset, "field 'bt_reset' and method 'click'");
    target.bt_reset = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // cb_chongzhi and ll_online_2 are only stored in their fields, with no listener attached.
    view = finder.findRequiredView(source, R.id.cb_chongzhi, "field 'cb_chongzhi'");
    target.cb_chongzhi = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ll_online_2, "field 'll_online_2'");
    target.ll_online_2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_custom_date, "field 'tv_custom_date' and method 'click'");
    target.tv_custom_date = (TextView) view;
    // tv_custom_date shares the same click handler as both buttons.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Call only after inject; it clears the activity's view references, but the listeners set in
   * inject stay on the views and still point at target.
   */
  public static void reset(NewBillFilterActivity target) {
    target.cb_tuijian = null;
    target.cb_pay_service = null;
    target.cb_sold_goods = null;
    target.cb_deposit = null;
    target.cb_deposit_back = null;
    target.cb_send_red_paper = null;
    target.cb_zhuanchong = null;
    target.cb_chongzi_1 = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.bt_filter = null;
    target.bt_reset = null;
    target.cb_chongzhi = null;
    target.ll_online_2 = null;
    target.tv_custom_date = null;
  }
}
