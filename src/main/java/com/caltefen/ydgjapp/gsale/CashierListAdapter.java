package com.caltefen.ydgjapp.gsale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.CachierBean;

import java.util.List;

/**
 * Cashier filter (全部, 老板, then login names); the selected row's text takes the theme colour.
 */
public class CashierListAdapter extends BaseAdapter {

	private Context context;
	private List<CachierBean> beanList;
	private int selected = -1;

	public CashierListAdapter(Context context) {
		this.context = context;
	}

	public void setBeanList(List<CachierBean> beanList) {
		this.beanList = beanList;
	}

	public void setSelected(int position) {
		selected = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public CachierBean getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_name, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_name.setText(getItem(position).getLoginName());
		tv_name.setTextColor(position == selected ? context.getResources().getColor(R.color.theme_color) : 0xff333333);
		return convertView;
	}
}
