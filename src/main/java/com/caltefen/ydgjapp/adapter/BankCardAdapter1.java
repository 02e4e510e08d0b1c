/*
 * Shows the user's bound bank cards in a swipe list, each row with a bank logo, a bank name and a
 * masked card number. BaseSwipeAdapter calls generateView to build a row and its holder, then
 * fillValues to bind a card to it. The row's delete control opens a confirm dialog. Its positive
 * button calls the owning activity's unBindBankCard with that card and closes the swipe. The card
 * list given to the constructor is kept by reference, and clearDeviceList empties that same list.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeLayout.DoubleClickListener;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.BankCardListActivity;
import com.caltefen.ydgjapp.bean.BankCardBean;

import java.util.List;

public class BankCardAdapter1 extends BaseSwipeAdapter {
	private List<BankCardBean> mData;
	private LayoutInflater mLayoutInflater;
	private ImageLoader imageLoader;
	private Context context;
	private BankCardListActivity bankcardlistactivity;

	public BankCardAdapter1(Context context,
							final List<BankCardBean> pData,
							BankCardListActivity bankcardlistactivity) {
		mData = pData;
		mLayoutInflater = LayoutInflater.from(context);
		// Logos load through the app's one Volley queue and image loader, so no adapter starts
		// queue threads of its own.
		imageLoader = AppIniter.Instance(context).getImageLoader();
		this.context=context;
		this.bankcardlistactivity=bankcardlistactivity;
	}

	/**
	 * Clears the caller's list itself, not a copy, then redraws. With a null list it only redraws.
	 */
	public void clearDeviceList() {
		if (mData != null)
			mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when no list is set or the position is at or past the
		// end. Negative positions still reach List.get.
		return (mData != null && position < getCount() ? mData.get(position)
				: null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same id. generateView and fillValues both find the row's SwipeLayout
		// by this id.
		return R.id.swipe;
	}
	
	class ViewHolder {
		NetworkImageView 	ni_bank_img;
		TextView 			tv_bank_name;
		TextView 			tv_bank_number;
	}
	
	@Override
	public View generateView(int position, ViewGroup convertView) {
		// Builds a new row on every call, with no view reuse. Binding is left to fillValues, which
		// reads this holder back from the tag.
		ViewHolder viewHolder = new ViewHolder();
		convertView = (ViewGroup) mLayoutInflater.inflate(
				R.layout.item_bankcard_layout, null);
		viewHolder.ni_bank_img=(NetworkImageView) convertView.findViewById(R.id.ni_bank_img);
		viewHolder.tv_bank_name=(TextView) convertView.findViewById(R.id.tv_bank_name);
		viewHolder.tv_bank_number=(TextView) convertView.findViewById(R.id.tv_bank_number);
		SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
		swipeLayout.addSwipeListener(new SimpleSwipeListener() {
			@Override
			public void onOpen(SwipeLayout layout) {
			}
		});
		convertView.setTag(viewHolder);
		return convertView;
	}

	@Override
	public void fillValues(int position,final View convertView) {
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		// bean and swipeLayout are final so that the click and dialog callbacks below capture this
		// row's card and layout.
		final BankCardBean bean=mData.get(position);
		final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
       swipeLayout.setOnDoubleClickListener(new DoubleClickListener() {
           @Override
           public void onDoubleClick(SwipeLayout layout, boolean surface) {
           }
       });
       
       // Set again on each bind, so a reused row's delete control acts on the card it now shows,
       // not on one bound earlier.
       convertView.findViewById(R.id.delete).setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
        	   CustomDialog.Builder dialog = new CustomDialog.Builder(
 						context,"您确定要解绑该银行卡吗",
 						new DialogInterface.OnClickListener() {
 							@Override
 							public void onClick(DialogInterface dialog, int which) {
 								dialog.dismiss();
 								bankcardlistactivity.unBindBankCard(bean);
 								swipeLayout.close();
 							}
 						},
 						Gravity.CENTER);
 				dialog.create().show();
           }
       });
       
       
       // The same logo is used while the image loads and when loading fails.
       viewHolder.ni_bank_img.setDefaultImageResId(R.drawable.default_logo);
       viewHolder.ni_bank_img.setErrorImageResId(R.drawable.default_logo);
       viewHolder.ni_bank_img.setImageUrl(bean.getBankLogoUrl(), imageLoader);
       viewHolder.tv_bank_name.setText(bean.getBankName());
       // Only numbers longer than five characters show their last four digits. For example,
       // "6222001234" becomes "尾号(1234)". Shorter numbers show empty text.
       if(bean.getCardNumber().length()>5){
    	   viewHolder.tv_bank_number.setText("尾号("+bean.getCardNumber().substring(bean.getCardNumber().length()-4, bean.getCardNumber().length())+")");
       } else {
    	   viewHolder.tv_bank_number.setText("");
       }
       
	}
	

}
