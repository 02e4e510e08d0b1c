/*
 * Lets a signed-in user change the login password and then forces a fresh login. onCreate inflates
 * the layout and injects the views, and init then attaches a watcher to each of the three password
 * fields. Every watcher recolours the commit button according to whether all three fields hold
 * non-blank text, and shows or hides the clear icon of its own field. Taps go through click:
 * commit runs checkInput and, only when that passes, modifyLoginPwd sends the values to the
 * server. A successful reply wipes the stored session data and restarts the app at the login
 * screen with the back stack cleared.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.method.UserInerface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;

public class ModifyLoginPwdActivity extends BaseKitKatActivity {

    /**
     * Filled by ButterKnife.inject in onCreate; all eight view fields stay null until then, so
     * nothing may touch them before inject runs.
     */
    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.et_old_login_pwd)
    EditText et_old_login_pwd;

    @InjectView(R.id.et_new_login_pwd)
    EditText et_new_login_pwd;

    @InjectView(R.id.et_confirm_new_login_pwd)
    EditText et_confirm_new_login_pwd;

    @InjectView(R.id.bt_commit)
    Button bt_commit;

    @InjectView(R.id.iv_old_delete)
    ImageView iv_old_delete;

    @InjectView(R.id.iv_new_delete)
    ImageView iv_new_delete;

    @InjectView(R.id.iv_confirm_delete)
    ImageView iv_confirm_delete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_pwd);
        // Must run after setContentView, because the views are looked up in the inflated layout,
        // and before init, which dereferences them.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        tv_title.setText("修改登录密码");

        et_confirm_new_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button colour is only a hint. The same three-field test is repeated in all
                // three watchers, and commit stays clickable while grey, so checkInput still
                // guards submission.
                if (StringUtils.isNotEmpty(et_old_login_pwd.getText().toString().trim())
                        && StringUtils.isNotEmpty(et_new_login_pwd.getText().toString().trim())
                        && StringUtils.isNotEmpty(et_confirm_new_login_pwd.getText().toString().trim())) {
                    bt_commit.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    bt_commit.setBackgroundColor(Color.parseColor("#e3e3e3"));
                }

                // Each watcher toggles only its own field's clear icon; typing into the
                // new-password field, for example, never shows iv_confirm_delete.
                if (StringUtils.isNotEmpty(et_confirm_new_login_pwd.getText().toString().trim())) {
                    iv_confirm_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_confirm_delete.setVisibility(View.GONE);
                }
            }
        });

        et_new_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(et_old_login_pwd.getText().toString().trim())
                        && StringUtils.isNotEmpty(et_new_login_pwd.getText().toString().trim())
                        && StringUtils.isNotEmpty(et_confirm_new_login_pwd.getText().toString().trim())) {
                    bt_commit.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    bt_commit.setBackgroundColor(Color.parseColor("#e3e3e3"));
                }

                if (StringUtils.isNotEmpty(et_new_login_pwd.getText().toString().trim())) {
                    iv_new_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_new_delete.setVisibility(View.GONE);
                }
            }
        });

        et_old_login_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(et_old_login_pwd.getText().toString().trim())
                        && StringUtils.isNotEmpty(et_new_login_pwd.getText().toString().trim())
                        && StringUtils.isNotEmpty(et_confirm_new_login_pwd.getText().toString().trim())) {
                    bt_commit.setBackgroundColor(getResources().getColor(R.color.theme_color));
                } else {
                    bt_commit.setBackgroundColor(Color.parseColor("#e3e3e3"));
                }

                // Visibility is decided on trimmed text, so a field holding only spaces keeps its
                // icon hidden, just as checkInput treats such a field as empty.
                if (StringUtils.isNotEmpty(et_old_login_pwd.getText().toString().trim())) {
                    iv_old_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_old_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.bt_commit, R.id.iv_old_delete, R.id.iv_new_delete, R.id.iv_confirm_delete})
    public void click(View v) {
        // One handler serves all four ids wired in the injector; any other id falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.bt_commit:
                if (checkInput()) {
                    modifyLoginPwd();
                }
                break;
            case R.id.iv_old_delete:
                // setText("") also fires this field's watcher, which greys the commit button
                // because one field is now empty.
                et_old_login_pwd.setText("");
                iv_old_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_new_delete:
                et_new_login_pwd.setText("");
                iv_new_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_confirm_delete:
                et_confirm_new_login_pwd.setText("");
                iv_confirm_delete.setVisibility(View.GONE);

                break;
        }
    }

    private void modifyLoginPwd() {

        // The mobile number is read from shared preferences. All three passwords are trimmed and
        // passed through MD5Utils.MD5 before sending, and the confirmation is sent even though
        // checkInput already required it to equal the new password.
        UserInerface.modifyLoginPwd(this, SharedPreferencesUtils.getUserMobile(this),
                MD5Utils.MD5(et_old_login_pwd.getText().toString().trim()),
                MD5Utils.MD5(et_new_login_pwd.getText().toString().trim()),
                MD5Utils.MD5(et_confirm_new_login_pwd.getText().toString().trim()),
                new CodeRequestListenerIml<BaseRSP>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                        // The parent listener's success handling runs first; this override then
                        // adds the logout steps.
                        super.onCodeSucceed(responseInfo);
                        Toast.makeText(ModifyLoginPwdActivity.this, "密码重置成功，请登录", Toast.LENGTH_LONG).show();
                        // Marks the user as logged out, then clears every key in the preferences
                        // returned by getSp. commit writes synchronously, so the cleared state is
                        // stored before LoginActivity starts.
                        SharedPreferencesUtils.saveLoginState(ModifyLoginPwdActivity.this, false);
                        SharedPreferencesUtils.getSp(ModifyLoginPwdActivity.this).edit().clear().commit();
                        // Push delivery is stopped for this app until something restarts it.
                        JPushInterface.stopPush(ModifyLoginPwdActivity.this);
                        Intent intent = new Intent(ModifyLoginPwdActivity.this, LoginActivity.class);
                        // NEW_TASK combined with CLEAR_TASK drops every activity in the task, so
                        // Back from the login screen cannot return here or to any earlier screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });

    }

    private boolean checkInput() {

        // The checks run in a fixed order and stop at the first failure, showing exactly one
        // toast. Empty fields are checked first, then StringUtils.isPwd on the new and
        // confirmation values, then their equality. If both values pass isPwd but differ, for
        // example by one trailing character, only the mismatch toast appears. Only the final else
        // returns true; every toast branch falls through to return false.
        if (StringUtils.isEmpty(et_old_login_pwd.getText().toString().trim())) {

            Toast.makeText(this, "原密码不能为空", Toast.LENGTH_SHORT).show();

        } else if (StringUtils.isEmpty(et_new_login_pwd.getText().toString().trim())) {

            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();

        } else if (StringUtils.isEmpty(et_confirm_new_login_pwd.getText().toString().trim())) {

            Toast.makeText(this, "确认新密码不能为空", Toast.LENGTH_SHORT).show();

        } else if (!StringUtils.isPwd(et_new_login_pwd.getText().toString().trim())) {

            Toast.makeText(this, "新密码为8-32位字母数字组成", Toast.LENGTH_SHORT).show();

        } else if (!StringUtils.isPwd(et_confirm_new_login_pwd.getText().toString().trim())) {

            Toast.makeText(this, "确认新密码为8-32位字母数字组成", Toast.LENGTH_SHORT).show();

        } else if (!(et_new_login_pwd.getText().toString().trim()).equals(et_confirm_new_login_pwd.getText().toString().trim())) {

            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();

        } else {
            return true;
        }

        return false;

    }

}
