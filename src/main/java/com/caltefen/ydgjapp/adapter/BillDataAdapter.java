/*
 * Holds the list passed at construction. Each row reuses item_check to show a date label and a
 * checkbox for the bean's checked flag, so callers change the beans and call notifyDataSetChanged
 * to refresh.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BillDataBean;

import java.util.List;

/**
 * Bill date ranges, each with its checked state.
 */
public class BillDataAdapter extends BaseAdapter {

	private Context context;
	private List<BillDataBean> mData;

	public BillDataAdapter(Context context, List<BillDataBean> data) {
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public BillDataBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_check, null);
		}
		BillDataBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getDate());
		((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(Boolean.TRUE.equals(bean.getIsChecked()));
		return convertView;
	}
}
