/*
 * Settings screen. findView must run before initView, because initView writes the version label
 * and then wires five rows to one click handler. The handler opens the message, password and
 * feedback screens, runs a version check, or asks before logging out. Confirming logout clears the
 * login state and stored preferences, stops push and restarts the task at LoginActivity.
 */
package com.caltefen.ydgjapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.utils.CheckVersionUtils;

/**
 * 设置: 消息中心、修改登录密码、意见反馈、检查版本、退出登录。
 * 收银员从首页"我"进入, 掌柜从更多页进入。
 */
public class SettingActivity extends BaseKitKatActivity implements View.OnClickListener {
    /**
     * Assigned in findView and written in initView, so the two calls must keep that order.
     */
    private TextView tv_version_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findView();
        initView();
    }

    @Override
    public void findView() {
        tv_version_value = (TextView) findViewById(R.id.tv_version_value);
    }

    @Override
    public void initView() {
        tv_title.setText("设置");
        tv_version_value.setText(CheckVersionUtils.getVersionName(this)); // 版本号
        findViewById(R.id.rl_message_center).setOnClickListener(this);
        findViewById(R.id.rl_modify_login_pwd).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_version).setOnClickListener(this);
        findViewById(R.id.bt_exit_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view id not matched below falls through and does nothing.
        switch (v.getId()) {
            case R.id.rl_message_center: // 消息中心
                startActivity(new Intent(this, MessageCenterActivity.class));
                break;
            case R.id.rl_modify_login_pwd: // 修改登录密码
                startActivity(new Intent(this, ModifyLoginPwdActivity.class));
                break;
            case R.id.rl_feedback: // 意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.rl_version: // 检查版本, 同MoreActivity
                // Sends the check-version URL from APIListConfig, the stored user id,
                // MoreActivity's shopkeeper type and the installed version name, with the same
                // arguments as MoreActivity.
                CheckVersionUtils.checkVersion(this,
                        APIListConfig.getCurrent().checkVersion(this),
                        SharedPreferencesUtils.getUserId(this),
                        MoreActivity.TYPE_SHOPKEEPER,
                        CheckVersionUtils.getVersionName(this));
                break;
            case R.id.bt_exit_login: // 退出登录
                exitLogin();
                break;
        }
    }

    /**
     * 退出登录, 同MoreActivity/NewMoreActivity
     */
    private void exitLogin() {
        // The builder takes the message, the listener and the gravity. The listener closes the
        // dialog before it changes any stored state.
        CustomDialog.Builder dialog = new CustomDialog.Builder(SettingActivity.this, "您确定要退出登录吗", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // After the login flag is written false, clear removes every entry in the
                // preferences that getSp returns, and commit writes the change synchronously.
                SharedPreferencesUtils.saveLoginState(SettingActivity.this, false);
                SharedPreferencesUtils.getSp(SettingActivity.this).edit().clear().commit();
                // Stops JPush so the logged-out device stops receiving push messages.
                JPushInterface.stopPush(SettingActivity.this);
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the whole task, so Back from login
                // cannot reach the signed-in screens, and no finish call is needed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, Gravity.CENTER);
        dialog.create().show();
    }
}
