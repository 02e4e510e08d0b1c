/*
 * Shows stock movement records as a list. Each row has a time, operator, remark, an in/out label
 * and up to three goods lines. Rows use one of three layouts chosen from the size of the record's
 * goods list. A date header shows on a row only when its date differs from the previous row's, so
 * records from one day share a header only when they sit next to each other. The change type of
 * the first goods sets the label, its background, and whether goods numbers show with + in red or
 * with - in the #68BBFF colour.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.GoodsBean;
import com.caltefen.ydgjapp.rsp.InventoryWaterRsp;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.util.List;

public class InventoryWaterAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<InventoryWaterRsp.Inventory> mData;

    public InventoryWaterAdapter(Context pContext) {
        this.context = pContext;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    public List<InventoryWaterRsp.Inventory> getmData() {
        return mData;
    }

    public void setmData(List<InventoryWaterRsp.Inventory> mData) {
        this.mData = mData;
    }

    public void clearDeviceList() {
        if (mData != null) {
            // Clears the held list in place, which also empties it for any caller holding the same
            // list, then redraws.
            mData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public InventoryWaterRsp.Inventory getItem(int position) {
        // Returns null when there is no list or when position is at or past the end.
        return mData != null && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three values, 0 to 2, that getItemViewType returns.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, or one with zero or one goods, gives type 0; two goods give 1; three or
        // more give 2 and only the first three are shown. Example: a record with 5 goods is type
        // 2.
        InventoryWaterRsp.Inventory item = getItem(position);
        List<GoodsBean> list = item.getGoodsList();
        if (list != null) {
            if (list.size() == 2) {
                return 1;
            } else if (list.size() >= 3) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // The layout is picked only when inflating. A recycled view already fits, because the list
        // reuses views by getItemViewType.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            int type = getItemViewType(position);
            if (type == 0) {
                convertView = mLayoutInflater.inflate(R.layout.item_inventory_water_one_goods, null);
            } else if (type == 1) {
                convertView = mLayoutInflater.inflate(R.layout.item_inventory_water_two_goods, null);
            } else {
                convertView = mLayoutInflater.inflate(R.layout.item_inventory_water_three_goods, null);
            }
            viewHolder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            viewHolder.tv_out_in = (TextView) convertView.findViewById(R.id.tv_out_in);
            viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.tv_rest = (TextView) convertView.findViewById(R.id.tv_rest);

            // The second and third goods views are looked up in every layout but are only written
            // for the types that show them.
            viewHolder.tv_goods_name_2 = (TextView) convertView.findViewById(R.id.tv_goods_name_2);
            viewHolder.tv_number_2 = (TextView) convertView.findViewById(R.id.tv_number_2);
            viewHolder.tv_rest_2 = (TextView) convertView.findViewById(R.id.tv_rest_2);

            viewHolder.tv_goods_name_3 = (TextView) convertView.findViewById(R.id.tv_goods_name_3);
            viewHolder.tv_number_3 = (TextView) convertView.findViewById(R.id.tv_number_3);
            viewHolder.tv_rest_3 = (TextView) convertView.findViewById(R.id.tv_rest_3);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final InventoryWaterRsp.Inventory item = getItem(position);
        // 时分
        viewHolder.tv_time.setText(DateUtils.formatDateTime(item.getStorageTime(), "HH:mm"));
        viewHolder.tv_name.setText(item.getOperaterName());
        // 备注
        if (!TextUtils.isEmpty(item.getDetailRemark())) {
            viewHolder.tv_remark.setText("备注: " + item.getDetailRemark());
        } else {
            viewHolder.tv_remark.setText("");
        }

        //日期标题
        if (needTitle(position)) {
            viewHolder.tv_title.setText(DateUtils.formatDateTime(item.getStorageTime(), "yyyy-MM-dd"));  //年月日
            viewHolder.ll_title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_title.setVisibility(View.GONE);
        }

        // changeType comes from the first goods and applies to the whole record; it is 0 when
        // there are no goods. 11 and 12 use the in background, 13 and 14 the out background, and
        // other values do not touch the label.
        List<GoodsBean> goodsList = item.getGoodsList();
        GoodsBean firstGoods = (goodsList != null && !goodsList.isEmpty()) ? goodsList.get(0) : null;
        int changeType = firstGoods != null ? firstGoods.getChangeType() : 0;
        if (changeType == 11) {
            viewHolder.tv_out_in.setText("进货入库");
            viewHolder.tv_out_in.setBackgroundResource(R.drawable.shape_kucun_in);
        } else if (changeType == 12) {
            viewHolder.tv_out_in.setText("其他入库");
            viewHolder.tv_out_in.setBackgroundResource(R.drawable.shape_kucun_in);
        } else if (changeType == 13) {
            viewHolder.tv_out_in.setText("销售出库");
            viewHolder.tv_out_in.setBackgroundResource(R.drawable.shape_kucun_out);
        } else if (changeType == 14) {
            viewHolder.tv_out_in.setText("其他出库");
            viewHolder.tv_out_in.setBackgroundResource(R.drawable.shape_kucun_out);
        }

        // Type 0 may pass a null firstGoods, which setChild skips. Types 1 and 2 rely on the list
        // having at least 2 or 3 goods, as getItemViewType ensures.
        int type = getItemViewType(position);
        if (type == 0) {
            setChild(changeType, firstGoods, viewHolder.tv_goods_name, viewHolder.tv_number, viewHolder.tv_rest);
        } else if (type == 1) {
            setChild(changeType, goodsList.get(0), viewHolder.tv_goods_name, viewHolder.tv_number, viewHolder.tv_rest);
            setChild(changeType, goodsList.get(1), viewHolder.tv_goods_name_2, viewHolder.tv_number_2, viewHolder.tv_rest_2);
        } else {
            setChild(changeType, goodsList.get(0), viewHolder.tv_goods_name, viewHolder.tv_number, viewHolder.tv_rest);
            setChild(changeType, goodsList.get(1), viewHolder.tv_goods_name_2, viewHolder.tv_number_2, viewHolder.tv_rest_2);
            setChild(changeType, goodsList.get(2), viewHolder.tv_goods_name_3, viewHolder.tv_number_3, viewHolder.tv_rest_3);
        }

        return convertView;
    }

    private void setChild(int changeType, GoodsBean bean, TextView tv_goods_name, TextView tv_number, TextView tv_rest) {
        // A null bean leaves the three views as they were.
        if (bean != null) {
            tv_goods_name.setText(bean.getGoodsName());
            String number = String.valueOf(bean.getStorageNumber());
            int numberColor;
            // Any changeType other than 11 or 12 gets a minus sign. Example: storage number 5
            // shows +5 for type 11 and -5 for type 13. The remaining stock is red in both cases.
            boolean isIn = (changeType == 11 || changeType == 12);
            if (isIn) {
                number = "+" + number;
                numberColor = Color.RED;
            } else {
                number = "-" + number;
                numberColor = Color.parseColor("#68BBFF");
            }
            tv_number.setText(com.caltefen.ydgjapp.utils.TextUtils.getTextSP("数量:", number, numberColor, null));
            tv_rest.setText(com.caltefen.ydgjapp.utils.TextUtils.getTextSP("剩余:", String.valueOf(bean.getStorageAfterNumber()), Color.RED, null));
        }
    }

    /**
     * 判断当前项是否是组头的方法
     */
    private boolean needTitle(int position) {
        // Position 0 always gets a header. Later rows compare their yyyy-MM-dd date with the
        // previous row's: two records from the same day side by side share one header, and a third
        // from the next day gets its own. A null item or null formatted date means no header.
        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }
        InventoryWaterRsp.Inventory currentEntity = getItem(position);
        InventoryWaterRsp.Inventory previousEntity = getItem(position - 1);
        if (null != currentEntity && null != previousEntity) {
            CharSequence curtitle = DateUtils.formatDateTime(currentEntity.getStorageTime(), "yyyy-MM-dd");
            CharSequence pretitle = DateUtils.formatDateTime(previousEntity.getStorageTime(), "yyyy-MM-dd");
            if (null != pretitle && null != curtitle) {
                if (!curtitle.equals(pretitle)) {  //与前一项相等的话,就属于同一天
                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    class ViewHolder {
        LinearLayout ll_title;  //标题
        TextView tv_title;  //标题
        TextView tv_time;
        TextView tv_name;
        TextView tv_remark;
        TextView tv_out_in;

        TextView tv_goods_name;
        TextView tv_number;
        TextView tv_rest;

        TextView tv_goods_name_2;
        TextView tv_number_2;
        TextView tv_rest_2;

        TextView tv_goods_name_3;
        TextView tv_number_3;
        TextView tv_rest_3;
    }
}
