/*
 * Binds tv_title and et_goods_desc of GoodsDescribeActivity by id through the ButterKnife finder,
 * failing if either view is missing from the layout; reset nulls both fields again.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class GoodsDescribeActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.GoodsDescribeActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = (TextView) view;
		view = finder.findRequiredView(source, R.id.et_goods_desc, "field 'et_goods_desc'");
		target.et_goods_desc = (EditText) view;
	}

	public static void reset(com.caltefen.ydgjapp.activity.GoodsDescribeActivity target)
	{
		target.tv_title = null;
		target.et_goods_desc = null;
	}
}
