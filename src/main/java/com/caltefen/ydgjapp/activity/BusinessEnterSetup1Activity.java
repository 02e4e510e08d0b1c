/*
 * Runs the first merchant sign-up step, which branches on whether the typed mobile number already
 * belongs to a member. An 11-character mobile entry sends a lookup through `getUser`, and its
 * reply sets `isVip`, `isInit` and `userId` and reshapes the form. Members enter a password and
 * `login`, then may pick from a shop-list dialog before moving to the next step. Non-members
 * request a code through `getVeriCode`, which starts the resend countdown, then `register`,
 * optionally after an inviter lookup. Both paths record the mobile in a local table through
 * `updata` before leaving this screen.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.RuzhuShopSelectAdapter;
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.db.ShopDao;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.LoginRSP;
import com.caltefen.ydgjapp.rsp.MS24RSP;
import com.caltefen.ydgjapp.rsp.RegisterRsp;
import com.caltefen.ydgjapp.utils.InputUtils;

/**
 * Implements `TextWatcher` itself so that one `afterTextChanged` handles the code and password
 * fields together, while the mobile field gets its own anonymous watcher.
 */
public class BusinessEnterSetup1Activity extends BaseKitKatActivity implements TextWatcher {

    @InjectView(R.id.et_mobile)
    EditText et_mobile;
    @InjectView(R.id.et_yz_code)
    EditText et_yz_code;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.et_inviter)
    EditText et_inviter;
    @InjectView(R.id.bt_send)
    Button bt_send;
    @InjectView(R.id.bt_next_step)
    Button bt_next_step;
    @InjectView(R.id.rl_yz_code)
    RelativeLayout rl_yz_code;
    @InjectView(R.id.rl_pw)
    RelativeLayout rl_pw;
    @InjectView(R.id.rl_inviter)
    RelativeLayout rl_inviter;

    /**
     * Resend countdown, created in `initView` and started only after a successful code request.
     * `onDestroy` cancels it.
     */
    private TimeCount time;
    /**
     * Stays false until the first mobile lookup succeeds, and while it is false the next-step
     * button does nothing.
     */
    private boolean isInit = false;
    /**
     * Taken from the last mobile lookup's `isUser` flag. It picks login or registration, hides the
     * send button's effect, and switches the text watcher's rules.
     */
    private boolean isVip;
    /**
     * Overwritten by every successful `getUser` reply and later passed to `updata` from the login
     * path.
     */
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesse_enter_setup1);
        // Injection must follow `setContentView`, because `initView` uses the injected fields
        // straight away.
        ButterKnife.inject(this);
        findView();
        initView();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("商家入驻");
        // Counts down for 120000 ms, ticking every 1000 ms. The first tick shows about 119 seconds
        // remaining, since `onTick` divides by 1000 and drops the remainder.
        time = new TimeCount(120000, 1000);
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup fires only when the trimmed text is exactly 11 characters long.
                // Typing past 11 and then deleting back to 11 sends another lookup.
                if (s.toString().trim().length() == 11) {
                    // Clears any password typed for the previous number, because the lookup may
                    // switch the form between login and registration.
                    et_password.getText().clear();
                    InputUtils.HideKeyboard(et_mobile);
                    getUser(0, s.toString().trim());

                }
            }
        });
        // Both fields share the activity's `afterTextChanged`, which enables or disables the
        // next-step button.
        et_yz_code.addTextChangedListener(this);
        et_password.addTextChangedListener(this);

    }

    @OnClick({R.id.bt_send, R.id.bt_next_step})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send:
                // Members never need a code, so the send button is ignored for them.
                if (!isVip)
                    if (checkPhone()) {
                        getVeriCode(et_mobile.getText().toString().trim());
                    }
                break;
            case R.id.bt_next_step:
                // Taps made before the lookup has answered are dropped, because `isVip` is not yet
                // known.
                if (isInit) {
                    if (isVip) {
                        if (checkPwd()) {//check密码存在
                            login(et_mobile.getText().toString().trim(), et_password.getText().toString().trim());
                        }
                    } else {
                        if (checkCodeAndPwd()) {
                            //检测商家推荐人是否存在
                            String s_inviter = et_inviter.getText().toString().trim();
                            // A non-empty inviter defers registration: `getUser` with tag 1 checks
                            // that the inviter is a member and calls `register` only if so. An
                            // empty inviter registers at once.
                            if (StringUtils.isNotEmpty(s_inviter)) {
                                getUser(1, s_inviter);
                            } else {
                                //商家未注册，注册商家
                                register(et_mobile.getText().toString().trim(),
                                        et_yz_code.getText().toString().trim(),
                                        et_password.getText().toString().trim(), s_inviter);
                            }
                        }
                    }
                }
        }
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that its callbacks don't touch the views of a destroyed activity.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }


    /**
     * 获取验证码
     */
    private void getVeriCode(String mobile) {
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().veriCode(this));
        RequestParams params = new RequestParams();
        // The mobile and a usage value taken from string resources go as query parameters.
        params.addQueryParameter("mobile", mobile);
        params.addQueryParameter("usage", getResources()
                .getString(R.string.register_code));
        HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(BusinessEnterSetup1Activity.this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // The countdown starts only when the server accepts the code request, so a failed
                // request leaves the button ready for another try.
                time.start();
            }

            @Override
            public void onCodeError(ResponseInfo<BaseRSP> responseInfo, String error_message, Integer error_number) {
                super.onCodeError(responseInfo, error_message, error_number);
            }
        }, this);
    }


    /**
     * 检测手机号是否填写
     */
    private Boolean checkPhone() {
        // Returns false for blank input without any message, so tapping send then does nothing.
        if (StringUtils.isEmpty(et_mobile.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * 登录检测密码
     */
    private Boolean checkPwd() {
        boolean flag = true;
        if (StringUtils.isEmpty(et_password.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.register_check_password), Toast.LENGTH_SHORT).show();
            flag = false;
        }
        return flag;
    }

    /**
     * 检测验证码和密码
     */
    private Boolean checkCodeAndPwd() {
        // The checks run in order (code, then non-empty password, then `StringUtils.isPwd`), and
        // only the first failure shows a toast.
        boolean flag = true;
        if (StringUtils.isEmpty(et_yz_code.getText().toString().trim())) {
            Toast.makeText(BusinessEnterSetup1Activity.this, getResources().getString(R.string.find_password_check_code), Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (StringUtils.isEmpty(et_password.getText().toString().trim())) {
            Toast.makeText(BusinessEnterSetup1Activity.this, getResources().getString(R.string.register_check_password), Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (!StringUtils.isPwd(et_password.getText().toString().trim())) {
            Toast.makeText(BusinessEnterSetup1Activity.this, "密码为8-32位字母数字组成", Toast.LENGTH_SHORT).show();
            flag = false;
        }
        return flag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For non-members the button is enabled only when the mobile has 11 characters and the
        // code and password are both non-empty. Otherwise it is restyled and disabled. Editing
        // either field re-evaluates this.
        if (!isVip) {
            if (et_mobile.getText().toString().trim().length() == 11 &&
                    StringUtils.isNotEmpty(et_yz_code.getText().toString().trim()) &&
                    StringUtils.isNotEmpty(et_password.getText().toString().trim())) {
                bt_next_step.setBackgroundResource(R.drawable.bt_register);
                bt_next_step.setTextColor(Color.parseColor("#333333"));
                bt_next_step.setEnabled(true);
            } else {
                bt_next_step.setBackgroundResource(R.drawable.exit_login_button);
                bt_next_step.setTextColor(Color.parseColor("#999999"));
                bt_next_step.setEnabled(false);
            }
        } else {
            // For members only the edited field's text counts, and this branch enables the button
            // but never disables it.
            if (StringUtils.isNotEmpty(s.toString().trim())) {
                bt_next_step.setBackgroundResource(R.drawable.bt_register);
                bt_next_step.setTextColor(Color.parseColor("#333333"));
                bt_next_step.setEnabled(true);
            }
        }
    }

    /**
     * 显示门店列表
     */
    private void showShopList(final String mobile, LoginRSP entity) {
        // With at least one shop the user sees a selection dialog, and tapping its sign-up entry
        // continues. With none, the flow goes straight to the next step with the same local record
        // and the same intent.
        if (entity.getData().getShopList().size() > 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
            View layout = inflater.inflate(R.layout.dialog_ruzhu_shop_select_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ListView lv_shopselect = (ListView) layout.findViewById(R.id.lv_shopselect);
            TextView tv_ruzhu = (TextView) layout.findViewById(R.id.tv_ruzhu);
            tv_ruzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses only while the activity is alive, since dismissing a dialog from a
                    // finishing activity can fail. The navigation below runs either way.
                    if (!isFinishing())
                        dialog.dismiss();
                    updata(mobile, userId);
                    Intent intent = new Intent(BusinessEnterSetup1Activity.this, BusinessEnterSetup2_1Activity.class);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                }
            });
            // The adapter receives the mobile and the whole login data, so any shop selection from
            // the list is handled there.
            final RuzhuShopSelectAdapter adapter = new RuzhuShopSelectAdapter(this, mobile, entity.getData());
            lv_shopselect.setAdapter(adapter);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            updata(mobile, userId);
            Intent intent = new Intent(BusinessEnterSetup1Activity.this, BusinessEnterSetup2_1Activity.class);
            intent.putExtra("mobile", mobile);
            startActivity(intent);
        }

    }

    /**
     * 本地数据库中查不到该手机号的记录时，插入一条新记录
     */
    private void updata(String mobile, long userId) {
        // Looks up a local row for this mobile with the arguments "0" and -1. A new row with audit
        // status -1 and the given user id is written only if none is found, so repeated calls for
        // the same mobile add no duplicates.
        ShopDao shopDao = new ShopDao(this);
        ShopBean shopBean = shopDao.queryShopByAuditStatus(mobile, "0", -1);
        if (shopBean == null) {
            ShopBean entity = new ShopBean();
            entity.setAuditStatus(-1);
            entity.setUserId(userId);
            entity.setMobile(mobile);
            shopDao.insert(entity);
        }
    }


    /**
     * 获取商家用户信息，并判断是否已注册
     */
    private void getUser(final int tag, final String text_mobile) {
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().MS24(this));
        // Stores the queried number on the request so the reply can be matched against the field's
        // current text.
        requestInfo.setExtras0(text_mobile);
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("mobile", text_mobile);
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(MS24RSP.class), new CodeRequestListenerIml<MS24RSP>(BusinessEnterSetup1Activity.this) {
            @Override
            public void onCodeSucceed(ResponseInfo<MS24RSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Reads back the number this reply was for, not the number now on screen.
                String text_mobile = (String) responseInfo.getRequestInfo().getExtras0();
                boolean isUser = responseInfo.getEntity().getData().isUser;
                userId = responseInfo.getEntity().getData().userId;
                // Tag 0 is the mobile lookup and tag 1 is the inviter lookup.
                if (tag == 0) {
                    //手机号查询
                    isInit = true;
                    isVip = isUser;
                    // A reply for a number the user has since edited away from still updates the
                    // flags above, but leaves the form unchanged.
                    if (text_mobile.equals(et_mobile.getText().toString().trim())) {
                        if (isVip) {
                            bt_send.setVisibility(View.GONE);
                            rl_pw.setVisibility(View.VISIBLE);
                            rl_yz_code.setVisibility(View.GONE);
                            rl_inviter.setVisibility(View.GONE);
                            bt_next_step.setText("下一步");
                        } else {
                            bt_send.setBackgroundResource(R.drawable.shape_send_code_en);
                            bt_send.setTextColor(Color.parseColor("#333333"));
                            bt_send.setEnabled(true);
                            bt_send.setVisibility(View.VISIBLE);
                            rl_pw.setVisibility(View.VISIBLE);
                            rl_yz_code.setVisibility(View.VISIBLE);
                            bt_next_step.setText("注册成为会员");
                        }
                    }
                } else {
                    //推荐人查询
                    if (text_mobile.equals(et_inviter.getText().toString().trim())) {
                        // Registration runs only if the inviter is a member. Otherwise a toast
                        // appears and the user stays on this screen.
                        if(isUser)
                            register(et_mobile.getText().toString().trim(),
                                    et_yz_code.getText().toString().trim(),
                                    et_password.getText().toString().trim(), et_inviter.getText().toString().trim());
                        else
                            Toast.makeText(BusinessEnterSetup1Activity.this,"推荐人不是会员",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }, this);

    }

    /**
     * 商家登录
     */
    private void login(final String mobile, String password) {
        // Empty mobile or password sends nothing.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {

        } else {
            RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().shopLogin(this));
            RequestParams params = new RequestParams();
            params.addQueryParameter("mobile", mobile);
            // The mobile goes in the query and the MD5 hash of the password goes in the body. On
            // success the login reply drives `showShopList`.
            params.addStringEntityParameter("password", MD5Utils.MD5(password));
            HttpUtil.instance().doPost(info, params, new JsonParse(LoginRSP.class), new CodeRequestListenerIml<LoginRSP>(BusinessEnterSetup1Activity.this) {
                @Override
                public void onCodeSucceed(ResponseInfo<LoginRSP> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    showShopList(mobile, responseInfo.getEntity());
                }
            }, this);
        }

    }

    /**
     * 商家注册
     */
    private void register(final String mobile, String vericode, String password, String inviter) {
        RequestInfo info_register = new RequestInfo(this, APIListConfig.getCurrent().register(this));
        RequestParams params_register = new RequestParams();
        params_register.addQueryParameter("mobile", mobile);
        params_register.addStringEntityParameter("password", MD5Utils
                .MD5(password));
        params_register.addQueryParameter("veriCode", vericode);
        // The referral parameters are read from the inviter field itself and are added only when
        // that field is non-empty, with `refeType` fixed at 0.
        if (StringUtils.isNotEmpty(et_inviter.getText().toString().trim())) {
            params_register.addQueryParameter("refeType", 0);
            params_register.addQueryParameter("refeUser", et_inviter.getText().toString().trim());
        }

        HttpUtil.instance().doPost(info_register, params_register, new JsonParse(RegisterRsp.class), new CodeRequestListenerIml<RegisterRsp>() {
            @Override
            public void onCodeSucceed(ResponseInfo<RegisterRsp> responseInfo) {
                super.onCodeSucceed(responseInfo);
                Toast.makeText(BusinessEnterSetup1Activity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                // Records the mobile locally with the user id returned by registration, then opens
                // the success screen and closes this one.
                updata(mobile, responseInfo.getEntity().getData().getUserId());
                Intent intent = new Intent(BusinessEnterSetup1Activity.this, RegisterSucessActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                finish();
            }
        }, this);
    }

    /**
     * Drives the send button during the resend wait. Each tick keeps it unclickable and shows the
     * seconds left, and finishing restores it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Makes the button clickable again with resend text and the enabled background.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            bt_send.setText("重新发送");
            bt_send.setClickable(true);
            bt_send.setBackgroundResource(R.drawable.shape_send_code_en);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            bt_send.setClickable(false);
            // Integer division rounds down, so 59999 ms remaining shows as 59.
            bt_send.setText(millisUntilFinished / 1000 + "秒后重新发送");
            bt_send.setBackgroundResource(R.drawable.shape_send_code_un);
        }
    }

}
