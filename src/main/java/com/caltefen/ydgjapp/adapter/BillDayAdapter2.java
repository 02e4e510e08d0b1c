package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BillDayBean2;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.List;

/**
 * One day's orders, shown like the day rows of BillMonthAdapter2: title, time, amount and the
 * payment kinds used.
 */
public class BillDayAdapter2 extends BaseAdapter {

	private Context mContext;
	private List<BillDayBean2> beanList;

	public BillDayAdapter2(Context mContext) {
		this.mContext = mContext;
	}

	public List<BillDayBean2> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<BillDayBean2> beanList) {
		this.beanList = beanList;
	}

	@Override
	public int getCount() {
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public BillDayBean2 getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_day_bill_layout, null);
			viewHolder.tv_billType = (TextView) convertView.findViewById(R.id.tv_billType);
			viewHolder.tv_date_time = (TextView) convertView.findViewById(R.id.tv_date_time);
			viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.tv_way = (TextView) convertView.findViewById(R.id.tv_way);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		BillDayBean2 bean = getItem(position);
		viewHolder.tv_billType.setText(bean.getOrderTitle());
		viewHolder.tv_date_time.setText(bean.getOrderTime());
		viewHolder.tv_money.setText(BigDecimalUtils.roun_half_up(2, bean.getSettlePrice()));
		StringBuilder sb = new StringBuilder();
		if (bean.getOnLinePay() != 0) sb.append("+在线支付");
		if (bean.getCashPay() != 0) sb.append("+现金支付");
		if (bean.getPosPay() != 0) sb.append("+POS支付");
		viewHolder.tv_way.setText(sb.length() > 0 ? sb.substring(1) : "");
		return convertView;
	}

	class ViewHolder {
		TextView tv_date_time, tv_money, tv_way, tv_billType;
	}
}
