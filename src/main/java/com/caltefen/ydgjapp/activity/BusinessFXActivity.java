/*
 * Shows the business-analysis menu with two rows, each opening a report screen: the
 * sales-statistics row opens SaleCountActivity and the goods row opens GoodsSaleAccountActivity.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

public class BusinessFXActivity extends BaseKitKatActivity{
	@InjectView(R.id.tv_title)TextView tv_title;
	@InjectView(R.id.rl_goods_tj)RelativeLayout rl_goods_tj;
	@InjectView(R.id.rl_yy_tj)RelativeLayout rl_yy_tj;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_fx_layout);
		// Must follow setContentView because it binds the @InjectView fields and the @OnClick
		// handler from the inflated layout; init reads tv_title, so it comes after.
		ButterKnife.inject(this);
		init();
	}
	
	private void init(){
		tv_title.setText("经营分析");
	}
	
	@OnClick({R.id.rl_yy_tj,R.id.rl_goods_tj})
	public void click(View v){
		switch (v.getId()) {
		case R.id.rl_yy_tj://营业统计
			Intent	intent = new Intent(this, SaleCountActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_goods_tj:
			Intent	intents= new Intent(this, GoodsSaleAccountActivity.class);
			startActivity(intents);
		}
	}
}
