package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.MemberBean;

import java.util.List;

/**
 * Members sorted by sortLetters; the first member of each letter shows the letter above it.
 */
public class SortAdapter extends MemberListAdapter {

	public SortAdapter(Context context, List<MemberBean> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		String letter = getItem(position).getSortLetters();
		TextView tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
		tv_letter.setVisibility(position == getPositionForSection(letter.charAt(0)) ? View.VISIBLE : View.GONE);
		tv_letter.setText(letter);
		return convertView;
	}

	/** Position of the first member whose sortLetters starts with section, or -1. */
	public int getPositionForSection(char section) {
		for (int i = 0; i < getCount(); i++) {
			if (getItem(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
