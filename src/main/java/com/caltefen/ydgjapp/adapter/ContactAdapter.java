/*
 * Keeps the contact list passed in and shows each contact's name, mobile number and chosen state
 * with the item_contact layout, reusing recycled rows. No listener is attached to the checkbox
 * here, so it only reflects the bean.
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
import com.caltefen.ydgjapp.bean.ContactBean;

import java.util.List;

/**
 * Phone contacts to import as members: name, number and whether it is chosen.
 */
public class ContactAdapter extends BaseAdapter {

	private Context context;
	private List<ContactBean> mData;

	public ContactAdapter(Context context, List<ContactBean> data) {
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public ContactBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, null);
		}
		ContactBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
		((TextView) convertView.findViewById(R.id.tv_mobile)).setText(bean.getMobile());
		((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(bean.isChecked());
		return convertView;
	}
}
