/*
 * Copies "orderId" into "orderNo" and sets "orderType" to 1 on the launching intent, then hands
 * over to the parent success screen.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;

/**
 * 商品收银的结算成功页: 收到 "orderId"(和 "payBean"), 按普通订单(orderType 1)显示订单详情, 其余同 SettleAccountsSuccessActivity
 */
public class SettleAccountsSuccessForGoodsActivity extends SettleAccountsSuccessActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate, so the parent already finds the rewritten extras.
		getIntent().putExtra("orderNo", getIntent().getStringExtra("orderId")).putExtra("orderType", 1);
		super.onCreate(savedInstanceState);
	}
}
