/*
 * Shows the shop's staff list, fetched by the shop ID kept in shared preferences, in a
 * pull-to-refresh list that CachierAdapter renders from the list field. getCachierList with status
 * 0 replaces the list contents and status 1 appends to them, then notifies the adapter. Both add
 * controls open AddEditCachierActivity for a result, and a RESULT_OK return reloads the list from
 * the start.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.CachierAdapter;
import com.caltefen.ydgjapp.bean.CachierBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银员管理主页面
 */
public class CashierManagementActivity extends BaseKitKatActivity implements View.OnClickListener {
    private TextView tv_title;
    private RelativeLayout rl_add_cachier;
    private ImageView iv_new_add_cachier;
    private PullToRefreshLayout ptrl;
    private PullableListView cashier_listview;
    private CachierAdapter adapter;
    private ImageView imageView;
    /**
     * Reset to 1 on a status-0 load and incremented after every accepted response.
     */
    private int page = 1;
    /**
     * This same instance is handed to CachierAdapter, so it is only changed in place
     * (clear/addAll); assigning a new list would leave the adapter showing the old one.
     */
    public List<CachierBean> list = new ArrayList<>();//收银员list

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cachier_manager);
        findView();
        initView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a full reload; requestCode is not checked.
        if (resultCode == RESULT_OK) {
            getCachierList(0);
        }
    }

    /**
     * 获取收银员列表
     */
    public void getCachierList(final int status) {
        //status  0:重新刷新
        // 1:加载更多
        if (status == 0) {
            page = 1;
        }
        RequestInfo requestInfo = new RequestInfo(CashierManagementActivity.this, APIListConfig.getCurrent().getShopCashiers(CashierManagementActivity.this));
        RequestParams params_upgrade = new RequestParams();
        params_upgrade.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(CashierManagementActivity.this));
        JsonParse jsonParse = new JsonParse(new TypeToken<BaseListRSP<CachierBean>>() {
        }.getType());
        HttpUtil.instance().doGet(requestInfo, params_upgrade, jsonParse, new CodeRequestListenerIml<BaseListRSP<CachierBean>>(CashierManagementActivity.this) {

            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<CachierBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // A reply is accepted only with code 0, and for status 1 only when it carries
                // rows. Example: status 1 with an empty lst leaves the list and page unchanged,
                // while status 0 with an empty lst clears the list.
                if (responseInfo.getEntity().getCode() == 0 && (status == 0 || responseInfo.getEntity().getData().getLst().size()>0)) {
                    if (status == 0) {
                        list.clear();
                        list.addAll(responseInfo.getEntity().getData().getLst());
                    } else if (status == 1) {
                        list.addAll(responseInfo.getEntity().getData().getLst());
                    }
                    //通知adapter刷新数据
                    adapter.notifyDataSetChanged();
                    // Incremented in both modes, after the adapter has been notified.
                    page++;
                }
            }
        }, CashierManagementActivity.this);
    }


    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_add_cachier = (RelativeLayout) findViewById(R.id.rl_add_cachier);
        iv_new_add_cachier = (ImageView) findViewById(R.id.iv_new_add_cachier);
        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        cashier_listview = (PullableListView) findViewById(R.id.cashier_listview);
        imageView = (ImageView) findViewById(R.id.imageView);
        ptrl.setOnRefreshListener(new MyListViewListener());
        getCachierList(0);
        // The adapter wraps the list field, so later clear/addAll calls followed by
        // notifyDataSetChanged are what refresh the rows.
        adapter = new CachierAdapter(this, list, this);
        cashier_listview.setAdapter(adapter);
    }

    @Override
    public void initView() {
        tv_title.setText("员工管理");
        rl_add_cachier.setOnClickListener(this);
        iv_new_add_cachier.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_cachier://第一个新添加收银员
                Intent intent = new Intent(CashierManagementActivity.this, AddEditCachierActivity.class);
                // Option 1 is passed to the editor; request code 0 pairs with the reload in
                // onActivityResult, and the two add controls behave the same.
                intent.putExtra("option", 1);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_new_add_cachier://添加新收银员
                Intent intent_add_cashier = new Intent(CashierManagementActivity.this, AddEditCachierActivity.class);
                intent_add_cashier.putExtra("option", 1);
                startActivityForResult(intent_add_cashier, 0);
                break;
            case R.id.imageView:
                // The imageView control closes this screen.
                this.finish();
                break;
        }
    }

    /**
     * Both callbacks call getCachierList(0) and report SUCCEED straight after dispatching the
     * request, without waiting for the reply.
     */
    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            getCachierList(0);
            // A pull-down refresh also broadcasts the updata_order_count action, so receivers
            // registered for it can update.
            sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            getCachierList(0);
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
