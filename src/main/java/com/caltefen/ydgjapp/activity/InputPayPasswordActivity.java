/*
 * Takes a pay password in a grid input, checks it with the server once the grid is full, and then
 * moves on according to the jump extra of the launching intent. initView reads that extra into
 * type, which sets the title and later picks the next screen after a successful check. Type 1
 * saves the hashed password and opens the deposit screen. Type 2 passes the entered password to
 * the modify screen. Type 3 opens the add-card screen. A failed check clears the grid so the
 * password can be typed again. The forget-password row opens ID validation.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class InputPayPasswordActivity extends BaseKitKatActivity implements GridPasswordView.OnPasswordChangedListener,View.OnClickListener{

	private GridPasswordView gpv_passwordType;
	private TextView tv_title;
	private LinearLayout ll_forget_pwd;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_input_pay_pwd);
    	findView();
    	initView();
	}
	
	@Override
	public void findView() {
	    tv_title = (TextView) findViewById(R.id.tv_title);
		gpv_passwordType = (GridPasswordView) findViewById(R.id.gpv_passwordType);
		ll_forget_pwd = (LinearLayout) findViewById(R.id.ll_forget_pwd);
	}

	@Override
	public void initView() {
		// When the extra is absent, type is 0. The title is then left as it is, and a successful
		// check starts no other screen.
		type=getIntent().getIntExtra("jump", 0);
		if(type==1){
			tv_title.setText("身份验证");
		}else if(type==2){
			tv_title.setText("修改支付密码");
		}else if(type==3){
			tv_title.setText("验证支付密码");
		}
        gpv_passwordType.setOnPasswordChangedListener(this);
		ll_forget_pwd.setOnClickListener(this);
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
		// Runs when the grid reaches its maximum length. The password goes in the body as its MD5
		// hash, the stored shop id goes as the mobile query parameter, and type is fixed at 2.
		RequestInfo ri = new RequestInfo(this, APIListConfig.getCurrent().validatePayPwd(this));
		RequestParams rp = new RequestParams();
		rp.addQueryParameter("mobile", SharedPreferencesUtils.getShopId(this));
		rp.addQueryParameter("type", 2);
		rp.addStringEntityParameter("payPassword", MD5Utils.MD5(gpv_passwordType.getPassWord()));
		HttpUtil.instance().doPost(ri,rp, new JsonParse(BaseRSP.class),
				new CodeRequestListenerIml<BaseRSP>(this) {
					@Override
					public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
						super.onCodeSucceed(responseInfo);
						BaseRSP rsp = responseInfo.getEntity();
						// Only a code of 0 leads to the next screen. With any other code this
						// activity stays open.
						if (rsp.getCode().intValue() == 0) {
							if(type==1){
								SharedPreferencesUtils.savePayPwd(InputPayPasswordActivity.this, MD5Utils.MD5(gpv_passwordType.getPassWord()));
								startActivity(new Intent(InputPayPasswordActivity.this,DepositActivity.class));
								finish();
							}else if(type==2){
								Intent intent = new Intent(InputPayPasswordActivity.this,ModifyPayPasswordActivity.class);
								// Unlike type 1, this passes the plain entered password rather
								// than its hash, under the extra key rigina_pwd.
								intent.putExtra("rigina_pwd", gpv_passwordType.getPassWord());
								startActivity(intent);
								finish();
							}else if (type == 3) {
								Intent intent = new Intent(InputPayPasswordActivity.this, AddBankCardActivity.class);
								startActivity(intent);
								finish();
							}
						}
					}

					@Override
					public void onCodeError(ResponseInfo<BaseRSP> responseInfo, String msg, Integer code) {
						super.onCodeError(responseInfo, msg, code);
						// Clearing lets the user retype from an empty grid, so onMaxLength can
						// fire again when the grid fills.
						gpv_passwordType.clearPassword();
					}
				}, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_forget_pwd:
			// This activity is not finished here, so going back returns to the password grid.
			Intent intent = new Intent(InputPayPasswordActivity.this,ValidateIDActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
