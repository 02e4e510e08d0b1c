/*
 * Runs the merchant sign-up screen: the user enters a phone number, asks for a verification code,
 * then enters the code, a password and an optional inviter phone number. The send button calls
 * getVeriCode, and a success reply starts the two-minute TimeCount that relabels that button. The
 * next-step button validates the fields. With an inviter filled in, it first asks the membership
 * endpoint and registers only if that inviter is a member; otherwise it registers at once. After
 * registration succeeds, the screen saves a ShopBean for the returned userId, opens the success
 * screen and closes itself.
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
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.db.ShopDao;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.MS24RSP;
import com.caltefen.ydgjapp.rsp.RegisterRsp;

/**
 * 功    能:  注册
 */
public class RegisterActivity extends BaseKitKatActivity implements View.OnClickListener, TextWatcher {
    /**
     * Response code that counts as success for the verification-code request; only this value
     * starts the countdown.
     */
    public final static int PARAMS_SUCCESS = 0;

    private TextView tv_title;
    private EditText et_register_phone, et_yz_code, et_register_password, et_register_inviter;
    private Button bt_register_send, bt_next_step;
    private boolean isVip;
    /**
     * Created once in initView, started by a successful code request and cancelled in onDestroy.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findView looks views up in it, and initView then writes to
        // the title view found there.
        setContentView(R.layout.activity_register);
        findView();
        initView();

    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);

        et_register_phone = (EditText) findViewById(R.id.et_register_phone);
        et_yz_code = (EditText) findViewById(R.id.et_yz_code);
        et_register_password = (EditText) findViewById(R.id.et_register_password);
        et_register_inviter = (EditText) findViewById(R.id.et_register_inviter);

        bt_register_send = (Button) findViewById(R.id.bt_register_send);
        bt_next_step = (Button) findViewById(R.id.bt_next_step);

        bt_register_send.setOnClickListener(this);
        bt_next_step.setOnClickListener(this);

        // All three watched fields share this activity as their watcher, so onTextChanged
        // re-evaluates both buttons after any edit; the optional inviter field is not watched.
        et_register_phone.addTextChangedListener(this);
        et_yz_code.addTextChangedListener(this);
        et_register_password.addTextChangedListener(this);
    }

    @Override
    public void initView() {
        tv_title.setText("商家入驻");

        // 2 * 60 * 1000 = 120000 ms in total, with onTick called about every 1000 ms.
        time = new TimeCount(2 * 60 * 1000, 1000);
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the send button after the activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void getVeriCode(String mobile) {
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().veriCode(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("mobile", mobile);
        // The usage value comes from a string resource and tells the server what the code is for.
        params.addQueryParameter("usage", getResources().getString(R.string.register_code));
        HttpUtil.instance().doGet(requestInfo, params, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> info) {
                super.onCodeSucceed(info);
                // The countdown starts only when the parsed entity's code equals PARAMS_SUCCESS.
                if (info.getEntity().getCode() == PARAMS_SUCCESS) {
                    time.start();// 开始计时
                }
            }

            @Override
            public void onCodeError(ResponseInfo<BaseRSP> entity, String msg, Integer code) {
                // Error code 50001 gets its own toast telling the user the number is already
                // registered and should log in; every other code falls back to the default
                // handling.
                if (code == 50001) {
                    Toast.makeText(RegisterActivity.this, "该用户已注册，请登录", Toast.LENGTH_SHORT).show();
                } else {
                    super.onCodeError(entity, msg, code);
                }
            }
        }, this);
    }

    // 会员是否存在
    private void checkMemberExists() {
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().MS24(this));
        // Stores the inviter number that was sent, so the reply can be matched against whatever
        // the field holds when it arrives.
        requestInfo.setExtras0(et_register_inviter.getText().toString().trim());
        RequestParams params = new RequestParams();
        params.addQueryParameter("mobile", et_register_inviter.getText().toString().trim());
        HttpUtil.instance().doGet(requestInfo, params, new JsonParse(MS24RSP.class), new CodeRequestListenerIml<MS24RSP>() {
            @Override
            public void onCodeSucceed(ResponseInfo<MS24RSP> info) {
                super.onCodeSucceed(info);
                String text_mobile = (String) info.getRequestInfo().getExtras0();
                // If the inviter field was edited while the request was in flight, the reply no
                // longer matches and nothing happens.
                if (text_mobile.equals(et_register_inviter.getText().toString().trim())) {// 输入的号码就是返回的号码
                    if (info.getEntity().getData().isUser) {
                        // 会员存在
                        register(et_register_phone.getText().toString().trim(),
                                et_yz_code.getText().toString().trim(),
                                MD5Utils.MD5(et_register_password.getText().toString().trim()),
                                et_register_inviter.getText().toString().trim());
                    } else {
                        Toast.makeText(RegisterActivity.this, "推荐人不是会员", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }, this);
    }

    /**
     * Only checks for emptiness after trimming; on failure it shows a toast and returns false.
     */
    private Boolean checkPhone() {
        Boolean isPhone = true;
        if (StringUtils.isEmpty(et_register_phone.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.find_password_check_phone), Toast.LENGTH_SHORT).show();
            isPhone = false;
        }
        return isPhone;
    }

    /**
     * Checks run in order: code empty, password empty, then password format via StringUtils.isPwd.
     * The first failure shows its toast and skips the rest.
     */
    private Boolean checkCodeAndPwd() {
        Boolean isOK = true;
        if (StringUtils.isEmpty(et_yz_code.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.find_password_check_code), Toast.LENGTH_SHORT).show();
            isOK = false;
        } else if (StringUtils.isEmpty(et_register_password.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.register_check_password), Toast.LENGTH_SHORT).show();
            isOK = false;
        } else if (!StringUtils.isPwd(et_register_password.getText().toString().trim())) {
            Toast.makeText(this, "密码为8-32位字母数字组成", Toast.LENGTH_SHORT).show();
            isOK = false;
        }
        return isOK;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enables the send button once the trimmed phone text is exactly 11 characters long.
        if (et_register_phone.getText().toString().trim().length() == 11) {
            bt_register_send.setBackgroundColor(getResources().getColor(R.color.theme_color));
            bt_register_send.setTextColor(Color.parseColor("#333333"));
            bt_register_send.setEnabled(true);
        }

        // Next step stays enabled only while both the code and the password are non-empty after
        // trimming; otherwise it is greyed out and disabled.
        if (StringUtils.isNotEmpty(et_yz_code.getText().toString().trim())
                && StringUtils.isNotEmpty(et_register_password.getText().toString().trim())
                ) {
            bt_next_step.setBackgroundResource(R.drawable.bt_register);
            bt_next_step.setTextColor(Color.parseColor("#333333"));
            bt_next_step.setEnabled(true);
        } else {
            bt_next_step.setBackgroundResource(R.drawable.exit_login_button);
            bt_next_step.setTextColor(Color.parseColor("#999999"));
            bt_next_step.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The caller passes the password already hashed; it goes out as a string entity parameter,
     * while the other values are query parameters.
     */
    private void register(String mobile, String vericode, String password, String inviter) {
        RequestInfo msg_register = new RequestInfo(this, APIListConfig.getCurrent().register(this));
        RequestParams params_register = new RequestParams();
        params_register.addQueryParameter("mobile", mobile);
        params_register.addStringEntityParameter("password", password);
        params_register.addQueryParameter("veriCode", vericode);
        // The inviter is re-read from the field rather than taken from the inviter argument; when
        // it is present, refeType 0 is sent alongside it.
        if (StringUtils.isNotEmpty(et_register_inviter.getText().toString().trim())) {
            params_register.addQueryParameter("refeType", 0);
            params_register.addQueryParameter("refeUser", et_register_inviter.getText().toString().trim());
        }
        HttpUtil.instance().doPost(msg_register, params_register, new JsonParse(RegisterRsp.class),
                new CodeRequestListenerIml<RegisterRsp>() {
                    @Override
                    public void onCodeSucceed(ResponseInfo<RegisterRsp> info) {
                        super.onCodeSucceed(info);
                        // Shows the server's own message before moving on.
                        Toast.makeText(RegisterActivity.this, info.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(RegisterActivity.this, RegisterSucessActivity.class);
                        long userId = info.getEntity().getData().getUserId();
                        intent.putExtra("userId", userId);

                        ShopDao shopDao = new ShopDao(RegisterActivity.this);
                        ShopBean shopBean = new ShopBean();
                        // The local shop id is the current time in milliseconds; only the userId
                        // comes from the response.
                        shopBean.setShopId(System.currentTimeMillis());
                        shopBean.setUserId(userId);
                        shopDao.insert(shopBean);

                        startActivity(intent);
                        // Finishing after starting the success screen keeps Back from returning to
                        // the filled-in form.
                        finish();
                    }
                }, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_send:
                if (checkPhone()) {
                    getVeriCode(et_register_phone.getText().toString().trim());// 获取验证码先
                }
                break;
            case R.id.bt_next_step:
                if (checkCodeAndPwd()) {
                    // Untrimmed text is tested here, so a field holding only spaces still takes
                    // the membership-check path.
                    if (StringUtils.isNotEmpty(et_register_inviter.getText().toString())) {
                        checkMemberExists();// 判断会员是否存在
                    } else {
                        // With no inviter, registration goes ahead directly and the inviter
                        // argument is empty.
                        register(et_register_phone.getText().toString().trim(),
                                et_yz_code.getText().toString().trim(),
                                MD5Utils.MD5(et_register_password.getText().toString().trim()),
                                et_register_inviter.getText().toString().trim());
                    }
                }
                break;
        }
    }

    // 计时
    class TimeCount extends CountDownTimer {
        /**
         * Declared as an inner class so the callbacks can reach bt_register_send on the enclosing
         * activity.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Once the countdown ends, the button reads as resend and can be clicked again.
            bt_register_send.setText("重新发送");
            bt_register_send.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {  // 滚动回调
            // Each tick keeps the button unclickable and shows the whole seconds left, e.g. 59500
            // ms gives 59 seconds.
            bt_register_send.setClickable(false);
            bt_register_send.setText((millisUntilFinished / 1000) + "秒后重新发送");
        }
    }
}
