/*
 * Shows one sale order. onCreate reads the order id from the launching intent, binds views, fills
 * in the title, order number and shop name, then requests the order's detail. The success callback
 * fills in price, goods summary, member mobile, remark, order time and cashier, and stores the
 * goods list. Tapping the goods row opens OrderGoodsDetailActivity with that list. The goods field
 * is shared state between the network callback and the click handler, so the row does nothing
 * until a response has supplied goods.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.method.OrderInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.OrderDetailForSaleRsp;

import java.io.Serializable;
import java.util.List;

public class OrderDetailActivity extends BaseKitKatActivity {

	@InjectView(R.id.tv_shopName)
	TextView tv_shopName;
	@InjectView(R.id.tv_price)
	TextView tv_price;
	@InjectView(R.id.tv_vip)
	TextView tv_vip;
	@InjectView(R.id.tv_contact)
	TextView tv_contact;
	@InjectView(R.id.tv_goods_detail)
	TextView tv_goods_detail;
	@InjectView(R.id.tv_remark)
	TextView tv_remark;
	@InjectView(R.id.tv_payType)
	TextView tv_payType;
	@InjectView(R.id.tv_server_person)
	TextView tv_server_person;
	@InjectView(R.id.tv_cashier)
	TextView tv_cashier;
	@InjectView(R.id.tv_orderTime)
	TextView tv_orderTime;
	@InjectView(R.id.tv_orderNo)
	TextView tv_orderNo;
	@InjectView(R.id.rl_vip)
	RelativeLayout rl_vip;
	@InjectView(R.id.rl_goods_detail)
	RelativeLayout rl_goods_detail;
	@InjectView(R.id.iv_arrow_detail)
	ImageView iv_arrow_detail;

	/**
	 * Null until the detail response arrives. It is then set from the response and passed whole to
	 * the goods screen.
	 */
	private List<OrderDetailForSaleRsp.Goods> goods;

	/**
	 * Starts empty but is overwritten by getStringExtra, which gives null when the intent has no
	 * "orderId".
	 */
	private String orderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// Must run before initView and the detail request, since both read orderId.
		getIntents();
		// Binding comes after setContentView so the views exist, and before initView, which writes
		// to the injected fields.
		ButterKnife.inject(this);
		findView();
		initView();
		getOrderDetail4CR();
	}

	private void getIntents(){
		orderId = getIntent().getStringExtra("orderId");
	}

	@Override
	public void findView() {
		
	}

	@Override
	public void initView() {
		// tv_title is not among this class's injected fields, so it comes from the base activity.
		tv_title.setText("订单详情");
			tv_orderNo.setText(orderId);
			tv_shopName.setText(SharedPreferencesUtils.getShopName(this));
	}

	@OnClick({R.id.rl_goods_detail})
	public void click(View v){
		switch (v.getId()){
			case R.id.rl_goods_detail:
				// Before the response arrives, or when it carried no goods, a tap does nothing.
				if(goods != null){
					Intent intent = new Intent(this, OrderGoodsDetailActivity.class);
					// The goods screen reads this back with getSerializableExtra under the same
					// "goods" key.
					intent.putExtra("goods", (Serializable)goods);
					startActivity(intent);
				}
				break;
			default:
				break;
		}

	}

	public void getOrderDetail4CR(){
		OrderInterface.getOrderDetail4CR(this, orderId, new CodeRequestListenerIml<OrderDetailForSaleRsp>() {
			@Override
			public void onCodeSucceed(ResponseInfo<OrderDetailForSaleRsp> responseInfo) {
				super.onCodeSucceed(responseInfo);
				// When data is null, the views keep what initView and the layout gave them.
				OrderDetailForSaleRsp.Data data = responseInfo.getEntity().data;
				if (data != null){
					// The price text is the currency sign joined to whatever settlePrice holds.
					tv_price.setText("¥" + data.settlePrice);
					goods = data.goods;
					String mobile = data.mobile;
					String remark = data.remark;
					// Only the first item's name is shown as a summary. The arrow marks the row as
					// tappable for the full list.
					if(goods != null && goods.size() > 0){
						tv_goods_detail.setText(goods.get(0).goodsName);
						iv_arrow_detail.setVisibility(View.VISIBLE);
					}else {
						// An empty but non-null list would pass the click guard, so removing the
						// listener is what keeps the row from opening an empty goods screen.
						rl_goods_detail.setOnClickListener(null);
						iv_arrow_detail.setVisibility(View.GONE);
					}

					// A null or empty mobile or remark leaves the layout's existing text in place.
					if (!TextUtils.isEmpty(mobile)){
						tv_vip.setText(mobile);
					}

					if (!TextUtils.isEmpty(remark)){
						tv_remark.setText(remark);
					}

					// Order time and cashier are set without a check, even when the response
					// leaves them null.
					tv_orderTime.setText(data.orderTime);
					tv_cashier.setText(data.cashierUsername);
				}
			}
		});
	}
}
