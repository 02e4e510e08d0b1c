/*
 * Paged list of past withdrawals. DepositRecordList(0) reloads from page 1 and replaces lst, and
 * DepositRecordList(1) appends the next page, with page tracking which page to ask for next. The
 * pull-to-refresh layout drives both calls, and the adapter shares lst, so changing the list and
 * calling notifyDataSetChanged refreshes the rows. Tapping a row toggles a detail section and the
 * bean's isShow flag.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.DepositRecordAdapter;
import com.caltefen.ydgjapp.bean.DepositRecordBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录界面
 * 
 */
public class DepositRecordActivity extends BaseKitKatActivity implements
		AdapterView.OnItemClickListener {
	private PullToRefreshLayout ptrl;
	private PullableListView deposit_record_listview;
	private DepositRecordAdapter adapter;
	private List<DepositRecordBean> lst = new ArrayList<DepositRecordBean>();
	private TextView tv_title,tv_notice;
	/**
	 * Holds the next page to request. It is reset to 1 on refresh and set to the requested page
	 * plus one after each successful response.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_record);
		findView();
		initView();
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		// tv_notice must be found before DepositRecordList is first called, because that call
		// hides it right away.
		tv_notice=(TextView) findViewById(R.id.tv_notice);
		ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		deposit_record_listview = (PullableListView) findViewById(R.id.deposit_record_listview);
		ptrl.setOnRefreshListener(new MyListViewListener());
		DepositRecordList(0);
		adapter = new DepositRecordAdapter(this, lst);
		deposit_record_listview.setAdapter(adapter);
	}

	@Override
	public void initView() {
		tv_title.setText("提现记录");
		deposit_record_listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			final int position, long id) {
		RelativeLayout rl_mingxi = (RelativeLayout) view
				.findViewById(R.id.rl_mingxi);
		// The bean's isShow flag and the detail view's visibility are flipped together.
		if (lst.get(position).isShow()) {
			lst.get(position).setIsShow(false);
			rl_mingxi.setVisibility(View.GONE);
		} else {
			lst.get(position).setIsShow(true);
			rl_mingxi.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 查询提现记录
	 */
	private void DepositRecordList(final int status) {
		// status 0 means a refresh from page 1, and status 1 means loading the next page.
		if (status == 0) {
			page = 1;
		}
		tv_notice.setVisibility(View.GONE);
		RequestInfo requestInfo = new RequestInfo(this, APIListConfig
				.getCurrent().withdrawList(this));
		final RequestParams params = new RequestParams();
		params.addQueryParameter("userId",
				SharedPreferencesUtils.getShopId(this));
		params.addQueryParameter("type", 2);
		// Records are asked for from a fixed start date up to today, 10 per page.
		params.addQueryParameter("startTime", "2010-01-01");
		params.addQueryParameter("endTime", DateUtils.today());
		params.addQueryParameter("pNo", page);
		params.addQueryParameter("pSize", 10);
		// Captures the page this request asks for, so its response can be matched against later
		// changes to page.
		final int requestPage = page;
		HttpUtil.instance().doGet(requestInfo, params,
				new JsonParse(new TypeToken<BaseListRSP<DepositRecordBean>>() {
				}.getType()),
				new CodeRequestListenerIml<BaseListRSP<DepositRecordBean>>(this) {
					@Override
					public void onCodeSucceed(
							ResponseInfo<BaseListRSP<DepositRecordBean>> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// A stale load-more is dropped. For example, if a refresh resets page to 1
						// while a request for page 3 is in flight, the page 3 response no longer
						// matches and its rows are not appended.
						if (status == 1 && requestPage != page) {
							return;
						}

						if (responseInfo.getEntity().getCode() == 0
								&& responseInfo.getEntity().getData().getLst() != null) {
							if (status == 0) {
								lst.clear();
								lst.addAll(responseInfo.getEntity().getData().getLst());
								
								// The empty-list notice is shown only when the first page comes
								// back with no rows.
								if(page==1){
									if(responseInfo.getEntity().getData().getLst().size()==0){
									     tv_notice.setVisibility(View.VISIBLE);
									}else{
										tv_notice.setVisibility(View.GONE);
									}
								}
								
							} else if (status == 1) {
								lst.addAll(responseInfo.getEntity().getData().getLst());
							}
							adapter.notifyDataSetChanged();
							// After success, a request for page 1 sets page to 2, so the next
							// load-more asks for pNo=2.
							page = requestPage + 1;
						}
					}

				}, this);
	}

	/**
	 * Posts the clearing to the UI thread, so it can be called from any thread.
	 */
	public void cleanList() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.clearDeviceList();
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (ptrl != null) {
			// The refresh layout gets its own cleanup before the activity is torn down.
			ptrl.onDestroy();
		}
		super.onDestroy();
	}

	class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			DepositRecordList(0);
			sendBroadcast(new Intent(
					"com.caltefen.ydgjapp.updata_order_count"));
			// The refresh is marked finished right away, before the request's response arrives.
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			DepositRecordList(1);
			pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}

	}
}
