/*
 * Backs an expandable bill list. Each group is a month showing its settled total and an arrow for
 * its open state, and each child is one order in that month. groups and childs are parallel lists
 * set from outside, and childs holds one inner list per group at the same index. getChildView
 * delegates to the static getDayView, then tints the row so that order rows stand apart from month
 * headers.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BillDayBean2;
import com.caltefen.ydgjapp.bean.BillMonthBean3;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.util.List;

public class BillMonthAdapter2 extends BaseExpandableListAdapter {

	private List<BillMonthBean3> groups;
	private List<List<BillDayBean2>> childs;
	private Context context;

	
	
	
	
	public List<BillMonthBean3> getGroups() {
		return groups;
	}




	public void setGroups(List<BillMonthBean3> groups) {
		this.groups = groups;
	}




	public List<List<BillDayBean2>> getChilds() {
		return childs;
	}




	public void setChilds(List<List<BillDayBean2>> childs) {
		this.childs = childs;
	}




	public BillMonthAdapter2(Context context){
		this.context = context;
	}

	@Override
	public int getGroupCount() {
		return groups==null?0:groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null childs, or a null inner list for this group, counts as zero children. When childs
		// is set, it must have an entry at this group index.
		return childs==null?0:childs.get(groupPosition)==null?0:childs.get(groupPosition).size();
	}

	@Override
	public BillMonthBean3 getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public BillDayBean2 getChild(int groupPosition, int childPosition) {
		// No null checks here, so this is only valid for positions that getChildrenCount allows.
		return childs.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
	
	class ViewHolder_Month{
		TextView tv_date;
		TextView tv_money;
		ImageView iv;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup viewGroup) {
		ViewHolder_Month holder;
		if(convertView==null){
			holder=new ViewHolder_Month();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_month_buill_layout, null);
			holder.tv_date=(TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_money=(TextView) convertView.findViewById(R.id.tv_money);
			holder.iv=(ImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder_Month) convertView.getTag();
		}
		
		BillMonthBean3 bean = getGroup(groupPosition);
		// The month label uses DateUtils pattern WAY_2. The total is shown by string
		// concatenation, not through the BigDecimalUtils call used for order rows.
		holder.tv_date.setText(DateUtils.formatDate(bean.getOrderDate(),DateUtils.WAY_2));
		holder.tv_money.setText(""+bean.getSettlePrice());
		// The arrow points up when the group is open and down when it is closed. It is set on
		// every bind because header views are recycled.
		if(isExpanded){
			holder.iv.setImageResource(R.mipmap.ic_arrow_top);
		}else{
			holder.iv.setImageResource(R.mipmap.ic_arrow_bottom);
		}
		
		return convertView;
	}
	
	static class ViewHolder_Day{
		TextView tv_date_time;
		TextView tv_billType;
		TextView tv_money;
		TextView tv_way;
	}	

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup viewGroup) {
		convertView=getDayView(context, getChild(groupPosition, childPosition), convertView);
		// Fixed opaque light-gray ARGB color, applied to each child row after binding.
		convertView.setBackgroundColor(0xfff2f0f0);
		return convertView;
	}

	/** One order row of a day (item_day_bill_layout), also the rows of BillDayAdapter2. */
	static View getDayView(Context context, BillDayBean2 bean, View convertView) {
		ViewHolder_Day viewHolder;
		if(convertView==null){
			viewHolder=new ViewHolder_Day();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_day_bill_layout, null);
			viewHolder.tv_billType=(TextView) convertView.findViewById(R.id.tv_billType);
			viewHolder.tv_date_time=(TextView) convertView.findViewById(R.id.tv_date_time);
			viewHolder.tv_money=(TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.tv_way=(TextView) convertView.findViewById(R.id.tv_way);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder=(ViewHolder_Day) convertView.getTag();
		}
		
		
		viewHolder.tv_date_time.setText(bean.getOrderTime());
		viewHolder.tv_money.setText(BigDecimalUtils.roun_half_up(2, bean.getSettlePrice()));
		viewHolder.tv_billType.setText(bean.getOrderTitle());
		
		// Joins the nonzero payment kinds in the fixed order online, cash, POS, with "+" between
		// them. For example, cash and POS nonzero gives "现金支付+POS支付", and all three zero gives
		// empty text.
		StringBuilder sb=new StringBuilder();
		if(bean.getOnLinePay()!=0){
			sb.append("在线支付");
		}
		if(bean.getCashPay()!=0){
			if(sb.length()>0){
				sb.append("+");
			}
			sb.append("现金支付");
		}
		if(bean.getPosPay()!=0){
			if(sb.length()>0){
				sb.append("+");
			}
			sb.append("POS支付");
		}
		viewHolder.tv_way.setText(sb.toString());
		
		return convertView;	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {return true;}

}
