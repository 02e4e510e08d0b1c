/*
 * Collects a recharge amount and sends it through one of several payment routes: a balance
 * transfer after a confirm dialog, two bank-order variants that open BankRechangeActivity with a
 * server URL, or Alipay and WeChat orders created by PayInterface.payBy3rd and handed to each
 * client SDK. Tapping a route row first runs checkAmount on the text field, then the matching
 * Rechange* method rounds the amount and builds the request. Alipay's blocking pay call runs on a
 * worker thread and posts its result to mHandler, which opens the success screen or shows a toast
 * on the main thread. onDestroy drops any result message still queued.
 */
package com.caltefen.ydgjapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.alipay.AlipaySuccessActivity;
import com.caltefen.ydgjapp.alipay.PayResult;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.method.PayInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.CCBRsp;
import com.caltefen.ydgjapp.rsp.FillBailRsp;
import com.caltefen.ydgjapp.rsp.PCP19Rsp;
import com.caltefen.ydgjapp.utils.AppUtils;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.view.dialog.CustomOneTextDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RechangeActivity extends BaseKitKatActivity implements View.OnClickListener {

    private TextView tv_title;

    private EditText et_mount;
    private CheckBox iv_check_ccb;
    private CheckBox iv_check_ccb_credit;
    private CheckBox iv_check_amount;
    private Button bt_tu_commit;
    private RelativeLayout rl_pay_amount;
    private RelativeLayout rl_pay_ccb;
    private RelativeLayout rl_pay_ccb_credit;
    private RelativeLayout rl_pay_alipay;
    private RelativeLayout rl_pay_weixin;
    /**
     * payType is set to PAY_TYPE_CCB, PAY_TYPE_CCB_CREDIT or PAY_TYPE_AMOUNT by the check-box
     * cases in onClick and stays 0 until one is tapped; the payment rows start their flows
     * straight from the tapped row and do not read it.
     */
    private static final int PAY_TYPE_CCB = 2;
    private static final int PAY_TYPE_CCB_CREDIT = 3;
    private static final int PAY_TYPE_AMOUNT = 4;
    private static final int PAY_TYPE_WEIXIN = 5;
    private static final int PAY_TYPE_ALIPAY = 6;
    private int payType = 0;
    private String orderId = "";
    private CheckBox iv_check_alilpay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findView, because findViewById searches it, and
        // initView then relies on the fields that findView filled.
        setContentView(R.layout.activity_rechange);
        findView();
        initView();

    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_mount = ((EditText) findViewById(R.id.et_mount));
        iv_check_ccb = ((CheckBox) findViewById(R.id.iv_check_ccb));
        iv_check_ccb_credit = ((CheckBox) findViewById(R.id.iv_check_ccb_credit));
        bt_tu_commit = ((Button) findViewById(R.id.bt_tu_commit));
        iv_check_amount = ((CheckBox)findViewById(R.id.iv_check_amount));
        rl_pay_amount = ((RelativeLayout) findViewById(R.id.rl_pay_amount));
        rl_pay_ccb = ((RelativeLayout) findViewById(R.id.rl_pay_ccb));
        rl_pay_ccb_credit = ((RelativeLayout) findViewById(R.id.rl_pay_ccb_credit));
        rl_pay_alipay = ((RelativeLayout)findViewById(R.id.rl_pay_alipay));
        rl_pay_weixin = ((RelativeLayout)findViewById(R.id.rl_pay_weixin));
        iv_check_alilpay = ((CheckBox)findViewById(R.id.iv_check_alilpay));
    }

    @Override
    public void initView() {
        tv_title.setText("保证金充值");
        // A "type" extra equal to 1 hides the balance row and both bank rows, leaving only Alipay
        // and WeChat; a missing extra defaults to -1 and every row stays visible.
        if(getIntent().getIntExtra("type",-1)==1){
            rl_pay_amount.setVisibility(View.GONE);
            rl_pay_ccb.setVisibility(View.GONE);
            rl_pay_ccb_credit.setVisibility(View.GONE);
        }

        // Check boxes and rows share this activity as their listener, and onClick tells them apart
        // by view id.
        iv_check_ccb.setOnClickListener(this);
        iv_check_ccb_credit.setOnClickListener(this);
        iv_check_amount.setOnClickListener(this);
        bt_tu_commit.setOnClickListener(this);

        rl_pay_amount.setOnClickListener(this);
        rl_pay_ccb.setOnClickListener(this);
        rl_pay_ccb_credit.setOnClickListener(this);
        rl_pay_alipay.setOnClickListener(this);
        rl_pay_weixin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each check-box case keeps a single choice by marking the tapped box selected and
            // clearing the others, using the selected state rather than the checked state, then
            // records the choice in payType.
            case R.id.iv_check_ccb:
                iv_check_ccb.setSelected(true);
                iv_check_ccb_credit.setSelected(false);
                iv_check_alilpay.setSelected(false);
                iv_check_amount.setSelected(false);
                payType = PAY_TYPE_CCB;
                break;
            case R.id.iv_check_ccb_credit:
                iv_check_ccb_credit.setSelected(true);
                iv_check_alilpay.setSelected(false);
                iv_check_ccb.setSelected(false);
                iv_check_amount.setSelected(false);
                payType = PAY_TYPE_CCB_CREDIT;
                break;
            case R.id.iv_check_amount:
                iv_check_amount.setSelected(true);
                iv_check_alilpay.setSelected(false);
                iv_check_ccb.setSelected(false);
                iv_check_ccb_credit.setSelected(false);
                payType = PAY_TYPE_AMOUNT;
                break;

            case R.id.rl_pay_amount:
                if(checkAmount()){
                    // The dialog text is the fixed label followed by the rounded amount, and the
                    // red span starts at index 6, the "¥" sign; if roun_half_up returns "12.35",
                    // then "¥12.35" is shown in red.
                    SpannableString spannableString = new SpannableString("转充金额: ¥"+BigDecimalUtils.roun_half_up(2, Double.parseDouble(et_mount.getText().toString().trim())));
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CustomOneTextDialog.Builder builder = new CustomOneTextDialog.Builder(
                            RechangeActivity.this, "余额转充", spannableString,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The transfer request is sent only on confirmation, after the dialog
                            // is closed.
                            dialog.dismiss();
                            RechangeByFillBail();
                        }
                    });
                    builder.create().show();
                }
                break;

            case R.id.rl_pay_ccb:
                if(checkAmount()){
                    RechangeByCCB(1);
                }
                break;
            case R.id.rl_pay_ccb_credit:
                if(checkAmount()){
                    RechangeByCCB(2);
                }
                break;
            case R.id.rl_pay_alipay:
                if(checkAmount()){
                    // Checks by package name whether the Alipay client is installed; without it
                    // the user gets a toast, the client's web page opens in a browser through
                    // ACTION_VIEW, and no order is created.
                    boolean alZFB = AppUtils.isAvilible(RechangeActivity.this, "com.eg.android.AlipayGphone");
                    if(alZFB){
                        RechangeByAliPay();
                    }else{
                        Toast.makeText(RechangeActivity.this,"请安装支付宝客户端",Toast.LENGTH_SHORT).show();
                        Uri uri = Uri.parse("https://mobile.alipay.com/index.htm");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_pay_weixin:
                if(checkAmount()){
                    // Same install check for the WeChat client before any order is requested.
                    boolean isCheck = AppUtils.isAvilible(RechangeActivity.this,"com.tencent.mm");
                    if(isCheck){
                        RechangeByWeiXin();
                    }else{
                        Toast.makeText(RechangeActivity.this,"请安装微信客户端",Toast.LENGTH_SHORT).show();
                        Uri uri = Uri.parse("http://weixin.qq.com/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 保证金转账
     */
    private void RechangeByFillBail() {
        // The field is parsed again here rather than reusing checkAmount's value; a parse failure
        // is printed and leaves payAmount at 0, so no request is sent. An input such as 0.001
        // passes checkAmount, but if rounding gives 0.00 this guard also sends nothing.
        double payAmount = 0d;
        try {
            payAmount = Double.parseDouble(BigDecimalUtils.roun_half_up(2, Double.parseDouble(et_mount.getText().toString().trim())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(payAmount!=0d){
            // shopId comes from shared preferences and onlineIncomeMoney is the rounded amount;
            // only response code 0 shows the success toast and closes the screen, and other codes
            // are left to CodeRequestListenerIml.
            RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().fillBail(this));
            RequestParams params = new RequestParams();
            params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
            params.addQueryParameter("onlineIncomeMoney",payAmount);
            HttpUtil.instance().doGet(requestInfo, params, new JsonParse(FillBailRsp.class), new CodeRequestListenerIml<FillBailRsp>(this) {
                @Override
                public void onCodeSucceed(ResponseInfo<FillBailRsp> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    if (responseInfo.getEntity().getCode() == 0) {
                        Toast.makeText(RechangeActivity.this,R.string.amount_zc_sucess,Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

            }, this);
        }
    }

    /**
     * 生成建行订单
     */
    private void RechangeByCCB(int posType) {
        // Same parse-and-zero guard as RechangeByFillBail.
        double payAmount = 0d;
        try {
            payAmount = Double.parseDouble(BigDecimalUtils.roun_half_up(2, Double.parseDouble(et_mount.getText().toString().trim())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(payAmount!=0d){
            // posType is 1 from the rl_pay_ccb row and 2 from the credit row, subject is always 1
            // and the shop id goes in id. On code 0 the returned URL opens in
            // BankRechangeActivity, and this screen stays open beneath it.
            RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().ccb3rd(this));
            RequestParams params = new RequestParams();
            params.addQueryParameter("posType", posType);
            params.addQueryParameter("payment", payAmount);
            params.addQueryParameter("subject", 1);
            params.addQueryParameter("id", SharedPreferencesUtils.getShopId(this));
            HttpUtil.instance().doGet(requestInfo, params, new JsonParse(CCBRsp.class), new CodeRequestListenerIml<CCBRsp>(this) {
                @Override
                public void onCodeSucceed(ResponseInfo<CCBRsp> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    if (responseInfo.getEntity().getCode() == 0) {
                        Intent intent = new Intent(RechangeActivity.this, BankRechangeActivity.class);
                        intent.putExtra("url",responseInfo.getEntity().getData().getUrl());
                        startActivity(intent);
                    }
                }

            }, this);
        }
    }

    /**
     * Gate for every payment row: empty text shows the input hint, a value of 0 or less shows the
     * non-positive toast, and only a positive number returns true.
     */
    private boolean checkAmount() {
        boolean isGo = false;
        if (StringUtils.isEmpty(et_mount.getText().toString().trim())) {
            Toast.makeText(RechangeActivity.this, R.string.input_amount_desc, Toast.LENGTH_SHORT).show();
        } else if(Double.parseDouble(et_mount.getText().toString().trim())<=0){
            Toast.makeText(RechangeActivity.this, "转充金额不能小于等于0", Toast.LENGTH_SHORT).show();
        }else {
            isGo = true;
        }
        return isGo;
    }

    /**
     * 生成微信订单
     */
    private void RechangeByWeiXin() {
        // This request differs from RechangeByAliPay only in the second argument to payBy3rd, 3
        // here and 4 there; the server's channelData string is passed on to WXPay.
        double payAmount = 0d;
        try {
            payAmount = Double.parseDouble(BigDecimalUtils.roun_half_up(2, Double.parseDouble(et_mount.getText().toString().trim())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(payAmount!=0d) {
            PayInterface.payBy3rd(RechangeActivity.this, 3, null, 2,payAmount, null, null, new CodeRequestListenerIml<PCP19Rsp>(this) {
                @Override
                public void onCodeSucceed(ResponseInfo<PCP19Rsp> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    String payInfo = responseInfo.getEntity().getData().channelData;
                    WXPay(payInfo);
                }
                @Override
                public void onCodeError(ResponseInfo<PCP19Rsp> responseInfo, String msg, Integer code) {
                    super.onCodeError(responseInfo, msg, code);
                }
            });
        }
    }

    /**
     * 生成支付宝订单
     */
    private void RechangeByAliPay() {
        double payAmount = 0d;
        try {
            payAmount = Double.parseDouble(BigDecimalUtils.roun_half_up(2, Double.parseDouble(et_mount.getText().toString().trim())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(payAmount!=0d) {
            // The second argument is 4 here rather than the 3 used for WeChat; channelData is
            // passed unchanged to aliPay as the order string.
            PayInterface.payBy3rd(RechangeActivity.this, 4, null,  2,payAmount, null, null, new CodeRequestListenerIml<PCP19Rsp>(this) {
                @Override
                public void onCodeSucceed(ResponseInfo<PCP19Rsp> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    String payInfo = responseInfo.getEntity().getData().channelData;
                    aliPay(payInfo);
                }
            });
        }
    }

    /**
     * 微信支付
     */
    private void WXPay(String payInfo) {
        // Empty channelData means no WeChat request is built.
        if (!TextUtils.isEmpty(payInfo)) {
            IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
            JSONObject json;
            try {
                // channelData must be a JSON object with appid, partnerid, prepayid, noncestr,
                // timestamp, package and sign; if any key is missing, getString throws
                // JSONException, which is printed, and the request is never sent.
                json = new JSONObject(payInfo);

                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");

                // Hands the request to the WeChat client; this method does not receive the payment
                // outcome.
                api.sendReq(req);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The handler is created on the main thread while the activity is built, so handleMessage runs
     * there and can start activities and show toasts for results posted from aliPay's worker
     * thread. Only what == 1 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent(RechangeActivity.this, AlipaySuccessActivity.class);
                        // total_fee is rounded to two places when present and passed on as it is
                        // when empty; if parsing throws, putExtra is skipped but
                        // AlipaySuccessActivity still starts, without payAmount.
                        String payAmount = payResult.getTotal_fee();
                        try{
                            if(!TextUtils.isEmpty(payAmount)){
                                payAmount = BigDecimalUtils.roun_half_up(2, Double.parseDouble(payAmount));
                            }
                            intent.putExtra("payAmount", payAmount);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        startActivity(intent);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(RechangeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(RechangeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };
    private void aliPay(String payInfo) {
        final String orderInfo = payInfo;   // 订单信息

        // PayTask.pay blocks until the Alipay client returns, so it runs on a new thread and sends
        // the result string back to mHandler as message what 1 instead of touching views here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechangeActivity.this);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        // Removes queued result messages so that none is handled after the activity is destroyed.
        if(mHandler!=null){
            mHandler.removeMessages(1);
        }
        super.onDestroy();
    }
}
