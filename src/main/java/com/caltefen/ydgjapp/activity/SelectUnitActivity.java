/*
 * Lists the shop's goods units in pages of 10 and returns the one the user taps. getData fetches
 * one page: a refresh replaces the adapter's data starting from page 1, and a load-more appends
 * the next page. Both then re-check the unit named by the "unitName" extra. Data is fetched again
 * on every onResume, so units added through AddUnitActivity appear on return.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.UnitAdapter;
import com.caltefen.ydgjapp.bean.UnitBean;
import com.caltefen.ydgjapp.method.GoodsInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

public class SelectUnitActivity extends BaseKitKatActivity {

	@InjectView(R.id.tv_title)
	TextView tv_title;
	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refresh_view;
	@InjectView(R.id.unit_listview)
	PullableListView unit_listview;
	@InjectView(R.id.iv_add_danwei)
	ImageView iv_add_danwei;
	@InjectView(R.id.tv_notice)
	TextView tv_notice;
	@InjectView(R.id.imageView)
	ImageView imageView;
	UnitAdapter adapter = null;

	/**
	 * Next page to request. It is set to 2 after a refresh reply and incremented after each
	 * load-more reply.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_danwei);
		ButterKnife.inject(this);
		findView();
		initView();
	}

	/**
	 * Checks every loaded unit whose name equals the "unitName" extra and never unchecks any. It
	 * runs after each page arrives, so newly appended rows are marked too.
	 */
	private void defaultSelected() {
		String currentUnitName = getIntent().getStringExtra("unitName");
		if(StringUtils.isNotEmpty(currentUnitName) && adapter.getmData() != null){
			for(int i = 0; i < adapter.getmData().size(); i++){
				if(currentUnitName.equals(adapter.getmData().get(i).getUnitName())){
					adapter.getmData().get(i).setChecked(true);;
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getData(0);
	}

	// status: 0 为下拉刷新，1 为加载更多
	public void getData(final int status) {
		if (status == 0) {
			page = 1;
		}
		tv_notice.setVisibility(View.GONE);
		// Captures the page this call asked for. A load-more reply is dropped if page has moved on
		// before it arrives, so a stale reply is not appended.
		final int requestPage = page;
		GoodsInterface.getGoodsUnitList(this, SharedPreferencesUtils.getShopId(this), page,10,
				new CodeRequestListenerIml<BaseListRSP<UnitBean>>(this) {
					
					@Override
					public void onCodeSucceed(
							ResponseInfo<BaseListRSP<UnitBean>> responseInfo) {
						super.onCodeSucceed(responseInfo);
						if (status == 1 && requestPage != page) {
							return;
						}
						if(status==0){
							adapter.setmData(responseInfo.getEntity().getData().getLst());
							
								if(page==1){
									// The empty notice shows only when the first page comes back
									// with no units.
									if(responseInfo.getEntity().getData().getLst().size()==0){
										tv_notice.setVisibility(View.VISIBLE);
									}else{
										tv_notice.setVisibility(View.GONE);
									}
								}
							
							
						}else if(status==1){
							adapter.getmData().addAll(responseInfo.getEntity().getData().getLst());
						}
						
						//添加与回显选中
						defaultSelected();
						
						adapter.notifyDataSetChanged();
						// For example, after a refresh page becomes 2, so the next load-more
						// requests page 2 and its reply sets page to 3.
						page = status == 0 ? 2 : page + 1;
					}
				});

	}

	@Override
	public void findView() {

	}

	@Override
	public void initView() {
		tv_title.setText("单位选择");
		refresh_view.setOnRefreshListener(new MyListViewListener());
		adapter = new UnitAdapter(this);

		getData(0);
		unit_listview.setAdapter(adapter);
	}

	@OnItemClick(R.id.unit_listview)
	public void itemClick(int postion){
		// Clears all checks first so only the tapped unit is marked, then returns it as the "bean"
		// extra and closes.
		for(int i = 0; i < adapter.getmData().size(); i++){
			adapter.getmData().get(i).setChecked(false);
		}
		
		UnitBean bean = adapter.getmData().get(postion);
		bean.setChecked(true);
		adapter.notifyDataSetChanged();
		
		Intent intent = new Intent();
		intent.putExtra("bean", bean);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@OnClick({ R.id.imageView, R.id.iv_add_danwei })
	public void click(View v) {
		switch (v.getId()) {
		case R.id.imageView:
			finish();
			break;
		case R.id.iv_add_danwei:
			Intent intent = new Intent(this, AddUnitActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			getData(1);
			// The loading indicator is closed right away, before the request's reply arrives.
			pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			getData(0);
			// A refresh also broadcasts the order-count update action.
			sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		}

	}

}
