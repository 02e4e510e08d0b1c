/*
 * Shows each cashier by login name in the shared single-line filter list, in the order of the list
 * the caller sets.
 */
package com.caltefen.ydgjapp.gsale;

import android.content.Context;

import com.caltefen.ydgjapp.bean.CachierBean;
import com.caltefen.ydgjapp.goods.NameListAdapter;

/**
 * Cashier filter (全部, 老板, then login names).
 */
public class CashierListAdapter extends NameListAdapter<CachierBean> {

	public CashierListAdapter(Context context) {
		super(context);
	}

	@Override
	protected String name(CachierBean bean) {
		return bean.getLoginName();
	}
}
