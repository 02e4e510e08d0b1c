/*
 * Feeds a list of BusinessActShopBean shops into rows with a network-loaded logo, the name, the
 * column name, the address and a call icon. Logos load through the Volley ImageLoader taken from
 * AppIniter when the adapter is built. Tapping the icon shows a toast for a shop with no number,
 * or otherwise opens TelePhoneActivity with that number. The list is set through setmDataset and
 * held by reference, with no refresh of its own.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.TelePhoneActivity;
import com.caltefen.ydgjapp.bean.BusinessActShopBean;

import java.util.List;

/**
 * 商铺列表的adapter
 *
 */
public class JoinShopInfoAdapter extends BaseAdapter {
    private Context context;
    private List<BusinessActShopBean> mDataset;
    /**
     * Fetched once in the constructor and reused for every row's logo.
     */
    private ImageLoader imageLoader;

    public JoinShopInfoAdapter(Context context) {
        this.context = context;
        imageLoader = AppIniter.Instance(context).getImageLoader();
    }

    public List<BusinessActShopBean> getmDataset() {
        return mDataset;
    }

    public void setmDataset(List<BusinessActShopBean> mDataset) {
        this.mDataset = mDataset;
    }

    @Override
    public int getCount() {
        // A null dataset gives an empty list rather than an error.
        return mDataset == null ? 0 : mDataset.size();
    }

    @Override
    public BusinessActShopBean getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // New rows are inflated and their views cached in a ViewHolder stored as the tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_join_shop, null);
            viewHolder.shop_logo = (NetworkImageView) convertView.findViewById(R.id.shop_logo);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_column = (TextView) convertView.findViewById(R.id.tv_column);
            viewHolder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.iv_call = (ImageView) convertView.findViewById(R.id.iv_call);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BusinessActShopBean bean = getItem(position);
        // The default logo is set before the URL so it shows while the image loads. Calling
        // setImageUrl on a recycled row replaces the request from the row it showed before.
        viewHolder.shop_logo.setDefaultImageResId(R.mipmap.default_logo);
        viewHolder.shop_logo.setImageUrl(bean.getShopLogoUrl(), imageLoader);
        viewHolder.tv_name.setText(bean.getShopName());
        viewHolder.tv_column.setText(bean.getColumnName());
        viewHolder.tv_address.setText(bean.getAddress());
        // A new listener is attached on every bind, capturing the final bean. This way a recycled
        // row dials the shop now bound, not the one it showed earlier.
        viewHolder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isNotEmpty(bean.getTelephone())) {
                    Toast.makeText(context, "该商铺无电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent telint = new Intent(context, TelePhoneActivity.class);
                // The number is passed under the extra key "tels".
                telint.putExtra("tels", bean.getTelephone());
                context.startActivity(telint);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public NetworkImageView shop_logo;
        public TextView tv_name;
        public TextView tv_column;
        public TextView tv_address;
        public ImageView iv_call;
    }
}
