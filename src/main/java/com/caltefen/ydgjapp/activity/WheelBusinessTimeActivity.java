/*
 * Shows a two-wheel picker of whole hours and returns the chosen span to the caller. Both wheels
 * share one hours list built in initView. Their adapters draw from it, and onEndFling maps a
 * stopped wheel's position back into it to update startTime or endTime. Confirming returns the
 * span only when the start is strictly earlier than the end as measured by
 * TimeUtils.convertToSecond.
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

import java.util.ArrayList;
import java.util.List;

public class WheelBusinessTimeActivity extends BaseKitKatActivity implements
	View.OnClickListener, TosGallery.OnEndFlingListener{

	public static final String INTEND_HOUR = "1";
	private TextView cancel_title, success;
	private WheelView wheelView,wheelview1;
	private String startTime, endTime, intend = "";
	private List<String> hours = new ArrayList<String>();
	private int mixTime,maxTime;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_business_time);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		findView();
		initView();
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
		
		
	   // Builds 25 labels, "0:00" through "24:00", so index i is hour i.
	   for(int i=0;i<25;i++){
		   hours.add(i+":00");   
	   }
		// The wheels start at index 8 ("8:00") and index 21 ("21:00"). The startTime and endTime values
		// below must use the same indexes.
		wheelView.setAdapter(new WheelTextAdapter(this), 8);
		wheelview1.setAdapter(new WheelTextAdapter(this), 21);
		
		startTime = hours.get(8);
		endTime = hours.get(21);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_title:
			finish();
			break;
		case R.id.success:
			// Equal hours are rejected as well as reversed ones, so 8:00 to 8:00 shows the toast.
			if(TimeUtils.convertToSecond(startTime)<TimeUtils.convertToSecond(endTime)){
				Intent intent = new Intent();
				// Returns a single "btime" extra that joins both labels with a hyphen, e.g.
				// "8:00-21:00".
				intent.putExtra("btime", startTime + "-" + endTime);
				setResult(RESULT_OK, intent);
				finish();
			}else{
				Toast.makeText(WheelBusinessTimeActivity.this, "开始时间要小于结束时间", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onEndFling(TosGallery v) {
		// This runs when a wheel settles, so startTime and endTime follow the last resting
		// position and not the positions passed during a fling.
		int position = v.getSelectedItemPosition();
		if (v == wheelView) {
			// The position indexes hours, the same list the adapter draws from.
			startTime = hours.get(position);
		} else if (v == wheelview1) {
			endTime = hours.get(position);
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
			// Reads the activity's hours list, so the count is 25 once initView has run.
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

			TextView tv = null;
			// A fresh TextView is sized to the item_height dimension and styled once; a recycled
			// one skips this and only gets new text.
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

			String info = hours.get(position);
			tv.setText(info);

			return convertView;
		}
	}
}
