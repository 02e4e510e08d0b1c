/*
 * Lists goods with their logo, name and current stock, with the stock figure shown in red, and
 * gives each row an in button and an out button. Either button puts that row's OpenBillBean into a
 * one-item ArrayList and starts GodownEntryActivity with it, setting the direction in the isOut
 * extra. Logos load through the ImageLoader taken from AppIniter. Each bean has its bill count set
 * to 1.0 when its row is bound, before it can be passed on.
 */
package com.caltefen.ydgjapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.GodownEntryActivity;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 库存预警
 */
public class EarlyWarningInventoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<OpenBillBean> mData;
    /**
     * Taken from AppIniter once in the constructor and shared by the NetworkImageView of every
     * row.
     */
    private ImageLoader imageLoader;

    public EarlyWarningInventoryAdapter(Context mContext, List<OpenBillBean> data) {
        mLayoutInflater = LayoutInflater.from(mContext);
        imageLoader = AppIniter.Instance(mContext).getImageLoader();
        this.context = mContext;
        // Stored by reference, so clearDeviceList also clears the list the caller passed in.
        this.mData = data;
    }

    /**
     * 清空数据
     */
    public void clearDeviceList() {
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
        // Null for positions at or past the end instead of an index exception.
        return (mData == null || position >= getCount()) ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated once, and the logo, the two text views and both buttons are cached
        // in the tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_early_warn, null);
            viewHolder.goods_logo = (NetworkImageView) convertView
                    .findViewById(R.id.goods_logo);
            viewHolder.tv_goods_name = (TextView) convertView
                    .findViewById(R.id.tv_goods_name);
            viewHolder.tv_current_num = (TextView) convertView
                    .findViewById(R.id.tv_current_num);

            viewHolder.iv_goods_chu = (ImageView) convertView.findViewById(R.id.iv_goods_chu);
            viewHolder.iv_goods_ru = (ImageView) convertView.findViewById(R.id.iv_goods_ru);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final OpenBillBean bean = mData.get(position);
        // Writes 1.0 into the list's own bean on every bind, so the bean later sent to
        // GodownEntryActivity carries a count of 1.0.
        bean.setOpenBillCount(1.0);
        // The default and error images are both the default logo, so a load still in progress or a
        // failed load shows that logo.
        viewHolder.goods_logo.setDefaultImageResId(R.mipmap.default_logo);
        viewHolder.goods_logo.setErrorImageResId(R.mipmap.default_logo);
        viewHolder.goods_logo.setImageUrl(bean.getGoodsLogo1(),
                imageLoader);
        viewHolder.tv_goods_name.setText(bean.getGoodsName());

        SpannableString spannableString = null;
        if (bean != null) {
            // Scale 0 truncates with an int cast, so 12.7 shows as 12. Any other scale goes
            // through roun_half_up with that scale, and for scale 2 that is the same call the
            // final branch makes.
            if (bean.getDigitScale() == 0) {
                spannableString = new SpannableString("当前库存: " + (int) bean.getStorageTotalNumber());
            } else if (bean.getDigitScale() == 2) {
                spannableString = new SpannableString("当前库存: " + BigDecimalUtils.roun_half_up(2, bean.getStorageTotalNumber()));
            } else {
                spannableString = new SpannableString("当前库存: " + BigDecimalUtils.roun_half_up(bean.getDigitScale(), bean.getStorageTotalNumber()));
            }

            // The prefix before the number is six characters long, so index 5 is its trailing
            // space and the red span runs from there to the end. For a stock of 12 the text has
            // length 8 and the span covers 5 to 8.
            if (spannableString != null && spannableString.length() >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(Color
                                .parseColor("#FF0000")), 5, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        viewHolder.tv_current_num.setText(spannableString);

        //入库
        viewHolder.iv_goods_ru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpToGodownEntry(bean, false);
            }
        });

        //出库
        viewHolder.iv_goods_chu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpToGodownEntry(bean, true);
            }
        });

        return convertView;
    }

    /**
     * 跳转到出入库界面
     */
    private void JumpToGodownEntry(OpenBillBean bean, boolean isOut) {
        // The bean is put in a one-item ArrayList so the "beans" extra holds a list, and the cast
        // to Serializable works because ArrayList implements it. The context must be an Activity
        // for the startActivity cast.
        List<OpenBillBean> beans = new ArrayList<OpenBillBean>();
        beans.add(bean);
        Intent intent = new Intent(context, GodownEntryActivity.class);
        intent.putExtra("beans", (Serializable) beans);
        intent.putExtra("isOut", isOut);
        ((Activity) context).startActivity(intent);
    }

    class ViewHolder {
        NetworkImageView goods_logo;
        TextView tv_goods_name;
        TextView tv_current_num;
        ImageView iv_goods_ru;
        ImageView iv_goods_chu;
    }
}
