/*
 * Shows three scrolling wheels for picking a day, an hour and a minute, and returns the choices to
 * the caller. getIntents reads the wheel setup from extras, and initView then fills the three
 * lists and gives each one to an adapter with a start position. That order matters because getDate
 * reads rollTime and startRollIndex. The date, hour and minute fields begin at those start
 * positions and are replaced whenever a wheel stops after a fling. They are sent back as the
 * "left", "right" and "rightRight" extras when the confirm view is tapped.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.textservice.TextInfo;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.view.wheel.TosGallery;
import com.caltefen.ydgjapp.view.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择日期。
 */
public class SelectRukuDateActivity extends BaseKitKatActivity implements
		View.OnClickListener, TosGallery.OnEndFlingListener {
	public static final String INTEND_HOUR = "1";
	private TextView cancel_title, success;
	private WheelView wheelView, wheelview1, wheelview2;
	private String date;
	private String hour, minute;// 小时和分钟
	private String intend = "";
	private List<String> dates = new ArrayList<>();
	private List<String> hours = new ArrayList<>();
	private List<String> minutes = new ArrayList<>();
	private int rollTime = -365; // 滚动次数（包括向后）
	private int startIndex = 3;// 每次开始时显示（左）的数据
	private int endIndex = 3;// 每次开始时显示（中）的数据
	private int startRollIndex = 0;// 开始获取（左）数据的开始下标

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ruku_date);
		// Stretches the window to full width but keeps its height to the content, so the picker
		// appears as a strip instead of filling the screen.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		getIntents();
		findView();
		initView();
	}

	private void getIntents() {
		// Each extra falls back to the field's initial value. A caller that passes nothing gets
		// 366 days running back from today, with both the day wheel and the hour wheel starting at
		// index 3.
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
		wheelview2 = (WheelView) findViewById(R.id.wheel3);
	}

	@Override
	public void initView() {
		cancel_title.setOnClickListener(this);
		success.setOnClickListener(this);
		wheelView.setOnEndFlingListener(this);
		wheelview1.setOnEndFlingListener(this);
		wheelview2.setOnEndFlingListener(this);

		dates = getDate();
		hours = getHours();
		minutes = getMinutes();
		// startIndex must be below the day count, which is |rollTime| + 1, and endIndex must be
		// below 24, or get throws. With the defaults the day is three days before today and the
		// hour is "03".
		date = dates.get(startIndex);
		hour = hours.get(endIndex);
		// The minute wheel always opens at index 5, which is "05", and this field matches that
		// position.
		minute = minutes.get(5);
		WheelTextAdapter wheelTextAdapter = new WheelTextAdapter(this);
		wheelView.setAdapter(wheelTextAdapter, startIndex);
		wheelview1.setAdapter(new WheelMiddleAdapter(this), endIndex);
		wheelview2.setAdapter(new WheelRightAdapter(this), 5); // 右边第几个
	}

	/**
	 * Appends "00" to "59" to the minutes field and returns that same list, so it must run once
	 * per list.
	 */
	private List<String> getMinutes() {
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				minutes.add("0" + i);
			} else {
				minutes.add(i + "");
			}
		}
		return minutes;
	}

	/**
	 * Uses the same zero-padded scheme as getMinutes, for "00" to "23".
	 */
	private List<String> getHours() {
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				hours.add("0" + i);
			} else {
				hours.add(i + "");
			}
		}
		return hours;
	}

	/**
	 * 从 startRollIndex 天后开始，按 rollTime 的正负逐天向后或向前生成日期列表。
	 */
	public List<String> getDate() {
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// The first entry is today moved by startRollIndex days, and each loop step then moves one
		// more day in rollTime's direction. For example, startRollIndex 1 with rollTime -2 gives
		// tomorrow, today, yesterday.
		calendar.add(Calendar.DATE, startRollIndex);
		dates.add(sdf1.format(calendar.getTime()));
		// num is the absolute value of rollTime, so the list always holds num + 1 days, and
		// rollTime 0 gives just the start day.
		int num = 0;
		if (rollTime < 0)
			num = -rollTime;
		else
			num = rollTime;
		for (int i = 0; i < num; i++) {
			if (rollTime < 0)
				calendar.add(Calendar.DATE, -1);
			else
				calendar.add(Calendar.DATE, 1);
			dates.add(sdf1.format(calendar.getTime()));
		}
		return dates;
	}

	/**
	 * Counts whole calendar days from startDate to endDate by moving both to midnight in the
	 * default time zone and dividing the millisecond gap by one day. The result is negative when
	 * endDate is earlier.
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
		// Rounding instead of truncating keeps the count exact when a daylight-saving change makes
		// a day 23 or 25 hours long. For example, 23:50 one day to 00:10 the next gives 1.
		return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime()
				.getTime()) / (1000d * 60 * 60 * 24));
	}

	/**
	 * Supplies the day wheel, taking its count and text straight from the activity's dates list.
	 * getItem returns null, so the chosen value is read by position.
	 */
	protected class WheelTextAdapter extends BaseAdapter {
		Context mContext = null;

		public WheelTextAdapter(Context context) {
			mContext = context;
		}

		public void setData(ArrayList<TextInfo> data) {
			notifyDataSetChanged();
		}

		public void setItemSize(int itemWidth, int itemHeight) {

		}

		@Override
		public int getCount() {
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
			TextView view = null;
			// A new row is built only when no recycled view is passed in; a reused TextView keeps
			// its layout, size and colour and only gets new text.
			if (convertView == null) {
				convertView = new TextView(mContext);
				TosGallery.LayoutParams param = new TosGallery.LayoutParams(
						TosGallery.LayoutParams.MATCH_PARENT, mContext.getResources()
								.getDimensionPixelSize(R.dimen.item_height));
				convertView.setLayoutParams(param);
				view = (TextView) convertView;
				view.setGravity(Gravity.CENTER);
				view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				view.setTextColor(Color.BLACK); // 默认字体为黑色
			} else {
				view = (TextView) convertView;
			}
			String info = dates.get(position);
			view.setText(info);
			return convertView;
		}
	}

	/**
	 * Builds rows the same way as WheelTextAdapter, but backed by hours.
	 */
	protected class WheelMiddleAdapter extends BaseAdapter {
		Context mContext = null;

		public WheelMiddleAdapter(Context context) {
			mContext = context;
		}

		public void setData(ArrayList<TextInfo> data) {
			notifyDataSetChanged();
		}

		public void setItemSize(int itemWidth, int itemHeight) {

		}

		@Override
		public int getCount() {
			return hours != null ? hours.size() : 0;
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
			TextView view = null;
			if (convertView == null) {
				convertView = new TextView(mContext);
				TosGallery.LayoutParams param = new TosGallery.LayoutParams(
						TosGallery.LayoutParams.MATCH_PARENT, mContext.getResources()
								.getDimensionPixelSize(R.dimen.item_height));
				convertView.setLayoutParams(param);
				view = (TextView) convertView;
				view.setGravity(Gravity.CENTER);
				view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				view.setTextColor(Color.BLACK);// 默认字体为黑色
			} else {
				view = (TextView) convertView;
			}
			String info = hours.get(position);
			view.setText(info);
			return convertView;
		}
	}

	/**
	 * Builds rows the same way as WheelTextAdapter, but backed by minutes.
	 */
	protected class WheelRightAdapter extends BaseAdapter {
		Context mContext = null;

		public WheelRightAdapter(Context context) {
			mContext = context;
		}

		public void setData(ArrayList<TextInfo> data) {
			notifyDataSetChanged();
		}

		public void setItemSize(int itemWidth, int itemHeight) {

		}

		@Override
		public int getCount() {
			return minutes != null ? minutes.size() : 0;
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
			TextView view = null;
			if (convertView == null) {
				convertView = new TextView(mContext);
				TosGallery.LayoutParams param = new TosGallery.LayoutParams(
						TosGallery.LayoutParams.MATCH_PARENT, mContext.getResources()
								.getDimensionPixelSize(R.dimen.item_height));
				convertView.setLayoutParams(param);
				view = (TextView) convertView;
				view.setGravity(Gravity.CENTER);
				view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				view.setTextColor(Color.BLACK); // 默认字体为黑色
			} else {
				view = (TextView) convertView;
			}
			String info = minutes.get(position);
			view.setText(info);
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_title:
			// Closing without setResult leaves the caller with RESULT_CANCELED and no data.
			finish();
			break;
		case R.id.success:
			Intent intent = new Intent();
			// Sends whatever the fields hold: the start positions if no wheel was flung, otherwise
			// each wheel's last stopped position.
			intent.putExtra("left", date);
			intent.putExtra("right", hour);
			intent.putExtra("rightRight", minute);

			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onEndFling(TosGallery v) {
		// One listener serves all three wheels, so the wheel is identified by reference and its
		// position indexes the matching list.
		int position = v.getSelectedItemPosition();
		if (v == wheelView) {
			date = dates.get(position);
		} else if (v == wheelview1) {
			hour = hours.get(position);
		} else if (v == wheelview2) {
			minute = minutes.get(position);
		}
	}

}
