/*
 * Binds the open-bill activity's views into its package-visible fields and attaches its click
 * handlers. inject looks up each view by id, casts it to the field's type and, where asked for,
 * adds a listener that calls back into the activity. Every click listener forwards to the
 * activity's one onClick, which branches on the view id. reset nulls the same fields afterwards
 * but leaves the listeners on the views.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class OpenBillDetailActivity$$ViewInjector {
    /**
     * Runs once per layout, after the content view is set, because each lookup needs the view to
     * exist in source. findRequiredView fails if an id is missing, and the description string
     * names the field or method in that error. A single local view is reused for every lookup, so
     * each cast must come right after its own lookup.
     */
    public static void inject(ButterKnife.Finder finder, final OpenBillDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'OnitemListener'");
        target.lv = (ListView) view;
        ((AdapterView<?>)view).setOnItemClickListener(
			new AdapterView.OnItemClickListener() {
				// The four parameters are the standard AdapterView callback arguments. Only the
				// position is passed on, so OnitemListener never sees the view or the row id.
				public void onItemClick(
					AdapterView<?> p0,
					View p1,
					int p2,
					long p3
				) {
					target.OnitemListener(p2);
				}
			}
        );
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
        target.tv_total = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_settle, "field 'tv_settle'");
        target.tv_settle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
        target.tv_discount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_settleAccounts, "field 'tv_settleAccounts' and method 'onClick'");
        target.tv_settleAccounts = (TextView) view;
        // DebouncingOnClickListener drops a click that comes right after another one. A double tap
        // on settle or scan therefore starts only one action. doClick then hands the clicked view
        // to target.onClick, which chooses its action by id.
        view.setOnClickListener(
			new DebouncingOnClickListener() {
				public void doClick(
					android.view.View view
				) {
					target.onClick(view);
				}
			}
        );
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
        target.et_mobile = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_imploy, "field 'iv_imploy' and method 'onClick'");
        target.iv_imploy = (ImageView) view;
        view.setOnClickListener(
			new DebouncingOnClickListener() {
				public void doClick(
					android.view.View view
				) {
					target.onClick(view);
				}
			}
        );
        view = finder.findRequiredView(source, R.id.iv_mobile_delete, "field 'iv_mobile_delete' and method 'onClick'");
        target.iv_mobile_delete = (ImageView) view;
        view.setOnClickListener(
			new DebouncingOnClickListener() {
				public void doClick(
					android.view.View view
				) {
					target.onClick(view);
				}
			}
        );
        view = finder.findRequiredView(source, R.id.tv_use_discount, "field 'tv_use_discount'");
        target.tv_use_discount = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'onClick'");
        target.iv_arrow = (ImageView) view;
        view.setOnClickListener(
			new DebouncingOnClickListener() {
				public void doClick(
					android.view.View view
				) {
					target.onClick(view);
				}
			}
        );
        view = finder.findRequiredView(source, R.id.rl_busniss_area, "field 'rl_busniss_area'");
        target.rl_busniss_area = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_red_packege, "field 'rl_red_packege'");
        target.rl_red_packege = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.cb_rule, "field 'cb_rule'");
        target.cb_rule = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.tv_red_packege, "field 'tv_red_packege'");
        target.tv_red_packege = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
        target.tv_notice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_add_vip, "field 'tv_add_vip' and method 'onClick'");
        target.tv_add_vip = (TextView) view;
        view.setOnClickListener(
			new DebouncingOnClickListener() {
				public void doClick(
					android.view.View view
				) {
					target.onClick(view);
				}
			}
        );
        view = finder.findRequiredView(source, R.id.et_brcode_value, "field 'et_brcode_value'");
        target.et_brcode_value = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
        target.iv_scan = (ImageView) view;
        view.setOnClickListener(
			new DebouncingOnClickListener() {
				public void doClick(
					android.view.View view
				) {
					target.onClick(view);
				}
			}
        );
        view = finder.findRequiredView(source, R.id.tv_discount_desc, "field 'tv_discount_desc'");
        target.tv_discount_desc = (TextView) view;
        // The back view gets no field, only a click listener, so reset has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(
			new DebouncingOnClickListener() {
				public void doClick(
					android.view.View view
				) {
					target.onClick(view);
				}
			}
        );
    }

    /**
     * Nulls exactly the fields that inject assigned, in the same order, so the activity holds no
     * view references once this runs. Listeners stay on the views, and they still hold target.
     */
    public static void reset(OpenBillDetailActivity target) {
        target.lv = null;
        target.tv_total = null;
        target.tv_settle = null;
        target.tv_discount = null;
        target.tv_settleAccounts = null;
        target.et_mobile = null;
        target.iv_imploy = null;
        target.iv_mobile_delete = null;
        target.tv_use_discount = null;
        target.iv_arrow = null;
        target.rl_busniss_area = null;
        target.rl_red_packege = null;
        target.cb_rule = null;
        target.tv_red_packege = null;
        target.tv_notice = null;
        target.tv_add_vip = null;
        target.et_brcode_value = null;
        target.iv_scan = null;
        target.tv_discount_desc = null;
    }
}
