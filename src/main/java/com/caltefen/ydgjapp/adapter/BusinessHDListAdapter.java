/*
 * Lists business-area activities for TradeUnionActivity from one of three lists kept side by side.
 * dateSource picks the list: 0 uses mData0, 1 uses mData1, and any other value uses mData2. Each
 * row shows a poster, the area and shop names, the activity count and a status. While sign-up is
 * open, the row can also show an action button whose label and request depend on the shop's
 * relation to the activity. Tapping it sends an operate request of type 1, 2 or 3. On success, the
 * server message is toasted and the activity reloads its list.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.TradeUnionActivity;
import com.caltefen.ydgjapp.bean.BusinessHDBean;
import com.caltefen.ydgjapp.method.BusinessAreaInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;

import java.util.List;

public class BusinessHDListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mLayoutInflater;
	private List<BusinessHDBean> mData0;
	private List<BusinessHDBean> mData1;
	private List<BusinessHDBean> mData2;
	/**
	 * getCount, getItem and getView all read this value, so changing it switches which list is
	 * shown.
	 */
	private int dateSource;
	
	private ImageLoader imageLoader;
	
	private TradeUnionActivity tradeunionactivity;
	
	public List<BusinessHDBean> getmData0() {
		return mData0;
	}

	public List<BusinessHDBean> getmData1() {
		return mData1;
	}

	public List<BusinessHDBean> getmData2() {
		return mData2;
	}

	
	
	public void setmData0(List<BusinessHDBean> mData0) {
		this.mData0 = mData0;
	}

	public void setmData1(List<BusinessHDBean> mData1) {
		this.mData1 = mData1;
	}

	public void setmData2(List<BusinessHDBean> mData2) {
		this.mData2 = mData2;
	}

	public int getDateSource() {
		return dateSource;
	}

	public void setDateSource(int dateSource) {
		this.dateSource = dateSource;
	}

	public BusinessHDListAdapter(Context context,TradeUnionActivity tradeunionactivity) {
		mLayoutInflater = LayoutInflater.from(context);
		imageLoader=AppIniter.Instance(context).getImageLoader();
		this.context=context;
		this.tradeunionactivity=tradeunionactivity;
	}

	@Override
	public int getCount() {
		int count=0;
		// Only 0 and 1 are matched exactly. Every other value, negative ones too, falls through to
		// mData2. A null selected list counts as empty.
		if(dateSource==0){
			count=mData0==null?0:mData0.size();
		}else if(dateSource==1){
			count=mData1==null?0:mData1.size();
		}else{
			count=mData2==null?0:mData2.size();
		}
		return count;
	}

	@Override
	public BusinessHDBean getItem(int position) {
		// No null check. With a null selected list, getCount returns 0, so no row position is
		// asked for.
		return (dateSource==0?mData0.get(position):
				(dateSource==1?mData1.get(position):mData2.get(position)));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		NetworkImageView 	iv_huodong;
		TextView 			tv_huodong_info;
		TextView 			tv_shop_name;
		TextView 			tv_hd_num;
		TextView 			tv_status;
		
		TextView 			tv_last_time;
		TextView tv_operate_type;
		
		ImageView iv_hd_status;
		
		RelativeLayout rl_hd_status;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.item_new_trade_union, null);
			viewHolder.iv_huodong=(NetworkImageView) convertView.findViewById(R.id.iv_huodong);
			viewHolder.tv_huodong_info=(TextView) convertView.findViewById(R.id.tv_huodong_info);
			viewHolder.tv_shop_name=(TextView) convertView.findViewById(R.id.tv_shop_name);
			viewHolder.tv_hd_num=(TextView) convertView.findViewById(R.id.tv_hd_num);
			viewHolder.tv_status=(TextView) convertView.findViewById(R.id.tv_status);
			viewHolder.tv_last_time=(TextView) convertView.findViewById(R.id.tv_last_time);
			viewHolder.tv_operate_type=(TextView) convertView.findViewById(R.id.tv_operate_type);
			
			viewHolder.rl_hd_status=(RelativeLayout) convertView.findViewById(R.id.rl_hd_status);
			viewHolder.iv_hd_status=(ImageView) convertView.findViewById(R.id.iv_hd_status);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Uses the same list choice as getItem. bean is final so the click handler below captures
		// this row's activity.
		final BusinessHDBean bean=(dateSource==0?mData0.get(position):
			(dateSource==1?mData1.get(position):mData2.get(position)));
		
		viewHolder.iv_huodong.setDefaultImageResId(R.mipmap.icon_poster_default);
		viewHolder.iv_huodong.setErrorImageResId(R.mipmap.icon_poster_default);
		// The default poster shows while the image loads and also when loading fails.
		viewHolder.iv_huodong.setImageUrl(bean.getActPosterUrls(), imageLoader);
		
		viewHolder.tv_huodong_info.setText(bean.getBusinessAreaName());
		viewHolder.tv_shop_name.setText(bean.getShopName());
		viewHolder.tv_hd_num.setText(bean.getActNum()+"个");
		
		// Judging by the labels, the status codes mean 0 not started, 1 sign-up open, 2 in
		// progress, 3 ended and 4 sign-up closed. Any other code leaves the recycled row's views
		// as they were.
		if(bean.getActivityStatus()==0){
			viewHolder.tv_status.setText("未开始");
			viewHolder.iv_hd_status.setImageResource(R.mipmap.hd_yjz);
			viewHolder.rl_hd_status.setVisibility(View.GONE);
		}else if(bean.getActivityStatus()==1){
			viewHolder.iv_hd_status.setImageResource(R.mipmap.hd_bmz);
			// The action area is shown only when the stored user type is 1. For other users, the
			// row still reads as sign-up open but has no button.
			if(SharedPreferencesUtils.getUserType(context)==1){
				viewHolder.rl_hd_status.setVisibility(View.VISIBLE);
			}else{
				viewHolder.rl_hd_status.setVisibility(View.GONE);
			}
			
			viewHolder.tv_status.setText("报名中");
			// shopType 1 offers cancel, 2 offers quit and 0 offers join. The same codes pick the
			// request type in the click handler below.
			if(bean.getShopType()==1){
				viewHolder.tv_last_time.setText(bean.getSignEndDate()+"\t截止");
				viewHolder.tv_operate_type.setText("取消活动");
				viewHolder.tv_operate_type.setBackgroundResource(R.drawable.hd_status_quxiao);
			}else if(bean.getShopType()==2){
				viewHolder.tv_last_time.setText("已报名");
				viewHolder.tv_operate_type.setText("退出活动");
				viewHolder.tv_operate_type.setBackgroundResource(R.drawable.hd_status_tuichu);
			}else if(bean.getShopType()==0){
				viewHolder.tv_last_time.setText(bean.getSignEndDate()+"\t报名截止");
				viewHolder.tv_operate_type.setText("我要参与");
				viewHolder.tv_operate_type.setBackgroundResource(R.drawable.hd_status_join);
			}
			
			
		}else if(bean.getActivityStatus()==2){
			viewHolder.rl_hd_status.setVisibility(View.GONE);
			viewHolder.iv_hd_status.setImageResource(R.mipmap.hd_jxz);
			viewHolder.tv_status.setText("活动进行中");
		}else if(bean.getActivityStatus()==3){
			viewHolder.rl_hd_status.setVisibility(View.GONE);
			viewHolder.iv_hd_status.setImageResource(R.mipmap.hd_yjz);
			viewHolder.tv_status.setText("已结束");
			viewHolder.tv_last_time.setText("已结束");
		}else if(bean.getActivityStatus()==4){
			viewHolder.iv_hd_status.setImageResource(R.mipmap.hd_yjz);
			viewHolder.rl_hd_status.setVisibility(View.GONE);
			viewHolder.tv_status.setText("报名已截止");
			viewHolder.tv_last_time.setText("报名已截止");
		}
		
		// The listener is replaced on each bind, so the captured bean always matches the activity
		// the row now shows.
		viewHolder.tv_operate_type.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only cancel asks for confirmation. For example, shopType 1 sends type 3 after
				// the dialog, shopType 2 sends type 2 at once, and any other shopType, including
				// 0, sends type 1 at once.
				if(bean.getShopType()==1){
					CustomDialog.Builder dialog = new CustomDialog.Builder(
							context,"您确定取消活动吗?",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									dialog.dismiss();
									operateActivity(3,bean.getBusinessAreaActivityId());
								}
							},
							Gravity.CENTER);
					dialog.create().show();
				}else if(bean.getShopType()==2){
					operateActivity(2,bean.getBusinessAreaActivityId());
				}else{
					operateActivity(1,bean.getBusinessAreaActivityId());
				}
			}
		});
		
		
		return convertView;
	}
	
	
	
	/**
	 * Sends one operation for an activity through BusinessAreaInterface. Only the success callback
	 * is overridden here.
	 */
	private void operateActivity(int operateType,int businessAreaActivityId){
		BusinessAreaInterface.operateActivity(context, operateType, businessAreaActivityId, new CodeRequestListenerIml<BaseRSP>(context){

			@Override
			public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
				// The parent handling runs first, then the server's message is toasted and the
				// activity reloads the list through businessHDList(0).
				super.onCodeSucceed(responseInfo);
				Toast.makeText(context, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
				//重新加载
				tradeunionactivity.businessHDList(0);
			}
		});
	}

}
