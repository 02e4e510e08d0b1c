/*
 * Keeps the recommended-user list given at construction and shows each user's mobile number and
 * creation time in item_recommend rows. A null list gives zero rows, and a recycled row is rebound
 * instead of inflated.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.RecommendBean;

import java.util.List;

/**
 * Users the shop recommended: mobile and registration time.
 */
public class MyRecommendAdapter extends BaseAdapter {

	private Context context;
	private List<RecommendBean> mData;

	public MyRecommendAdapter(Context context, List<RecommendBean> data) {
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public RecommendBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
		}
		RecommendBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_mobile)).setText(bean.getMobile());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getCreateTime());
		return convertView;
	}
}
