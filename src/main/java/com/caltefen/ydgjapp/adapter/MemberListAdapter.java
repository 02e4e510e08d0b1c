/*
 * Keeps the member list given at construction. Each item_member row shows the member's name,
 * mobile number and grade name. A null list counts as empty, and recycled rows are rebound rather
 * than inflated again.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.MemberBean;

import java.util.List;

/**
 * Members: name, mobile and grade. The row's letter header stays hidden here (see SortAdapter).
 */
public class MemberListAdapter extends BaseAdapter {

	private Context context;
	private List<MemberBean> mData;

	public MemberListAdapter(Context context, List<MemberBean> data) {
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public MemberBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_member, null);
		}
		MemberBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
		((TextView) convertView.findViewById(R.id.tv_mobile)).setText(bean.getMobile());
		((TextView) convertView.findViewById(R.id.tv_grade)).setText(bean.getGradeName());
		return convertView;
	}
}
