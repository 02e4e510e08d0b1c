/*
 * Holds the list given at construction. Every row uses the shared item_check layout to show a type
 * name and a checkbox for that type's checked flag, and callers change the flag on the beans and
 * then refresh.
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
import com.caltefen.ydgjapp.bean.BillTypeBean;

import java.util.List;

/**
 * Bill types, each with its checked state.
 */
public class BillTypeAdapter extends BaseAdapter {

	private Context context;
	private List<BillTypeBean> mData;

	public BillTypeAdapter(Context context, List<BillTypeBean> data) {
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public BillTypeBean getItem(int position) {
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
		BillTypeBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getType());
		((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(Boolean.TRUE.equals(bean.getIsChecked()));
		return convertView;
	}
}
