/*
 * Shows business-area activities in three tabs held in shopType: 0 for tv_city_hd, 1 for
 * tv_my_release and 2 for tv_my_join. onCreate injects the views, then initView sizes the tab
 * indicator, wires the listeners and loads page 1. businessHDList(0) starts again from page 1 and
 * replaces the current tab's list in the adapter, while businessHDList(1) appends the next page.
 * page and shopType are shared between the click handler, the pull-to-refresh listener and the
 * request callback. Tapping an item opens HDDetailActivity with that item's ids.
 */
package com.caltefen.ydgjapp.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.DensityUtil;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.BusinessHDListAdapter;
import com.caltefen.ydgjapp.bean.BusinessHDBean;
import com.caltefen.ydgjapp.method.BusinessAreaInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.ArrayList;
import java.util.List;

public class TradeUnionActivity extends BaseKitKatActivity implements AdapterView.OnItemClickListener {
	@InjectView(R.id.tv_title)
	TextView tv_title;
	@InjectView(R.id.tv_release)
	TextView tv_release;
	@InjectView(R.id.tv_city_hd)
	TextView tv_city_hd;
	@InjectView(R.id.tv_my_join)
	TextView tv_my_join;
	@InjectView(R.id.tv_my_release)
	TextView tv_my_release;
	@InjectView(R.id.v_indicator)
	View v_indicator;
	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refresh_view;
	@InjectView(R.id.trade_union_listview)
	PullableListView trade_union_listview;
	@InjectView(R.id.imageView)
	ImageView imageView;
	@InjectView(R.id.tv_notice)
	TextView tv_notice;
	private BusinessHDListAdapter adapter;
	/**
	 * page is the next page to request. It is reset to 1 by a status-0 load and advanced only
	 * after a response is accepted.
	 */
	private int page = 1;
	/**
	 * shopType also chooses which of the adapter's three lists (mData0, mData1 or mData2) a
	 * response fills.
	 */
	private int shopType = 0;
	
	/**
	 * 返回集合
	 */
	private List<BusinessHDBean> lst = new ArrayList<BusinessHDBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_union);
		// Injection must follow setContentView so the looked-up views exist; initView depends on
		// the injected fields.
		ButterKnife.inject(this);
		findView();
		initView();
		
	}
	@Override
	public void findView() {
	}
	@Override
	public void initView() {
		/**
		 * 用户类型为2时隐藏发布活动入口
		 */
		if (SharedPreferencesUtils.getUserType(this) == 2) {
			tv_release.setVisibility(View.GONE);
		}
		// Each of the three tabs gets a third of the screen width. For example, a 1080 px screen
		// gives an indicator 360 px wide and 5 dp high.
		int p_weith = getResources().getDisplayMetrics().widthPixels;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(p_weith / 3, DensityUtil.dip2px(this, 5));
		v_indicator.setLayoutParams(params);
		refresh_view.setOnRefreshListener(new MyListViewListener());
		adapter = new BusinessHDListAdapter(this, this);
		businessHDList(0);
		trade_union_listview.setAdapter(adapter);
		trade_union_listview.setOnItemClickListener(this);
	}

	
	/**
	 * 商业区活动列表
	 * @param status
	 */
	public void businessHDList(final int status){
		// Status 0 is a fresh load from the first page; status 1 keeps the current page and
		// appends.
		if(status == 0){
			page = 1;
		}
		// The tab and page at request time are captured, so the callback can tell whether the user
		// has since switched tabs or refreshed.
		final int requestType = shopType;
		final int requestPage = page;
		BusinessAreaInterface.getBusinessHDList(this, SharedPreferencesUtils.getShopId(this), shopType, page, new CodeRequestListenerIml<BaseListRSP<BusinessHDBean>>(this) {
			@Override
			public void onCodeSucceed(ResponseInfo<BaseListRSP<BusinessHDBean>> responseInfo) {
				super.onCodeSucceed(responseInfo);
				// A response for a tab or page that is no longer current is ignored.
				if(requestType != shopType || requestPage != page){
					return;
				}
				// A fresh load replaces the tab's whole list, and tv_notice is shown only when
				// page 1 comes back empty.
				if(status == 0){
					if(shopType == 0){
						adapter.setmData0(responseInfo.getEntity().getData().getLst());
					}else if(shopType == 1){
						adapter.setmData1(responseInfo.getEntity().getData().getLst());
					}else{
						adapter.setmData2(responseInfo.getEntity().getData().getLst());
					}
					if(page == 1){
						if(responseInfo.getEntity().getData().getLst().size() == 0){
							tv_notice.setVisibility(View.VISIBLE);
						}else{
							tv_notice.setVisibility(View.GONE);
						}
						
					}
					
				}else if(status == 1){
					// Both branches append to the current tab's list; the page-1 branch also
					// clears lst.
					if(page == 1){
						lst.clear();
						if(shopType == 0){
							adapter.getmData0().addAll(responseInfo.getEntity().getData().getLst());
						}else if(shopType == 1){
							adapter.getmData1().addAll(responseInfo.getEntity().getData().getLst());
						}else{
							adapter.getmData2().addAll(responseInfo.getEntity().getData().getLst());
						}
					}else{
						if(shopType == 0){
							adapter.getmData0().addAll(responseInfo.getEntity().getData().getLst());
						}else if(shopType == 1){
							adapter.getmData1().addAll(responseInfo.getEntity().getData().getLst());
						}else{
							adapter.getmData2().addAll(responseInfo.getEntity().getData().getLst());
						}
					}
				}
				adapter.notifyDataSetChanged();
				// page advances only for accepted responses. A refresh leaves page at 2, and the
				// next load-more requests 2 and then leaves it at 3.
				page++;
			}
		});
		
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The detail screen receives the item's activity id, shop type and activity status as
		// extras.
		int businessAreaActivityId = adapter.getItem(position).getBusinessAreaActivityId();
		Intent intent = new Intent(this, HDDetailActivity.class);
		intent.putExtra("businessAreaActivityId", businessAreaActivityId);
		intent.putExtra("shopType", adapter.getItem(position).getShopType());
		intent.putExtra("activityStatus", adapter.getItem(position).getActivityStatus());
		startActivity(intent);
	}
	
	/**
	 * Both callbacks report SUCCEED right after starting the request, not when its result arrives.
	 */
	class MyListViewListener implements PullToRefreshLayout.OnRefreshListener{

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			businessHDList(0);
			// A refresh also broadcasts this action, so any registered receiver can update its
			// order count.
			sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			businessHDList(1);
			pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
		
	}
	
	/**
	 * 指示条移动动画
	 * @param x0 起始位置
	 * @param x1 结束位置
	 */
	private void moveIndicator(float x0, float x1){
		// Animates the indicator's X property from x0 to x1 over 300 ms.
		ObjectAnimator.ofFloat(v_indicator, "X", x0, x1).setDuration(300).start();
	}
	
	
	@OnClick({R.id.imageView, R.id.tv_release,R.id.tv_city_hd,R.id.tv_my_join,R.id.tv_my_release})
	public void click(View v){
		switch (v.getId()) {
		case R.id.imageView://back
			finish();
			break;
		case R.id.tv_release://发布活动
			Intent intent = new Intent(this, ReleaseHDStep1Activity.class);
			startActivity(intent);
			break;
		case R.id.tv_city_hd://同城活动
			// The indicator slides under the tapped tab. setDateSource switches the adapter to
			// that tab's cached list before notifyDataSetChanged, so the old data shows at once
			// while page 1 reloads.
			moveIndicator(v_indicator.getX(), tv_city_hd.getX());
			shopType = 0;
			adapter.setDateSource(shopType);
			adapter.notifyDataSetChanged();
			businessHDList(0);
			break;
		case R.id.tv_my_join://我参与的
			moveIndicator(v_indicator.getX(), tv_my_join.getX());
			// My-join maps to 2 and my-release to 1, which does not follow the order of the views;
			// the adapter's lists are keyed by these numbers.
			shopType = 2;
			adapter.setDateSource(shopType);
			adapter.notifyDataSetChanged();
			businessHDList(0);
			break;
		case R.id.tv_my_release://我发布的
			moveIndicator(v_indicator.getX(), tv_my_release.getX());
			shopType = 1;
			adapter.setDateSource(shopType);
			adapter.notifyDataSetChanged();
			businessHDList(0);
			break;
		}
	}
}
