/*
 * Sets the pay password from two identical entries in a grid input. onMaxLength runs each time the
 * grid is full. The first entry is kept and the grid is cleared for a second entry. A match posts
 * the MD5 hash of the entry, and a mismatch resets both entries and shows the mismatch text. On a
 * reply with code 0 the set-password state is saved as 1, and the "operate" extra picks the next
 * step.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.jungly.gridpasswordview.GridPasswordView;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;

public class SetPayPasswordActivity extends BaseKitKatActivity implements GridPasswordView.OnPasswordChangedListener{

	private GridPasswordView gpv_passwordType;
	private TextView tv_title,tv_input_desc,tv_sencond_desc;
	private String firstInput = "";
	private String secondInput = "";
	/**
	 * Holds 1 while waiting for the first entry and 2 while waiting for the confirming entry.
	 */
	private int count = 1;
	private int operate;
	public static final int OPERATE_SETPAYPAW = 1;// 只设置密码
	public static final int OPERATE_DEPOST = 2;// 设置密码并提现
	public static final int OPERATE_ADD_BANKCARD=3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_layout);
		findView();
		initView();
	}

	@Override
	public void findView() {
		gpv_passwordType = (GridPasswordView) findViewById(R.id.gpv_passwordType);
		tv_input_desc = (TextView) findViewById(R.id.tv_input_desc);
		tv_sencond_desc = (TextView) findViewById(R.id.tv_sencond_desc);
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void initView() {
		tv_title.setText("设置支付密码");
		// A missing extra gives 0, which matches none of the OPERATE constants, so a successful
		// save then leaves this screen open.
		operate = getIntent().getIntExtra("operate", 0);
		gpv_passwordType.setOnPasswordChangedListener(this);
	}
	
	@Override
	public void onBack(View view) {
		finish();
	}

	@Override
	public void onChanged(String psw) {
	}

	@Override
	public void onMaxLength(String psw) {
		if(count == 1){//第一次输入
			firstInput = psw;
			count++;
			
			gpv_passwordType.clearPassword();
			tv_input_desc.setText(getResources().getString(R.string.set_pwd_second));
		}else if(count == 2){//第二次输入
			secondInput = psw;
			if (firstInput.equals(secondInput)) {// 两次输入一致
				RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().setPayPwd(this));
				RequestParams params = new RequestParams();
				// The shop id is sent as userId. The grid still holds the second entry, which
				// equals firstInput here, so payPwd and confPayPwd carry the same hash.
				params.addJsonParameter("userId",SharedPreferencesUtils.getShopId(this));
				params.addJsonParameter("type", 2);
				params.addJsonParameter("payPwd",MD5Utils.MD5(gpv_passwordType.getPassWord()));
				params.addJsonParameter("confPayPwd", MD5Utils.MD5(gpv_passwordType.getPassWord()));
				HttpUtil.instance().doPost(requestInfo,	params, new JsonParse(BaseRSP.class),new CodeRequestListenerIml<BaseRSP>(this) {

									@Override
									public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
										super.onCodeSucceed(responseInfo);
										// Only the deposit path also stores the hash locally
										// before opening DepositActivity.
										if (responseInfo.getEntity().getCode() == 0) {
											// 设置成功
											if(operate == OPERATE_DEPOST){
												// 设置密码并提现
												SharedPreferencesUtils.savePayPwd(SetPayPasswordActivity.this, MD5Utils.MD5(gpv_passwordType.getPassWord()));
												SharedPreferencesUtils.saveSetPayPwdState(SetPayPasswordActivity.this,1);
												Intent intent = new Intent(SetPayPasswordActivity.this, DepositActivity.class);
												
												startActivity(intent);
												finish();
												
											}else if(operate == OPERATE_SETPAYPAW){
												SharedPreferencesUtils.saveSetPayPwdState(SetPayPasswordActivity.this,1);
												Toast.makeText(SetPayPasswordActivity.this, "支付密码设置成功", Toast.LENGTH_SHORT).show();
												finish();
												
											}else if (operate == OPERATE_ADD_BANKCARD) {
												SharedPreferencesUtils.saveSetPayPwdState(SetPayPasswordActivity.this,1);
												Intent intent = new Intent(SetPayPasswordActivity.this,AddBankCardActivity.class);
												startActivity(intent);
												finish();
											}
										}
									}
								}, SetPayPasswordActivity.this);
			}else{
				// Both entries are discarded and count returns to 1, so the next full grid is
				// treated as a new first entry.
				firstInput = "";
				secondInput = "";
				
				tv_input_desc.setText(getResources().getString(R.string.set_pwd_desc));
				tv_sencond_desc.setText(getResources().getString(R.string.set_pwd_not_match));
				
				count = 1;
				
				gpv_passwordType.clearPassword();
			}
		}
		
		
	}

}
