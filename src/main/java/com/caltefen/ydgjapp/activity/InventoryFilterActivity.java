/*
 * Edits an inventory filter and returns it to the screen that opened it. getIntents reads the
 * start and end dates, changeType and goodsStatus from the launching intent. initView shows these
 * on the date label, the radio buttons and the switch, and user actions update the same fields.
 * Tapping the date row opens a wheel picker with request code 1; its start and end extras come
 * back through onActivityResult. Query puts all four values into a RESULT_OK intent and finishes.
 * Reset clears the fields and the controls but stays on the screen.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.view.layout.SwitchView;

public class InventoryFilterActivity extends BaseKitKatActivity {

	private String endDate;
	private String startDate;
	private int changeType;
	private int goodsStatus;

	@InjectView(R.id.tv_date)
	TextView tv_date;
	@InjectView(R.id.switchview)
	SwitchView switchView;

	@InjectView(R.id.rb1)
	RadioButton rb1;
	@InjectView(R.id.rb2)
	RadioButton rb2;
	@InjectView(R.id.rb3)
	RadioButton rb3;
	@InjectView(R.id.rb4)
	RadioButton rb4;

	@InjectView(R.id.bt_reset)
	Button bt_reset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory_filter);
		ButterKnife.inject(this);
		getIntents();
		findView();
		initView();
	}

	private void getIntents() {
		startDate = getIntent().getStringExtra("startDate");
		endDate = getIntent().getStringExtra("endDate");
		// When an extra is absent, both ints default to -1, while resetSelect uses 0 instead.
		// Either value leaves every radio button unchecked and the switch off.
		changeType = getIntent().getIntExtra("changeType", -1);
		goodsStatus = getIntent().getIntExtra("goodsStatus", -1);
	}

	@Override
	public void findView() {

	}

	@Override
	public void initView() {
		tv_title.setText("筛选");
		// If either date is missing, the label keeps its layout text.
		if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
			tv_date.setText(startDate + "至" + endDate);
		}

		// rb1 to rb4 stand for change types 11 to 14, the same mapping onCheckedChanged uses.
		// inject has already run, so setChecked here also fires onCheckedChanged and turns the
		// checked button's text white.
		if (changeType == 11) {
			rb1.setChecked(true);
		} else if (changeType == 12) {
			rb2.setChecked(true);
		} else if (changeType == 13) {
			rb3.setChecked(true);
		} else if (changeType == 14) {
			rb4.setChecked(true);
		}

		if (goodsStatus == 1) {
			switchView.setSwitchStatus(true);
		} else {
			switchView.setSwitchStatus(false);
		}

		switchView.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
			@Override
			public void onSwitchChanged(boolean open) {
				// Switching off gives -1, the same value as an absent goodsStatus extra.
				if (open) {
					goodsStatus = 1;
				} else {
					goodsStatus = -1;
				}
			}
		});
	}

	@OnClick({R.id.bt_reset, R.id.rl_date, R.id.bt_query})
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.bt_reset:
				resetSelect();
				break;
			case R.id.rl_date:
				// The request code 1 here is the one onActivityResult checks before reading the
				// dates.
				startActivityForResult(new Intent(this, WheelBillDateActivity.class), 1);
				break;
			case R.id.bt_query:
				Intent intent = new Intent();
				intent.putExtra("startDate", startDate);
				intent.putExtra("endDate", endDate);
				intent.putExtra("changeType", changeType);
				intent.putExtra("goodsStatus", goodsStatus);
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
		}

	}

	private void resetSelect() {
		tv_date.setText("请选择");
		startDate = "";
		endDate = "";
		// Zero matches none of the values 11 to 14 and is not 1, so a later query returns no
		// change type and the status as off.
		changeType = 0;
		goodsStatus = 0;
		// Each setChecked(false) also fires onCheckedChanged with false, which only greys the text
		// and leaves changeType at 0.
		rb1.setChecked(false);
		rb2.setChecked(false);
		rb3.setChecked(false);
		rb4.setChecked(false);
		switchView.setSwitchStatus(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If the picker is cancelled or returns no data, the previous dates and label stay.
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == 1) {
				startDate = data.getStringExtra("start");
				endDate = data.getStringExtra("end");
				tv_date.setText(startDate + "至" + endDate);
			}
		}
	}

	@OnCheckedChanged({R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4})
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// The text colour follows every change, but changeType changes only when a button becomes
		// checked. Unchecking a button therefore keeps the last type until another button is
		// checked or reset runs.
		if (b) {
			compoundButton.setTextColor(Color.WHITE);
		} else {
			compoundButton.setTextColor(Color.parseColor("#999999"));
		}
		switch (compoundButton.getId()) {
			case R.id.rb1:
				if (b) {
					changeType = 11;
				}
				break;
			case R.id.rb2:
				if (b) {
					changeType = 12;
				}
				break;
			case R.id.rb3:
				if (b) {
					changeType = 13;
				}
				break;
			case R.id.rb4:
				if (b) {
					changeType = 14;
				}
				break;
			default:
				break;
		}
	}
}
