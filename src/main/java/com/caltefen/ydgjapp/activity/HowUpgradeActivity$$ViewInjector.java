/*
 * Binds the two list views of HowUpgradeActivity by id: inject looks up lv_cg and lv_fcg as
 * required views in the source and casts them onto the target's fields, and reset sets both fields
 * back to null.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class HowUpgradeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HowUpgradeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cg, "field 'lv_cg'");
    target.lv_cg = (ListView) view;
    view = finder.findRequiredView(source, R.id.lv_fcg, "field 'lv_fcg'");
    target.lv_fcg = (ListView) view;
  }

  public static void reset(HowUpgradeActivity target) {
    target.lv_cg = null;
    target.lv_fcg = null;
  }
}
