/*
 * Lets the user pick one cashier of the current shop, or an all-cashiers placeholder, on a single
 * wheel and returns the choice. initView puts the placeholder at index 0 before the network
 * request starts, so fetched cashiers land after it. The GET response, parsed into
 * BaseListRSP<CachierBean>, is appended to the shared cashiers list, and only then is the adapter
 * attached and the selection seeded. onEndFling and the adapter both index that list, and
 * confirming returns the current label and id without further checks.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.textservice.TextInfo;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.CachierBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.view.wheel.TosGallery;
import com.caltefen.ydgjapp.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class WheelCashierListActivity extends BaseKitKatActivity implements
		View.OnClickListener, TosGallery.OnEndFlingListener {

	public static final String INTEND_HOUR = "1";
	private TextView cancel_title, success;
	private WheelView wheelView;
	private String cashierLabel, intend = "";
	private List<CachierBean> cashiers = new ArrayList<CachierBean>();
	private int mixTime, maxTime;
	private String cashierId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wheel_cashier_list);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		findView();
		initView();
		getCachierList();
	}

	public void getCachierList() {
		RequestInfo requestInfo = new RequestInfo(this, APIListConfig
				.getCurrent().getShopCashiers(this));
		RequestParams params = new RequestParams();
		// The shop id comes from shared preferences and is sent as the shopId query parameter.
		params.addQueryParameter("shopId",
				SharedPreferencesUtils.getShopId(this));
		// doGet parses the body with JsonParse using the TypeToken's generic type, so the callback
		// receives an already typed entity.
		HttpUtil.instance().doGet(
				requestInfo,
				params,
				new JsonParse(
						new TypeToken<BaseListRSP<CachierBean>>() {
						}.getType()),
				new CodeRequestListenerIml<BaseListRSP<CachierBean>>(this) {

					@Override
					public void onCodeSucceed(
							ResponseInfo<BaseListRSP<CachierBean>> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// A response whose code is not 0 leaves the wheel without an adapter and
						// the selection unset.
						if (responseInfo.getEntity().getCode() == 0) {
							if (responseInfo.getEntity().getData().getLst()
									.size() >= 0) {
								cashiers.addAll(responseInfo.getEntity()
										.getData().getLst());
							}
							// The adapter is attached only after a successful load. Until then the
							// wheel has no items, and cashierLabel and cashierId stay null.
							// Confirming early returns those nulls.
							wheelView.setAdapter(new WheelTextAdapter(
									WheelCashierListActivity.this), 0);
							// Seeds the selection from index 0, the placeholder, whose empty name
							// gives the label "(全部)".
							cashierLabel = cashiers.get(0).getName()+"("+ cashiers.get(0)
									.getLoginName()+")";
							cashierId = cashiers.get(0).getCashierId();
						}

					}
				}, this);

	}

	@Override
	public void findView() {
		cancel_title = (TextView) findViewById(R.id.cancel_title);
		success = (TextView) findViewById(R.id.success);
		wheelView = (WheelView) findViewById(R.id.wheel1);
	}

	@Override
	public void initView() {
		cancel_title.setOnClickListener(this);
		success.setOnClickListener(this);
		wheelView.setOnEndFlingListener(this);
		// The placeholder is marked by the login name 全部. The adapter shows it as plain 全部, while
		// the selection code builds "(全部)" from it. Its cashier id is not set here.
		CachierBean bean = new CachierBean();
		bean.setName("");
		bean.setLoginName("全部");
		cashiers.add(bean);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_top:
			finish();
			break;
		case R.id.cancel_title:
			finish();
			break;
		case R.id.success:
			Intent intent = new Intent();
			// The extras "name" and "cashierId" carry the label and id last set by the load or by
			// onEndFling.
			intent.putExtra("name", cashierLabel);
			intent.putExtra("cashierId", cashierId);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onEndFling(TosGallery v) {
		int position = v.getSelectedItemPosition();
		// The size check keeps an empty list from being indexed. The position comes from the
		// wheel, whose adapter reads this same list.
		if (v == wheelView && cashiers != null && cashiers.size() > 0) {
			cashierLabel = cashiers.get(position).getName()+"("+ cashiers.get(position)
					.getLoginName()+")";
			cashierId = cashiers.get(position).getCashierId();
		}
	}

	protected class WheelTextAdapter extends BaseAdapter {

		Context mContext = null;

		public WheelTextAdapter(Context context) {
			this.mContext = context;
		}

		public void setData(ArrayList<TextInfo> data) {
			this.notifyDataSetChanged();
		}

		public void setItemSize(int width, int height) {
		}

		@Override
		public int getCount() {
			// Reads the activity's list directly, so the count tracks whatever has been added to
			// cashiers.
			return cashiers != null ? cashiers.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			TextView tv = null;
			if (convertView == null) {
				// A new view is sized to item_height and styled once; a recycled one keeps that
				// styling and only gets new text.
				convertView = new TextView(mContext);
				convertView.setLayoutParams(new TosGallery.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources()
								.getDimensionPixelSize(R.dimen.item_height)));
				tv = (TextView) convertView;
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				tv.setTextColor(0xff000000);
			}

			if (tv == null)
				tv = (TextView) convertView;

			String info = "";
			// A login name of 全部 shows alone, a named cashier shows as name(login), and a null
			// name shows as (login). Example: name "A" and login "a1" show "A(a1)".
			if (cashiers != null && cashiers.get(position) != null) {
				if(cashiers.get(position).getLoginName().equals("全部")){
					info = "全部";
				}else if (cashiers.get(position).getName()!=null) {
					info = cashiers.get(position).getName()+"("+ cashiers.get(position)
							.getLoginName()+")";
				} else {
					info = "("+ cashiers.get(position)
							.getLoginName()+")";
				}
			}
			tv.setText(info);

			return convertView;
		}
	}
}
