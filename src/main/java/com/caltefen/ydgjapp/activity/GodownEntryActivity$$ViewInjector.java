/*
 * Binds the views of GodownEntryActivity's layout into its fields and hooks up their clicks, and
 * can clear those fields again. inject resolves each id through the ButterKnife finder against
 * source, casts the view to the field's type and stores it on target. For five views (tv_remarks,
 * tv_put_in, sao_bracode, tv_select_goods, rl_putin) it also sets a click listener that forwards
 * to target.click, where the activity switches on the view id. reset nulls every field that inject
 * fills, so it pairs with inject on the same target. Both methods are static and keep no state of
 * their own.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class GodownEntryActivity$$ViewInjector
{
	/**
	 * Every lookup uses findRequiredView, so a layout that lacks any of these ids stops binding
	 * with an error carrying the quoted description. The description strings serve only that
	 * message. Each field is assigned on its own, so the order of lookups does not change the
	 * result.
	 */
	public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.GodownEntryActivity target, Object source)
	{
		View view;
		// The one local view is reused for every lookup. Each cast must match the widget type in
		// the layout, or Java throws a ClassCastException at that line.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_putin_date, "field 'tv_putin_date'");
		target.tv_putin_date = (TextView) view;
		view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
		target.rg = (RadioGroup) view;
		view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
		target.rb1 = (RadioButton) view;
		view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
		target.rb2 = (RadioButton) view;
		view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
		target.rb3 = (RadioButton) view;
		view = finder.findRequiredView(source, R.id.rb4, "field 'rb4'");
		target.rb4 = (RadioButton) view;
		view = finder.findRequiredView(source, R.id.tv_jsr, "field 'tv_jsr'");
		target.tv_jsr = (TextView) view;
		view = finder.findRequiredView(source, R.id.lv_goods_list, "field 'lv_goods_list'");
		target.lv_goods_list = (ListView) view;
		view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
		target.tv_count = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks' and method 'click'");
		target.tv_remarks = (TextView) view;
		// DebouncingOnClickListener ignores a click that follows too closely on the previous one,
		// so a fast double tap on a view such as tv_put_in reaches target.click once. target is
		// declared final so these anonymous listeners can capture it.
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.click(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.tv_put_in, "field 'tv_put_in' and method 'click'");
		target.tv_put_in = (TextView) view;
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.click(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.sao_bracode, "field 'sao_bracode' and method 'click'");
		target.sao_bracode = (ImageView) view;
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.click(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.tv_select_goods, "field 'tv_select_goods' and method 'click'");
		target.tv_select_goods = (TextView) view;
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.click(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.tv_in_ruku, "field 'tv_in_ruku'");
		target.tv_in_ruku = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_other_ruku, "field 'tv_other_ruku'");
		target.tv_other_ruku = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_other_chuku, "field 'tv_other_chuku'");
		target.tv_other_chuku = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_sold_chuku, "field 'tv_sold_chuku'");
		target.tv_sold_chuku = (TextView) view;
		view = finder.findRequiredView(source, R.id.rl_putin, "field 'rl_putin' and method 'click'");
		target.rl_putin = (RelativeLayout) view;
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View p0)
					{
						target.click(p0);
					}
				}
		);
		view = finder.findRequiredView(source, R.id.tv_putin_date_desc, "field 'tv_putin_date_desc'");
		target.tv_putin_date_desc = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_putin_type_desc, "field 'tv_putin_type_desc'");
		target.tv_putin_type_desc = (TextView) view;
	}

	/**
	 * Sets to null the 21 fields that inject assigns. It does not detach the click listeners that
	 * inject set, and those still reference target through their captured variable.
	 */
	public static void reset(com.caltefen.ydgjapp.activity.GodownEntryActivity target)
	{
		target.tv_title = null;
		target.tv_putin_date = null;
		target.rg = null;
		target.rb1 = null;
		target.rb2 = null;
		target.rb3 = null;
		target.rb4 = null;
		target.tv_jsr = null;
		target.lv_goods_list = null;
		target.tv_count = null;
		target.tv_remarks = null;
		target.tv_put_in = null;
		target.sao_bracode = null;
		target.tv_select_goods = null;
		target.tv_in_ruku = null;
		target.tv_other_ruku = null;
		target.tv_other_chuku = null;
		target.tv_sold_chuku = null;
		target.rl_putin = null;
		target.tv_putin_date_desc = null;
		target.tv_putin_type_desc = null;
	}
}
