/*
 * Runs the merchant sign-up form: phone, SMS code, password and an optional inviter phone. The
 * send button asks the server for an SMS code, and only a success code starts a 120-second
 * countdown on that button. The next-step button is switched on by the text watcher once code and
 * password are filled. On tap it validates the fields, then either registers directly or first
 * asks the MS24 endpoint whether the inviter is a member, registering only if so. A successful
 * registration stores the returned userId in a local shop record and hands off to the success
 * screen.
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

/*
 * 商家入驻
 */
public class BusinessEnterSetup2_2Activity extends BaseKitKatActivity implements View.OnClickListener, TextWatcher {

    /**
     * Result code the verification-code reply must carry before the countdown starts.
     */
    public static final int PARAMS_SUCCESS = 0;
    /**
     * Created once in initView, started only after a successful code request, and cancelled in
     * onDestroy so no further ticks reach the button.
     */
    private TimeCount time;
    private TextView tv_title;
    private EditText et_register_phone;
    private EditText et_yz_code;
    private EditText et_register_password;
    private EditText et_register_inviter;
    private Button bt_register_send;
    private Button bt_next_step;
    private boolean isVip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesse_enter_setup2_2);
        // initView writes to tv_title, which findView assigns, so findView must run first.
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

        // Only these three fields are watched, so editing the inviter field never changes either
        // button's state.
        et_register_phone.addTextChangedListener(this);
        et_yz_code.addTextChangedListener(this);
        et_register_password.addTextChangedListener(this);
    }

    @Override
    public void initView() {
        tv_title.setText("商家入驻");
        // 120000 ms in total with a tick every 1000 ms, which gives roughly 120 label updates
        // before onFinish.
        time = new TimeCount(120000, 1000); // 构造CountDownTimer对象
    }
    
    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Cancelling stops pending onTick and onFinish callbacks once the activity is being
            // destroyed.
            time.cancel();
        }
        super.onDestroy();
    }
    
    /**
     * Sends a GET with the mobile number and a usage value taken from the register_code string
     * resource, so changing that resource changes what is sent.
     */
    private void getVeriCode(final String mobile) {
        //获取请求信息
        RequestInfo requestInfo_code_password = new RequestInfo(BusinessEnterSetup2_2Activity.this, APIListConfig.getCurrent().veriCode(BusinessEnterSetup2_2Activity.this));
        RequestParams params_code_password = new RequestParams();
        params_code_password.addQueryParameter("mobile", mobile);
        params_code_password.addQueryParameter("usage", getResources().getString(R.string.register_code));
        HttpUtil.instance().doGet(requestInfo_code_password, params_code_password, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(BusinessEnterSetup2_2Activity.this) {

            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // The countdown, and with it the blocked resend button, begins only when the
                // parsed code equals PARAMS_SUCCESS (0).
                if (responseInfo.getEntity().getCode() == PARAMS_SUCCESS) {
                    time.start();
                }
            }

            @Override
            public void onCodeError(ResponseInfo<BaseRSP> responseInfo, String msg, Integer code) {
                // Code 50001 shows an already-registered toast in place of the superclass's
                // default error handling; every other code falls through to super.
                if (code == 50001) {
                    Toast.makeText(BusinessEnterSetup2_2Activity.this, "该用户已注册，请登录", Toast.LENGTH_SHORT).show();
                } else {
                    super.onCodeError(responseInfo, msg, code);
                }
            }
        }, BusinessEnterSetup2_2Activity.this);
    }

/*******************************邀请人验证*******************************************************/
    private void checkMemberExists() {
        // The trimmed inviter text is stashed in extras0, so the callback can tell whether the
        // field still holds the number this request was sent for.
        RequestInfo requestInfo = new RequestInfo(BusinessEnterSetup2_2Activity.this, APIListConfig.getCurrent().MS24(BusinessEnterSetup2_2Activity.this));        //设置标识，用于在回调中校验
        requestInfo.setExtras0(et_register_inviter.getText().toString().trim());
        RequestParams params = new RequestParams();
        params.addQueryParameter("mobile", et_register_inviter.getText().toString().trim());
        HttpUtil.instance().doGet(requestInfo, params, new JsonParse(MS24RSP.class), new CodeRequestListenerIml<MS24RSP>() {
            @Override
            public void onCodeSucceed(ResponseInfo<MS24RSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Example: if the field held A when the request went out and was changed to B
                // before the reply, text_mobile is A and the reply is silently dropped.
                String text_mobile = (String) responseInfo.getRequestInfo().getExtras0();
                //判断当前返回的数据是否是本次请求，而不是重新切换了手机号后的未完成的上一次请求
                if (text_mobile.equals(et_register_inviter.getText().toString().trim())) {
                    //推荐人是会员，发起注册
                    if(responseInfo.getEntity().getData().isUser){
                        // All four fields are read again at callback time, and the password is
                        // MD5-hashed before being passed on.
                        register(et_register_phone.getText().toString().trim(),et_yz_code.getText().toString().trim(),MD5Utils.MD5(et_register_password.getText().toString().trim()),et_register_inviter.getText().toString().trim());
                    }else {
                        Toast.makeText(BusinessEnterSetup2_2Activity.this, "推荐人不是会员", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, BusinessEnterSetup2_2Activity.this);
    }

    /**
     * 验证手机号
     * @return
     */
    private Boolean checkPhone() {
        // Only emptiness after trimming is checked here; the 11-character rule lives in
        // onTextChanged and only affects the button state.
        if (StringUtils.isEmpty(et_register_phone.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.find_password_check_phone), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * 验证验证码和密码
     * @return
     */
    private Boolean checkCodeAndPwd() {
        // Checks run in order (code present, password present, password format) and the first
        // failure toasts and returns false, so one tap shows at most one message.
        if (StringUtils.isEmpty(et_yz_code.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.find_password_check_code), Toast.LENGTH_SHORT).show();
            return false;
        } else if (StringUtils.isEmpty(et_register_password.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.register_check_password), Toast.LENGTH_SHORT).show();
            return false;
        }else if(!StringUtils.isPwd(et_register_password.getText().toString().trim())){
            // The toast states the rule, while the actual check is whatever StringUtils.isPwd
            // enforces.
            Toast.makeText(this, "密码为8-32位字母数字组成", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires for every edit in any of the three watched fields and recomputes both buttons from the
     * current field contents; the arguments are not used.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //验证手机号，修改获取验证码按钮状态
        if (et_register_phone.getText().toString().trim().length() == 11) {
            // Switched on when the trimmed phone is exactly 11 characters.
            bt_register_send.setBackgroundColor(getResources().getColor(R.color.theme_color));
            bt_register_send.setTextColor(Color.parseColor("#333333"));
            bt_register_send.setEnabled(true);
        }
        //修改完成按钮状态
        if (StringUtils.isNotEmpty(et_yz_code.getText().toString().trim()) && StringUtils.isNotEmpty(et_register_password.getText().toString().trim())) {
            // Unlike the send button, this one toggles both ways: enabled with the bt_register
            // drawable when code and password are both non-empty, otherwise greyed out and
            // disabled.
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
     * An inner (non-static) class, so its callbacks can reach bt_register_send on the enclosing
     * activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {  // 计时完毕时触发
            bt_register_send.setText("重新发送");
            // Restores the clicks that each tick blocked, so a new code can be requested.
            bt_register_send.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {  // 计时过程显示
            bt_register_send.setClickable(false);
            // Integer division truncates, e.g. with 59500 ms left the label shows 59 before the
            // resend text.
            bt_register_send.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }

    /**
     * 请求注册，获取userId
     * @param phone
     * @param verifyCode
     * @param password
     * @param inviter
     */
    private void register(String phone, String verifyCode, String password, String inviter) {
        //获取请求信息
        RequestInfo requestInfo_register = new RequestInfo(BusinessEnterSetup2_2Activity.this, APIListConfig.getCurrent().register(BusinessEnterSetup2_2Activity.this));
        // Mobile and code go as query parameters and the password as a string-entity parameter;
        // callers already pass the password MD5-hashed.
        RequestParams params_register = new RequestParams();
        params_register.addQueryParameter("mobile", phone);
        params_register.addStringEntityParameter("password", password);
        params_register.addQueryParameter("veriCode", verifyCode);
        //判断推荐人输入框内是否有值
        if(StringUtils.isNotEmpty(et_register_inviter.getText().toString().trim())){
            // refeType 0 and refeUser are added only when the inviter field has text, and that
            // text is read from the field rather than from the inviter argument.
            params_register.addQueryParameter("refeType",0);//推荐人类型为0
            params_register.addQueryParameter("refeUser", et_register_inviter.getText().toString().trim());//推荐人电话
        }
        //发起请求，成功后获取userId，保存并跳转注册成功页面
        HttpUtil.instance().doPost(requestInfo_register, params_register, new JsonParse(RegisterRsp.class), new CodeRequestListenerIml<RegisterRsp>() {
            @Override
            public void onCodeSucceed(ResponseInfo<RegisterRsp> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Shows the server's message, then passes the returned userId to
                // RegisterSucessActivity under the "userId" extra.
                Toast.makeText(BusinessEnterSetup2_2Activity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(BusinessEnterSetup2_2Activity.this,RegisterSucessActivity.class);
                long userId = responseInfo.getEntity().getData().getUserId();
                intent.putExtra("userId",userId);
                //把userId写到数据库当中
                ShopDao shopDao = new ShopDao(BusinessEnterSetup2_2Activity.this);
                // A new ShopBean holding only the userId is inserted through ShopDao before the
                // success screen opens.
                ShopBean shopBean = new ShopBean();
                shopBean.setUserId(userId);
                shopDao.insert(shopBean);
                startActivity(intent);
                // Finishing removes this form, so going back from the success screen does not
                // return here.
                finish();
            }
        }, BusinessEnterSetup2_2Activity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_send://获取验证码
                if(checkPhone()) {
                    getVeriCode(et_register_phone.getText().toString().trim());
                }
                break;
            case R.id.bt_next_step:
                if(checkCodeAndPwd()) {
                    // A non-empty inviter goes through checkMemberExists, which registers only for
                    // a member; otherwise registration runs at once with an empty inviter string.
                    if(StringUtils.isNotEmpty(et_register_inviter.getText().toString().trim())) {
                        checkMemberExists();
                    } else {
                        register(et_register_phone.getText().toString().trim(),et_yz_code.getText().toString().trim(),MD5Utils.MD5(et_register_password.getText().toString().trim()),et_register_inviter.getText().toString().trim());
                    }
                }
                break;
        }
    }

}
