/*
 * Resets a forgotten password in two server steps guarded by a countdown. Typing an 11-character
 * phone number enables the send-code button. A successful code request starts a 120-second timer
 * that keeps the button unclickable and shows the seconds left. On reset, checkInput validates the
 * fields, then resetPassword first verifies the code with a GET and, only when the response code
 * equals PARAMS_SUCCESS, posts the MD5-hashed password. After that the user is sent to
 * LoginActivity.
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
import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;

public class FindPasswordActivity extends BaseKitKatActivity implements View.OnClickListener, TextWatcher {
    /**
     * Response code that means success for the code-verification call in resetPassword.
     */
    public static final int PARAMS_SUCCESS = 0;
    //标题 手机号 验证码 新密码
    private TextView tv_title;
    private EditText et_forget_pw_phone, et_forget_pw_yz_code, et_forget_pw_new_password;
    //验证码按钮 重置
    private Button bt_forget_pw_send_code, bt_reset;
    //定时器
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_forget_password);
        findView();
        initView();
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        bt_reset = (Button) findViewById(R.id.bt_reset);
        bt_forget_pw_send_code = (Button) findViewById(R.id.bt_forget_pw_send_code);
        et_forget_pw_phone = (EditText) findViewById(R.id.et_forget_pw_phone);
        et_forget_pw_yz_code = (EditText) findViewById(R.id.et_forget_pw_yz_code);
        et_forget_pw_new_password = (EditText) findViewById(R.id.et_forget_pw_new_password);
    }

    @Override
    public void initView() {
        tv_title.setText(getResources().getString(R.string.forget_pw_title));
        bt_reset.setOnClickListener(this);
        bt_forget_pw_send_code.setOnClickListener(this);
        et_forget_pw_phone.addTextChangedListener(this);
        // 120000 ms with a 1000 ms interval gives about 120 onTick calls before onFinish.
        time = new TimeCount(120000, 1000);
    }

    /**
     * 重置密码检测输入是否符合规范
     */
    private boolean checkInput() {
        // Checks run in order phone, code, password empty, password format; only the first failing
        // one shows a toast, and the method then returns false.
        if (StringUtils.isEmpty(et_forget_pw_phone.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.find_password_check_phone), Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(et_forget_pw_yz_code.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.find_password_check_code), Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(et_forget_pw_new_password.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.find_password_check_new_password), Toast.LENGTH_SHORT)
                    .show();
        } else if (!StringUtils.isPwd(et_forget_pw_new_password.getText().toString().trim())) {
            Toast.makeText(this, "密码为8-32位字母数字组成", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * 发送验证码前校验手机号是否输入
     */
    private boolean checkPhone() {
        if (StringUtils.isEmpty(et_forget_pw_phone.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.find_password_check_phone), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_forget_pw_send_code:// 发送验证码
                if (checkPhone()) {
                    // Sends the trimmed phone number; the timer starts only after the server
                    // answers with success.
                    getVeriCode(et_forget_pw_phone.getText().toString().trim());
                }
                break;
            case R.id.bt_reset:// 点击重置密码
                if (checkInput()) {
                    // The new password is hashed with MD5 here, so resetPassword and the server
                    // never receive it in plain text.
                    resetPassword(et_forget_pw_phone.getText().toString().trim(), et_forget_pw_yz_code.getText().toString()
                            .trim(), MD5Utils.MD5(et_forget_pw_new_password.getText().toString().trim()));
                }
                break;
            default:
                break;
        }
    }

    private boolean checkNewPwd() {
        boolean valid = false;
        // Applies the same StringUtils.isPwd rule as the last branch of checkInput, showing the
        // same toast when it fails.
        if (!StringUtils.isPwd(et_forget_pw_new_password.getText().toString().trim())) {
            Toast.makeText(this, "密码为8-32位字母数字组成", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 重置密码接口：先校验验证码，通过后再重置密码
     *
     * @param mobile
     * @param vericode
     * @param newpassword
     */
    private void resetPassword(final String mobile, final String vericode, final String newpassword) {
        // The first request only verifies the mobile and code pair; the reset request is built
        // inside its success callback.
        final RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().verificationCode(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("mobile", mobile);
        params.addQueryParameter("veriCode", vericode);
        HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class),
                new CodeRequestListenerIml<BaseRSP>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        // Any other response code shows the server's message and leaves the user
                        // on this screen.
                        if (responseInfo.getEntity().getCode() == PARAMS_SUCCESS) {
                            RequestInfo info = new RequestInfo(FindPasswordActivity.this, APIListConfig.getCurrent()
                                    .resetPassword(FindPasswordActivity.this));// 接口URL
                            RequestParams params = new RequestParams();
                            params.addQueryParameter("mobile", mobile);
                            params.addQueryParameter("veriCode", vericode);
                            // password and confPassword both carry the same hash, so the
                            // confirmation always matches.
                            params.addStringEntityParameter("password", newpassword);
                            params.addStringEntityParameter("confPassword", newpassword);

                            HttpUtil.instance().doPost(info, params, new JsonParse(BaseRSP.class),
                                    new CodeRequestListenerIml<BaseRSP>() {
                                        @Override
                                        public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                                            super.onCodeSucceed(responseInfo);
                                            Toast.makeText(FindPasswordActivity.this, responseInfo.getEntity().getMsg(),
                                                    Toast.LENGTH_SHORT).show();
                                            // Opens the login screen and closes this one so that
                                            // back navigation does not return to the reset form.
                                            startActivity(new Intent(FindPasswordActivity.this, LoginActivity.class));
                                            finish();
                                        }
                                    }, FindPasswordActivity.this);
                        } else {
                            Toast.makeText(FindPasswordActivity.this, responseInfo.getEntity().getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this);
    }

    /**
     * 请求验证码
     *
     * @param mobile
     */
    private void getVeriCode(String mobile) {
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().veriCode(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("mobile", mobile);
        // The usage value comes from a string resource and tells the code request what purpose it
        // serves.
        params.addQueryParameter("usage", getResources().getString(R.string.find_password));

        HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class),
                new CodeRequestListenerIml<BaseRSP>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        // Starts the countdown that locks the send button; a second success
                        // restarts the same timer.
                        time.start();
                        Toast.makeText(FindPasswordActivity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }, this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the trimmed text, so an 11-character number with trailing spaces still enables
        // the button. Other lengths leave the button as it is.
        if (et_forget_pw_phone.getText().toString().trim().length() == 11) {
            bt_forget_pw_send_code.setBackgroundColor(getResources().getColor(R.color.theme_color));
            bt_forget_pw_send_code.setTextColor(Color.parseColor("#333333"));
            bt_forget_pw_send_code.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 返回
     */
    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the pending ticks, so the timer no longer updates this screen's button
        // after it is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button to clickable with the theme background and a "重新发送" label.
            bt_forget_pw_send_code.setText("重新发送");
            bt_forget_pw_send_code.setClickable(true);
            bt_forget_pw_send_code.setBackgroundResource(R.color.theme_color);
            bt_forget_pw_send_code.setTextColor(Color.parseColor("#333333"));

        }

        @Override
        public void onTick(long millisUntilFinished) {
            bt_forget_pw_send_code.setClickable(false);
            // Whole seconds left, rounded down: 119500 ms shows "119秒后重发".
            bt_forget_pw_send_code.setText(millisUntilFinished / 1000 + "秒后重发");
            bt_forget_pw_send_code.setBackgroundResource(R.drawable.send_code);
            bt_forget_pw_send_code.setTextColor(Color.parseColor("#999999"));

        }
    }
}
