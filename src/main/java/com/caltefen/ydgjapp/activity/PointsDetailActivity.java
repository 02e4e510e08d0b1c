/*
 * Shows the shop's points history as a paged list. init displays the total passed in the intent,
 * hooks up pull-to-refresh and requests the first page. getPointDetail either replaces the list
 * (status 0) or appends the next page (status 1). The field page is the shared cursor: a reload
 * resets it to 1, and each accepted response moves it past the page it asked for. Pulling down
 * also broadcasts an order-count update.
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
import com.caltefen.ydgjapp.adapter.PointsDetailAdapter;
import com.caltefen.ydgjapp.bean.PointsBean;
import com.caltefen.ydgjapp.method.GradeInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

/**
 * 积分明细
 */
public class PointsDetailActivity extends BaseKitKatActivity {
    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.tv_sum_points)
    TextView tv_sum_points;

    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    @InjectView(R.id.points_detail_listview)
    PullableListView points_detail_listview;

    @InjectView(R.id.tv_notice)
    TextView tv_notice;

    /**
     * One-based number of the next page to request.
     */
    private int page = 1;
    private PointsDetailAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_detail);
        ButterKnife.inject(this);
        init();
    }

    private void init(){
        tv_title.setText("积分明细");
        // A missing extra gives 0, and the cast truncates, so 125.8 is shown as "125分".
        float shopPoints = getIntent().getFloatExtra("shopPoints", 0f);
        tv_sum_points.setText((int)shopPoints + "分");

        // Pull-down reloads from page 1; pull-up asks for the page after the last one loaded.
        refresh_view.setOnRefreshListener(new MyListViewListener());

        /*获取积分明细*/
        getPointDetail(0);

        adapter = new PointsDetailAdapter(this);
        points_detail_listview.setAdapter(adapter);
    }

    /**
     * 获取积分明细
     */
    private void getPointDetail(final int status){
        // A reload always restarts from page 1.
        if (status == 0){
            page = 1;
        }

        // Captures which page this request asked for, so the callback can tell whether page has
        // moved since.
        final int requestPage = page;
        // Asks for ten records per page.
        GradeInterface.getPointDetail(this, page, 10, new CodeRequestListenerIml<BaseListRSP<PointsBean>>(this){
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<PointsBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Drops a stale load-more response. For example, a load-more sent for page 3 is
                // followed by a refresh whose response sets page to 2; when the late reply
                // arrives, 3 != 2 and it is ignored.
                if (status == 1 && requestPage != page) {
                    return;
                }

                if(status == 0){
                    // A reload replaces the adapter's whole list with the first page.
                    adapter.setmData(responseInfo.getEntity().getData().getLst());

                    if(page == 1){
                        // The notice shows only when the list is non-null and empty; a null list
                        // hides it.
                        if (responseInfo.getEntity().getData().getLst() != null && responseInfo.getEntity().getData().getLst().size() == 0){
                            tv_notice.setVisibility(View.VISIBLE);
                        }else {
                            tv_notice.setVisibility(View.GONE);
                        }
                    }
                }else if(status == 1){
                    if (responseInfo.getEntity().getData().getLst() != null) {
                        // Appends to the adapter's existing list. A null page adds nothing, but
                        // page still advances below.
                        adapter.getmData().addAll(responseInfo.getEntity().getData().getLst());
                    }
                }
                adapter.notifyDataSetChanged();
                // Derived from requestPage rather than incremented, so page 1 leads to 2 and the
                // next load-more asks for page 2.
                page = requestPage + 1;
            }
        });
    }

    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            getPointDetail(0);
            sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            // Ends the refresh spinner right away, without waiting for the response.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            getPointDetail(1);
            // Load-more is likewise marked finished before its response arrives.
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }

    }

}
