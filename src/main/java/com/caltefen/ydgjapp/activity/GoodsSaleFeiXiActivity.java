/*
 * Shows one cashier's sales detail: the header displays the name, transaction count and total from
 * the MS29Bean passed in the intent, and the list pages through MS29 records for the same time
 * range and query mode. onCreate binds views, then initView reads the intent extras into fields
 * and findView installs the refresh listener, sends the first request and attaches the adapter.
 * getData builds the GET request from those fields and the current page and merges each accepted
 * response into lst, which the adapter shows.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.caltefen.ydgjapp.adapter.SaleFenXiAdapter;
import com.caltefen.ydgjapp.bean.MS29Bean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsSaleFeiXiActivity extends BaseKitKatActivity {

    /**
     * 当前页码
     */
    private int page = 1;
    /**
     * Row picked on the previous screen, read from the "bean" extra; its cashier id filters every
     * request, so the intent must carry it or initView fails on first access.
     */
    private MS29Bean bean;
    private String startTime, endTime;
    /**
     * Read from the "queryMode" extra, defaulting to 0, and sent unchanged with each request.
     */
    private int queryMode;
    /**
     * 数据集合
     */
    private List<MS29Bean> lst = new ArrayList<MS29Bean>();
    private SaleFenXiAdapter adapter;
    /**
     * 标题
     */
    @InjectView(R.id.tv_title)
    TextView tv_title;
    /**
     * 总笔数
     */
    @InjectView(R.id.tv_sale_count)
    TextView tv_sale_count;
    /**
     * 总销售额
     */
    @InjectView(R.id.tv_total_price)
    TextView tv_total_price;

    /**
     * 刷新
     */
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    /**
     * listview
     */
    @InjectView(R.id.lv_sale_list)
    PullableListView lv_sale_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_sale_fx);
        ButterKnife.inject(this);
        initView();
        // initView must run first because the request in findView reads bean, startTime, endTime
        // and queryMode from the fields initView sets.
        findView();
    }

    /**
     * 数据获取
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param queryMode 查询类型
     * @param bean      对象
     * @param status    0刷新1加载
     */
    private void getData(String startTime, String endTime, int queryMode,
                         MS29Bean bean, final int status) {
        if (status == 0) {
            page = 1;
        }
        // Remembers which page this request asked for, to compare with page when the response
        // comes back.
        final int reqPage = page;
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent()
                .MS29(this));
        RequestParams params = new RequestParams();
        // Query parameters: shop id, the time range, the cashier id from bean, queryMode, page
        // number pNo and a fixed page size pSize of 10.
        params.addQueryParameter("shopId",
                SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("startTime", startTime);
        params.addQueryParameter("endTime", endTime);
        params.addQueryParameter("cashierId", bean.getCashierId());
        params.addQueryParameter("queryMode", queryMode);
        params.addQueryParameter("pNo", page);
        params.addQueryParameter("pSize", 10);
        HttpUtil.instance()
                .doGet(info,
                        params,
                        new JsonParse(
                                new TypeToken<BaseListRSP<MS29Bean>>() {
                                }.getType()),
                        new CodeRequestListenerIml<BaseListRSP<MS29Bean>>(
                                GoodsSaleFeiXiActivity.this) {
                            @Override
                            public void onCodeSucceed(
                                    ResponseInfo<BaseListRSP<MS29Bean>> responseInfo) {
                                super.onCodeSucceed(responseInfo);
                                // A response for a page that is no longer the current one is
                                // dropped.
                                if (reqPage != page) {
                                    return;
                                }
                                // A refresh replaces the list with page 1.
                                if (status == 0) {
                                    lst.clear();
                                    lst.addAll(responseInfo.getEntity()
                                            .getData().getLst());
                                } else if (status == 1) {
                                    // A load more sent while page is still 1, before any response
                                    // was accepted, replaces the list like a refresh; otherwise
                                    // its rows are appended.
                                    if (page == 1) {
                                        lst.clear();
                                        lst.addAll(responseInfo.getEntity()
                                                .getData().getLst());
                                    } else {
                                        lst.addAll(responseInfo.getEntity()
                                                .getData().getLst());
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // Advances only on accepted responses: page 1 leaves page at 2,
                                // then a load more of page 2 leaves it at 3.
                                page++;
                            }
                        }, this);
    }

    @Override
    public void findView() {
        // 刷新监听
        refresh_view.setOnRefreshListener(new MyListViewListener());
        // Requests page 1 with the values initView stored; the adapter below wraps lst, which the
        // callback fills.
        getData(startTime, endTime, queryMode, bean, 0);
        adapter = new SaleFenXiAdapter(this, lst);
        lv_sale_list.setAdapter(adapter);
    }

    @Override
    public void initView() {
        bean = (MS29Bean) getIntent().getSerializableExtra("bean");
        tv_title.setText(bean.getCashierName());
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        queryMode = getIntent().getIntExtra("queryMode", 0);
        // Header totals come from the passed bean, not from list responses, so refresh and load
        // more leave them unchanged.
        tv_sale_count.setText(bean.getTransactionTotal() + "笔");
        tv_total_price.setText("¥"
                + BigDecimalUtils.roun_half_up(2, bean.getTransactionSum()));
    }

    /**
     * 监听类
     */
    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Reloads page 1 and broadcasts the order count update action; refreshFinish is called
            // at once, not after the response.
            getData(startTime, endTime, queryMode, bean, 0);
            sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Requests the next page with the same filters; the indicator is finished immediately.
            getData(startTime, endTime, queryMode, bean, 1);
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
