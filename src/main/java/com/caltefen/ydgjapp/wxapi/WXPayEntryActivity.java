/*
 * Shows the outcome of a WeChat Pay recharge. onCreate inflates the result layout, injects views
 * and sets fixed labels, then passes the launching intent to the WeChat API, which calls back
 * onReq or onResp; onNewIntent does the same for intents delivered to a running instance. onResp
 * writes the result text from the response's error code, and the finish button closes the screen.
 */
package com.caltefen.ydgjapp.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

/**
 * 微信支付回调界面
 */

public class WXPayEntryActivity extends BaseKitKatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final String TAG = "WXPayEntryActivity";
    @InjectView(R.id.tv_result)
    TextView tv_result;
    @InjectView(R.id.tv_way)
    TextView tv_way;
    @InjectView(R.id.rl_account)
    RelativeLayout rl_account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechange_success);
        // Injection must come before initView and handleIntent, since both end up using the bound
        // TextViews.
        ButterKnife.inject(this);
        initView();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        rl_account.setVisibility(View.GONE);
        // tv_title is not declared here, so it comes from BaseKitKatActivity.
        tv_title.setText("充值结果");
        tv_way.setText("微信支付");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the one just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // 5: pay-by-WeChat response type
        if (resp.getType() == 5) {
            // Only codes 0, -1 and -2 change the text; any other code leaves tv_result unchanged.
            if (resp.errCode == 0)
                tv_result.setText("充值成功");
            else if (resp.errCode == -1) {
                String content = "充值失败(" + resp.errCode + ")";
                SpannableString errorSpan = new SpannableString(content);
                // The span starts at index 4, just past the four-character failure prefix: for
                // code -1 the text "充值失败(-1)" has length 8, so indices 4 to 8 turn "(-1)" red.
                errorSpan.setSpan(new ForegroundColorSpan(Color.RED), 4, errorSpan.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);

                tv_result.setText(errorSpan);
            } else if (resp.errCode == -2) {
                tv_result.setText("用户取消");
                // The screen closes straight after the cancel text is set.
                finish();
            }


        }

    }
    @OnClick(R.id.tv_finish)
    public void onClick(View v){
        finish();
    }



}
