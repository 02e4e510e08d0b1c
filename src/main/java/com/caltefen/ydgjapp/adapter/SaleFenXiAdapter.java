/*
 * Binds MS29Bean records to item_goods_sale rows, inflating a row only when no recycled one is
 * offered and rewriting all three texts on every call. The list given to the constructor is kept
 * as passed, not copied, and a null list reads as empty.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.MS29Bean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.List;

/**
 * One cashier's sales (MS29 with cashierId): goods name, quantity sold and takings.
 */
public class SaleFenXiAdapter extends BaseAdapter {

	private Context context;
	private List<MS29Bean> mData;

	public SaleFenXiAdapter(Context context, List<MS29Bean> data) {
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public MS29Bean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_sale, null);
		}
		MS29Bean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(bean.getGoodsName());
		((TextView) convertView.findViewById(R.id.tv_goods_num)).setText("" + bean.getSalesTotal());
		((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("¥" + BigDecimalUtils.roun_half_up(2, bean.getSalesSum()));
		return convertView;
	}
}
