/*
 * Shows each statistics period by its date text in the shared single-line filter list.
 */
package com.caltefen.ydgjapp.gsale;

import android.content.Context;

import com.caltefen.ydgjapp.bean.BillDataBean;
import com.caltefen.ydgjapp.goods.NameListAdapter;

/**
 * Statistics period filter (近7天 ... 自定义时间).
 */
public class CountTimeAdapter extends NameListAdapter<BillDataBean> {

	public CountTimeAdapter(Context context) {
		super(context);
	}

	@Override
	protected String name(BillDataBean bean) {
		return bean.getDate();
	}
}
