/*
 * Shows a goods item's stock movement records, one row each with time of day, a badge for the
 * change type, a signed and coloured quantity, the operator and the stock left afterwards. A date
 * header is shown on a row only when the first ten characters of its storage time differ from
 * those of the row before it, so the grouping depends on same-day records being next to each
 * other. clearDeviceList empties the shared list and redraws.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.rsp.InventoryWaterRsp;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.util.List;

public class SingleGoodWaterAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    /**
     * The caller's list, held by reference, so clearDeviceList also empties it for the caller.
     */
    private List<InventoryWaterRsp.Inventory> mData;


    public SingleGoodWaterAdapter(Context pContext, List<InventoryWaterRsp.Inventory> pData) {
        super();
        mData = pData;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    // 清空数据
    public void clearDeviceList() {
        if (mData != null) {
            mData.clear();
        }
        // Redraws even when no list was set, so the view shows zero rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_single_good_water, null);
            viewHolder.mybill_title = (TextView) convertView.findViewById(R.id.mybill_title);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_change_type = (TextView) convertView.findViewById(R.id.tv_change_type);
            viewHolder.tv_good_name = (TextView) convertView.findViewById(R.id.tv_good_name);
            viewHolder.tv_juese = (TextView) convertView.findViewById(R.id.tv_juese);
            viewHolder.tv_goods_num = (TextView) convertView.findViewById(R.id.tv_goods_num);
            viewHolder.tv_goods_yu = (TextView) convertView.findViewById(R.id.tv_goods_yu);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        InventoryWaterRsp.Inventory lst = mData.get(position);
        // Shows only hours and minutes; the date goes in the header row.
        viewHolder.tv_time.setText(DateUtils.formatDateTime(lst.getStorageTime(), "HH:mm"));
        // Reset on every bind; if the change type is none of 11–14 it stays null and the quantity
        // text is empty.
        spannableString1 = null;

        // Types 11 and 12 are inbound (in badge, "+" sign, red) and 13 and 14 are outbound (out
        // badge, "-" sign, blue #68BBFF); the quantity always uses two decimal places.
        if (lst.getChangeType() == 11) {
            viewHolder.tv_change_type.setText("进货入库");
            viewHolder.tv_change_type.setBackgroundResource(R.drawable.shape_kucun_in);
            spannableString1 = new SpannableString("数量: +" + BigDecimalUtils.roun_half_up(2, lst.getStorageNumber()));
            // Index 3 is the space after "数量:", so the colour covers the sign and number and
            // leaves the label plain.
            spannableString1.setSpan(new ForegroundColorSpan(Color.RED), 3, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (lst.getChangeType() == 12) {
            viewHolder.tv_change_type.setText("其他入库");
            viewHolder.tv_change_type.setBackgroundResource(R.drawable.shape_kucun_in);
            spannableString1 = new SpannableString("数量: +" + BigDecimalUtils.roun_half_up(2, lst.getStorageNumber()));
            spannableString1.setSpan(new ForegroundColorSpan(Color.RED), 3, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (lst.getChangeType() == 13) {
            viewHolder.tv_change_type.setText("销售出库");
            viewHolder.tv_change_type.setBackgroundResource(R.drawable.shape_kucun_out);
            spannableString1 = new SpannableString("数量: -" + BigDecimalUtils.roun_half_up(2, lst.getStorageNumber()));
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#68BBFF")), 3, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (lst.getChangeType() == 14) {
            viewHolder.tv_change_type.setText("其他出库");
            viewHolder.tv_change_type.setBackgroundResource(R.drawable.shape_kucun_out);
            spannableString1 = new SpannableString("数量: -" + BigDecimalUtils.roun_half_up(2, lst.getStorageNumber()));
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#68BBFF")), 3, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        viewHolder.tv_good_name.setText(lst.getGoodsName());
        viewHolder.tv_juese.setText(lst.getOperaterName());
        viewHolder.tv_goods_num.setText(spannableString1);
        // Stock left after this movement, given two decimal places through the same helper.
        viewHolder.tv_goods_yu.setText("剩余: " + BigDecimalUtils.roun_half_up(2, lst.getStorageAfterNumber()));
        if (needTitle(position)) {
            // The header text is the first ten characters of the storage time, the same key that
            // needTitle compares.
            viewHolder.mybill_title.setText(lst.getStorageTime().substring(0, 10));
            viewHolder.mybill_title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mybill_title.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_goods_num;
        TextView tv_change_type;
        TextView tv_goods_yu;
        TextView tv_juese;
        TextView tv_good_name;
        TextView tv_time;
        TextView mybill_title;

    }

    /**
     * Position 0 always gets a header and negative positions never do; otherwise a header is shown
     * only when both records exist and their ten-character prefixes differ, so if positions 4 and
     * 5 share a prefix, row 5 gets no header.
     */
    private boolean needTitle(int position) {
        boolean need = true;
        if (position == 0) {
            need = true;
        } else if (position < 0) {
            need = false;
        } else {
            InventoryWaterRsp.Inventory currentEntity = (InventoryWaterRsp.Inventory) this.getItem(position);
            InventoryWaterRsp.Inventory previousEntity = (InventoryWaterRsp.Inventory) this.getItem(position - 1);
            if (null != currentEntity && null != previousEntity) {
                String currentTitle = currentEntity.getStorageTime().substring(0, 10);
                String previousTitle = previousEntity.getStorageTime().substring(0, 10);
                if (null != previousTitle && null != currentTitle) {
                    if (currentTitle.equals(previousTitle)) {
                        need = false;
                    }
                } else {
                    need = false;
                }
            } else {
                need = false;
            }
        }

        return need;
    }

    /**
     * Scratch field used only while one row is bound in getView.
     */
    private SpannableString spannableString1;
}
