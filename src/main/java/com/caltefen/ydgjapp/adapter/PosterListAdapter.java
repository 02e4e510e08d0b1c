/*
 * Lists posters as images, each with a use button. Tapping use puts that poster's id into a result
 * intent under posterModeId, sets it as the hosting activity's OK result and finishes the
 * activity, so the screen that opened it receives the choice.
 */
package com.caltefen.ydgjapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PosterBean;

import java.util.List;

public class PosterListAdapter extends BaseAdapter {

    private List<PosterBean> beans;
    private Context context;
    private ImageLoader imageLoader;


    public List<PosterBean> getBeans() {
        return beans;
    }

    public void setBeans(List<PosterBean> beans) {
        this.beans = beans;
    }

    public PosterListAdapter(Context c) {
        context = c;
        // The loader comes from the app-wide AppIniter instance, so poster images share its cache
        // and queue.
        imageLoader = AppIniter.Instance(context).getImageLoader();
    }

    @Override
    public int getCount() {
        // Empty until setBeans supplies a list.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public PosterBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflates and tags a holder only for new rows; recycled views reuse theirs.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_poster_list, null);
            viewHolder.iv = (NetworkImageView) convertView.findViewById(R.id.iv_poster);
            viewHolder.tv_use = (TextView) convertView.findViewById(R.id.tv_use);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PosterBean posterBean = beans.get(position);
        // A new listener on every bind ties the use button to the poster now shown, not one an
        // earlier row held.
        viewHolder.tv_use.setOnClickListener(new UseOnclick(posterBean));
        viewHolder.iv.setDefaultImageResId(R.mipmap.icon_poster_default);
        viewHolder.iv.setErrorImageResId(R.mipmap.icon_poster_default);
        viewHolder.iv.setImageUrl(posterBean.getImgUrl(), imageLoader);

        return convertView;
    }

    class ViewHolder {
        NetworkImageView iv;
        TextView tv_use;
    }

    class UseOnclick implements View.OnClickListener {
        private PosterBean posterBean;

        public UseOnclick(PosterBean bean) {
            posterBean = bean;
        }

        @Override
        public void onClick(View v) {  //使用
            Intent intent = new Intent();
            intent.putExtra("posterModeId",posterBean.getPosterID());
            // Only an Activity can take a result; with any other context the tap does nothing.
            if (context != null && context instanceof Activity) {
                ((Activity) context).setResult(Activity.RESULT_OK,intent);
                ((Activity) context).finish();
            }
        }
    }
}
