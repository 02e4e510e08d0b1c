/*
 * Backs a list with one region level. setBeanList swaps the list, getCount treats null as empty,
 * and each row shows the first non-null of town, district, city and province name, reusing a
 * recycled row when one is given.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.AddressBean;

import java.util.List;

/**
 * One level of the region picker. A row shows its most specific name, so the same adapter lists
 * provinces, cities, districts or towns.
 */
public class AddressAdapter extends BaseAdapter {

	private Context context;
	private List<AddressBean> beanList;

	public AddressAdapter(Context context) {
		this.context = context;
	}

	/**
	 * This only replaces the reference. The caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setBeanList(List<AddressBean> beanList) {
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public AddressBean getItem(int position) {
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
		AddressBean bean = getItem(position);
		// The fallback goes from most to least specific. A city entry with null town and district
		// shows its city name. If all four are null, setText gets null and the row shows empty
		// text.
		String name = bean.getTownName();
		if (name == null) name = bean.getDistrictName();
		if (name == null) name = bean.getCityName();
		if (name == null) name = bean.getProvinceName();
		((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
		return convertView;
	}
}
