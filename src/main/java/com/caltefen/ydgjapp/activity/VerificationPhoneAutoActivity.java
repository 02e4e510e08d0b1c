/*
 * Runs the same SMS verification for the signed-in user, taking the mobile number from the stored
 * user mobile in SharedPreferencesUtils instead of an input field. onCreate simulates a click on
 * the send button, so a code is requested as soon as the screen opens. A successful send starts
 * the 120-second TimeCount lockout. Entering the code and pressing next calls the verificationCode
 * endpoint, and a PARAMS_SUCCESS code opens SetPayPasswordActivity with the "operate" extra this
 * screen was started with.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 验证手机号
 */

public class VerificationPhoneAutoActivity extends BaseKitKatActivity implements View.OnClickListener, TextWatcher {

    /**
     * The success value that both callbacks compare against the response code.
     */
    public static final int PARAMS_SUCCESS = 0;

    private TextView tv_title;
    private EditText et_forget_pw_yz_code;
    private Button bt_forget_pw_send_code;
    private Button bt_next;
    /**
     * The countdown that locks the send button; it is built in initView.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_phone_auto);

        findView();
        initView();
        // Must come after initView, which attaches the click listener. performClick then runs
        // onClick, so with no stored mobile the user sees the toast at once instead of a request
        // being sent.
        bt_forget_pw_send_code.performClick();
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_forget_pw_yz_code = (EditText) findViewById(R.id.et_forget_pw_yz_code);
        bt_forget_pw_send_code = (Button) findViewById(R.id.bt_forget_pw_send_code);
        bt_next = (Button) findViewById(R.id.bt_next);
    }

    @Override
    public void initView() {
        tv_title.setText("设置支付密码");
        // 120 seconds in total, with one tick each second.
        time = new TimeCount(120000, 1000);

        bt_forget_pw_send_code.setOnClickListener(this);
        bt_next.setOnClickListener(this);

        // The activity is its own TextWatcher, and onTextChanged restyles the next button.
        et_forget_pw_yz_code.addTextChangedListener(this);
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // time is only assigned in initView, and this check keeps cancel from being called on
        // null.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_forget_pw_send_code: // 获取验证码
                if (checkPhone()) {
                    // The stored mobile is read again at click time rather than kept in a field,
                    // so it reflects the current preference value.
                    getVeriCode(SharedPreferencesUtils.getUserMobile(this));
                }
                break;
            case R.id.bt_next: // 下一步
                // The phone is the stored mobile and the code is the trimmed entry. Neither is
                // checked before sending.
                next(SharedPreferencesUtils.getUserMobile(this), et_forget_pw_yz_code.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * 下一步
     */
    private void next(String mobile, String vericode) {
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().verificationCode(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("mobile", mobile);
        params.addQueryParameter("veriCode", vericode);
        HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);

                // Example: code 0 moves on to SetPayPasswordActivity and closes this screen. Any
                // other code leaves the user here to try again.
                if (responseInfo.getEntity().getCode().intValue() == PARAMS_SUCCESS) {
                    Intent intent = new Intent(VerificationPhoneAutoActivity.this, SetPayPasswordActivity.class);
                    intent.putExtra("operate", getIntent().getIntExtra("operate", 0));
                    startActivity(intent);
                    finish();
                }
            }
        }, this);
    }

    /**
     * 获取验证码条件验证
     */
    private Boolean checkPhone() {
        Boolean b = true;
        // Checks the stored mobile, not user input, so this fails only when no usable mobile has
        // been saved.
        if (StringUtils.isEmpty(SharedPreferencesUtils.getUserMobile(this))) {
            Toast.makeText(this, getResources().getString(R.string.find_password_check_phone), Toast.LENGTH_SHORT).show();
            b = false;
        }
        return b;
    }

    /**
     * 请求验证码
     */
    private void getVeriCode(String mobile) {
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().veriCode(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("mobile", mobile);
        // Sends the same usage value as the typed-phone flow, read from the set_pay_pwd_reset
        // string resource.
        params.addQueryParameter("usage", getResources().getString(R.string.set_pay_pwd_reset));
        HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);

                if (responseInfo.getEntity().getCode().intValue() == PARAMS_SUCCESS) {
                    // The lockout begins only after a successful send, so a failed automatic
                    // request leaves the button free for a manual retry.
                    time.start();
                    Toast.makeText(VerificationPhoneAutoActivity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * An inner class, so its callbacks can change the enclosing activity's send button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the button so the user can send again.
            bt_forget_pw_send_code.setText("重新发送");
            bt_forget_pw_send_code.setClickable(true);
            bt_forget_pw_send_code.setBackgroundResource(R.color.theme_color);
            bt_forget_pw_send_code.setTextColor(Color.parseColor("#333333"));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Example: 45200 ms left shows "45秒后重发", because the division truncates. The button is
            // set unclickable again on each tick.
            bt_forget_pw_send_code.setClickable(false);
            bt_forget_pw_send_code.setText(millisUntilFinished / 1000 + "秒后重发");
            bt_forget_pw_send_code.setBackgroundResource(R.drawable.send_code);
            bt_forget_pw_send_code.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Exactly 6 characters selects next_button, and any other length selects
        // exit_login_button. The text colour is the same in both branches, and clicks are not
        // blocked.
        if (et_forget_pw_yz_code.length() == 6) {
            bt_next.setTextColor(Color.parseColor("#333333"));
            bt_next.setBackgroundResource(R.drawable.next_button);
        } else {
            bt_next.setTextColor(Color.parseColor("#333333"));
            bt_next.setBackgroundResource(R.drawable.exit_login_button);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
