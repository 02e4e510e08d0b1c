/*
 * Shows one row per MS29Bean of a sales summary: a colour swatch, a label, the transaction count
 * and the transaction sum rounded to two places. The label depends on queryMode, which should be
 * set with setQueryMode before the list draws. Mode 0 shows the cashier name and mode 2 shows the
 * member type. The list arrives through setmData, and clearDeviceList empties that same list in
 * place.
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
import com.caltefen.ydgjapp.utils.ColorUtils;

import java.util.List;

public class SaleAcountAdapter extends BaseAdapter {

    private Context context;
    private List<MS29Bean> mData;
    private LayoutInflater mLayoutInflater;
    private int queryMode;

    public SaleAcountAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<MS29Bean> getmData() {
        return mData;
    }

    public int getQueryMode() {
        return queryMode;
    }

    /**
     * Only replaces the reference, so the caller triggers the redraw.
     */
    public void setmData(List<MS29Bean> mData) {
        this.mData = mData;
    }

    public void setQueryMode(int queryMode) {
        this.queryMode = queryMode;
    }

    //清空方案
    public void clearDeviceList() {
        // Clears the held list itself, then notifies observers even when no list was set.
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
        // A new row is inflated and its views are looked up once. A recycled row returns its
        // ViewHolder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_settle_account, null);
            viewHolder.tv_cashier_name = (TextView) convertView.findViewById(R.id.tv_cashier_name);
            viewHolder.tv_cashier_settle_count = (TextView) convertView.findViewById(R.id.tv_cashier_settle_count);
            viewHolder.tv_total_price = (TextView) convertView.findViewById(R.id.tv_total_price);
            viewHolder.iv_bg_color = (TextView) convertView.findViewById(R.id.iv_bg_color);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MS29Bean bean = mData.get(position);
        // The swatch colour is picked by row position from ColorUtils.COLORS, so row 0 takes the
        // first colour, row 1 the second, and so on.
        viewHolder.iv_bg_color.setBackgroundColor(ColorUtils.COLORS[position]);
        // Any mode other than 0 or 2 sets no label text.
        if (queryMode == 0) {
            viewHolder.tv_cashier_name.setText(bean.getCashierName());
        } else if (queryMode == 2) {
            viewHolder.tv_cashier_name.setText(bean.getMemberType());
        }

        // The count gets 笔 as its unit, so 12 shows as "12笔". The sum is rounded to two places and
        // prefixed with ¥.
        viewHolder.tv_cashier_settle_count.setText(bean.getTransactionTotal() + "笔");
        viewHolder.tv_total_price.setText("¥" + BigDecimalUtils.roun_half_up(2, bean.getTransactionSum()));
        return convertView;
    }

    /**
     * iv_bg_color is a TextView used only for its background colour.
     */
    class ViewHolder {
        TextView tv_cashier_name;
        TextView tv_cashier_settle_count;
        TextView tv_total_price;
        TextView iv_bg_color;
    }
}
