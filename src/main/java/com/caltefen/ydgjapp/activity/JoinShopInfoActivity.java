/*
 * Lists the shops taking part in one business-area activity, with a total count, pull-to-refresh
 * and load-more. The activity id comes from the launching intent. onCreate and onRefresh reload
 * page 1 through getActivityShopList with tag 0, and onLoadMore passes tag 1 with the field pNo.
 * The success callback replaces or appends rows in the adapter and advances pNo; both failure
 * callbacks only close the refresh or load-more indicator.
 */
package com.caltefen.ydgjapp.activity;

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
import com.caltefen.ydgjapp.adapter.JoinShopInfoAdapter;
import com.caltefen.ydgjapp.bean.BusinessActShopBean;
import com.caltefen.ydgjapp.method.BusinessAreaInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.ArrayList;
import java.util.List;

public class JoinShopInfoActivity extends BaseKitKatActivity implements PullToRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.join_shop_listview)
    PullableListView join_shop_listview;
    @InjectView(R.id.tv_shop_num)
    TextView tv_shop_num;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @InjectView(R.id.tv_notice)
    TextView tv_notice;

    /**
     * Next page for load-more; each successful reload sets it to 1 and then advances it, and each
     * successful load-more advances it.
     */
    private int pNo = 1;

    private JoinShopInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_shop);
        ButterKnife.inject(this);
        findView();
        initView();
        getActivityShopList(0, 1);
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("参与商家信息");
        refresh_view.setOnRefreshListener(this);
        adapter = new JoinShopInfoAdapter(this);
        join_shop_listview.setAdapter(adapter);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A reload always requests page 1, whatever pNo holds.
        getActivityShopList(0, 1);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        getActivityShopList(1, pNo);

    }

    // tag 0 reloads the list, otherwise appends the requested page
    private void getActivityShopList(final int tag, int pNo) {
        // The parameter pNo shadows the field, so the callbacks write the field through
        // JoinShopInfoActivity.this. The id is read from the intent on each call; when it is
        // absent it defaults to 0 and no request is sent.
        int businessAreaActivityId = getIntent().getIntExtra("businessAreaActivityId", 0);
        if (businessAreaActivityId > 0) {
            // Requests the given page; the callback closes over tag to choose between replacing
            // and appending.
            BusinessAreaInterface.getActivityShopList(this, businessAreaActivityId, null, pNo, 10, null,
                    new CodeRequestListenerIml<BaseListRSP<BusinessActShopBean>>() {
                        @Override
                        public void onCodeSucceed(ResponseInfo<BaseListRSP<BusinessActShopBean>> responseInfo) {
                            super.onCodeSucceed(responseInfo);
                            List<BusinessActShopBean> lst = responseInfo.getEntity().getData()
                                    .getLst();
                            // The label shows the response's rCount rather than the size of lst,
                            // and load-more updates it too.
                            tv_shop_num.setText("共" + responseInfo.getEntity().getData().getrCount() + "个商家");
                            if (tag == 0) {

                                // On an empty reload the adapter's rows are cleared and the
                                // notice is shown.
                                if (lst == null || lst.size() <= 0) {
                                    // An empty list, not null, is installed so that a later
                                    // load-more can addAll into adapter.getmDataset().
                                    adapter.setmDataset(new ArrayList<BusinessActShopBean>());
                                    adapter.notifyDataSetChanged();
                                    tv_notice.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.setmDataset(lst);
                                    adapter.notifyDataSetChanged();
                                    tv_notice.setVisibility(View.GONE);
                                }
                                // Set to 1 and then advanced below, so after a successful reload
                                // the next load-more asks for page 2.
                                JoinShopInfoActivity.this.pNo = 1;
                                refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                            } else {
                                // A null page appends nothing but still advances pNo and closes
                                // the load-more indicator.
                                if (lst != null) {
                                    adapter.getmDataset().addAll(lst);
                                }
                                adapter.notifyDataSetChanged();
                                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            }

                            // Example: a reload leaves pNo at 2; a load-more then requests page 2
                            // and leaves 3; a failed load-more keeps 3, so the same page is
                            // retried.
                            JoinShopInfoActivity.this.pNo++;
                        }

                        @Override
                        public void onCodeError(ResponseInfo<BaseListRSP<BusinessActShopBean>> responseInfo, String msg, Integer code) {
                            super.onCodeError(responseInfo, msg, code);
                            // Failures leave the rows and pNo as they were and only close the
                            // indicator that matches tag.
                            if (tag == 0) {
                                refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
                            } else {
                                refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
                            }
                        }

                        @Override
                        public void onRequestError(ResponseInfo<BaseListRSP<BusinessActShopBean>> responseInfo) {
                            super.onRequestError(responseInfo);
                            if (tag == 0) {
                                refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
                            } else {
                                refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
                            }
                        }
                    });
        }
    }
}
