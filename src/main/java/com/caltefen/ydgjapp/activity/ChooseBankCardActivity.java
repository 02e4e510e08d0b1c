/*
 * Lets the user pick a bank card for a withdrawal and hands the chosen card's bank name and number
 * back to the caller. getBankList fetches the cards and appends them to the list field, which is
 * the same list the adapter displays, so a notify redraws the rows. The add button opens
 * AddBankCardActivity for a result, and a RESULT_OK reply clears the adapter and fetches the list
 * again.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.BankCardAdapter;
import com.caltefen.ydgjapp.bean.BankCardBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BankCardRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择提现银行界面
 */

public class ChooseBankCardActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView lv_bank_list;
	private RelativeLayout rl_add_card; // 新增按钮
	private List<BankCardBean> list = new ArrayList<>();
	private BankCardAdapter adapter;
	private ImageView iv_close; // 关闭
	/**
	 * Used both as the request code for AddBankCardActivity and as the result code sent back on
	 * selection; its value 0 equals Activity.RESULT_CANCELED, so a caller reading the selection
	 * must test for 0 rather than RESULT_OK.
	 */
	public static final int REQUEST_CODE = 0; // 添加银行卡请求码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_bankcard);
		findView();
		initView();
		// The request is issued before the adapter is assigned, and the success callback calls
		// adapter.notifyDataSetChanged, so the adapter must exist by the time the response is
		// delivered.
		getBankList();
		adapter = new BankCardAdapter(this, list);
		lv_bank_list.setAdapter(adapter);
	}

	@Override
	public void initView() {
		rl_add_card.setOnClickListener(this);
		lv_bank_list.setOnItemClickListener(this);
		iv_close.setOnClickListener(this);
	}

	@Override
	public void findView() {
		lv_bank_list = (ListView) findViewById(R.id.lv_bank_list);
		rl_add_card = (RelativeLayout) findViewById(R.id.rl_add_card);
		iv_close = (ImageView) findViewById(R.id.iv_close);

	}

	@Override
	public void onBack(View view) {
		finish();
	}

	/**
	 * 获取银行卡列表
	 */
	private void getBankList() {
		RequestInfo requestInfo = new RequestInfo(this,
				APIListConfig.getCurrent().userBank(this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("userId",
				SharedPreferencesUtils.getShopId(this));
		params.addQueryParameter("type", 2);
		HttpUtil.instance().doGet(requestInfo, params,
				new JsonParse(BankCardRsp.class),
				new CodeRequestListenerIml<BankCardRsp>() {
					@Override
					public void onCodeSucceed(
							ResponseInfo<BankCardRsp> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// Only a non-null card list is appended, and rows are added to the
						// existing contents, so fetching again without clearing first would show
						// every card twice.
						if (responseInfo.getEntity().getData().getLst() != null) {
							list.addAll(responseInfo.getEntity().getData()
									.getLst());
							adapter.notifyDataSetChanged();
						}
					}
				}, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_add_card:
			Intent intent = new Intent(this, AddBankCardActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.iv_close:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the list field directly, which matches the adapter rows because the
		// adapter was built on this same list.
		BankCardBean bankCardBean = list.get(position);
		Intent intent = new Intent();
		intent.putExtra("bankName", bankCardBean.getBankName());
		intent.putExtra("cardNumber", bankCardBean.getCardNumber());
		setResult(REQUEST_CODE, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			// Clearing first keeps the refetch from appending the same cards again; the request
			// code is not checked, so any RESULT_OK reply triggers the reload.
			adapter.clearDeviceList(); // 清空适配器中的数据
			getBankList(); // 重新获取银行卡列表
			break;

		default:
			break;
		}
	}
}
