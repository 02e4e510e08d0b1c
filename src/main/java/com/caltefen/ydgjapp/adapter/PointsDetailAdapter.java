/*
 * Fills item_points rows with title, creation time and points value. getmData and setmData expose
 * and replace the backing list reference, so changes made through either appear after
 * notifyDataSetChanged.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PointsBean;

import java.util.List;

/**
 * 积分明细: title, time and the points added or taken.
 */
public class PointsDetailAdapter extends BaseAdapter {

	private Context context;
	private List<PointsBean> mData;

	public PointsDetailAdapter(Context context) {
		this.context = context;
	}

	/**
	 * This returns the live list, not a copy, so adding to it changes what the adapter shows once
	 * the caller refreshes.
	 */
	public List<PointsBean> getmData() {
		return mData;
	}

	public void setmData(List<PointsBean> mData) {
		this.mData = mData;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public PointsBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_points, null);
		}
		PointsBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getPointDetailTitle());
		((TextView) convertView.findViewById(R.id.tv_remark)).setText(bean.getCreateTime());
		((TextView) convertView.findViewById(R.id.tv_points)).setText(bean.getPointValue());
		return convertView;
	}
}
