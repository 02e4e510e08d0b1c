/*
 * Shows a paged list of goods fetched with a stock-alarm filter, ten per page, which can be
 * narrowed by name or by category. Resume, the keyboard search action, the search icon, a returned
 * category pick and pull-down each call GoodsList(0), which restarts at page 1 and replaces the
 * list. Pull-up calls GoodsList(1), which appends the next page. page, lst, ids and the search
 * text are shared state: they are read to build each request and updated when its response
 * arrives. Tapping a row opens that item's detail screen.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.EarlyWarningInventoryAdapter;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.ArrayList;
import java.util.List;

/**
 * 低库存页面
 */

public class EarlyWarningInventoryActivity extends BaseKitKatActivity implements AdapterView.OnItemClickListener{

    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.tv_category)
    TextView tv_category;
    @InjectView(R.id.et_search)
    EditText et_search;
    @InjectView(R.id.iv_search)
    ImageView iv_search;
    @InjectView(R.id.iv_barcode)
    ImageView iv_barcode;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @InjectView(R.id.early_warn_inventory_listview)
    PullableListView early_warn_inventory_listview;
    @InjectView(R.id.tv_notice)
    TextView tv_notice;
    //适配器
    private EarlyWarningInventoryAdapter adapter;
    /**
     * Backing list for the adapter. GoodsList changes it in place and onItemClick reads it by row
     * position; adapter.notifyDataSetChanged follows each change.
     */
    private List<OpenBillBean> lst = new ArrayList<>();
    /**
     * Number of the next page to request. A reload sets it to 1 and a non-null response adds one,
     * so after the first page it reads 2 and pull-up asks for pNo 2.
     */
    private int page = 1;
    private int categoryId;
    /**
     * Category selection returned by the picker. ids is sent as goodsCategoryId and handed back to
     * the picker; names is only shown in tv_category.
     */
    private String ids, names;
    //商品分类返回
    private static final int REQUEST_GOODS_CATEGORY = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_warn_inventory);
        ButterKnife.inject(this);
        findView();
        initView();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        refresh_view.setOnRefreshListener(new MyListViewListener());
        adapter=new EarlyWarningInventoryAdapter(this,lst);
        early_warn_inventory_listview.setAdapter(adapter);
        early_warn_inventory_listview.setOnItemClickListener(this);

        //设置点击搜索按键后的操作
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query, but returning true marks every editor
                // action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    GoodsList(0);
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, including after the detail screen. After a
        // category pick, onActivityResult also reloads before this runs.
        GoodsList(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("goodsId", lst.get(position).getGoodsId());
        intent.putExtra("goodsStatus", lst.get(position).getGoodsStatus());
        startActivity(intent);
    }

    /**
     * status 0 reloads from page 1 and replaces lst; status 1 requests the current page and
     * appends it. The query carries the shop id, fixed filter values, the optional category and
     * the trimmed name, and asks for 10 rows per page.
     */
    public void GoodsList(final int status) {
        if (status == 0) {
            page = 1;
        }
        //初始隐藏无数据提示
        tv_notice.setVisibility(View.GONE);
        RequestInfo requestInfo= new RequestInfo(this, APIListConfig.getCurrent().goodsList(this));
        RequestParams params=new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("goodsStatus", "99");
        if (StringUtils.isNotEmpty(ids)) {
            params.addQueryParameter("goodsCategoryId", ids);
        }
        if (StringUtils.isNotEmpty(et_search.getText().toString().trim())) {
            params.addQueryParameter("goodsName", et_search.getText().toString().trim());
        }
        params.addQueryParameter("goodsType", 1000);
        if (categoryId != 0){
            params.addQueryParameter("goodsCategoryId", categoryId);
        }
        //预警类型
        params.addQueryParameter("storeAlarmType", 2);
        params.addQueryParameter("pNo", page);
        params.addQueryParameter("pSize", 10);
        // Page number this request was built with, captured so the response can tell whether page
        // moved on while the request was in flight.
        final int requestPage = page;
        HttpUtil.instance().doGet(requestInfo, params, new JsonParse(new TypeToken<BaseListRSP<OpenBillBean>>() {
                }.getType()),
                new CodeRequestListenerIml<BaseListRSP<OpenBillBean>>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseListRSP<OpenBillBean>> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        // Drops a stale load-more reply so pages don't get mixed. Example: a
                        // load-more is sent for page 3, then a reload completes and sets page to
                        // 2, so the page-3 reply is discarded.
                        if (status == 1 && requestPage != page) {
                            return;
                        }
                        // A null list changes nothing, not even page, so the next pull-up retries
                        // the same page.
                        if (responseInfo.getEntity().getData().getLst() != null) {
                            if (status == 0) {
                                page = 1;
                                lst.clear();
                                lst.addAll(responseInfo.getEntity().getData().getLst());
                                if (page == 1) {
                                    // An empty first page shows tv_notice. Its text is chosen by
                                    // search text first, then by category, and is left unchanged
                                    // when neither is set.
                                    if (responseInfo.getEntity().getData().getLst().size() == 0) {
                                        if (StringUtils.isNotEmpty(et_search.getText().toString().trim())) {
                                            tv_notice.setText("sorry,未搜索到该商品");
                                        } else if (StringUtils.isNotEmpty(ids)) {
                                            tv_notice.setText("sorry,未搜索到该分类商品");
                                        }
                                        tv_notice.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_notice.setVisibility(View.GONE);
                                    }
                                }
                            } else if(status == 1) {
                                lst.addAll(responseInfo.getEntity().getData().getLst());
                            }
                            adapter.notifyDataSetChanged();
                            // Advanced only after a non-null reply: a reload leaves page at 2, and
                            // each append adds one.
                            page++;
                        }
                    }
                }, this);
    }

    @OnClick({R.id.imageView, R.id.tv_category, R.id.iv_search})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                finish();
                break;
            case R.id.tv_category:
                JumpGoodsCategory();
                break;
            case R.id.iv_search:
                GoodsList(0);
                break;
            default:
                break;
        }

    }

    private void JumpGoodsCategory() {
        Intent intent=new Intent(this,SelectGoodsCategoryActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("ids",ids);
        // Sends type 1 and the current ids to the picker; its result returns to onActivityResult
        // under REQUEST_GOODS_CATEGORY.
        startActivityForResult(intent, REQUEST_GOODS_CATEGORY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves ids, names and the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GOODS_CATEGORY:
                    ids =data.getStringExtra("ids");
                    names =data.getStringExtra("names");
                    tv_category.setText(names);
                    GoodsList(0);
                    break;
            }
        }
    }

    /**
     * 自定义刷新加载监听器
     */
    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener{
        /**
         * The refresh indicator is finished right after the request is sent, not when its reply
         * arrives.
         */
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            //下拉刷新
            GoodsList(0);
            //更新订单数量
            sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            //停止刷新
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            //上滑加载
            GoodsList(1);
            // As with refresh, loading is marked finished before the page arrives; the appended
            // rows appear later, when the reply updates the adapter.
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
