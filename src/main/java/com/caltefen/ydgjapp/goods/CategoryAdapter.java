/*
 * Backs the two category lists and keeps the selection on the beans themselves, not in the
 * adapter. setSelected marks one row, clears the rest and redraws, and getView paints each row's
 * text and background from its bean's flag and the list type.
 */
package com.caltefen.ydgjapp.goods;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.CategoryBean;

import java.util.List;

/**
 * Category filter list. type 0 is the left (parent) list: grey rows, the selected one white;
 * type 1 the right (sub) list. The selected row's text takes the theme colour.
 */
public class CategoryAdapter extends BaseAdapter {

	private Context context;
	private int type;
	private List<CategoryBean> beanList;

	public CategoryAdapter(Context context) {
		// Defaults to type 0, the grey parent-list style.
		this(context, 0);
	}

	public CategoryAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public List<CategoryBean> getBeanList() {
		return beanList;
	}

	/**
	 * Does not redraw; call setSelected or notifyDataSetChanged after replacing the list.
	 */
	public void setBeanList(List<CategoryBean> beanList) {
		this.beanList = beanList;
	}

	/**
	 * A position outside the list clears every row's flag, and with no list the loop does nothing
	 * and only the redraw runs.
	 */
	public void setSelected(int position) {
		for (int i = 0; i < getCount(); i++) {
			beanList.get(i).setSelected(i == position);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public CategoryBean getItem(int position) {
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
		CategoryBean bean = getItem(position);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_name.setText(bean.getCategoryName());
		// Both colours are set on every call because a recycled row keeps whatever the previous
		// row set.
		tv_name.setTextColor(bean.isSelected() ? context.getResources().getColor(R.color.theme_color) : 0xff333333);
		convertView.setBackgroundColor(type == 0 && !bean.isSelected() ? 0xffeeeeee : Color.WHITE);
		return convertView;
	}
}
