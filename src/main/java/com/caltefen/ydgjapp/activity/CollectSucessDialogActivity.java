/*
 * Shows a confirmation after a payment is recorded, with the order's amount and remark fetched
 * from the order-detail service. initView reads orderId and orderType from the launching intent
 * before calling showOrderDetail, because both go into the request. The two buttons then lead
 * either to the settlement result screen for this order or back to the billing screen, each using
 * FLAG_ACTIVITY_CLEAR_TOP and finishing this activity.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseActivity;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.OrderDetailRsp;

/**
 * 收款单据成功界面
 */

public class CollectSucessDialogActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView dialog_detail;// 收款详情
	private Button dialog_cancel;// 返回首页
	private Button dialog_ok; // 再记一笔
	private TextView dialog_detail_one;// 收款详情备注
	private String orderId;// 订单编号
	private int orderType; // 订单类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_collect_sucess);
		findView();
		initView();
	}

	@Override
	public void findView() {
		dialog_detail = (TextView) findViewById(R.id.dialog_detail);
		dialog_detail_one = (TextView) findViewById(R.id.dialog_detail_one);
		dialog_cancel = (Button) findViewById(R.id.dialog_cancel);
		dialog_ok = (Button) findViewById(R.id.dialog_ok);

	}

	@Override
	public void initView() {
		dialog_cancel.setOnClickListener(this);
		dialog_ok.setOnClickListener(this);
		orderId = getIntent().getStringExtra("orderId");
		// orderType falls back to 0 when the extra is absent, and that 0 is then sent in the
		// request.
		orderType = getIntent().getIntExtra("orderType", 0);
		showOrderDetail();
	}

	/**
	 * 显示订单详情
	 */
	private void showOrderDetail() {
		RequestInfo requestInfo = new RequestInfo(this, APIListConfig
				.getCurrent().orderDetail(this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("orderId", orderId);
		params.addQueryParameter("orderType", orderType);
		HttpUtil.instance().doGet(requestInfo, params,
				new JsonParse(OrderDetailRsp.class),
				new CodeRequestListenerIml<OrderDetailRsp>(this) {

					@Override
					public void onCodeSucceed(
							ResponseInfo<OrderDetailRsp> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// A response code other than 0 shows the server message as a toast and
						// leaves both text views as they were.
						if (responseInfo.getEntity().getCode() == 0) {
							Double orderAmount = responseInfo.getEntity()
									.getData().getOrderAmount();
							if (orderAmount != null) {
								// The amount is printed with Double.toString, so 12.5 shows as
								// ¥12.5元 and 100 as ¥100.0元; a null amount leaves the text as laid
								// out.
								dialog_detail.setText("¥"
										+ orderAmount.toString() + "元");
							}
							if (StringUtils.isNotEmpty(responseInfo.getEntity()
									.getData().getRemark())) {
								dialog_detail_one.setText(responseInfo
										.getEntity().getData().getRemark());
							} else {
								// Set explicitly so that an empty or missing remark shows nothing.
								dialog_detail_one.setText("");
							}
						} else {
							Toast.makeText(CollectSucessDialogActivity.this,
									responseInfo.getEntity().getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					}
				}, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_cancel:
			Intent intent = new Intent(this, SettleAccountsSuccessActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The order id is passed under the key orderNo rather than orderId, along with the
			// same orderType.
			intent.putExtra("orderNo", orderId);
			intent.putExtra("orderType", orderType);
			startActivity(intent);
			finish();
			break;
		case R.id.dialog_ok:
			Intent intent_ok = new Intent(this, OpenBillSettleActivity.class);
			intent_ok.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent_ok);
			finish();
			break;
		}
	}
}
