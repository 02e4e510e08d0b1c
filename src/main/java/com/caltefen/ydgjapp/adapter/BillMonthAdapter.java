/*
 * Backs a two-level expandable list in which each group row is a month summary from groups and its
 * children are the day bill entries at the same index in childs. Both lists are set from outside
 * and read only by index, so childs.get(i) must line up with groups.get(i). Group rows show a
 * formatted date, the unrounded money value and an arrow that follows the expansion state. Child
 * rows are filled the same way as in the flat day list, plus a fixed background. Both kinds of row
 * reuse views through holder objects kept in the view tag.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BillDayBean;
import com.caltefen.ydgjapp.bean.BillMonthBean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.util.List;

public class BillMonthAdapter extends BaseExpandableListAdapter {

    /**
     * Month summaries, one per group position; childs must hold an entry at each of these
     * positions.
     */
    private List<BillMonthBean> groups;

    public List<BillMonthBean> getGroups() {
        return groups;
    }

    public void setGroups(List<BillMonthBean> groups) {
        this.groups = groups;
    }

    public List<List<BillDayBean>> getChilds() {
        return childs;
    }

    public void setChilds(List<List<BillDayBean>> childs) {
        this.childs = childs;
    }

    /**
     * Parallel to groups: entry i is the list of day bills under group i, and a null entry means
     * that group has no children.
     */
    private List<List<BillDayBean>> childs;

    private Context context;

    public BillMonthAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获取分组的个数
     */
    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * 获取指定分组中的子选项的个数
     */
    @Override
    public int getChildrenCount(int i) {
        // Returns 0 when childs or its entry is null, but childs must still be at least as long as
        // groups, or get(i) throws IndexOutOfBoundsException.
        return (childs != null && childs.get(i) != null) ? childs.get(i).size() : 0;
    }

    /**
     * 获取指定的分组数据
     */
    @Override
    public BillMonthBean getGroup(int i) {
        return groups.get(i);
    }

    /**
     * 获取指定分组中的指定子选项数据
     */
    @Override
    public BillDayBean getChild(int groupPosition, int childPosition) {
        return childs.get(groupPosition).get(childPosition);
    }

    /**
     * 获取指定分组的ID
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * 获取子选项的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 分组和子选项的ID是否稳定
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 对一级节点进行赋值
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        ViewHolder_Month holder;
        if (convertView == null) {
            holder = new ViewHolder_Month();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_month_buill_layout, null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder_Month) convertView.getTag();
        }
        //赋值
        BillMonthBean bean = getGroup(groupPosition);
        holder.tv_date.setText(DateUtils.formatDate(bean.getBillDate(), DateUtils.WAY_2));
        // Unlike the child amounts, the month total is shown by plain string concatenation of
        // getMoney, with no rounding and no sign.
        holder.tv_money.setText("" + bean.getMoney());

        // The icon is set in both states because the view may be recycled from a group that was in
        // the other state.
        if (isExpanded) {
            holder.iv.setImageResource(R.mipmap.ic_arrow_top);
        } else {
            holder.iv.setImageResource(R.mipmap.ic_arrow_bottom);
        }
        return convertView;
    }

    /**
     * 对二级节点进行赋值
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ViewHolder_Day viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder_Day();
            // Uses the same row layout as BillDayAdapter, so the view ids looked up here must
            // exist in that layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_day_bill_layout, null);
            viewHolder.tv_billType = (TextView) convertView.findViewById(R.id.tv_billType);
            viewHolder.tv_date_time = (TextView) convertView.findViewById(R.id.tv_date_time);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_way = (TextView) convertView.findViewById(R.id.tv_way);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder_Day) convertView.getTag();
        }
        //赋值
        BillDayBean bean = getChild(groupPosition, childPosition);
        int billType = bean.getBillType();
        // Same labeling as BillDayAdapter: unknown type codes leave this empty, and a non-empty
        // remark is appended after "--".
        StringBuilder builder = new StringBuilder();
        if (billType == 1) {
            builder = new StringBuilder("收银");
        } else if (billType == 4) {
            builder = new StringBuilder("提现");
        } else if (billType == 6) {
            builder = new StringBuilder("推荐奖励");
        }
        if (!TextUtils.isEmpty(bean.getBillRemark())) {
            builder.append("--").append(bean.getBillRemark());
        }
        viewHolder.tv_billType.setText(builder.toString());
        viewHolder.tv_date_time.setText(DateUtils.formatDate(bean.getBillTime()));
        // Direction 1 shows "+" in red and anything else shows "-" in green; the color is reset on
        // every bind because rows are recycled.
        if (bean.getBillDirection() == 1) {
            viewHolder.tv_money.setText("+" + BigDecimalUtils.roun_half_up(2, bean.getMoney()));
            viewHolder.tv_money.setTextColor(Color.RED);
        } else {
            viewHolder.tv_money.setText("-" + BigDecimalUtils.roun_half_up(2, bean.getMoney()));
            viewHolder.tv_money.setTextColor(Color.GREEN);
        }
        // For type 1, pay types 1 to 4 map to fixed payment labels and any other pay type gives a
        // blank. Type 4 shows the remark, and every other type gets a fixed platform label.
        if (billType == 1) {
            int payType = bean.getPayType();
            if (payType == 1) {
                viewHolder.tv_way.setText("现金支付");
            } else if (payType == 2) {
                viewHolder.tv_way.setText("短信支付");
            } else if (payType == 3) {
                viewHolder.tv_way.setText("支付宝支付");
            } else if (payType == 4) {
                viewHolder.tv_way.setText("微信支付");
            } else {
                viewHolder.tv_way.setText("");
            }
        } else if (billType == 4) {
            viewHolder.tv_way.setText(bean.getBillRemark());
        } else {
            viewHolder.tv_way.setText("星河平台");
        }

        // Applied on every bind, giving each child row the same opaque background color so it
        // stands apart from the group rows.
        convertView.setBackgroundColor(0xfff2f0f0);
        return convertView;
    }

    /**
     * 子选项是否可选中，如果需要设置子选项点击事件，需要return true
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets the list's child click listeners receive taps on day rows.
        return true;
    }

    class ViewHolder_Month {
        TextView tv_date, tv_money;
        ImageView iv;
    }

    class ViewHolder_Day {
        TextView tv_date_time, tv_money, tv_way, tv_billType;
    }
}
