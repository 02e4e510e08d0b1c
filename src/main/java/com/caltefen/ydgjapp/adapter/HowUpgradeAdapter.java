/*
 * setList swaps the list, and a null list shows no rows. Each row reuses item_points for the rule
 * name, its detail and a signed points label.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PointRuleBean;

import java.util.List;

/**
 * Point rules (how to earn points to upgrade): name, detail and the points given.
 */
public class HowUpgradeAdapter extends BaseAdapter {

	private Context context;
	private List<PointRuleBean> list;

	public HowUpgradeAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<PointRuleBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public PointRuleBean getItem(int position) {
		return list.get(position);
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
		PointRuleBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getRuleName());
		((TextView) convertView.findViewById(R.id.tv_remark)).setText(bean.getRuleDetail());
		((TextView) convertView.findViewById(R.id.tv_points)).setText("+" + bean.getPointValue() + "积分");
		return convertView;
	}
}
