/*
 * Wires the views and handlers of InventoryFilterActivity by id. inject looks up each required
 * view, stores the date label, the switch, four radio buttons and the reset button in the target's
 * fields, and attaches listeners that forward to the target. All four radio buttons send check
 * changes to target.onCheckedChanged. The reset button, the date row and the query button all send
 * clicks to target.onClick through debouncing listeners, so the target tells them apart by view
 * id. reset nulls the seven stored fields; the date row and the query button have no field.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.view.layout.SwitchView;

public class InventoryFilterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InventoryFilterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.switchview, "field 'switchView'");
    target.switchView = (SwitchView) view;
    // The description names both the field and the method, so the error raised for a missing view
    // says what needed it.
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
    view = finder.findRequiredView(source, R.id.bt_reset, "field 'bt_reset' and method 'onClick'");
    target.bt_reset = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The date row is looked up only to attach its click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.rl_date, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_query, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The listeners set in inject stay attached to the views.
   */
  public static void reset(InventoryFilterActivity target) {
    target.tv_date = null;
    target.switchView = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.bt_reset = null;
  }
}
