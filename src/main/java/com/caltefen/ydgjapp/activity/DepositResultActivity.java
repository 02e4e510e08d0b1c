/*
 * Shows the outcome of a withdrawal. It reads the bank name, the deposited amount and the two
 * deducted amounts from the extras that DepositActivity puts on the intent, and prints each amount
 * with a ¥ prefix. The finish button closes the screen.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

/**
 * 提现结果界面
 * 
 */
public class DepositResultActivity extends BaseKitKatActivity implements
		View.OnClickListener {
	private TextView tv_bank_name, tv_deposit_value, tv_title,tv_online_kouchu,tv_pt_kouchu;
	private Button bt_finish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_result);
		findView();
		initView();
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
		tv_deposit_value = (TextView) findViewById(R.id.tv_deposit_value);
		bt_finish = (Button) findViewById(R.id.bt_finish);
		tv_online_kouchu=(TextView) findViewById(R.id.tv_online_kouchu);
		tv_pt_kouchu=(TextView) findViewById(R.id.tv_pt_kouchu);
	}

	@Override
	public void initView() {
		tv_title.setText("提现结果");
		tv_bank_name.setText(getIntent().getStringExtra("bankName"));
		// The amount extras are strings already rounded to two places by the sender, so they are
		// shown as they come.
		tv_deposit_value.setText("¥"+getIntent().getStringExtra("depositValue"));
		tv_online_kouchu.setText("¥"+getIntent().getStringExtra("onlineIncomeAmount"));
		tv_pt_kouchu.setText("¥"+getIntent().getStringExtra("rewardAmount"));
		bt_finish.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_finish:
			Intent intent = new Intent(this, NewMoreActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Finishing returns to the activity below on the back stack, since DepositActivity
			// finished itself before starting this screen.
			finish();
			break;

		default:
			break;
		}

	}
}
