/*
 * Date picker dialog screen at full width and content height. The user picks a date up to today,
 * and confirming returns it to the caller as a zero-padded year-month-day string. Cancelling
 * closes the screen without a result.
 */
package com.caltefen.ydgjapp.view.wheeltest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

import java.util.Locale;

/**
 * 年/月/日滚轮选择生日, 以Bundle的"dateStr"(yyyy-MM-dd)返回
 */
public class CalendarWheelActivity extends BaseKitKatActivity implements View.OnClickListener {

	private DatePicker dp_date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_wheel);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		findView();
		initView();
	}

	@Override
	public void findView() {
		dp_date = (DatePicker) findViewById(R.id.dp_date);
	}

	@Override
	public void initView() {
		// The current moment is the latest allowed date, so future dates cannot be picked.
		dp_date.setMaxDate(System.currentTimeMillis());
		findViewById(R.id.cancel_title).setOnClickListener(this);
		findViewById(R.id.success).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.success) {
			Bundle bundle = new Bundle();
			// DatePicker months are 0-based, hence the +1: month index 2 and day 5 give "-03-05"
			// after the year.
			bundle.putString("dateStr", String.format(Locale.US, "%d-%02d-%02d",
					dp_date.getYear(), dp_date.getMonth() + 1, dp_date.getDayOfMonth()));
			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}
		// Every click closes the screen. Without setResult, the caller gets RESULT_CANCELED.
		finish();
	}
}
