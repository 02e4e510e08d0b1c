/*
 * Shows a grid of pictures without working add or delete controls: earlier entries display their
 * image, and the last entry is a trailing slot. getView inflates a fresh grid_item per call, hides
 * every control on the last entry and keeps the delete icon hidden on picture entries. fillView
 * applies most of the same rules but leaves the add icon visible on the last entry and attaches no
 * delete listener. Position 5 is blanked by both.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PictureBean;

import java.util.List;

public class GridViewAdapter1 extends AbstractBaseAdapter{

    /**
     * -1 means nothing is selected; this class only stores and returns the value.
     */
    private int selectedPosition = -1;// 选中的位置
    private boolean shape;
	private List<PictureBean> list;
    private GridViewAdapter1 adapter;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public GridViewAdapter1(Context context,List<PictureBean> list) {
    	// Kept by reference, so Click removes entries from the caller's own list.
    	this.list = list;
        inflater = LayoutInflater.from(context);
        imageLoader = AppIniter.Instance(context).getImageLoader();
    }
    public List<PictureBean> getList() {
		return list;
	}
	public void setList(List<PictureBean> list) {
		this.list = list;
	}

    public boolean isShape() {
		return shape;
	}
	public void setShape(boolean shape) {
		this.shape = shape;
	}

    @Override
	public int getCount() {
		return list == null?0:list.size();
	}

    @Override
	public Object getItem(int position) {
		return list.get(position);
	}

    @Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

    public int getSelectedPosition() {
		return selectedPosition;
	}

    @Override
    public View inflateView(LayoutInflater inflater) {
        ViewHolder viewHolder = new ViewHolder();
        View view = inflater.inflate(R.layout.grid_item, null);
        return view;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	// Inflated fresh on each call; convertView is not reused.
    	View view = inflater.inflate(R.layout.grid_item, null);
    	final NetworkImageView image;
        final ImageView image_add,image_delete;
        image = (NetworkImageView) view.findViewById(R.id.item_grid_image);
        image_add = (ImageView) view.findViewById(R.id.imageView);
        image_delete = (ImageView) view.findViewById(R.id.delete_iv);
        ViewHolder tag = (ViewHolder) view.getTag();
        PictureBean pictureBean = list.get(position);
        // Each cell starts with delete hidden, the default image and the add icon shown.
        image_delete.setVisibility(View.GONE);
        image_delete.setOnClickListener(new Click(pictureBean));
        image.setImageResource(R.mipmap.default_logo);
        image.setDefaultImageResId(R.mipmap.default_logo);
        image.setErrorImageResId(R.mipmap.default_logo);
        image_add.setVisibility(View.VISIBLE);
        // The last entry is hidden entirely. With 4 entries, positions 0 to 2 show pictures and
        // position 3 shows nothing.
        if (position==list.size()-1){
            image.setVisibility(View.GONE);
            image_delete.setVisibility(View.GONE);
            image_add.setVisibility(View.GONE);
        }
        // Picture entries load their URL with both delete and add hidden, so this grid offers no
        // editing.
        if (position<list.size()-1){
            image.setImageUrl(pictureBean.getFileUrl(),imageLoader);
            image_delete.setVisibility(View.GONE);
            image_add.setVisibility(View.GONE);
        }
        // Position 5 is blanked even when it holds a picture; positions after it still follow the
        // rules above.
        if (position==5){
            image_delete.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            image_add.setVisibility(View.GONE);
        }
        return view;
    }
    
    /**
     * Unlike getView, this leaves the add icon visible on the last entry, does not hide the image
     * there, and attaches no delete listener.
     */
    @Override
	public void fillView(final int position, View view, ViewGroup parent) {
    	final NetworkImageView image;
        final ImageView image_add,image_delete;
        image = (NetworkImageView) view.findViewById(R.id.item_grid_image);
        image_add = (ImageView) view.findViewById(R.id.imageView);
        image_delete = (ImageView) view.findViewById(R.id.delete_iv);
        ViewHolder tag = (ViewHolder) view.getTag();
        PictureBean pictureBean = list.get(position);
        image_delete.setVisibility(View.GONE);
        image.setImageResource(R.mipmap.default_logo);
        image.setDefaultImageResId(R.mipmap.default_logo);
        image.setErrorImageResId(R.mipmap.default_logo);
        image_add.setVisibility(View.VISIBLE);
        if (position<list.size()-1){
            image.setImageUrl(pictureBean.getFileUrl(),imageLoader);
            image_delete.setVisibility(View.GONE);
            image_add.setVisibility(View.GONE);
        }
        if (position==5){
            image_delete.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            image_add.setVisibility(View.GONE);
        }
	}

    /**
     * Removes the captured bean by equals and redraws the grid; getView attaches it to the delete
     * icon.
     */
    class Click implements View.OnClickListener {
        PictureBean bean;
        public Click(PictureBean bean){
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            list.remove(bean);
            notifyDataSetChanged();
        }
    }

}
