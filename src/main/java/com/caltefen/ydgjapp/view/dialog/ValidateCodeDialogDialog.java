/*
 * Shows an SMS verification-code dialog whose send button asks the server for a code and then
 * counts down before allowing a resend. When a pay amount is present the payment code endpoint is
 * used; otherwise a registration code is requested with a GET call. Only a successful response
 * starts the shared TimeCount, which locks the send button and shows the remaining seconds until
 * it finishes. Dismissing the dialog by any route cancels that timer, so no tick runs after it
 * closes. Code checks report their outcome through OnValidateListener.
 */
package com.caltefen.ydgjapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.method.CommonInterface;
import com.caltefen.ydgjapp.method.UserInerface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;

public class ValidateCodeDialogDialog extends Dialog {
	public ValidateCodeDialogDialog(Context context) {
		super(context);
	}

	public ValidateCodeDialogDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String mobile;
		/**
		 * Boxed Double so that null can select the registration path in the send handler.
		 */
		private Double payAmount;
		private Button dialog_ok;
		private Button dialog_cancel;
		private DialogInterface.OnClickListener onClickListener;
		private DialogInterface.OnClickListener onCancleClickListener;
		/**
		 * Receives the result of checkVeriCode; while it is null, both success and failure are
		 * ignored.
		 */
		private OnValidateListener onValidateListener;
		/**
		 * One timer per Builder, shared by both request paths and cancelled in the dismiss
		 * listener.
		 */
		private TimeCount time;
		/**
		 * Package-visible so the inner TimeCount can update it on every tick and at the end.
		 */
		Button bt_sms_send;

		public Builder(Context context, String title, String mobile, Double amount,
				OnClickListener onClickListener, OnClickListener onCancleClickListener) {
			this.context = context;
			this.title = title;
			this.mobile = mobile;
			this.payAmount = amount;
			this.onClickListener = onClickListener;
			this.onCancleClickListener = onCancleClickListener;

			// 60 * 1000 * 2 is 120000 ms, a two-minute countdown with a tick every 1000 ms.
			time = new TimeCount(60 * 1000 * 2, 1000);// 构造CountDownTimer对象
		}

		public ValidateCodeDialogDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ValidateCodeDialogDialog dialog = new ValidateCodeDialogDialog(
					context, R.style.dialog);
			View layout = inflater.inflate(R.layout.dialog_validate_code_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Touches outside the dialog no longer close it; the buttons and the back key still
			// do.
			dialog.setCanceledOnTouchOutside(false);
			TextView tv_tilte = (TextView) layout.findViewById(R.id.dialog_title);
			View title_divider = (View) layout.findViewById(R.id.title_divider);
			tv_tilte.setText(title);

			bt_sms_send = (Button) layout.findViewById(R.id.bt_sms_send);
			
			if (title == null) {
				tv_tilte.setVisibility(View.GONE);
				title_divider.setVisibility(View.GONE);
			}

			bt_sms_send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A non-null pay amount sends a payment code request; null sends a
					// registration code request.
					if(payAmount!=null){
						getPayVeriCode();
					}else{
						getVeriCode();
					}
				}
			});

			dialog_ok = (Button) layout.findViewById(R.id.dialog_ok);
			dialog_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onClickListener!=null){
						onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					}
					// Dismisses even when no positive listener is set, and the dismissal fires the
					// listener below that cancels the countdown.
					dialog.dismiss();
				}
			});
			dialog_cancel = (Button) layout.findViewById(R.id.dialog_cancel);
			if (onCancleClickListener != null) {
				dialog_cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onCancleClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}
				});
			} else {
				dialog_cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
			dialog.setContentView(layout);
			// Cancelling here stops onTick and onFinish from touching the send button after the
			// dialog is gone. Another setOnDismissListener call on this dialog would replace this
			// one and drop the cancel.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					if (time != null) {
						time.cancel();
					}
				}
			});
			return dialog;
		}

		/**
		 * Sends the mobile number and pay amount; the countdown starts only on a success code, so
		 * a failed request leaves the send button usable.
		 */
		private void getPayVeriCode() {
			UserInerface.getPayVeriCode(context,
					mobile,
					payAmount,
					new CodeRequestListenerIml<BaseRSP>(context) {
						@Override
						public void onCodeSucceed(
								ResponseInfo<BaseRSP> responseInfo) {
							super.onCodeSucceed(responseInfo);
							if (time != null) {
								time.start();
							}
						}
					});
		}
		
		
		/**
		 * 
		 * 方法名：getVeriCode 描述：获得短信验证码 默认是注册使用
		 */
		private void getVeriCode() {
			// GET request whose query carries the mobile number and the usage value, parsed into
			// BaseRSP.
			RequestInfo info = new RequestInfo(context, APIListConfig
					.getCurrent().veriCode(context));
			RequestParams params = new RequestParams();
			params.addQueryParameter("mobile", mobile);
			params.addQueryParameter("usage", "注册");

			HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class),
					new CodeRequestListenerIml<BaseRSP>() {
						@Override
						public void onCodeSucceed(
								ResponseInfo<BaseRSP> responseInfo) {
							super.onCodeSucceed(responseInfo);
							if (time != null) {
								time.start();
							}
						}
					}, this);
		}

		/**
		 * 方法名：checkVeriCode
		 * 
		 * 描述：检测验证码是否有效
		 */
		private void checkVeriCode(final String veriCode) {
			// Both an error code from the server and a failed request end in onFail; only a
			// success passes the checked code to onSuccess.
			CommonInterface.checkVeriCode(context,
					mobile,
					veriCode,
					"后台短信支付",
					new CodeRequestListenerIml<BaseRSP>(
							context) {
						@Override
						public void onCodeSucceed(
								ResponseInfo<BaseRSP> responseInfo) {
							super.onCodeSucceed(responseInfo);
							if (onValidateListener != null) {
								onValidateListener.onSuccess(veriCode);
							}
						}

						@Override
						public void onCodeError(
								ResponseInfo<BaseRSP> responseInfo,
								String message, Integer errorCode) {
							super.onCodeError(responseInfo, message, errorCode);
							if (onValidateListener != null) {
								onValidateListener.onFail();
							}
						}

						@Override
						public void onRequestError(
								ResponseInfo<BaseRSP> responseInfo) {
							super.onRequestError(responseInfo);
							if (onValidateListener != null) {
								onValidateListener.onFail();
							}
						}
					});
		}

		/**
		 * An inner, non-static class, so it reaches the enclosing Builder's send button directly.
		 */
		class TimeCount extends CountDownTimer {
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			}

			@Override
			public void onFinish() {// 计时完毕时触发
				// Restores the clickable state and the resend text once the 120 seconds have run
				// out.
				bt_sms_send.setText("重新发送");
				bt_sms_send.setClickable(true);
				bt_sms_send.setBackgroundResource(R.color.theme_color);
				bt_sms_send.setTextColor(Color.parseColor("#333333"));
			}

			@Override
			public void onTick(long millisUntilFinished) {// 计时过程显示
				// Made unclickable on every tick so no second request can go out during the
				// countdown.
				bt_sms_send.setClickable(false);
				// Integer division drops the fraction, so 119500 ms remaining displays as 119
				// seconds.
				bt_sms_send.setText(millisUntilFinished / 1000 + "秒后重发");
				bt_sms_send.setBackgroundResource(R.drawable.send_code);
				bt_sms_send.setTextColor(Color.parseColor("#999999"));
			}
		}
	}

	/**
	 * Callback for the outcome of a code check; onSuccess receives the code that passed.
	 */
	public interface OnValidateListener {

		void onSuccess(String veriCode);

		void onFail();

	}
}
