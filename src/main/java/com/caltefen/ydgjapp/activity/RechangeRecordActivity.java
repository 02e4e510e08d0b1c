/*
 * Shows the shop's recharge records in a pull-to-refresh list, fetched ten per page from the
 * rechangeRecord endpoint. RechangeRecordList(0) resets to page 1 and replaces lst, while
 * RechangeRecordList(1) requests the current page and appends to it. Both modes share page and lst
 * with the adapter, which is notified after each successful response. Pull-down and pull-up in
 * MyListViewListener drive the two modes, and the first load starts from findView.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.caltefen.ydgjapp.adapter.RechangeRecordAdapter;
import com.caltefen.ydgjapp.bean.RechangeBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.ArrayList;
import java.util.List;

public class RechangeRecordActivity extends BaseKitKatActivity {
    private TextView tv_title;
    private TextView tv_notice;
    private PullableListView rechange_record_listview;
    private RechangeRecordAdapter adapter;
    private PullToRefreshLayout ptrl;
    /**
     * Next page to request; a successful response sets it to the requested page plus one.
     */
    private int page =1;
    /**
     * Backing list shared with the adapter; it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<RechangeBean> lst = new ArrayList<RechangeBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechange_record);
        findView();
        initView();
    }
    @Override
    public void findView() {
        tv_title = ((TextView)findViewById(R.id.tv_title));
        tv_notice = ((TextView)findViewById(R.id.tv_notice));
        ptrl = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        rechange_record_listview = ((PullableListView)findViewById(R.id.rechange_record_listview));
        ptrl.setOnRefreshListener(new MyListViewListener());
        // The first load is a status 0 request, so it asks for page 1.
        RechangeRecordList(0);
        adapter = new RechangeRecordAdapter(this,lst);
        rechange_record_listview.setAdapter(adapter);
    }
    @Override
    public void initView() {
        tv_title.setText("充值记录");
    }

    private void RechangeRecordList(int status) {
        if (status == 0) {
            page =1;
        }
        tv_notice.setVisibility(View.GONE);
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().rechangeRecord(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        // Empty startTime and endTime are sent with every request, and pSize is fixed at 10.
        params.addQueryParameter("startTime","");
        params.addQueryParameter("endTime","");
        params.addQueryParameter("pNo", page);
        params.addQueryParameter("pSize", 10);
        // Captures the page this request asked for, because page may change before the response
        // arrives.
        final int requestPage = page;
        HttpUtil.instance().doGet(requestInfo, params, new JsonParse(new TypeToken<BaseListRSP<RechangeBean>>() {}.getType()), new CodeRequestListenerIml<BaseListRSP<RechangeBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<RechangeBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Drops a stale load-more: a refresh resets page to 1, so a load-more for page 2
                // still in flight comes back with requestPage 2 != page 1 and is ignored instead
                // of appending old rows.
                if (status == 1 && requestPage != page) {
                    return;
                }
                // A refresh replaces the list, and the empty notice is shown only when page 1
                // comes back with no records.
                if (status == 0) {
                    lst.clear();
                    lst.addAll(responseInfo.getEntity().getData().getLst());
                    if(page ==1){
                        if(responseInfo.getEntity().getData().getLst().size()==0){
                            tv_notice.setVisibility(View.VISIBLE);
                        }else{
                            tv_notice.setVisibility(View.GONE);
                        }
                    }
                } else if(status == 1){
                    if(page ==1){
                        lst.clear();
                        lst.addAll(responseInfo.getEntity().getData().getLst());
                    }else{
                        lst.addAll(responseInfo.getEntity().getData().getLst());
                    }
                }
                adapter.notifyDataSetChanged();
                // Example: a refresh asks for pNo 1 and sets page to 2, then the next load-more
                // asks for pNo 2 and sets page to 3.
                page = requestPage + 1;
            }

        }, this);
    }
    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            RechangeRecordList(0);
            sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            // Success is reported right after the request is sent, not when its response arrives,
            // so the refresh indicator stops before the new rows appear.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            RechangeRecordList(1);
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }
    public void cleanList(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread so that cleanList can be called from any thread.
                adapter.clearDeviceList();
            }
        });

    }
    @Override
    protected void onDestroy() {
        // Releases the refresh layout before the activity is destroyed.
        if(ptrl!=null){
            ptrl.onDestroy();
        }
        super.onDestroy();
    }
}
