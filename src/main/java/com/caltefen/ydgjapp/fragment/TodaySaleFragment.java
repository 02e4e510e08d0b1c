/*
 * Shows today's sales total, its split into online, cash and POS payments, and the percentage
 * change from yesterday's total. initData formats today's date and requests one day's order
 * statistics. The today response fills the amount fields and stores todayIncome, then steps the
 * shared calendar back one day and chains a second request for yesterday. The yesterday response
 * compares its total against the stored todayIncome, so the two requests must run in this order.
 * The whole sequence runs when the view is created and again each time the fragment becomes
 * visible.
 */
package com.caltefen.ydgjapp.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.fragment.BaseFragment;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.method.OrderInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BillMonthRSP3;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.Calendar;

public class TodaySaleFragment extends BaseFragment {
	
	private View view;
	private Calendar calendar;
	private TextView tv_today_income,tv_today_percent,tv_online,tv_cash,tv_pos;
	/**
	 * Today's order total, kept between the two chained responses so the yesterday branch has
	 * something to compare against.
	 */
	private double todayIncome;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.fragment_today_sale, null);
		findView();
		initView();
		initData();
		return view;
	}
	
	@Override
	public void onVisible(boolean isVisible) {
		super.onVisible(isVisible);
		if (isVisible) {
			// Reloads both days on every show, so the figures and percentage are refreshed
			// whenever the tab comes back into view.
			initData();
		}
	}
	
	@Override
	public void findView() {
		tv_today_income = (TextView) view.findViewById(R.id.tv_today_income);
		tv_today_percent = (TextView) view.findViewById(R.id.tv_today_percent);
		tv_online = (TextView) view.findViewById(R.id.tv_online);
		tv_cash = (TextView) view.findViewById(R.id.tv_cash);
		tv_pos = (TextView) view.findViewById(R.id.tv_pos);
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void initData() {
		
		// A fresh Calendar is needed on each load because the today branch later moves this same
		// instance back one day.
		calendar = Calendar.getInstance();
		String today = DateFormat.format("yyyy-MM-dd", calendar).toString();

		getDayOrderStat(true,today);
	}
	
	/**
	 * The same date is passed as both start and end, so each request covers a single day; isToday
	 * picks which branch handles the reply, and nothing is requested while the fragment has no
	 * activity.
	 */
	private void getDayOrderStat(final boolean isToday,String us_current_date){
		if (getActivity() != null) {
			OrderInterface.getDayOrderStat(getActivity(), us_current_date,
					us_current_date, new CodeRequestListenerIml<BillMonthRSP3>() {
						
						@Override
						public void onShowToast(String desc) {
							
						}
						
						@Override
						public void onCodeSucceed(ResponseInfo<BillMonthRSP3> responseInfo) {
							super.onCodeSucceed(responseInfo);
							
							if (isToday) {
								todayIncome = responseInfo.getEntity().data.orderTotalPriceTotal;
								Double onLinePayTotal = responseInfo.getEntity().data.onLinePayTotal;
								Double cashPayTotal = responseInfo.getEntity().data.cashPayTotal;
								Double posPayTotal= responseInfo.getEntity().data.posPayTotal;
								tv_today_income.setText(BigDecimalUtils.roun_half_up(2, todayIncome) + "");
								tv_online.setText(BigDecimalUtils.roun_half_up(2, onLinePayTotal.doubleValue())+"");
								tv_cash.setText(BigDecimalUtils.roun_half_up(2, cashPayTotal.doubleValue())+"");
								tv_pos.setText(BigDecimalUtils.roun_half_up(2, posPayTotal.doubleValue())+"");
								
								// The yesterday request is only issued from inside the today
								// reply, so todayIncome is already set when the comparison runs.
								calendar.add(Calendar.DAY_OF_MONTH, -1);
								getDayOrderStat(false, DateFormat.format("yyyy-MM-dd", calendar).toString());
							}else {
								double yestodayIncome = responseInfo.getEntity().data.orderTotalPriceTotal;
								if (yestodayIncome == 0 && todayIncome !=0) {
									// no yesterday income to compare against, leave the text unchanged
								}else if (yestodayIncome == 0 && todayIncome == 0) {
									tv_today_percent.setText("比昨日+0.00%");
								}else {
									// For example, today 150 and yesterday 120 give (150 - 120) /
									// 120 * 100 = 25, shown as +25 rounded to two places; today 90
									// gives -25.
									double percent = (todayIncome - yestodayIncome) / yestodayIncome * 100;
									if (todayIncome >= yestodayIncome) {
										tv_today_percent.setText("比昨日+" + BigDecimalUtils.roun_half_up(2, percent) + "%");
									} else {
										// A negative percent already carries its own minus sign,
										// so no plus is prefixed here.
										tv_today_percent.setText("比昨日" + BigDecimalUtils.roun_half_up(2, percent) + "%");
									}
								}
							}
						}
					});
		}
	}
}
