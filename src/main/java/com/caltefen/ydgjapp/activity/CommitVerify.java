/*
 * Tells a merchant that the submitted sign-up details are under review, and records that state
 * locally. On creation it writes enter-setup state 5 through ShopDao for the mobile and shopId
 * taken from the intent. From here the user either returns to a fresh login task or reopens the
 * details in RechangeActivity.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.db.ShopDao;

/**
 * 提交完信息后提示审核界面
 */

public class CommitVerify extends BaseKitKatActivity implements
		View.OnClickListener {

	private Button bt_i_know; // 我知道了
	private Button bt_rechange; // 重新变更信息

	public final int ENTERSETUP = 5; // 商家入驻状态：提交信息后审核
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_audit);
		findView();
		initView();
		getIntents();
	}
	private void getIntents() {
		String mobile = getIntent().getStringExtra("mobile");
		// A missing shopId extra defaults to 0 and is stored as the string "0".
		String shopID = "" + getIntent().getLongExtra("shopId", 0);
		ShopDao shopDao = new ShopDao(this);
		shopDao.updateEnterSetup(mobile, shopID, ENTERSETUP);
	}
	
	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_i_know = (Button) findViewById(R.id.bt_i_know);
		bt_rechange = (Button) findViewById(R.id.bt_rechange);
	}

	@Override
	public void initView() {
		tv_title.setText("商家入驻");
		bt_i_know.setOnClickListener(this);
		bt_rechange.setOnClickListener(this);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back starts LoginActivity with the existing task cleared, which removes this screen
		// along with the rest of the task; the key is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_i_know:
			Intent intent = new Intent(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			break;
		case R.id.bt_rechange:
			Intent intent1 = new Intent(this, RechangeActivity.class);
			//1表示审核提交后点击重新变更信息
			intent1.putExtra("type",1);
			// This activity is not finished, so it stays beneath RechangeActivity.
			startActivity(intent1);
			break;
		default:
			break;
		}
	}
}
