package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BusinessActShopBean;

import java.util.List;

/**
 * Horizontal list of participating shops. Only the logo is bound.
 */
public class PartakeShopRecycleViewAdapter extends RecyclerView.Adapter<PartakeShopRecycleViewAdapter.ViewHolder> {
    private List<BusinessActShopBean> mDataset;
    private ImageLoader imageLoader;  //图片加载器


    public List<BusinessActShopBean> getmDataset() {
        return mDataset;
    }

    public void setmDataset(List<BusinessActShopBean> mDataset) {
        this.mDataset = mDataset;
    }



    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView shop_logo;
        public TextView tv_column;
        public TextView tv_name;
        public TextView tv_address;

        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * A null context leaves imageLoader null.
     */
    public PartakeShopRecycleViewAdapter(Context context) {
        if(context!=null){
            imageLoader = AppIniter.Instance(context).getImageLoader();
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View itemView = View.inflate(parent.getContext(), R.layout.item_join_shop_horizontal,null);
        ViewHolder viewholder = new ViewHolder(itemView);
        // Only shop_logo is looked up. The other holder fields stay null, so binding them needs a
        // findViewById here first.
        viewholder.shop_logo = (NetworkImageView) itemView.findViewById(R.id.shop_logo);
        return viewholder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        BusinessActShopBean business=mDataset.get(position);
        // Only a default image is set, with no error image.
        viewHolder.shop_logo.setDefaultImageResId(R.mipmap.default_logo);
        viewHolder.shop_logo.setImageUrl(business.getShopLogoUrl(),imageLoader);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset==null?0:mDataset.size();
    }



}
