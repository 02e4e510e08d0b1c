/*
 * Shows EmployBean cashiers as item_select_employ rows, each with a name, a fixed job label and a
 * radio button that mirrors the bean's selected flag. The list comes from setmData and may be null
 * until then. Selection lives in the beans rather than in the views, so it survives row recycling.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.EmployBean;

import java.util.List;

/**
 * The shop's cashiers with a radio button; setSelected keeps exactly one selected.
 */
public class SelectEmployAdapter extends BaseAdapter {

	private Context context;
	private List<EmployBean> mData;

	public SelectEmployAdapter(Context context) {
		this.context = context;
	}

	public List<EmployBean> getmData() {
		return mData;
	}

	public void setmData(List<EmployBean> mData) {
		this.mData = mData;
	}

	/**
	 * Sets selected on every bean, true only at position, so an out-of-range value such as -1
	 * clears them all. It does not refresh the list itself, so call notifyDataSetChanged
	 * afterwards to redraw the radio buttons.
	 */
	public void setSelected(int position) {
		for (int i = 0; i < getCount(); i++) {
			mData.get(i).setSelected(i == position);
		}
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public EmployBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row stores its three child views in a ViewHolder tag, and a recycled row reads
		// them back instead of searching the layout again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_employ, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
			holder.rb = (RadioButton) convertView.findViewById(R.id.rb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EmployBean bean = getItem(position);
		holder.tv_name.setText(bean.getLoginName());
		holder.tv_job.setText("收银员");
		holder.rb.setChecked(bean.isSelected());
		return convertView;
	}
}
