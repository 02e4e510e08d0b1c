/*
 * Runs the SMS-verified payment screen for goods checkout. The PayBean passed in the intent
 * supplies the mobile and the settle price for the code request, and the request fires as soon as
 * the screen is created. Filling the digit grid submits the payment, and a fresh order id is
 * generated into a field on each attempt. A successful code request drives a 120-second countdown
 * that locks the resend button. A pay status of 1 opens the goods success screen with the bean and
 * the id sent in that request.
 */
package com.caltefen.ydgjapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.PasswordType;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PayBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.method.OrderInterface;
import com.caltefen.ydgjapp.method.UserInerface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.PCO15Rsp;
import com.caltefen.ydgjapp.utils.FieldGenerateUtil;

/**
 * @description 短信支付-物品支付
 */

public class SMSPayForGoodsActivity extends BaseKitKatActivity implements View.OnClickListener {
	public static final int RESULTCODE_NOT_ENOUGH = 60121;
	public static final int RESULTCODE_NOT_THROUGH = 53101;
	private Button bt_sms_send;
	private TimeCount time;
	private GridPasswordView gpv_veriCode;
	private TextView tv_notice;

	/**
	 * Kept as a field holding the id of the latest attempt. A new attempt
	 * replaces it.
	 */
	private String orderId="";
	private PayBean payBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_pay_main);
		// The order matters here. findView binds the views that initView configures, initView
		// builds the timer that the code callback starts, and getIntents loads the bean before
		// getPayVeriCode reads it.
		findView();
		initView();
		getIntents();
		getPayVeriCode();
	}

	private void getIntents(){
		// The result is null if no "payBean" extra was supplied. Every request and payment method
		// in this class then returns without acting.
		payBean=(PayBean)getIntent().getSerializableExtra("payBean");
	}

	@Override
	public void findView() {
		bt_sms_send = (Button) findViewById(R.id.bt_sms_send);
		gpv_veriCode=(GridPasswordView)findViewById(R.id.gpv_veriCode);
		tv_notice=(TextView)findViewById(R.id.tv_notice);
	}

	@Override
	public void onBack(View view) {
		isGiveUpGetMoney();
	}

	private void isGiveUpGetMoney(){
		// Only the confirm listener calls finish, so leaving requires explicit agreement in the
		// dialog.
		CustomDialog.Builder dialog = new CustomDialog.Builder(this,"您确定要放弃本次收银吗", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		}, Gravity.CENTER);
		dialog.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press opens the confirmation and consumes the event. Repeats from a held
		// key go to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			isGiveUpGetMoney();
			return true;
		} else {
			// 返回原来的按钮的效果
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void initView() {
		tv_title.setText("短信支付");
		bt_sms_send.setOnClickListener(this);
		// A total of 120000 ms with a 1000 ms interval gives roughly 120 one-second updates on the
		// resend button.
		time=new TimeCount(120000,1000);
		gpv_veriCode.setPasswordType(PasswordType.NUMBER);
		gpv_veriCode.setPasswordVisibility(true);
		gpv_veriCode.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
			@Override
			public void onChanged(String psw) {

			}

			@Override
			public void onMaxLength(String psw) {
				// Payment is sent the moment the last digit is entered, using the grid contents as
				// the verification code.
				multiplePay(psw);
			}
		});
	}

	/**
	 * Builds a GET to the verification-code endpoint with the mobile and a fixed usage text. A
	 * success starts the countdown and reveals the notice.
	 */
	private void getVeriCode(){
		if(payBean!=null) {
			tv_notice.setTextColor(Color.parseColor("#999999"));
			RequestInfo request1 = new RequestInfo(this, APIListConfig.getCurrent().veriCode(this));
			RequestParams params1 = new RequestParams();
			params1.addQueryParameter("mobile", payBean.getMobile());
			params1.addQueryParameter("usage", "后台短信支付");
			HttpUtil.instance().doGet(request1, params1, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(this) {
				@Override
				public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
					super.onCodeSucceed(responseInfo);
					time.start();
					tv_notice.setVisibility(View.VISIBLE);
				}
			}, this);
		}
	}

	/**
	 * Asks the server for a payment code for this mobile and amount. The countdown and the notice
	 * begin only after a success response.
	 */
	private void getPayVeriCode(){
		if(payBean!=null) {
			tv_notice.setTextColor(Color.parseColor("#999999"));
			UserInerface.getPayVeriCode(this, payBean.getMobile(), payBean.getSettlePrice().doubleValue(), new CodeRequestListenerIml<BaseRSP>(this) {
				@Override
				public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
					super.onCodeSucceed(responseInfo);
					time.start();
					tv_notice.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	private void multiplePay(String veriCode){
		if(payBean!=null){
			// If the settle price is not above zero, a toast is shown and nothing is sent.
			if(payBean.getSettlePrice().doubleValue()>0) {
				try {
					// A parse or generation failure is only printed. The field then keeps whatever
					// value it already held, which is the initial value or the id from an earlier
					// attempt.
					orderId = FieldGenerateUtil.generateOrderId(Long.valueOf(SharedPreferencesUtils.getShopId(this)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The snapshot is taken before the asynchronous call. The listener runs later and
				// must not read the field, which another grid entry may have overwritten by then.
				final String payOrderId = orderId;
				OrderInterface.multiplePay(this,payBean.isPlatformVip(),payBean.isDiscount(),8,1,3,1,payBean.getMobile(),veriCode, payBean.getSettlePrice().doubleValue(),
						payBean.getSettlePrice().doubleValue(), orderId, payBean.getRemark(), payBean.isRewordRedPackage()?Integer.valueOf(payBean.getBusinessAreaActivityId()):null,payBean.getOpenBillBeans(), null, new CodeRequestListenerIml<PCO15Rsp>(this) {
							@Override
							public void onCodeSucceed(ResponseInfo<PCO15Rsp> responseInfo) {
								super.onCodeSucceed(responseInfo);
								// The success screen opens only for a pay status of 1. This
								// activity stays open underneath it.
								if(responseInfo.getEntity().getData().getOrderPayStatus()==1){
									Intent intent=new Intent(SMSPayForGoodsActivity.this,SettleAccountsSuccessForGoodsActivity.class);
									intent.putExtra("payBean",payBean);
									// This uses the id that was sent with this request.
									intent.putExtra("orderId",payOrderId);
									startActivity(intent);
								}
							}
						});
			}else{
				Toast.makeText(SMSPayForGoodsActivity.this, "收银金额必须大于0",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_sms_send:
			getPayVeriCode();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// time is assigned in initView, so the guard covers a destroy that happens before that
		// assignment ran.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		/**
		 * The countdown has finished, so the button is made clickable again with the theme
		 * background for a new request.
		 */
		@Override
		public void onFinish() {// 计时完毕时触发
			bt_sms_send.setText("重新发送");
			bt_sms_send.setClickable(true);
			bt_sms_send.setBackgroundResource(R.color.theme_color);
			bt_sms_send.setTextColor(Color.parseColor("#333333"));
		}

		/**
		 * millisUntilFinished / 1000 truncates, so 9800 ms remaining displays as 9秒后重发, and every
		 * tick disables the button again.
		 */
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			bt_sms_send.setClickable(false);
			bt_sms_send.setText(millisUntilFinished / 1000 + "秒后重发");
			bt_sms_send.setBackgroundResource(R.drawable.send_code);
			bt_sms_send.setTextColor(Color.parseColor("#999999"));
		}
	}
}
