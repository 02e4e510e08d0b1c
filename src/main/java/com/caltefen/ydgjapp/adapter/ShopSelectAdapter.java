/*
 * Shows the shops the user can choose from, each row with the shop name, its logo and a coloured
 * status tag worked out from the audit status and the shop status. The list is given to the
 * constructor and read directly; getCount reports 0 when it is null.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.LoginBean;

import java.util.List;

public class ShopSelectAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    /**
     * Kept by reference; the adapter never copies or changes it.
     */
    private List<LoginBean> pData;
    private ImageLoader imageLoader;

    public ShopSelectAdapter(Context context, List<LoginBean> list) {
        super();
        this.pData = list;
        mLayoutInflater = LayoutInflater.from(context);
        imageLoader = AppIniter.Instance(context).getImageLoader();
    }

    @Override
    public int getCount() {
        return pData == null ? 0 : pData.size();
    }

    @Override
    public Object getItem(int position) {

        // Null when there is no list or the position is past the end.
        return pData != null && position < getCount() ? pData.get(position) : null;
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
            convertView = mLayoutInflater.inflate(R.layout.shop_select_item_layout, null);
            viewHolder.tv_shopName = (TextView) convertView.findViewById(R.id.tv_shopName);
            viewHolder.iv_shopLogoUrl = (NetworkImageView) convertView.findViewById(R.id.iv_shopLogoUrl);
            viewHolder.tv_shop_status = (TextView) convertView.findViewById(R.id.tv_shop_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LoginBean lb = pData.get(position);
        viewHolder.tv_shopName.setText(lb.getShopName());
        // The same drawable is used as the placeholder while loading and as the fallback on error.
        viewHolder.iv_shopLogoUrl.setDefaultImageResId(R.drawable.default_logo);
        viewHolder.iv_shopLogoUrl.setErrorImageResId(R.drawable.default_logo);
        viewHolder.iv_shopLogoUrl.setImageUrl(lb.getShopLogoUrl(), imageLoader);

        // Cleared first because a recycled row would otherwise keep the previous shop's tag; the
        // text colour is not reset, but that does not show while the text is empty.
        viewHolder.tv_shop_status.setText("");
        // For audited shops only shop status 1 and 3 get a tag; any other shop status, or an audit
        // status other than 0, 1 or 2, leaves the tag empty.
        if(lb.getAuditStatus() == 1){//已审核
            if(lb.getShopStatus() == 1){//停用
                viewHolder.tv_shop_status.setText("(停用)");
                viewHolder.tv_shop_status.setTextColor(Color.parseColor("#e3e3e3"));
            }else if(lb.getShopStatus() == 3){//欠费
                viewHolder.tv_shop_status.setText("(欠费)");
                viewHolder.tv_shop_status.setTextColor(Color.parseColor("#ff0000"));
            }
        }else if(lb.getAuditStatus() == 0){//待审核
            viewHolder.tv_shop_status.setText("(待审核)");
            viewHolder.tv_shop_status.setTextColor(Color.parseColor("#ffa746"));
        }else if(lb.getAuditStatus() == 2){//审核不通过
            viewHolder.tv_shop_status.setText("(审核不通过)");
            viewHolder.tv_shop_status.setTextColor(Color.parseColor("#ff0000"));
        }


        return convertView;
    }

    class ViewHolder {
        TextView tv_shopName, tv_shop_status;
        NetworkImageView iv_shopLogoUrl;
    }
}
