/*
 * Shows a paged, pull-to-refresh list of bill records fetched from the bill-detail API for one of
 * three account types. The type comes from the launching intent or from a drop-down under the
 * title. Each request carries the account type, shop id, an optional money-type tag, a start time,
 * an optional end time and the page number. The start time is the filter's if one is set,
 * otherwise the default from DateUtils.lastYear(). Both the filter screen's result and a drop-down
 * choice reset to page 1 and reload. page is shared state: a status-0 load resets it, and a
 * non-empty response advances it past the page that was requested.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.DensityUtil;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.MyBillAdapter;
import com.caltefen.ydgjapp.bean.BillDetaiBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入账单等
 */
public class BillWaterActivity extends BaseKitKatActivity implements View.OnClickListener{
	private ImageView iv_back;
	private LinearLayout ll_bill_type;
	private TextView tv_title,tv_notice,tv_bill_filter;
	private int accountType;//1.收入账单 2.平台奖励账单 3.保证金账单
	private PullableListView bill_water_listview;
	private MyBillAdapter adapter;
	/**
	 * Next page to request, counted from 1; every status-0 load resets it to 1.
	 */
	private int page = 1;
	private List<BillDetaiBean> lst = new ArrayList<BillDetaiBean>();
	private PullToRefreshLayout ptrl;
	/**
	 * Start time sent whenever no filter start time is set.
	 */
	private String startTime = DateUtils.lastYear();
	private String endTime = "";
	/**
	 * Empty until the filter screen returns; once set, it replaces startTime in requests.
	 */
	private String startTime_filter = "";
	/**
	 * Both are null until the filter screen returns. moneyType is only sent when billType is
	 * non-empty and the tag is not "0".
	 */
	private String billType,billTypeTag;
	private static final int REQUEST_CODE_FILTER = 10001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_water);
		findView();
		initView();
	}
	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_notice = (TextView) findViewById(R.id.tv_notice);
		tv_bill_filter = (TextView) findViewById(R.id.tv_bill_filter);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		ll_bill_type = (LinearLayout) findViewById(R.id.ll_bill_type);
		ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		bill_water_listview = (PullableListView) findViewById(R.id.bill_water_listview);
		ptrl.setOnRefreshListener(new MyListViewListener());
		// accountType is read here in findView, before initView picks the title from it. A missing
		// extra gives 0, which matches no title.
		accountType = getIntent().getIntExtra("accountType", 0);
		billWaterList(0);
		adapter = new MyBillAdapter(this, lst);
		bill_water_listview.setAdapter(adapter);
	}
	/**
	 * status 0 reloads from page 1 and replaces the list; status 1 appends the next page.
	 */
	private void billWaterList(final int status) {
		if(status==0) page = 1;
		tv_notice.setVisibility(View.GONE);
		RequestInfo requestInfo = new RequestInfo(
				BillWaterActivity.this,
				APIListConfig.getCurrent().billDetail(BillWaterActivity.this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("accountType", accountType);
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(BillWaterActivity.this));
		if(StringUtils.isNotEmpty(billType)&&!billTypeTag.equals("0"))params.addQueryParameter("moneyType", billTypeTag);
		if(StringUtils.isEmpty(startTime_filter)){
			params.addQueryParameter("startTime", startTime);
		}else{
			params.addQueryParameter("startTime", startTime_filter);
		}
		if(StringUtils.isNotEmpty(endTime))params.addQueryParameter("endTime", endTime);
		params.addQueryParameter("pNo", page);
		params.addQueryParameter("pSize", 10);
		// Captures the page this request asks for, so the callback can compare it with page after
		// other requests may have changed it.
		final int requestPage = page;
		HttpUtil.instance().doGet(requestInfo, params,
				new JsonParse(new TypeToken<BaseListRSP<BillDetaiBean>>() {
				}.getType()),
				new CodeRequestListenerIml<BaseListRSP<BillDetaiBean>>(this) {
					@Override
					public void onCodeSucceed(ResponseInfo<BaseListRSP<BillDetaiBean>> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// A load-more response is dropped if page moved while it was in flight,
						// for example when a refresh reset page to 1 while page 3 was pending.
						if (status == 1 && requestPage != page) {
							return;
						}
						if (responseInfo.getEntity().getCode() == 0) {
							// Example: page is 2 and the response has 10 rows, so the rows are
							// appended and page becomes 3. An empty response leaves page unchanged
							// and shows the notice only on page 1.
							if(responseInfo.getEntity().getData().getLst().size()>0){
								if(status == 0){
									lst.clear();
									lst.addAll(responseInfo.getEntity().getData().getLst());
								}else if(status ==1){
									lst.addAll(responseInfo.getEntity().getData().getLst());
								}
								adapter.notifyDataSetChanged();
								page = requestPage + 1;
							}else{
								if(page==1){
									tv_notice.setVisibility(View.VISIBLE);
									adapter.notifyDataSetChanged();
								}
							}
						}
					}
				}, this);
	}
	@Override
	public void initView() {
		// Any other accountType leaves the title set by the layout.
		if(accountType == 1){
			tv_title.setText("线上收入账单");
		}else if(accountType ==2){
			tv_title.setText("平台奖励账单");
		}else if(accountType ==3){
			tv_title.setText("保证金账单");
		}
		tv_bill_filter.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		// Tapping the title opens the account-type drop-down anchored on ll_bill_type.
		tv_title.setOnClickListener(this);
		ll_bill_type.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			showPop(ll_bill_type);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_bill_filter:
			Intent intent = new Intent(BillWaterActivity.this,NewBillFilterActivity.class);
			intent.putExtra("accountType", accountType);
			startActivityForResult(intent, REQUEST_CODE_FILTER);
			break;
		default:
			break;
		}
	}
	private void showPop(LinearLayout v) {
		View pop = LayoutInflater.from(BillWaterActivity.this).inflate(
				R.layout.pop_bill_type, null);
		TextView popup_online = (TextView) pop.findViewById(R.id.tv_online);
		TextView popup_award = (TextView) pop
				.findViewById(R.id.tv_award);
		TextView popup_bail_cash = (TextView) pop
				.findViewById(R.id.tv_bail_cash);
		// The pop-up is fixed at 150 by 170 dp. The transparent background, together with
		// outside-touchable, lets a tap outside dismiss it.
		PopupWindow popupWindow = new PopupWindow(pop,
				DensityUtil.dip2px(this, 150),
				DensityUtil.dip2px(this, 170), false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);

		// Dims the whole window while the pop-up is open; the dismiss listener restores alpha to
		// 1.
		backgroundAlpha(0.5f);
		PopupWindow finalPopupWindow1 = popupWindow;
		popup_online.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each choice dismisses the pop-up, sets the account type and title, clears the
				// adapter's rows, and reloads from page 1 with the current filters kept.
				finalPopupWindow1.dismiss();
				tv_notice.setVisibility(View.GONE);
				page = 1;
				accountType = 1;
				tv_title.setText("线上收入账单");
				cleanList();
				billWaterList(0);
			}
		});
		PopupWindow finalPopupWindow = popupWindow;
		popup_award.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finalPopupWindow.dismiss();
				tv_notice.setVisibility(View.GONE);
				page = 1;
				accountType = 2;
				tv_title.setText("平台奖励账单");
				cleanList();
				billWaterList(0);
			}
		});
		popup_bail_cash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finalPopupWindow.dismiss();
				tv_notice.setVisibility(View.GONE);
				page = 1;
				accountType = 3;
				tv_title.setText("保证金账单");
				cleanList();
				billWaterList(0);

			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);

			}
		});
		// Drops the pop-up from the anchor, shifted 17 dp upward.
		popupWindow.showAsDropDown(v,
				-DensityUtil.dip2px(this, 0), -DensityUtil.dip2px(this, 17));

	}
	/**
	 * Alpha applies to the activity's window: 0.5 dims it by half, and 1 makes it fully opaque.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_FILTER:
					 // The returned values replace all four filter fields together, then the list
					 // reloads from page 1.
					 billType = data.getStringExtra("type");
					 billTypeTag = data.getStringExtra("type_tag");
					 startTime_filter = data.getStringExtra("startTime");
					 endTime = data.getStringExtra("endTime");
					page = 1;
					// lst is emptied before the request, so an empty result leaves no stale rows.
					lst.clear();
					billWaterList(0);
					break;
			}
		}
	}

	public void cleanList() {
		// runOnUiThread keeps the adapter change on the UI thread; when called from a click
		// handler, it runs immediately.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.clearDeviceList();
			}
		});
	}

	class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// A refresh also broadcasts an order-count update action, and refreshFinish is called
			// as soon as the request starts, not when the response arrives.
			billWaterList(0);
			sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
			pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Load-more requests the current value of page, which the last non-empty response
			// advanced.
			billWaterList(1);
			pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
	}
	@Override
	protected void onDestroy() {
		// Releases the refresh layout before the activity is torn down.
		if (ptrl != null) {
			ptrl.onDestroy();
		}
		super.onDestroy();
	}
}
