/*
 * Shows the members the current shop has recommended as a paged, pull-to-refresh list, with the
 * recommendation count and the total reward above it. onCreate binds the views. findView then
 * starts the first page request and attaches the adapter over the shared lst, and initView sets
 * the title and asks for the reward total. A pull-down calls getRecommend(0), which restarts at
 * page 1 and replaces lst; a pull-up calls getRecommend(1), which appends the next page. Both
 * paths share page, which only advances when a response is actually applied.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.caltefen.ydgjapp.adapter.MyRecommendAdapter;
import com.caltefen.ydgjapp.bean.NewAccountBean;
import com.caltefen.ydgjapp.bean.RecommendBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.method.ShopInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我推荐的会员
 */

public class MyRecommendActivity extends BaseKitKatActivity {

    @InjectView(R.id.my_recommend_listview)
    PullableListView my_recommend_listview;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    private MyRecommendAdapter adapter;
    /**
     * Next page number to request, starting at 1 and reset to 1 on every refresh.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; changes show only after notifyDataSetChanged.
     */
    private List<RecommendBean> lst;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_total_reward)
    TextView tv_total_reward;
    @InjectView(R.id.tv_recommend_num)
    TextView tv_recommend_num;
    @InjectView(R.id.tv_notice)
    TextView tv_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // lst has to exist before findView hands it to the adapter and before any getRecommend
        // response writes into it.
        lst = new ArrayList<>();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend);
        ButterKnife.inject(this);
        findView();
        initView();
    }

    private void queryShopAccount() {
        ShopInterface.queryShopAccount(this, new CodeRequestListenerIml<NewAccountBean>() {
            @Override
            public void onCodeSucceed(ResponseInfo<NewAccountBean> info) {
                super.onCodeSucceed(info);
                // The reward total is rounded half up to two decimal places before it is shown.
                tv_total_reward.setText(BigDecimalUtils.roun_half_up(2,info.getEntity().getData().getRewardTotal().doubleValue()));
            }
        });
    }

    /**
     * status 0 is a refresh that restarts at page 1 and replaces the list; status 1 loads the page
     * currently in page and appends it.
     */
    private void getRecommend(final int status){
        if(status==0){
            page=1;
        }
        // Hidden on every request; only a refresh whose first page comes back empty shows it
        // again.
        tv_notice.setVisibility(View.GONE);
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().MS28(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("pNo",page);
        params.addQueryParameter("pSize",10);
        // Captures the page sent in this request, so the callback can compare it with page when
        // the reply arrives.
        final int requestPage = page;
        HttpUtil.instance().doGet(info,params,new JsonParse(new TypeToken<BaseListRSP<RecommendBean>>(){}.getType()),new CodeRequestListenerIml<BaseListRSP<RecommendBean>>(this){
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<RecommendBean>> info) {
                super.onCodeSucceed(info);
                // Drops a stale load-more reply: two pull-ups both send pNo 3, the first reply
                // sets page to 4, and the second then sees 3 != 4 and is ignored, so page 3 is not
                // appended twice.
                if (status == 1 && requestPage != page) {
                    return;
                }
                // A non-zero code or a null list leaves the list, the count and page unchanged.
                if(info.getEntity().getCode() == 0 && info.getEntity().getData().getLst()!=null){
                    tv_recommend_num.setText(info.getEntity().getData().getrCount()+"");
                    if(status==0){
                        lst.clear();
                        lst.addAll(info.getEntity().getData().getLst());
                        if(page==1){
                            if(info.getEntity().getData().getLst().size()==0){
                                tv_notice.setVisibility(View.VISIBLE);
                            }else {
                                tv_notice.setVisibility(View.GONE);
                            }
                        }
                    }else if(status==1){
                        lst.addAll(info.getEntity().getData().getLst());
                    }
                    adapter.notifyDataSetChanged();
                    // Derived from requestPage instead of incrementing page, so an applied refresh
                    // reply always leaves page at 2.
                    page = requestPage + 1;
                }
            }
        },this);
    }

    @Override
    public void findView() {
        // The listener is attached before the first request is sent.
        refresh_view.setOnRefreshListener(new MyListViewListener());
        getRecommend(0);
        adapter = new MyRecommendAdapter(this,lst);
        my_recommend_listview.setAdapter(adapter);
    }

    @Override
    public void initView() {
        tv_title.setText("我推荐的会员");
        queryShopAccount();
    }

    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener{

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            getRecommend(0);
            // This broadcast is sent on every pull-down refresh.
            sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            // The refresh is marked finished as soon as the request is started, without waiting
            // for its reply.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            getRecommend(1);
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
