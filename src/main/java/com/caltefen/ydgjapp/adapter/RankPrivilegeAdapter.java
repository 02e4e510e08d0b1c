/*
 * Supplies a list view with one row per PrivilegeBean, showing an icon loaded over the network
 * plus the bean's name and description. The caller hands in the list through setmData. getCount
 * and getItem read that list and return zero or null while it is unset. getView binds each row and
 * reuses recycled rows through the ViewHolder kept as the view's tag. Icons are fetched with the
 * shared image loader taken from AppIniter when the adapter is built.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PrivilegeBean;
import com.caltefen.ydgjapp.utils.ConfigUtils;

import java.util.List;

public class RankPrivilegeAdapter extends BaseAdapter {
    private Context context;
    private List<PrivilegeBean> mData;
    private LayoutInflater mLayoutInflater;
    private ImageLoader imageLoader;

    public RankPrivilegeAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        imageLoader = AppIniter.Instance(context).getImageLoader();
        this.context = context;
    }

    public List<PrivilegeBean> getmData() {
        return mData;
    }

    /**
     * Only replaces the reference and triggers no redraw, so the caller has to call
     * notifyDataSetChanged for a shown list to update.
     */
    public void setmData(List<PrivilegeBean> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set or the position is at or past the end, e.g. position 3
        // of a three-item list.
        return mData != null && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once. A recycled row carries its
        // ViewHolder as the tag, so findViewById is not repeated on every scroll.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_rank_privilege, null);
            viewHolder.iv_te = (NetworkImageView) convertView.findViewById(R.id.iv_te);
            viewHolder.tv_te_name = (TextView) convertView.findViewById(R.id.tv_te_name);
            viewHolder.tv_te_desc = (TextView) convertView.findViewById(R.id.tv_te_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PrivilegeBean bean = mData.get(position);
        // The icon address is derived from the prerogative id and is always the file 1.png in that
        // id's folder, on the "address" host of the setting.
        String imgUrl = ConfigUtils.getPropertiesURL(context, "address") + "/publicfile/prerogative/" + bean.getPrerogativeId() + "/1.png";
        // Placeholder and error images are set before the URL, so the row shows item_rank while
        // loading or after a failed load rather than the icon of the row it was recycled from.
        viewHolder.iv_te.setDefaultImageResId(R.mipmap.item_rank);
        viewHolder.iv_te.setErrorImageResId(R.mipmap.item_rank);
        viewHolder.iv_te.setImageUrl(imgUrl, imageLoader);
        viewHolder.tv_te_name.setText(bean.getPrerogativeName());
        viewHolder.tv_te_desc.setText(bean.getPrerogativeDesc());
        return convertView;
    }

    /**
     * Keeps a row's child views so getView can rebind a recycled row without looking them up
     * again.
     */
    class ViewHolder {
        TextView tv_te_name;
        TextView tv_te_desc;
        NetworkImageView iv_te;
    }
}
