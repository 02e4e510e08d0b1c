/*
 * Shows each shelf status by its name in the shared single-line filter list.
 */
package com.caltefen.ydgjapp.goods;

import android.content.Context;

import com.caltefen.ydgjapp.bean.ShelfStatusBean;

/**
 * Shelf status filter.
 */
public class GoodsShelfStatusAdapter extends NameListAdapter<ShelfStatusBean> {

	public GoodsShelfStatusAdapter(Context context) {
		super(context);
	}

	@Override
	protected String name(ShelfStatusBean bean) {
		return bean.getName();
	}
}
