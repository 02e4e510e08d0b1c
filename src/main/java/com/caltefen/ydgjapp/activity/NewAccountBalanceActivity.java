/*
 * Shows the shop's account balance split into online income and reward money, plus the number of
 * bank cards held. Taps on its rows lead to withdrawal, withdrawal history, the per-account bill
 * flow and the bank card list. Both network reads run from onResume, so the amounts and the card
 * count are fetched again each time the screen returns to the front. click receives every row tap
 * through the bound listeners and dispatches by view id. Withdrawal first checks the stored
 * pay-password state; if none is set, it sends the user to set one up through ID-card or phone
 * verification.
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
import com.caltefen.ydgjapp.rsp.BankCardRsp;

/**
 * 新账户余额
 */

public class NewAccountBalanceActivity extends BaseKitKatActivity {

    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_balance)
    TextView tv_balance;
    @InjectView(R.id.tv_online_cash)
    TextView tv_online_cash;
    @InjectView(R.id.tv_award_cash)
    TextView tv_award_cash;
    @InjectView(R.id.rl_deposit)
    RelativeLayout rl_deposit;
    @InjectView(R.id.rl_deposit_record)
    RelativeLayout rl_deposit_record;
    @InjectView(R.id.rl_online)
    RelativeLayout rl_online;
    @InjectView(R.id.rl_award)
    RelativeLayout rl_award;
    @InjectView(R.id.rl_bank_card)
    RelativeLayout rl_bank_card;
    @InjectView(R.id.tv_bank_card_desc)
    TextView tv_bank_card_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_account_balance_layout);
        ButterKnife.inject(this);
        findView();
        initView();
    }

    @Override
    protected void onResume() {
        // Fetched on every resume rather than once in onCreate, so the values change after
        // returning from other screens.
        super.onResume();
        newShowAccount();
        showBankNum();
    }

    //展示持有银行卡
    private void showBankNum(){
        // The query sends the shop id as userId, with type 2.
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().userBank(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("userId",SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("type",2);
        HttpUtil.instance().doGet(info,params,new JsonParse(BankCardRsp.class),new CodeRequestListenerIml<BankCardRsp>(){
            @Override
            public void onCodeSucceed(ResponseInfo<BankCardRsp> info) {
                super.onCodeSucceed(info);
                // A null list shows 0 cards, and a list of three entries shows "银行卡(3)". Unlike
                // newShowAccount, the response code is not checked here.
                if(info.getEntity().getData().getLst() != null){
                    tv_bank_card_desc.setText("银行卡("+info.getEntity().getData().getLst().size()+")");
                }else {
                    tv_bank_card_desc.setText("银行卡(0)");
                }
            }
        },this);
    }

    private void newShowAccount(){
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().newAccount(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        HttpUtil.instance().doGet(info,params,new JsonParse(NewAccountBean.class),new CodeRequestListenerIml<NewAccountBean>(){
            @Override
            public void onCodeSucceed(ResponseInfo<NewAccountBean> info) {
                super.onCodeSucceed(info);
                // A non-zero code leaves the three amounts showing whatever text they had before.
                if(info.getEntity().getCode() == 0){
                    // The balance is the BigDecimal sum of the two parts. For example, 120.50
                    // online plus 30.00 reward gives 150.50 before convertMoney formats it; the
                    // two rows below show each part on its own.
                    tv_balance.setText("¥"+ MathUtils.convertMoney(info.getEntity().getData().getOnlineIncomeAmount().add(info.getEntity().getData().getRewardAmount())));
                    tv_online_cash.setText("¥"+MathUtils.convertMoney(info.getEntity().getData().getOnlineIncomeAmount()));
                    tv_award_cash.setText("¥"+MathUtils.convertMoney(info.getEntity().getData().getRewardAmount()));
                }
            }
        },this);
    }

    /**
     * Views are already bound by ButterKnife.inject in onCreate, so nothing else is looked up
     * here.
     */
    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText(R.string.account_balance_desc);
    }

    private void deposit(){
        // A state of 0 leads to setting a pay password; any other value goes straight to the
        // pay-password entry screen.
        int state = SharedPreferencesUtils.getsetPayPwdState(this);
        if (state==0)
        {
            //去设置支付密码
            setPayPW();
        } else
        {
            //跳去输入支付密码
            Intent intent = new Intent(this, InputPayPasswordActivity.class);
            // The entry screen is started with the extra jump set to 1.
            intent.putExtra("jump", 1);
            startActivity(intent);
        }
    }

    private void setPayPW(){
        // When the stored ID-card state is true, verification goes through the ID card, otherwise
        // through the phone. Both intents carry OPERATE_DEPOST as operate.
        if (SharedPreferencesUtils.getIdentityCardNoState(this))
        {
            Intent intent_id = new Intent(this, VerificationIdCardActivity.class);
            intent_id.putExtra("operate",SetPayPasswordActivity.OPERATE_DEPOST);
            startActivity(intent_id);
        } else
        {

            Intent intent_ver = new Intent(this, VerificationPhoneAutoActivity.class);
            intent_ver.putExtra("operate",SetPayPasswordActivity.OPERATE_DEPOST);
            startActivity(intent_ver);
        }
    }

    /**
     * 提现记录页
     */
    private void jumpDepostRecord() {
        Intent intent = new Intent(this, DepositRecordActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.rl_deposit_record,R.id.rl_online,R.id.rl_award,R.id.rl_bank_card,R.id.rl_deposit})
    public void click(View v){
        // Only the five ids listed in @OnClick are wired to this method, and each has a case
        // below.
        switch (v.getId()){
            case R.id.rl_deposit_record:
                jumpDepostRecord();
                break;
            case R.id.rl_bank_card:
                showMyBank();
                break;
            case R.id.rl_deposit:
                deposit();
                break;
            case R.id.rl_online:
                Intent intent_new_online = new Intent(this,BillWaterActivity.class);
                // The online income row sends accountType 1 and the reward row sends 2;
                // NewBailCashActivity sends 3 for its row.
                intent_new_online.putExtra("accountType",1);
                startActivity(intent_new_online);
                break;
            case R.id.rl_award:
                Intent intent_new_reward = new Intent(this,BillWaterActivity.class);
                intent_new_reward.putExtra("accountType",2);
                startActivity(intent_new_reward);
                break;

        }
    }

    //我的银行卡
    private void showMyBank() {
        Intent intent_bank = new Intent(this,BankCardListActivity.class);
        startActivity(intent_bank);
    }

}
