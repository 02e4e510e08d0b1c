/*
 * Base for single-line filter lists. Subclasses supply only the row text, while this class holds
 * the list and the selected position and colours that row.
 */
package com.caltefen.ydgjapp.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;

import java.util.List;

/**
 * A filter list of one-line rows; the selected row's text takes the theme colour.
 */
public abstract class NameListAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> beanList;
	/**
	 * Selection is an index, with -1 for none; setBeanList leaves it alone, so a new list keeps
	 * the highlight on the same position.
	 */
	private int selected = -1;

	public NameListAdapter(Context context) {
		this.context = context;
	}

	/** The row's text. */
	protected abstract String name(T bean);

	/**
	 * Does not redraw by itself.
	 */
	public void setBeanList(List<T> beanList) {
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
	public T getItem(int position) {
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
		tv_name.setText(name(getItem(position)));
		// Resets the colour on every call because a recycled row may still show the highlight.
		tv_name.setTextColor(position == selected ? context.getResources().getColor(R.color.theme_color) : 0xff333333);
		return convertView;
	}
}
