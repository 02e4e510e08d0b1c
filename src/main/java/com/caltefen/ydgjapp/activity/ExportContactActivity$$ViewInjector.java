/*
 * Wires the export-contacts screen's views into ExportContactActivity and releases them again.
 * inject looks up each required view by id in the source, casts it into the matching field of the
 * target, and attaches click listeners to the export button and the select-all row. reset clears
 * the same fields.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class ExportContactActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids stops injection at
   * that point. tv_export and ll_all_select both forward to target.click, which tells them apart
   * by view id.
   */
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.ExportContactActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_all_choose, "field 'cb_all_choose'");
    target.cb_all_choose = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_choose_num, "field 'tv_choose_num'");
    target.tv_choose_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_export, "field 'tv_export' and method 'click'");
    target.tv_export = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lv_contact'");
    target.lv_contact = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_all_select, "field 'll_all_select' and method 'click'");
    target.ll_all_select = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set. Click listeners already attached to the views stay in
   * place.
   */
  public static void reset(com.caltefen.ydgjapp.activity.ExportContactActivity target) {
    target.tv_title = null;
    target.cb_all_choose = null;
    target.tv_choose_num = null;
    target.tv_export = null;
    target.lv_contact = null;
    target.ll_all_select = null;
  }
}
