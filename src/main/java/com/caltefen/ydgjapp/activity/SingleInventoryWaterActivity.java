/*
 * Shows a paged list of inventory flow records for one goods item, whose id arrives in the
 * "goodsId" extra (default 0). initView requests the first page and attaches an adapter over the
 * shared list. A pull-down reloads page 1 and a pull-up asks for the next page. Callbacks fill the
 * list in place and advance page only when a page comes back with rows. An empty first page shows
 * tv_notice instead.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.SingleGoodWaterAdapter;
import com.caltefen.ydgjapp.method.StorageInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.InventoryWaterRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询单个货物商品流水
 */
public class SingleInventoryWaterActivity extends BaseKitKatActivity {

    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @InjectView(R.id.inventory_water_listview)
    PullableListView inventory_water_listview;
    @InjectView(R.id.tv_notice)
    TextView tv_notice;
    /**
     * The adapter wraps the same list object, so callbacks change list and then call
     * notifyDataSetChanged.
     */
    private SingleGoodWaterAdapter adapter;


    /**
     * page holds the number of the next page to request and starts at 1.
     */
    private int page = 1;
    private int goodsId;
    private List<InventoryWaterRsp.Inventory> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_inventory_water);
        ButterKnife.inject(this);
        findView();
        initView();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("库存流水");
        goodsId = getIntent().getIntExtra("goodsId", 0);
        refresh_view.setOnRefreshListener(new MyListViewListener());
        SingleGoodWater(0);
        adapter = new SingleGoodWaterAdapter(this, list);
        inventory_water_listview.setAdapter(adapter);
    }

    /**
     * 查询单个货物的库存流水
     *
     * @param status 0 刷新，1 加载更多
     */
    private void SingleGoodWater(final int status) {
        // A refresh always restarts from page 1; a load-more keeps the current page.
        if (status == 0) {
            page = 1;
        }
        tv_notice.setVisibility(View.GONE);
        // requestPage records which page this request asked for, because page can change before
        // the response arrives.
        final int requestPage = page;
        StorageInterface.getSingleShopStorageDetail(this, page, goodsId, new CodeRequestListenerIml<InventoryWaterRsp>(this) {

            @Override
            public void onCodeSucceed(ResponseInfo<InventoryWaterRsp> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Stale load-more replies are dropped. Example: two pull-ups both send page 3. The
                // first reply sets page to 4, so the second reply sees 4 != 3 and is ignored
                // instead of appending page 3 twice. A refresh that resets page to 1 also discards
                // a pending load-more.
                if (status == 1 && requestPage != page) {
                    return;
                }
                if (responseInfo.getEntity().getData().getLst().size() > 0) {
                    if (status == 0) {
                        list.clear();
                        list.addAll(responseInfo.getEntity().getData().getLst());
                    } else if (status == 1) {
                        list.addAll(responseInfo.getEntity().getData().getLst());
                    }
                    adapter.notifyDataSetChanged();
                    // Derived from requestPage and not incremented, e.g. a refresh reply for page
                    // 1 sets page to 2 whatever page held before.
                    page = requestPage + 1;
                } else {
                    // The notice shows only when the first page comes back empty. A refresh that
                    // returns nothing clears the old rows before the notice is shown.
                    if (page == 1) {
                        list.clear();
                        tv_notice.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            SingleGoodWater(0);
            // Every pull-down also sends this broadcast action; its receivers are elsewhere in the
            // app.
            sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            // Both indicators are finished at once with SUCCEED, without waiting for the request to
            // return.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // When a later page comes back empty, page is not advanced, so the next pull-up asks
            // for the same page again.
            SingleGoodWater(1);
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }

    }
}
