/*
 * Shows the shop's bail amount and routes its three rows to recharge, recharge history and the
 * bill flow. It calls the same newAccount endpoint with the same shopId query as
 * NewAccountBalanceActivity, but reads only getBailAmount from the reply. The amount is fetched
 * again in onResume, so it is current after coming back from the recharge screens.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.MathUtils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.NewAccountBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;

/**
 * 保证金账户
 */

public class NewBailCashActivity extends BaseKitKatActivity {

    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_balance)
    TextView tv_balance;
    @InjectView(R.id.rl_rechange)
    RelativeLayout rl_rechange;
    @InjectView(R.id.rl_rechange_record)
    RelativeLayout rl_rechange_record;
    @InjectView(R.id.rl_bail_cash)
    RelativeLayout rl_bail_cash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bail_cash_layout);
        ButterKnife.inject(this);
        findView();
        initView();
    }

    /**
     * Views are already bound in onCreate, so nothing else is looked up here.
     */
    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("保证金账户");
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one right after onCreate.
        super.onResume();
        newShowAccount();
    }

    private void newShowAccount(){
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().newAccount(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        HttpUtil.instance().doGet(info,params,new JsonParse(NewAccountBean.class),new CodeRequestListenerIml<NewAccountBean>(){
            @Override
            public void onCodeSucceed(ResponseInfo<NewAccountBean> info) {
                super.onCodeSucceed(info);
                // Only a code of 0 updates the balance; any other code leaves the previous text in
                // place.
                if(info.getEntity().getCode() == 0){
                    // The amount is formatted by convertMoney and prefixed with ¥.
                    tv_balance.setText("¥"+ MathUtils.convertMoney(info.getEntity().getData().getBailAmount()));
                }
            }
        },this);
    }

    @OnClick({R.id.rl_rechange,R.id.rl_rechange_record,R.id.rl_bail_cash})
    public void click(View v){
        // Dispatches by view id among the three ids listed in @OnClick.
        switch (v.getId()){
            case R.id.rl_rechange:
                startActivity(new Intent(this,RechangeActivity.class));
                break;
            case R.id.rl_rechange_record:
                startActivity(new Intent(this,RechangeRecordActivity.class));
                break;
            case R.id.rl_bail_cash:
                Intent intent_bail = new Intent(this,BillWaterActivity.class);
                // Sends accountType 3, where NewAccountBalanceActivity sends 1 and 2 for its
                // online and reward rows.
                intent_bail.putExtra("accountType",3);
                startActivity(intent_bail);
                break;
        }
    }
}
