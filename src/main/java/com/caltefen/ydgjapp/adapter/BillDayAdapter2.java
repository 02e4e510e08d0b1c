/*
 * Lists one day's orders. Each row is built by the static BillMonthAdapter2.getDayView, so this
 * list and the month adapter's day rows share one row builder. setBeanList swaps the list, and
 * null counts as zero rows.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caltefen.ydgjapp.bean.BillDayBean2;

import java.util.List;

/**
 * One day's orders, in the day rows of BillMonthAdapter2: title, time, amount and the payment
 * kinds used.
 */
public class BillDayAdapter2 extends BaseAdapter {

	private Context mContext;
	private List<BillDayBean2> beanList;

	public BillDayAdapter2(Context mContext) {
		this.mContext = mContext;
	}

	public List<BillDayBean2> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<BillDayBean2> beanList) {
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public BillDayBean2 getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is passed straight through, so reusing a recycled row is up to getDayView.
		return BillMonthAdapter2.getDayView(mContext, getItem(position), convertView);
	}
}
