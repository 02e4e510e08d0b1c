/*
 * Shows a two-wheel picker of consecutive calendar days and returns the chosen start and end dates
 * to the caller. onCreate reads optional extras first, then binds views, then builds the shared
 * dates list that both wheel adapters and the fling handler index into, so the order of those
 * three calls matters. startDate and endDate are seeded from the initial wheel positions and
 * updated each time a wheel stops. Confirming passes them back only when TimeUtils.equalDateTime
 * accepts the pair.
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
import android.widget.Toast;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.utils.TimeUtils;
import com.caltefen.ydgjapp.view.wheel.TosGallery;
import com.caltefen.ydgjapp.view.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelBillDateActivity extends BaseKitKatActivity implements View.OnClickListener, TosGallery.OnEndFlingListener{

	public static final String INTEND_HOUR = "1";
	private TextView cancel_title, success;
	private WheelView wheelView,wheelview1;
	private String startDate, endDate, intend = "";
	private List<String> dates = new ArrayList<String>();
	/**
	 * These are the defaults when the intent carries no extras: rollTime -365 builds 366 days
	 * going back from today, and both wheels start on index 0.
	 */
	private int rollTime = -365, startIndex = 0, endIndex = 0, startRollIndex = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_business_time);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getIntents();
		findView();
		initView();
		
	}

	private void getIntents() {
		// Each extra falls back to the field's current value, so a caller can override any subset
		// of them.
		rollTime = getIntent().getIntExtra("rollTime", rollTime);
		startIndex = getIntent().getIntExtra("startIndex", startIndex);
		endIndex = getIntent().getIntExtra("endIndex", endIndex);
		startRollIndex = getIntent().getIntExtra("startRollIndex",
				startRollIndex);

	}

	@Override
	public void findView() {
		cancel_title = (TextView) findViewById(R.id.cancel_title);
		success = (TextView) findViewById(R.id.success);
		wheelView = (WheelView) findViewById(R.id.wheel1);
		wheelview1 = (WheelView) findViewById(R.id.wheel2);
	}

	@Override
	public void initView() {
		cancel_title.setOnClickListener(this);
		success.setOnClickListener(this);

		wheelView.setOnEndFlingListener(this);
		wheelview1.setOnEndFlingListener(this);

		// dates must be filled before the indexes below are read; a startIndex or endIndex outside
		// 0..|rollTime| makes get throw.
		dates = getDate();

		startDate = dates.get(startIndex);
		endDate = dates.get(endIndex);

		wheelView.setAdapter(new WheelTextAdapter(this), startIndex);
		wheelview1.setAdapter(new WheelTextAdapter(this), endIndex);
	}

	/**
	 * Appends to the dates field rather than to a new list, and returns that field. The first
	 * entry is today shifted by startRollIndex days. It is followed by |rollTime| more entries,
	 * each one day earlier when rollTime is negative and one day later otherwise, all formatted
	 * yyyy-MM-dd. Example: startRollIndex 0 and rollTime -2 give today T, then T-1, then T-2.
	 */
	public List<String> getDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, startRollIndex);
		dates.add(sdf.format(calendar.getTime()));
		int num = 0;
		if (rollTime < 0) {
			num = -rollTime;
		} else {
			num = rollTime;
		}
		for (int i = 0; i < num; i++) {
			if (rollTime < 0) {
				calendar.add(Calendar.DAY_OF_MONTH, -1);
			} else {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			dates.add(sdf.format(calendar.getTime()));
		}
		return dates;
	}

	/**
	 * Gives the whole-day difference from startDate to endDate. Both are truncated to local
	 * midnight, then the millisecond gap is divided by one day and rounded, so a 23- or 25-hour
	 * day across a daylight-saving change still counts as 1. Example: 15:00 on one day to 09:00
	 * two days later gives 2; an end before the start gives a negative count.
	 */
	public static int getGapCount(Date startDate, Date endDate) {
		Calendar fromCalendar = Calendar.getInstance();
		fromCalendar.setTime(startDate);
		fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
		fromCalendar.set(Calendar.MINUTE, 0);
		fromCalendar.set(Calendar.SECOND, 0);
		fromCalendar.set(Calendar.MILLISECOND, 0);

		Calendar toCalendar = Calendar.getInstance();
		toCalendar.setTime(endDate);
		toCalendar.set(Calendar.HOUR_OF_DAY, 0);
		toCalendar.set(Calendar.MINUTE, 0);
		toCalendar.set(Calendar.SECOND, 0);
		toCalendar.set(Calendar.MILLISECOND, 0);

		return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime()
				.getTime()) / (1000d * 60 * 60 * 24));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_title:
			finish();
			break;
		case R.id.success:
			// Only this branch closes with a result; otherwise a toast shows and the picker stays
			// open.
			if (TimeUtils.equalDateTime(startDate, endDate)) {
				Intent intent = new Intent();
				intent.putExtra("start", startDate);
				intent.putExtra("end", endDate);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				Toast.makeText(this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onEndFling(TosGallery v) {
		// The selected position indexes dates, the same list the adapter draws from, so the stored
		// string matches the row the wheel shows.
		int position = v.getSelectedItemPosition();
		if (v == wheelView) {
			startDate = dates.get(position);
		} else if (v == wheelview1) {
			endDate = dates.get(position);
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
			// Reads the activity's dates list directly, so the count reflects the list built in
			// initView.
			return dates != null ? dates.size() : 0;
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
			// A new view gets its fixed height and styling once; a recycled convertView already
			// has them, and only its text is replaced below.
			if (convertView == null) {
				convertView = new TextView(mContext);
				convertView.setLayoutParams(new TosGallery.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.item_height)));
				tv = (TextView) convertView;
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				tv.setTextColor(0xff000000);
			}

			if (tv == null)
				tv = (TextView) convertView;

			String info = dates.get(position);
			tv.setText(info);

			return convertView;
		}
	}
}
