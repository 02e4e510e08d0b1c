/*
 * Shows a shop account screen. On each resume it fires three separate GET requests, for account
 * amounts, bank card count and recommendation count, and writes the results into text views. A
 * single click handler sends each registered view to another screen or action. onCreate must run
 * findView before initView, because initView hides rows for cashier users and attaches listeners
 * to the views that findView looked up. Withdrawal checks the stored pay-password state first.
 * Logout clears stored preferences and push before restarting at the login screen.
 */
package com.caltefen.ydgjapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.MathUtils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.NewAccountBean;
import com.caltefen.ydgjapp.bean.RecommendBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.AmountRsp;
import com.caltefen.ydgjapp.rsp.BankCardRsp;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.utils.CheckVersionUtils;

public class MoreActivity extends BaseKitKatActivity implements
        View.OnClickListener {
    /**
     * View references filled once by findView. The network callbacks write into several of them,
     * so all must be assigned before onResume starts the requests.
     */
    private TextView tv_title;
    private TextView tv_balance;
    private TextView boss_name;
    private TextView tv_more_deposit;
    private TextView tv_version_value;
    private TextView tv_customer_number;
    private Button bt_exit_login;
    private RelativeLayout rl_deposit_record;
    private RelativeLayout rl_bind_card;
    private RelativeLayout rl_shop_zl;
    private RelativeLayout rl_cashier;
    private RelativeLayout rl_version;
    private RelativeLayout rl_customer_service;
    private RelativeLayout rl_top;
    /**
     * Rows of the newer layout. initView hides all of them except rl_setting for cashier users.
     */
    private RelativeLayout rl_shouru, rl_new_bank_card, rl_new_deposit_record, rl_setting, rl_rechange,
            rl_rechange_record, rl_my_recommend;
    private RelativeLayout bail_cash;
    private TextView tv_online_cash;
    private TextView tv_reward;
    private TextView tv_bail_cash;
    private LinearLayout ll_online, ll_reward;
    private LinearLayout ll_new_deposit, ll_new_deposit_record, ll_new_bank_card;
    private TextView tv_bank_card_num, tv_my_recommend_num;
    /**
     * Divider views, looked up only so that initView can hide them for cashiers.
     */
    private View line_one, line_two, line_setting;
    /**
     * Newer-layout amount labels with a ¥ prefix. tv_balance, tv_online_cash and tv_reward show
     * the same amounts with a 元 suffix instead.
     */
    private TextView tv_new_balance, tv_new_online_cash, tv_new_award, tv_new_bank_card_num;
    private RelativeLayout rl_new_online_cash, rl_new_award_cash;

    /**
     * Success code from the server. newShowAccount and showRecommendNum update their views only
     * when getCode() equals this value.
     */
    public final static int PARAMS_SUCESS = 0x0000;
    /**
     * User type codes. TYPE_CASHIER, compared with the stored user type, selects the reduced
     * layout in initView. TYPE_SHOPKEEPER is the type sent by the version check.
     */
    public final static int TYPE_SHOPKEEPER = 1; // 掌柜
    public final static int TYPE_CASHIER = 2; // 收银员

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // findView must come first, because initView dereferences the views it assigns.
        findView();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These run on every return to this screen, not only on creation, so the amounts and
        // counts are fetched again after the user comes back from any screen opened here.
        newShowAccount();
        showBankNum();
        showRecommendNum();
    }

    /**
     * 获取推荐人数
     */
    private void showRecommendNum() {
        // Recommendation count request for the stored shop id.
        RequestInfo requestInfo = new RequestInfo(this,
                APIListConfig.getCurrent().MS28(this));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        // Asks for page 1 with a page size of 1000000 so the whole list fits on one page. Only the
        // rCount field of the reply is shown.
        requestParams.addQueryParameter("pNo", 1);
        requestParams.addQueryParameter("pSize", 1000000);
        // The response type is generic, so JsonParse gets a TypeToken type. A plain class literal
        // would lose the RecommendBean parameter to erasure.
        HttpUtil.instance().doGet(requestInfo, requestParams,
                new JsonParse(new TypeToken<BaseListRSP<RecommendBean>>() {
                }.getType()),
                new CodeRequestListenerIml<BaseListRSP<RecommendBean>>() {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseListRSP<RecommendBean>> response) {
                        super.onCodeSucceed(response);
                        if (response.getEntity().getCode() == PARAMS_SUCESS) {
                            // The count is shown only when the list is non-null. With a null list,
                            // the label keeps its previous text.
                            if (response.getEntity().getData().getLst() != null) {
                                // Example: an rCount of 12 shows as "12人".
                                tv_my_recommend_num.setText(response.getEntity().getData().getrCount() + "人");
                            }
                        }
                    }
                }, MoreActivity.this);
    }

    /**
     * 获取账户信息
     */
    private void newShowAccount() {
        // Fetches the shop's online income, reward and bail amounts. Each is formatted with
        // MathUtils.convertMoney before display.
        RequestInfo requestInfo = new RequestInfo(this,
                APIListConfig.getCurrent().newAccount(this));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        // NewAccountBean is not generic, so a class literal is enough for parsing.
        HttpUtil.instance().doGet(requestInfo, requestParams,
                new JsonParse(NewAccountBean.class),
                new CodeRequestListenerIml<NewAccountBean>() {
                    @Override
                    public void onCodeSucceed(ResponseInfo<NewAccountBean> response) {
                        super.onCodeSucceed(response);
                        if (response.getEntity().getCode() == PARAMS_SUCESS) {
                            // The balance is online income plus reward, and the bail amount is not
                            // included. Example: income 100 and reward 20 show convertMoney of 120
                            // followed by 元, and a bail of 50 appears only in tv_bail_cash.
                            tv_balance.setText(MathUtils.convertMoney(response.getEntity().getData().getOnlineIncomeAmount()
                                    .add(response.getEntity().getData().getRewardAmount())) + "元");
                            tv_online_cash.setText(MathUtils.convertMoney(response.getEntity().getData().getOnlineIncomeAmount()) + "元");
                            tv_reward.setText(MathUtils.convertMoney(response.getEntity().getData().getRewardAmount()) + "元");
                            tv_bail_cash.setText("¥" + MathUtils.convertMoney(response.getEntity().getData().getBailAmount()));

                            // The same figures again for the newer-layout labels, with a ¥ prefix
                            // instead of a 元 suffix.
                            tv_new_balance.setText("¥" + MathUtils.convertMoney(response.getEntity().getData().getOnlineIncomeAmount()
                                    .add(response.getEntity().getData().getRewardAmount())));
                            tv_new_online_cash.setText("¥" + MathUtils.convertMoney(response.getEntity().getData().getOnlineIncomeAmount()));
                            tv_new_award.setText("¥" + MathUtils.convertMoney(response.getEntity().getData().getRewardAmount()));
                        }
                    }
                }, MoreActivity.this);
    }

    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        boss_name = (TextView) findViewById(R.id.boss_name);
        tv_more_deposit = (TextView) findViewById(R.id.tv_more_deposit);
        bt_exit_login = (Button) findViewById(R.id.bt_exit_login);
        rl_deposit_record = (RelativeLayout) findViewById(R.id.rl_deposit_record);
        rl_bind_card = (RelativeLayout) findViewById(R.id.rl_bind_card);
        rl_shop_zl = (RelativeLayout) findViewById(R.id.rl_shop_zl);
        rl_cashier = (RelativeLayout) findViewById(R.id.rl_cashier);
        rl_version = (RelativeLayout) findViewById(R.id.rl_version);
        rl_customer_service = (RelativeLayout) findViewById(R.id.rl_customer_service);
        tv_customer_number = (TextView) findViewById(R.id.tv_customer_number);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        line_one = (View) findViewById(R.id.line_one);
        line_two = (View) findViewById(R.id.line_two);
        rl_shouru = (RelativeLayout) findViewById(R.id.rl_shouru);
        bail_cash = (RelativeLayout) findViewById(R.id.bail_cash);
        tv_online_cash = (TextView) findViewById(R.id.tv_online_cash);
        tv_reward = (TextView) findViewById(R.id.tv_reward);
        tv_bail_cash = (TextView) findViewById(R.id.tv_bail_cash);
        ll_online = (LinearLayout) findViewById(R.id.ll_online);
        ll_reward = (LinearLayout) findViewById(R.id.ll_reward);
        tv_version_value = (TextView) findViewById(R.id.tv_version_value);
        rl_new_bank_card = (RelativeLayout) findViewById(R.id.rl_new_bank_card);
        rl_new_deposit_record = (RelativeLayout) findViewById(R.id.rl_new_deposit_record);
        rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
        tv_bank_card_num = (TextView) findViewById(R.id.tv_bank_card_num);
        rl_rechange = (RelativeLayout) findViewById(R.id.rl_rechange);
        rl_rechange_record = (RelativeLayout) findViewById(R.id.rl_rechange_record);
        line_setting = (View) findViewById(R.id.line_setting);
        tv_new_balance = (TextView) findViewById(R.id.tv_new_balance);
        tv_new_online_cash = (TextView) findViewById(R.id.tv_new_online_cash);
        tv_new_award = (TextView) findViewById(R.id.tv_new_award);
        ll_new_deposit = (LinearLayout) findViewById(R.id.ll_new_deposit);
        ll_new_deposit_record = (LinearLayout) findViewById(R.id.ll_new_deposit_record);
        ll_new_bank_card = (LinearLayout) findViewById(R.id.ll_new_bank_card);
        tv_new_bank_card_num = (TextView) findViewById(R.id.tv_new_bank_card_num);
        rl_new_online_cash = (RelativeLayout) findViewById(R.id.rl_new_online_cash);
        rl_new_award_cash = (RelativeLayout) findViewById(R.id.rl_new_award_cash);
        rl_my_recommend = (RelativeLayout) findViewById(R.id.rl_my_recommend);
        tv_my_recommend_num = (TextView) findViewById(R.id.tv_my_recommend_num);
    }

    /**
     * Sets the title and fixed texts, hides shopkeeper-only rows for cashier users, then registers
     * this activity as the click listener. Hidden views keep their listener, but a GONE view
     * receives no taps.
     */
    public void initView() {
        tv_title.setText(getResources().getString(R.string.more_new_title));
        // The user type comes from stored preferences. Any value other than TYPE_CASHIER keeps the
        // full layout.
        if (SharedPreferencesUtils.getUserType(this) == TYPE_CASHIER) {
            rl_top.setVisibility(View.GONE);
            rl_cashier.setVisibility(View.GONE);
            rl_shop_zl.setVisibility(View.GONE);
            line_one.setVisibility(View.GONE);
            line_two.setVisibility(View.GONE);
            rl_shouru.setVisibility(View.GONE);
            bail_cash.setVisibility(View.GONE);
            rl_rechange.setVisibility(View.GONE);
            rl_rechange_record.setVisibility(View.GONE);
            rl_new_bank_card.setVisibility(View.GONE);
            rl_new_deposit_record.setVisibility(View.GONE);
            line_setting.setVisibility(View.GONE);
            rl_my_recommend.setVisibility(View.GONE);
        }
        boss_name.setText("您的可用余额");
        // Displays the installed version name as reported by CheckVersionUtils.
        tv_version_value.setText(CheckVersionUtils
                .getVersionName(MoreActivity.this)); // 版本号
        // Each of the 22 ids handled in onClick is registered here, one line per view. A new case
        // in onClick needs a matching registration, or it never fires.
        bt_exit_login.setOnClickListener(this);
        tv_more_deposit.setOnClickListener(this);
        rl_bind_card.setOnClickListener(this);
        rl_shop_zl.setOnClickListener(this);
        rl_deposit_record.setOnClickListener(this);
        rl_cashier.setOnClickListener(this);
        rl_version.setOnClickListener(this);
        rl_customer_service.setOnClickListener(this);
        ll_online.setOnClickListener(this);
        ll_reward.setOnClickListener(this);
        bail_cash.setOnClickListener(this);
        rl_new_bank_card.setOnClickListener(this);
        rl_new_deposit_record.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        rl_rechange.setOnClickListener(this);
        rl_rechange_record.setOnClickListener(this);
        ll_new_deposit.setOnClickListener(this);
        ll_new_deposit_record.setOnClickListener(this);
        ll_new_bank_card.setOnClickListener(this);
        rl_new_online_cash.setOnClickListener(this);
        rl_new_award_cash.setOnClickListener(this);
        rl_my_recommend.setOnClickListener(this);
    }

    /**
     * Closes this screen, returning to whatever activity is below it in the task.
     */
    public void onBack(View view) {
        finish();
    }

    /**
     * 获取余额
     */
    private void showAmount(long shopid) {
        RequestInfo requestInfo = new RequestInfo(this,
                APIListConfig.getCurrent().amount(this));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", shopid);
        HttpUtil.instance().doGet(requestInfo, requestParams,
                new JsonParse(AmountRsp.class),
                new CodeRequestListenerIml<AmountRsp>() {
                    @Override
                    public void onCodeSucceed(ResponseInfo<AmountRsp> response) {
                        super.onCodeSucceed(response);
                        if (response.getEntity().getCode() == PARAMS_SUCESS) {
                            AmountRsp.Data data = response.getEntity().getData();
                            if (data != null) {
                                tv_balance.setText("¥" + data.getAmount());
                            }
                        }
                    }
                }, MoreActivity.this);
    }

    /**
     * Dispatches by view id. Old-layout and new-layout rows for the same feature lead to the same
     * destination. For BillWaterActivity the accountType extra picks the ledger: 1 for sales
     * income, 2 for rewards, 3 for bail, matching the case labels.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_deposit: // 立即提现
                deposit();
                break;
            case R.id.ll_online: // 销售收益
                Intent intent_online = new Intent(this, BillWaterActivity.class);
                intent_online.putExtra("accountType", 1);
                startActivity(intent_online);
                break;
            case R.id.ll_reward: // 奖励收益
                Intent intent_reward = new Intent(this, BillWaterActivity.class);
                intent_reward.putExtra("accountType", 2);
                startActivity(intent_reward);
                break;
            case R.id.rl_deposit_record: // 提现记录
                jumpDepostRecord();
                break;
            case R.id.rl_bind_card: // 我的银行卡
                showMyBank();
                break;
            // Same destination and extra as ll_online, reached from the newer layout.
            case R.id.rl_new_online_cash://销售收益
                Intent intent_new_online = new Intent(this, BillWaterActivity.class);
                intent_new_online.putExtra("accountType", 1);
                startActivity(intent_new_online);
                break;
            case R.id.rl_new_award_cash://活动奖励
                Intent intent_new_reward = new Intent(this, BillWaterActivity.class);
                intent_new_reward.putExtra("accountType", 2);
                startActivity(intent_new_reward);
                break;
            // Withdrawal from the newer layout. It goes through the same pay-password check as
            // tv_more_deposit.
            case R.id.ll_new_deposit: // 提现
                deposit();
                break;
            case R.id.ll_new_deposit_record: // 提现记录
                jumpDepostRecord();
                break;
            case R.id.ll_new_bank_card: // 我的银行卡
                showMyBank();
                break;
            case R.id.bail_cash://保证金
                Intent intent_bail = new Intent(this, BillWaterActivity.class);
                intent_bail.putExtra("accountType", 3);
                startActivity(intent_bail);
                break;
            case R.id.rl_rechange://充值
                startActivity(new Intent(this, RechangeActivity.class));
                break;
            case R.id.rl_rechange_record://充值记录
                startActivity(new Intent(this, RechangeRecordActivity.class));
                break;
            case R.id.rl_new_bank_card: // 我的银行卡
                showMyBank();
                break;
            case R.id.rl_new_deposit_record: // 提现记录
                jumpDepostRecord();
                break;
            case R.id.rl_my_recommend://我的推荐
                Intent intent_recommend = new Intent(this, MyRecommendActivity.class);
                startActivity(intent_recommend);
                break;
            case R.id.rl_setting: // 设置
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.rl_shop_zl: // 商家资料
                jumpShopData();
                break;
            case R.id.rl_cashier: // 收银员管理
                jumpCachierManager();
                break;
            case R.id.rl_version: // 检查版本
                // Sends the stored user id, TYPE_SHOPKEEPER as the type, and the installed version
                // name. The result is handled inside CheckVersionUtils.
                CheckVersionUtils.checkVersion(MoreActivity.this,
                        APIListConfig.getCurrent().checkVersion(this),
                        SharedPreferencesUtils.getUserId(this),
                        TYPE_SHOPKEEPER,
                        CheckVersionUtils.getVersionName(this));

                break;

            case R.id.rl_customer_service:// 拨打客服电话
                // ACTION_DIAL only opens the dialer with the number filled in, and the user places
                // the call, so no call permission is needed. The number is the trimmed text
                // currently shown in tv_customer_number.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:"
                        + tv_customer_number.getText().toString().trim());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.bt_exit_login: // 退出登录
                // Logout happens only after the confirmation dialog shown by exitLogin.
                exitLogin();

                break;
        }
    }

    /**
     * 收银员管理
     */
    private void jumpCachierManager() {
        startActivity(new Intent(this, CashierManagementActivity.class));
    }

    /**
     * 提现记录
     */
    private void jumpDepostRecord() {
        startActivity(new Intent(this, DepositRecordActivity.class));
    }

    /**
     * 商家资料
     */
    private void jumpShopData() {
        startActivity(new Intent(this, ShopDataActivity.class));
    }

    /**
     * 个人银行卡列表
     */
    private void showMyBank() {
        // 跳转到个人银行卡列表
        startActivity(new Intent(this, BankCardListActivity.class));
    }

    /**
     * 获取银行卡数量
     */
    private void showBankNum() {
        // Requests the bank card list with type 2 and shows its size in two labels. A null list
        // shows zero in both. Example: three cards show "3张" and "银行卡(3)".
        RequestInfo requestInfo = new RequestInfo(this,
                APIListConfig.getCurrent().userBank(this));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("userId",
                SharedPreferencesUtils.getShopId(this));
        requestParams.addQueryParameter("type", 2);
        HttpUtil.instance().doGet(requestInfo, requestParams,
                new JsonParse(BankCardRsp.class),
                new CodeRequestListenerIml<BankCardRsp>() {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BankCardRsp> response) {
                        super.onCodeSucceed(response);
                        // Unlike the other two callbacks, this one does not compare the response
                        // code before reading the data.
                        if (response.getEntity().getData().getLst() != null) {
                            tv_bank_card_num.setText(response.getEntity().getData().getLst().size() + "张");
                            tv_new_bank_card_num.setText("银行卡(" + response.getEntity().getData().getLst().size() + ")");
                        } else {
                            tv_bank_card_num.setText("0张");
                            tv_new_bank_card_num.setText("银行卡(0)");
                        }
                    }
                }, MoreActivity.this);
    }

    /**
     * 提现
     */
    private void deposit() {
        // A stored state of 0 means no pay password is set, so withdrawal first goes through
        // setting one. Any other value opens the password entry screen with the jump extra set to
        // 1.
        int state = SharedPreferencesUtils.getsetPayPwdState(this);
        if (state == 0) { // 未设置支付密码
            setPayPW();
        } else { // 已设置支付密码
            // 跳转到输入支付密码界面
            Intent intent = new Intent(this, InputPayPasswordActivity.class);
            intent.putExtra("jump", 1);
            startActivity(intent);
        }
    }

    /**
     * 设置支付密码
     */
    private void setPayPW() {
        // 根据是否有身份证，跳转到验证身份证界面或者验证短信界面
        if (SharedPreferencesUtils.getIdentityCardNoState(this)) {
            // 跳转到验证身份证界面
            Intent intent_id = new Intent(this,
                    VerificationIdCardActivity.class);
            // Users with an ID card number on record verify by ID card. Everyone else verifies by
            // SMS. Both screens get OPERATE_DEPOST.
            intent_id.putExtra("operate", SetPayPasswordActivity.OPERATE_DEPOST);
            startActivity(intent_id);
        } else {
            // 跳转到验证短信界面
            Intent intent_ver = new Intent(this,
                    VerificationPhoneAutoActivity.class);
            intent_ver.putExtra("operate", SetPayPasswordActivity.OPERATE_DEPOST);
            startActivity(intent_ver);
        }
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // The listener given to the builder performs the logout, and the dialog is centred on
        // screen.
        CustomDialog.Builder dialog = new CustomDialog.Builder(
                MoreActivity.this, "您确定要退出登录吗",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Marks the user logged out, then wipes the preferences returned by getSp
                        // with a synchronous commit, so the change is written before the login
                        // screen starts.
                        SharedPreferencesUtils.saveLoginState(
                                MoreActivity.this, false);
                        SharedPreferencesUtils.getSp(MoreActivity.this).edit()
                                .clear().commit();
                        // Stops push delivery for this device so that no notifications arrive
                        // after logout.
                        JPushInterface.stopPush(MoreActivity.this);
                        Intent intent = new Intent(MoreActivity.this,
                                LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, including this one, so pressing back on the login screen cannot
                        // return to logged-in screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }, Gravity.CENTER);
        dialog.create().show();

    }

}
