/*
 * Edits a shop's business time ranges, which are received and returned as one comma-separated
 * string. initView splits the incoming business_time extra into timeList, which the adapter
 * displays. The add button opens WheelBusinessTimeActivity, and its btime result is appended only
 * after three checks pass. Leaving through onBack joins timeList back together and returns it as
 * the times extra with RESULT_OK.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.BusinessTimeAdapter;
import com.caltefen.ydgjapp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 营运时间设置界面
 */

public class ChooseBusinessTimeActivity extends BaseKitKatActivity implements
		View.OnClickListener {

	private TextView tv_title;
	private ListView lv_business_time;
	private List<String> timeList = new ArrayList<>();
	private RelativeLayout rl_add;
	private BusinessTimeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_time);
		findView();
		initView();
		adapter = new BusinessTimeAdapter(this, timeList);
		lv_business_time.setAdapter(adapter);
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		lv_business_time = (ListView) findViewById(R.id.lv_business_time);
		rl_add = (RelativeLayout) findViewById(R.id.rl_add);
	}

	@Override
	public void initView() {
		tv_title.setText("营业时间");
		String business_time = getIntent().getStringExtra("business_time");
		if (StringUtils.isNotEmpty(business_time)) {
			// A value without a comma becomes a single entry, while "A,B" yields the two entries A
			// and B.
			if (business_time.contains(",")) {
				String times[] = business_time.split(",");
				for (int i = 0; i < times.length; i++) {
					timeList.add(times[i]);
				}
			} else {
				timeList.add(business_time);
			}

		}
		rl_add.setOnClickListener(this);
	}

	@Override
	public void onBack(View view) {
		Intent intent = new Intent();
		intent.putExtra("times", appendTimes(timeList));
		setResult(RESULT_OK, intent);
		finish();
	}

	public String appendTimes(List<String> Times) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < Times.size(); i++) {
			stringBuilder.append(",");
			stringBuilder.append(Times.get(i));
		}
		// Each item is prefixed with a comma and the leading one is cut off, so [A, B] builds
		// ",A,B" and returns "A,B"; an empty list returns an empty string.
		return stringBuilder.length() > 0 ? stringBuilder.substring(1) : "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (data != null) {
				String time = data.getStringExtra("btime");

				// Checks run in this order: a list already holding five entries is rejected first
				// (size above 4), then an exact duplicate, then any range that
				// TimeUtils.alreadyTime reports as overlapping the existing ones.
				if (timeList.size() > 4) {
					Toast.makeText(this, "店铺营业时间最多为5个", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (timeList.contains(time)) {
						Toast.makeText(this, "该营业时间已经有了，请设置其他时间",
								Toast.LENGTH_SHORT).show();
					} else {
						if (TimeUtils.alreadyTime(timeList, time)) {
							Toast.makeText(this, "营业时间存在交叉，请重新设置",
									Toast.LENGTH_SHORT).show();
						} else {
							timeList.add(time);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_add:
			Intent intent = new Intent(this, WheelBusinessTimeActivity.class);
			startActivityForResult(intent, 0);
			break;

		default:
			break;
		}
	}
}
