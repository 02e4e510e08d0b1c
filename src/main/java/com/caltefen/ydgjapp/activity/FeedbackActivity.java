/*
 * Collects feedback text and submits it to the server. initView sets the title and attaches a text
 * watcher that keeps the character counter in step with the input. The confirm button calls
 * feedback, which sends the trimmed text and closes the screen once the server reports success.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.method.CommonInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.utils.ToastUtils;

/**
 * 我要反馈
 */
public class FeedbackActivity extends BaseKitKatActivity {
    @InjectView(R.id.et_des)
    EditText et_des;

    @InjectView(R.id.tv_count)
    TextView tv_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_feedback);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // tv_title is not declared here, so it comes from BaseKitKatActivity's initView, which
        // runs first.
        tv_title.setText("我要反馈");
        et_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 500, for example 12 typed characters
                // give "12/500".
                int length = s.length();
                tv_count.setText(length + "/500");
            }
        });
    }

    @OnClick({ R.id.bt_ok })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                feedback();
                break;
            default:
                break;
        }
    }

    public void feedback() {
        // Leading and trailing spaces are trimmed before sending; the screen only closes through
        // the success callback.
        CommonInterface.feedBack(this, et_des.getText().toString().trim(), new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                ToastUtils.showMessage(FeedbackActivity.this, "提交成功");
                finish();
            }
        });
    }
}
