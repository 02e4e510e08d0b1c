/*
 * Holds the list passed at construction and fills item_goods_sale rows with goods name, quantity
 * sold and takings. OrderGoodsDetailAdapter uses the same layout for an order's goods.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.GoodsSaleAccountBean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.List;

/**
 * 商品销售统计: goods name, quantity sold and takings.
 */
public class GoodsSaleAccountAdapter extends BaseAdapter {

	private Context context;
	private List<GoodsSaleAccountBean> mData;

	public GoodsSaleAccountAdapter(Context context, List<GoodsSaleAccountBean> data) {
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public GoodsSaleAccountBean getItem(int position) {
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
		GoodsSaleAccountBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(bean.getGoodsName());
		((TextView) convertView.findViewById(R.id.tv_goods_num)).setText("" + bean.getSalesTotal());
		((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("¥" + BigDecimalUtils.roun_half_up(2, bean.getSalesSum()));
		return convertView;
	}
}
