/*
 * Binds a list of RechangeBean records to rows showing amount, status, balance, time and bank
 * name. The constructor keeps the list it is given by reference, so clearDeviceList empties the
 * caller's own list before asking the view to redraw. getView rounds both money values to two
 * places with BigDecimalUtils and maps the numeric status code to a string resource.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.RechangeBean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.List;

public class RechangeRecordAdapter extends BaseAdapter {

    private Context context;
    private List<RechangeBean> mData;
    private LayoutInflater mLayoutInflater;

    public RechangeRecordAdapter(Context context, List<RechangeBean> data) {
        this.mData = data;
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    //清空方案
    public void clearDeviceList() {
        // With no list there is nothing to clear, but observers are still notified so the view
        // redraws as empty.
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData != null && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its five text views are looked up once. A recycled row hands
        // back its ViewHolder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_rechange_record, null);
            viewHolder.tv_rechange_amount = (TextView) convertView.findViewById(R.id.tv_rechange_amount);
            viewHolder.tv_recharge_status = (TextView) convertView.findViewById(R.id.tv_recharge_status);
            viewHolder.tv_bail_amount = (TextView) convertView.findViewById(R.id.tv_bail_amount);
            viewHolder.tv_rechange_date = (TextView) convertView.findViewById(R.id.tv_rechange_date);
            viewHolder.tv_rechange_way = (TextView) convertView.findViewById(R.id.tv_rechange_way);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RechangeBean bean = mData.get(position);
        // The empty-string prefix turns the rounded amount into a String for setText.
        viewHolder.tv_rechange_amount.setText("" + BigDecimalUtils.roun_half_up(2, bean.getAmount()));
        // Only codes 0, 1 and 2 set the status text. Any other code leaves whatever text the
        // recycled row already showed.
        if (bean.getRechargeStatus() == 0) {
            viewHolder.tv_recharge_status.setText(R.string.rechange_status_0);
        } else if (bean.getRechargeStatus() == 1) {
            viewHolder.tv_recharge_status.setText(R.string.rechange_status_1);
        } else if (bean.getRechargeStatus() == 2) {
            viewHolder.tv_recharge_status.setText(R.string.rechange_status_2);
        }
        viewHolder.tv_bail_amount.setText("" + BigDecimalUtils.roun_half_up(2, bean.getBalance()));
        viewHolder.tv_rechange_date.setText(bean.getRechargeTime());
        // The bank name is wrapped in parentheses after a leading space. By Java string
        // concatenation, a null name appears as "null".
        viewHolder.tv_rechange_way.setText(" (" + bean.getBankName() + ")");
        return convertView;
    }

    /**
     * Holds the row's text views so getView can rebind a recycled row without searching the layout
     * again.
     */
    class ViewHolder {
        TextView tv_rechange_amount;
        TextView tv_recharge_status;
        TextView tv_bail_amount;
        TextView tv_rechange_date;
        TextView tv_rechange_way;
    }
}
