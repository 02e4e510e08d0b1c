/*
 * Shows the receipt for a finished settlement. On creation it reads an order number and order type
 * from the launching intent, fetches that order's details with a GET request and fills the text
 * views from the reply. The continue button, the title bar back action and the hardware back key
 * all lead through go(). go() returns to OpenBillSettleActivity with the activities above it
 * cleared and closes this screen. Views must be bound by findView() before the listener and the
 * request callback touch them.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PayBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.OrderDetailRsp;

/**
 * 结算
 */

public class SettleAccountsSuccessActivity extends BaseKitKatActivity implements View.OnClickListener {
    private TextView tv_serial, tv_settle, tv_vip_no, tv_remark,
            tv_payType, tv_settle_time, tv_settle_personnel,
            tv_continue;
    private PayBean payBean;
    private RelativeLayout rl_vip_number;
    /**
     * Both are set from the launching intent in getIntents() and only read afterwards; orderType
     * falls back to 0 when the extra is absent.
     */
    private String text_orderNo;
    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_accounts_success_main);
        // Order matters: findView() binds the views that initView() and the request callback use,
        // and getIntents() must fill the order fields before the request reads them.
        findView();
        initView();
        getIntents();
        showOrderDetail(text_orderNo, orderType);
    }

    /**
     * The parameters shadow the fields of the same name, and onCreate passes those fields; both
     * are sent as the orderId and orderType query parameters.
     */
    private void showOrderDetail(String text_orderNo, int orderType) {
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().orderDetail(this));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("orderId", text_orderNo);
        requestParams.addQueryParameter("orderType", orderType);
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(OrderDetailRsp.class),
                new CodeRequestListenerIml<OrderDetailRsp>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<OrderDetailRsp> info) {
                        super.onCodeSucceed(info);
                        // Code 0 in the parsed body counts as success; any other code shows the
                        // server message in a toast and leaves every view untouched.
                        if (info.getEntity().getCode() == 0) {
                            if (StringUtils.isNotEmpty(info.getEntity().getData().getOrderId())) {
                                tv_serial.setText(info.getEntity().getData().getOrderId());
                            }
                            // Concatenating with an empty string turns the amount into text
                            // whatever its numeric type, so it is written even when other fields
                            // are skipped.
                            tv_settle.setText(info.getEntity().getData().getOrderAmount() + "");
                            if (StringUtils.isNotEmpty(info.getEntity().getData().getMemberMobile())) {
                                tv_vip_no.setText(info.getEntity().getData().getMemberMobile());
                            } else {
                                // Without a member phone the whole member-number row is hidden
                                // rather than left blank.
                                rl_vip_number.setVisibility(View.GONE);
                            }
                            if (StringUtils.isNotEmpty(info.getEntity().getData().getRemark())) {
                                tv_remark.setText(info.getEntity().getData().getRemark());
                            }
                            if (StringUtils.isNotEmpty(info.getEntity().getData().getPayType())) {
                                String s = info.getEntity().getData().getPayType();
                                // Pay type "6" shows cash payment and "7" shows POS payment; any
                                // other non-empty code, for example "1", falls through to online
                                // payment.
                                if (s.equals("6"))
                                    tv_payType.setText("现金支付");
                                else if (s.equals("7"))
                                    tv_payType.setText("pos支付");
                                else
                                    tv_payType.setText("在线支付");
                            }
                            if (StringUtils.isNotEmpty(info.getEntity().getData().getOrderTime())) {
                                tv_settle_time.setText(info.getEntity().getData().getOrderTime());
                            }
                            if (StringUtils.isNotEmpty(info.getEntity().getData().getCashierName())) {
                                tv_settle_personnel.setText(info.getEntity().getData().getCashierName());
                            }
                        } else {
                            Toast.makeText(SettleAccountsSuccessActivity.this, info.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this);
    }

    private void getIntents() {
        text_orderNo = getIntent().getStringExtra("orderNo");
        orderType = getIntent().getIntExtra("orderType", 0);
    }

    @Override
    public void findView() {
        tv_serial = (TextView) findViewById(R.id.tv_serial);
        tv_settle = (TextView) findViewById(R.id.tv_settle);
        tv_vip_no = (TextView) findViewById(R.id.tv_vip_no);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_payType = (TextView) findViewById(R.id.tv_payType);
        tv_settle_time = (TextView) findViewById(R.id.tv_settle_time);
        tv_settle_personnel = (TextView) findViewById(R.id.tv_settle_personnel);
        tv_continue = (TextView) findViewById(R.id.tv_continue);
        rl_vip_number = (RelativeLayout) findViewById(R.id.rl_vip_number);
    }

    @Override
    public void initView() {
        tv_continue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue:
                go();
                break;
        }
    }


    @Override
    public void onBack(View view) {
        go();
        super.onBack(view);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key triggers the return, but the event is still passed to the base class
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            go();
        }
        return super.onKeyUp(keyCode, event);
    }

    private void go() {
        Intent intent = new Intent(SettleAccountsSuccessActivity.this, OpenBillSettleActivity.class);
        // With CLEAR_TOP, if an OpenBillSettleActivity is already in the task, the activities
        // above it are removed and that instance comes forward; finish() then closes this screen
        // in either case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
