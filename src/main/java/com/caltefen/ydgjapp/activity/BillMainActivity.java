/*
 * Shows bills in a day view and a month view that share one container, switching by hiding and
 * showing two fragments that are created on first use. The isDay extra picks the starting view.
 * Tapping the day or month label swaps the highlight and calls selectTab. A cashier chosen on the
 * filter screen is stored in cashierId and passed only to the fragment that is currently showing.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.fragment.BillDayFragment;
import com.caltefen.ydgjapp.fragment.BillFragment;
import com.caltefen.ydgjapp.fragment.BillMonthFragment;

public class BillMainActivity extends BaseKitKatActivity implements View.OnClickListener,BillFragment.OnFragmentInteractionListener{

	/**
	 * Request code that onActivityResult matches to recognise the result of the cashier filter
	 * screen.
	 */
	private static final int REQUEST_FILTER= 10001;

	private TextView tv_day,tv_month;
	private TextView tv_search;
	private ImageView iv_tongji,iv_filter;
	private BillDayFragment billDayFragment;
	private BillMonthFragment billMonthFragment;
	/**
	 * Tracks which view is showing; onActivityResult reads it to decide which fragment receives
	 * the chosen cashier.
	 */
	private boolean isDay;
	/**
	 * Null until the filter screen returns a cashier.
	 */
	private String cashierId;

	public String getCashierId() {
		return cashierId;
	}

	public void setCashierId(String cashierId) {
		this.cashierId = cashierId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_main);
		findView();
		initView();
		// Runs after findView and initView because setDayActivated and setMonthActivated use
		// tv_day and tv_month, which would still be null before findView.
		getIntents();
	}

	private void getIntents() {
		// A missing extra defaults to true, so the day view opens.
		isDay = getIntent().getBooleanExtra("isDay",true);
		if(isDay){
			setDayActivated();
		}else{
			setMonthActivated();
		}
	}

	@Override
	public void findView() {
		tv_day = (TextView) findViewById(R.id.tv_day);
		tv_month = (TextView) findViewById(R.id.tv_month);
		tv_search = (TextView) findViewById(R.id.tv_search);
		iv_tongji = (ImageView) findViewById(R.id.iv_tongji);
		iv_filter = (ImageView) findViewById(R.id.iv_filter);
	}

	@Override
	public void initView() {
		// user type 2 cannot see statistics or filter
		if(SharedPreferencesUtils.getUserType(BillMainActivity.this) == 2){
			iv_tongji.setVisibility(View.GONE);
			iv_filter.setVisibility(View.GONE);
		}
		tv_day.setOnClickListener(this);
		tv_month.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		iv_tongji.setOnClickListener(this);
		iv_filter.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_day:
				setDayActivated();
				break;
			case R.id.tv_month:
				setMonthActivated();
				break;
			case R.id.iv_filter:
				Intent intent_filter = new Intent(BillMainActivity.this,WheelCashierListActivity.class);
				startActivityForResult(intent_filter, REQUEST_FILTER);
				break;
			case R.id.iv_tongji:
				Intent intent = new Intent(this,SaleCountActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled filter screen leaves cashierId as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_FILTER:
					cashierId = data.getStringExtra("cashierId");
					if(isDay){
						// Only the visible fragment is told about the cashier; the hidden one
						// keeps whatever cashier it had before.
						if(billDayFragment!=null)billDayFragment.onSelectCashier(cashierId);
					}else{
						if(billMonthFragment!=null)billMonthFragment.onSelectCashier(cashierId);
					}
					break;
			}
		}
	}

	private void setDayActivated(){
		isDay = true;
		tv_day.setActivated(true);
		tv_day.setTextColor(getResources().getColor(R.color.text_title));
		tv_month.setActivated(false);
		tv_month.setTextColor(Color.WHITE);
		selectTab(0);
	}
	private void setMonthActivated(){
		isDay = false;
		tv_day.setActivated(false);
		tv_day.setTextColor(Color.WHITE);
		tv_month.setActivated(true);
		tv_month.setTextColor(getResources().getColor(R.color.text_title));
		selectTab(1);
	}

	/**
	 * Every call first hides both existing fragments, then either adds the requested one on first
	 * use or shows it and calls onTadClick with its index. The other fragment is hidden, not
	 * removed, so its state survives switching. For example, day, then month, then day gives: add
	 * day; hide day and add month; hide both and show day.
	 */
	private void selectTab(int postion){
		android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		hideFragments(ft);
		switch (postion) {
			case 0:
				if (billDayFragment== null) {
					billDayFragment = BillDayFragment.newInstance("");
					ft.add(R.id.content, billDayFragment, "BillDayFragment");
				} else {
					ft.show(billDayFragment);
					billDayFragment.onTadClick(0);
				}

				break;
			case 1:
				if (billMonthFragment== null) {
					billMonthFragment = BillMonthFragment.newInstance("");
					ft.add(R.id.content, billMonthFragment, "BillMonthFragment");
				} else {
					ft.show(billMonthFragment);
					billMonthFragment.onTadClick(1);
				}
				break;
			default:
				break;
		}
		ft.commit();
	}

	/**
	 * The null checks skip fragments that have not been created yet.
	 */
	private void hideFragments(android.support.v4.app.FragmentTransaction ft) {
		if (ft != null) {
			if (billDayFragment != null) ft.hide(billDayFragment);
			if (billMonthFragment != null) ft.hide(billMonthFragment);
		}
	}
}
