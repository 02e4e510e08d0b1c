/*
 * Shows each goods kind by its name in the shared single-line filter list.
 */
package com.caltefen.ydgjapp.goods;

import android.content.Context;

import com.caltefen.ydgjapp.bean.GoodsBigTypeBean;

/**
 * Goods kind filter (全部/商品/服务).
 */
public class GoodsBigTypeAdapter extends NameListAdapter<GoodsBigTypeBean> {

	public GoodsBigTypeAdapter(Context context) {
		super(context);
	}

	@Override
	protected String name(GoodsBigTypeBean bean) {
		return bean.getName();
	}
}
