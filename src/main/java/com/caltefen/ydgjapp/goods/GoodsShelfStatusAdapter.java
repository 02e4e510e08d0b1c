package com.caltefen.ydgjapp.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.ShelfStatusBean;

import java.util.ArrayList;

/**
 * Shelf status filter; the selected row's text takes the theme colour.
 */
public class GoodsShelfStatusAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ShelfStatusBean> beanList;
	private int selected = -1;

	public GoodsShelfStatusAdapter(Context context) {
		this.context = context;
	}

	public void setBeanList(ArrayList<ShelfStatusBean> beanList) {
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
	public ShelfStatusBean getItem(int position) {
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
		tv_name.setText(getItem(position).getName());
		tv_name.setTextColor(position == selected ? context.getResources().getColor(R.color.theme_color) : 0xff333333);
		return convertView;
	}
}
