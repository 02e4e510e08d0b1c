/*
 * Shows the caller's list of time-range strings. Each row's delete link removes its entry from
 * that same list and redraws, so the caller's list reflects the deletion at once.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;

import java.util.List;

/**
 * Business hours ("08:00-21:00"), each with a delete button that removes it from the caller's
 * list.
 */
public class BusinessTimeAdapter extends BaseAdapter {

	private Context context;
	private List<String> mData;

	public BusinessTimeAdapter(Context context, List<String> data) {
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public String getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_business_time, null);
		}
		((TextView) convertView.findViewById(R.id.tv_time)).setText(getItem(position));
		// A new listener is attached on every bind, replacing the old one, so a recycled row
		// always deletes the entry it now shows.
		convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// remove(int) shifts later entries down, and notifyDataSetChanged rebinds the rows
				// so their positions line up again. Deleting index 0 of three leaves two, and the
				// old index-2 row is rebound as index 1.
				mData.remove(position);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
