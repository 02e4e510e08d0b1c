/*
 * setBeanList swaps the goods list, and null counts as empty. Rows reuse item_goods_sale, read the
 * public fields of OrderDetailForSaleRsp.Goods directly, and show quantity with an "x" prefix and
 * settle price with "¥".
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.rsp.OrderDetailForSaleRsp;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.List;

/**
 * An order's goods: name, quantity and settle price.
 */
public class OrderGoodsDetailAdapter extends BaseAdapter {

	private Context context;
	private List<OrderDetailForSaleRsp.Goods> beanList;

	public OrderGoodsDetailAdapter(Context context) {
		this.context = context;
	}

	public void setBeanList(List<OrderDetailForSaleRsp.Goods> beanList) {
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public OrderDetailForSaleRsp.Goods getItem(int position) {
		return beanList.get(position);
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
		OrderDetailForSaleRsp.Goods goods = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(goods.goodsName);
		((TextView) convertView.findViewById(R.id.tv_goods_num)).setText("x" + goods.goodsNumber);
		((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("¥" + BigDecimalUtils.roun_half_up(2, goods.goodsSettlePrice));
		return convertView;
	}
}
