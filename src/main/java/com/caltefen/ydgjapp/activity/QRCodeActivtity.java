/*
 * Shows the shop's referral QR code and lets staff register a customer with a phone number and a
 * texted verification code. initView builds the QR bitmap from the recommend URL plus the stored
 * shop id. Tapping the image opens an enlarged copy in a popup, and the window stays dimmed until
 * the popup is dismissed. A phone entry of exactly 11 trimmed characters enables the send-code and
 * register controls. A successful code request starts a two-minute TimeCount that relabels the
 * send button every second, and a successful registration clears both fields and resets that
 * button.
 */
package com.caltefen.ydgjapp.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.RegisterRsp;
import com.caltefen.ydgjapp.utils.QRCodeUtil;

/**
 * The activity serves as the text watcher for the phone field, the click listener for three views
 * and the dismiss listener for the enlarged-QR popup.
 */
public class QRCodeActivtity extends BaseKitKatActivity implements TextWatcher, View.OnClickListener, PopupWindow.OnDismissListener {

	private TextView tv_title;
	/**二维码图标*/
	private ImageView iv_show_qrcode;
	/**
	 * Anchor view that showBigPic uses to centre the popup.
	 */
	private RelativeLayout rl_container;
	/**发送验证码*/
	private TextView tv_send_code;
	/**商家名*/
	private TextView tv_shop_name;
	/**手机号*/
	private EditText et_phone_num;
	/**验证码*/
	private EditText et_vercode;
	/**注册*/
	private Button bt_register;
	/**大图*/
	private PopupWindow popupWindow;
	/**新建二维码*/
	private Bitmap bitmap;
	
	/**验证码 时间*/
	private TimeCount time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
		// findView must run before initView, because initView dereferences every view that
		// findView assigns.
		findView();
		initView();
	}
	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_show_qrcode = (ImageView) findViewById(R.id.iv_show_qrcode);
		tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
		tv_send_code = (TextView) findViewById(R.id.tv_send_code);
		et_phone_num = (EditText) findViewById(R.id.et_phone_num);
		et_vercode = (EditText) findViewById(R.id.et_vercode);
		bt_register = (Button) findViewById(R.id.bt_register);
		rl_container = (RelativeLayout) findViewById(R.id.rl_container);
	}

	@Override
	public void initView() {
		tv_title.setText(getResources().getString(R.string.qr_code_title));
		// The QR content is the recommend URL, then the shop id, then fixed type=2 and
		// registerWay=2 query parts, rendered at 500 by 500 pixels.
		bitmap = QRCodeUtil.createQRImage(APIListConfig
				.getCurrent(). recommendQRCode() + SharedPreferencesUtils.getShopId(this)+"&type="+"2"+"&registerWay="+"2", 500, 500,
				null, "");
		iv_show_qrcode.setImageBitmap(bitmap);
		tv_shop_name.setText(SharedPreferencesUtils.getShopName(this));
		et_phone_num.addTextChangedListener(this);
		tv_send_code.setOnClickListener(this);
		bt_register.setOnClickListener(this);
		iv_show_qrcode.setOnClickListener(this);
		// 120000 ms in 1000 ms ticks gives a two-minute countdown. The timer is created once here
		// and only started after a code request succeeds.
		time = new TimeCount(120000, 1000);// 构造CountDownTimer对象
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_show_qrcode:
			showBigPic();
			break;
		case R.id.tv_send_code:
			// This only rejects an empty trimmed number; the 11-character rule is enforced through
			// onTextChanged enabling or disabling the view.
			if(checkPhone())
				getVeriCode(et_phone_num.getText().toString().trim());
			break;
		case R.id.bt_register:
			if(check())
				register(et_phone_num.getText().toString().trim(),et_vercode.getText().toString().trim());
			break;
		}
	}
	
	/**
	 * 放大二维码
	 */
	private void showBigPic() {
		// The popup is a square two thirds of the display width, so a 1080 px display gives 720 by
		// 720.
		int width = getWindowManager().getDefaultDisplay().getWidth() * 2 / 3;
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.qr_dialog, null);
		ImageView qrImage = (ImageView) popupView.findViewById(R.id.logo);
		qrImage.setImageBitmap(bitmap);
		popupWindow = new PopupWindow(popupView, width, width);
		// With outside touch and focus on, a tap outside the popup closes it, and onDismiss then
		// undoes the dimming applied below.
		popupWindow.setOutsideTouchable(true);
	    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		popupWindow.setFocusable(true); // 获取焦点
		popupWindow.setOnDismissListener(this);// 添加pop窗口关闭事件
		// 设置pop显示的位置
		popupWindow.showAtLocation(rl_container, Gravity.CENTER, 0, 0);
		// Dims the whole activity window to half opacity while the popup is shown.
		backgroundAlpha(0.5f);

	}
	/**
	 * Sends the phone and code as GET query parameters, with refeType 1, registerWay 9 and the
	 * current shop id in refeUser.
	 */
	private void register(String mobile,String vericode) {
		RequestInfo info_register = new RequestInfo(
				this, APIListConfig.getCurrent().register(
						this));
		RequestParams params_register = new RequestParams();
		params_register.addQueryParameter("mobile", mobile);
		params_register.addQueryParameter("veriCode", vericode);
		params_register.addQueryParameter("refeType", 1);
		params_register.addQueryParameter("refeUser", SharedPreferencesUtils.getShopId(this));
		params_register.addQueryParameter("registerWay", 9);
		HttpUtil.instance().doGet(info_register, params_register,
				new JsonParse(RegisterRsp.class),
				new CodeRequestListenerIml<RegisterRsp>(this) {
					@Override
					public void onCodeSucceed(
							ResponseInfo<RegisterRsp> responseInfo) {
						super.onCodeSucceed(responseInfo);
						Toast.makeText(QRCodeActivtity.this, R.string.recommend_sucess, Toast.LENGTH_SHORT).show();
						// Runs only on success; after a failed registration the entered values
						// stay in place.
						cleanText();
					}
				}, this);
	}
	private void cleanText(){
		// Emptying the phone field fires onTextChanged with length 0, which disables the send and
		// register controls again.
		et_phone_num.setText("");
		et_vercode.setText("");
		// Stops any running countdown so it cannot overwrite the reset label that follows.
		time.cancel();
		tv_send_code.setBackgroundResource(R.drawable.send_code);
		tv_send_code.setText("发送验证码");
		tv_send_code.setClickable(true);
		tv_send_code.setTextColor(Color.parseColor("#999999"));
	}
	
	/**
	 * 判断手机号
	 */
	private Boolean checkPhone() {
		if (StringUtils.isEmpty(et_phone_num.getText().toString().trim())) {
			Toast.makeText(
					this,
					getResources().getString(
							R.string.find_password_check_phone),
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	/**
	 * 判断输入信息是否正确
	 */
	private Boolean check() {
		// Checks the phone first and stops at the first empty field, so at most one toast appears.
		if (StringUtils.isEmpty(et_phone_num.getText().toString().trim())) {
			Toast.makeText(
					this,
					getResources().getString(
							R.string.find_password_check_phone),
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtils.isEmpty(et_vercode.getText().toString().trim())) {
			Toast.makeText(this, R.string.yz_code_desc, Toast.LENGTH_SHORT).show();
			return false;
		}else {
			return true;
		}
	}
	/** 
	 * 获取验证码
	 */
	private void getVeriCode(String mobile) {
		RequestInfo info = new RequestInfo(this, APIListConfig
				.getCurrent().veriCode(this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("mobile", mobile);
		params.addQueryParameter("usage", getResources().getString(R.string.register_code));
		HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class),
				new CodeRequestListenerIml<BaseRSP>(this) {
					@Override
					public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// The countdown starts only after the server accepts the request, so a
						// failed request leaves the button usable.
						time.start();
					}
					
					@Override
					public void onCodeError(
							ResponseInfo<BaseRSP> responseInfo,
							String message, Integer code) {
						// Code 50001 gets its own already-registered toast; every other error goes
						// to the listener's default handling.
						if(code == 50001) {
							Toast.makeText(QRCodeActivtity.this, "该用户已注册", Toast.LENGTH_SHORT).show();
						} else {
							super.onCodeError(responseInfo, message, code);
						}
					}
				}, this);
	}

	@Override
	protected void onDestroy() {
		// Cancelling here keeps pending ticks from updating views after the activity is destroyed.
		time.cancel();
		super.onDestroy();
	}
	
	/**
	 * 验证码倒计时
	 *
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕
			// Restores a clickable resend button once the two minutes run out.
			tv_send_code.setText("重新发送");
			tv_send_code.setClickable(true);
			tv_send_code.setBackgroundResource(R.color.theme_color);
			tv_send_code.setTextColor(Color.parseColor("#333333"));

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程
			// Clickability is cleared on every tick. The label shows whole seconds by integer
			// division, so 119500 ms shows as 119.
			tv_send_code.setClickable(false);
			tv_send_code.setText(millisUntilFinished / 1000
					+ "秒后重新发送");
			tv_send_code.setBackgroundResource(R.drawable.send_code);
		}
	}
	
	/**
	 * 大图
	 */
	@Override
	public void onDismiss() {
		// Returns the window to full opacity after the popup closes, whether by an outside tap or
		// otherwise.
		backgroundAlpha(1f);
		popupWindow.dismiss();
		
	}
	/**
     * 屏幕变暗
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the activity's entire window: 0.5 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Checks the trimmed field text rather than s, so leading or trailing spaces do not count
		// toward the 11 characters.
		if(et_phone_num.getText().toString().trim().length()== 11) {
			tv_send_code.setBackgroundColor(getResources().getColor(R.color.theme_color));
			tv_send_code.setTextColor(Color.parseColor("#333333"));
			tv_send_code.setEnabled(true);
			bt_register.setEnabled(true);
			bt_register.setBackgroundResource(R.drawable.bt_register);
			bt_register.setTextColor(Color.parseColor("#333333"));
		} else {
			// This toggles the enabled state, which is separate from the clickable flag TimeCount
			// manages, so editing the number during a countdown does not make the send button
			// clickable again.
			tv_send_code.setEnabled(false);
			bt_register.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
