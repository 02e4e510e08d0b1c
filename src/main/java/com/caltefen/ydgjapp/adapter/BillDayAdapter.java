/*
 * Shows a flat list of single bill entries, one row per entry, from a list passed in through
 * setBeanList. getView reuses row views through a ViewHolder kept as the view tag, then fills four
 * text fields: a type label with an optional remark, a formatted time, a signed and colored
 * amount, and a payment or source label. Nothing here calls notifyDataSetChanged, so callers must
 * call it after they replace the list.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BillDayBean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.util.List;

public class BillDayAdapter extends BaseAdapter {

    private Context mContext;

    public List<BillDayBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<BillDayBean> beanList) {
        this.beanList = beanList;
    }

    private List<BillDayBean> beanList;


    public BillDayAdapter(Context mContext) {

        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are not reached before
        // setBeanList has supplied data.
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public BillDayBean getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and the four findViewById lookups run only for a new row; a recycled row gets
        // its holder back from the tag set below.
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
        //赋值
        BillDayBean bean = beanList.get(position);
        int billType = bean.getBillType();
        // Type codes other than 1, 4 and 6 leave the builder empty, so a remark "x" on such a bill
        // shows as "--x".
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

        // Direction 1 gives a red "+" amount and any other value gives a green "-". Both branches
        // set the color because a recycled row keeps its previous color.
        if (bean.getBillDirection() == 1) {
            viewHolder.tv_money.setText("+" + BigDecimalUtils.roun_half_up(2, bean.getMoney()));
            viewHolder.tv_money.setTextColor(Color.RED);
        } else {
            viewHolder.tv_money.setText("-" + BigDecimalUtils.roun_half_up(2, bean.getMoney()));
            viewHolder.tv_money.setTextColor(Color.GREEN);
        }

        // Every branch sets tv_way, so a recycled row never keeps the previous row's label; for
        // type 4 the text is the remark, which may be null or empty.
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
        return convertView;
    }

    /**
     * Holds the row's text views so the lookups run once per inflated view.
     */
    class ViewHolder {
        TextView tv_date_time, tv_money, tv_way, tv_billType;
    }
}
