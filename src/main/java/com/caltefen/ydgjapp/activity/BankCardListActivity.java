/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list, and lets the user add a card or
 * unbind one with a long press. Views are found and wired in findView and initView, and the card
 * list is fetched over HTTP with the shop id as userId and type 2. Each fetch and each unbind
 * writes into the shared list that the adapter displays, then calls notifyDataSetChanged. Adding a
 * card first checks the locally stored pay-password state, then routes to password entry or to
 * identity or phone verification.
 */
package com.caltefen.ydgjapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.BankCardAdapter1;
import com.caltefen.ydgjapp.bean.BankCardBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BankCardRsp;
import com.caltefen.ydgjapp.rsp.BaseRSP;

import java.util.ArrayList;
import java.util.List;

public class BankCardListActivity extends BaseKitKatActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {

    private PullableListView bank_card_listview;
    private PullToRefreshLayout ptrl;
    /**
     * Reset to 1 by a status-0 load and increased by one after each response whose card list is
     * non-null.
     */
    private int page = 1;
    private BankCardAdapter1 adapter;
    private ImageView imageView, iv_new_add_bank_card;
    private TextView tv_title;
    private RelativeLayout rl_add_card;
    /**
     * Handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public List<BankCardBean> list = new ArrayList<>();
    private static final int REQUEST_CODE_ADD_CARD = 10001;
    /**
     * -------生命周期-------
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        findView();
        initView();
    }

    /**
     * 加载银行卡列表数据
     */
    private void getBankList(final int status) {

        // Status 0 is a fresh load that replaces the list, and status 1 appends the response to
        // the rows already shown; any other value leaves the list contents unchanged.
        if (status == 0) {

            page = 1;
        }
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().userBank(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("userId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("type", 2);
        HttpUtil.instance().doGet(info, params, new JsonParse(BankCardRsp.class), new CodeRequestListenerIml<BankCardRsp>() {
            @Override
            public void onCodeSucceed(ResponseInfo<BankCardRsp> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // A null card list skips both the list update and the page increment, so the rows
                // already on screen stay.
                if (responseInfo.getEntity().getData().getLst() != null) {
                    if (status == 0) {
                        list.clear();
                        list.addAll(responseInfo.getEntity().getData().getLst());
                    } else if (status == 1) {
                        list.addAll(responseInfo.getEntity().getData().getLst());
                    }

                    adapter.notifyDataSetChanged();
                    page++;
                }
            }
        }, this);
    }

    /**
     * ------父类接口------
     */
    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_add_card = (RelativeLayout) findViewById(R.id.rl_add_card);
        iv_new_add_bank_card = (ImageView) findViewById(R.id.iv_new_add_bank_card);
        imageView = (ImageView) findViewById(R.id.imageView);
        ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        bank_card_listview = (PullableListView) findViewById(R.id.bank_card_listview);
        //设置下拉刷新监听回调
        ptrl.setOnRefreshListener(new MyListViewListener());
        getBankList(0);

        adapter = new BankCardAdapter1(this, list, this);
        bank_card_listview.setAdapter(adapter);
        bank_card_listview.setOnItemLongClickListener(this);
    }

    /**
     * 页面初始化
     */
    @Override
    public void initView() {
        tv_title.setText("我的银行卡");
        rl_add_card.setOnClickListener(this);
        iv_new_add_bank_card.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                finish();
                break;
            case R.id.rl_add_card:
            case R.id.iv_new_add_bank_card: {//新增银行卡
                // A stored pay-password state other than 0 counts as set, so the user goes
                // straight to password entry with jump 3; otherwise setPayPW sends the user
                // through verification first.
                if (checkisSetPayPwd()) {
                    Intent intent_pw = new Intent(this, InputPayPasswordActivity.class);
                    intent_pw.putExtra("jump", 3);
                    startActivity(intent_pw);
                } else {
                    setPayPW();
                }
            }
            // The add-card block has no break, so it falls through to default, which only breaks.
            default:
                break;
        }
    }

    /**
     * Chooses identity-card verification when the stored identity-card state is true and phone
     * verification otherwise, and tags both with the add-bank-card operate code.
     */
    private void setPayPW() {
        boolean flag = SharedPreferencesUtils
                .getIdentityCardNoState(this);
        if (flag) {
            Intent intent_id = new Intent(this,
                    VerificationIdCardActivity.class);
            intent_id.putExtra("operate", SetPayPasswordActivity.OPERATE_ADD_BANKCARD);
            startActivity(intent_id);
        } else {
            Intent intent_ver = new Intent(this,
                    VerificationPhoneAutoActivity.class);
            intent_ver.putExtra("operate", SetPayPasswordActivity.OPERATE_ADD_BANKCARD);
            startActivity(intent_ver);
        }
    }

    private boolean checkisSetPayPwd() {
        int result = SharedPreferencesUtils.getsetPayPwdState(this);
        if (result == 0) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * This also runs after onCreate, so a fresh open clears the rows and reloads here as well as
     * in findView; returning from the add-card flow refreshes the list the same way.
     */
    @Override
    protected void onResume() {
        super.onResume();
        list.clear();
        adapter.notifyDataSetChanged();
        getBankList(0);
    }
    /**
     * 解除绑定银行卡
     *
     * @param bean
     */
    public void unBindBankCard(final BankCardBean bean) {

        // Unbinding sends the same userId and type as the list request, plus the card's number.
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().unBindBankCard(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("userId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("type", 2);
        params.addQueryParameter("cardNumber", bean.getCardNumber());

        HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Only a response code of 0 counts as unbound; the list is then emptied at once
                // and refetched with status 0.
                if (responseInfo.getEntity().getCode().intValue() == 0) {
                    Toast.makeText(BankCardListActivity.this, "解除绑定银行卡成功",
                            Toast.LENGTH_SHORT).show();
                    BankCardListActivity.this.list.clear();
                    adapter.notifyDataSetChanged();
                    getBankList(0);
                }
            }
        }, this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view,final int position, long id) {
        // The position is captured when the dialog opens and read from list again on confirmation,
        // so the card unbound is whichever one sits at that index at confirmation time.
        CustomDialog.Builder builder=new CustomDialog.Builder(this, "您确定要解绑这张银行卡吗", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                unBindBankCard(list.get(position));
            }
        }, Gravity.CENTER);
        builder.create().show();
        // Returning false leaves the long press marked as not consumed.
        return false;
    }

    /**
     * 上拉下拉私有内部类
     */
    class MyListViewListener implements
            PullToRefreshLayout.OnRefreshListener {
        /*
         * 下拉刷新回调
         */
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // 下拉刷新操作
            getBankList(0);
            // After starting the reload, this broadcasts a refresh intent and then reports the
            // refresh as finished straight away, before the request has answered.
            BankCardListActivity.this.sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            // 千万别忘了告诉控件刷新完毕了哦！
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        /*
         * 上拉加载回调
         */
        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Load-more also uses status 0, so pulling up replaces the list just like pulling
            // down, instead of appending with status 1.
            getBankList(0);
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
