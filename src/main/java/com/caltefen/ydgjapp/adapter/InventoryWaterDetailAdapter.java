/*
 * Binds a list of GoodsBean stock changes to list rows that show the goods name, a signed and
 * coloured change quantity, and the remaining count. setmData swaps the list without refreshing
 * the view. getView inflates a row or reuses one, then setChild fills it. clearDeviceList empties
 * the held list in place and refreshes.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.GoodsBean;
import com.caltefen.ydgjapp.utils.TextUtils;

import java.util.List;

public class InventoryWaterDetailAdapter extends BaseAdapter
{

    /**
     * Held by reference, not copied, so clearDeviceList empties the caller's own list; null means
     * zero rows.
     */
    private List<GoodsBean> mData;

    private LayoutInflater mLayoutInflater;

    public InventoryWaterDetailAdapter(Context pContext)
    {
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    public List<GoodsBean> getmData()
    {
        return mData;
    }

    /**
     * Does not call notifyDataSetChanged, so the list view only redraws after the caller does.
     */
    public void setmData(List<GoodsBean> pData)
    {
        this.mData = pData;
    }

    public void clearDeviceList()
    {
        if (mData != null)
        {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public GoodsBean getItem(int position)
    {
        // Returns null rather than failing for a position at or past the end, and setChild skips a
        // null item.
        return mData != null && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // A recycled row keeps its holder in the tag, so the three findViewById lookups run once
        // per inflated row.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_inventory_water_detail, null);
            viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.tv_rest = (TextView) convertView.findViewById(R.id.tv_rest);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsBean goods = getItem(position);

        setChild(goods, viewHolder);

        return convertView;
    }

    private void setChild(GoodsBean goods, ViewHolder item)
    {
        if (goods == null || item == null)
        {
            return;
        }
        item.tv_goods_name.setText(goods.getGoodsName());
        String nums = String.valueOf(goods.getStorageNumber());
        int color;
        int type = goods.getChangeType();
        // Change types 11 and 12 show as a red amount with "+". Every other type, including 0,
        // shows with "-" in #68BBFF. For example, storage number 5 with type 12 reads +5.
        if (type == 11 || type == 12)
        {
            nums = "+" + nums;
            color = Color.RED;
        } else
        {
            nums = "-" + nums;
            color = Color.parseColor("#68BBFF");
        }

        item.tv_number.setText(TextUtils.getTextSP("数量:", nums, color, null));
        item.tv_rest
                .setText(TextUtils.getTextSP("剩余:", String.valueOf(goods.getStorageAfterNumber()), Color.RED, null));

    }

    class ViewHolder
    {
        TextView tv_goods_name;

        TextView tv_number;

        TextView tv_rest;
    }

}
