/*
 * Shows a paged list of goods sales statistics for the current shop, filtered by goods category,
 * cashier, time range and a search text. onCreate binds views and calls init, which installs the
 * pull-to-refresh listener and requests page 1; getGoodsSalestatistics sends the filters with the
 * page number and fills the list that the adapter displays. The three filter rows open overlay
 * fragments through selectTab, and each fragment reports its choice back through onCategory,
 * oncashierselecter or ontimeselecter, which store the filter, close the panels and reload from
 * page 1. showTab records whether a panel is open, so the back key closes it first.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.GoodsSaleAccountAdapter;
import com.caltefen.ydgjapp.bean.GoodsSaleAccountBean;
import com.caltefen.ydgjapp.goods.GoodsCategoryFragment;
import com.caltefen.ydgjapp.gsale.CashierListFragment;
import com.caltefen.ydgjapp.gsale.CountTimeFragment;
import com.caltefen.ydgjapp.method.GoodsInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.view.layout.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品销售统计
 */
public class GoodsSaleAccountActivity extends BaseKitKatActivity
        implements GoodsCategoryFragment.OnCategory, CashierListFragment.OnCashierSelecter,
                   CountTimeFragment.OnTimeSelecter {
    /**
     * True while one of the three filter panels is shown; selectTab sets it, hideFragments clears
     * it, and onKeyUp reads it to decide whether back only closes the panel.
     */
    private boolean                    showTab   = false;
    /**
     * 商品展示列表数据集合
     */
    private List<GoodsSaleAccountBean> list      = new ArrayList<>();
    /**
     * Wraps the same list instance that the request callback fills, so callbacks only call
     * notifyDataSetChanged instead of handing over new data.
     */
    private GoodsSaleAccountAdapter    adapter;
    /**
     * Next page number to request. A refresh resets it to 1, and every accepted response sets it
     * to the page after the one it requested.
     */
    private int                        page      = 1;
    /**
     * endTime and startTime stay null until a range is picked in CountTimeFragment, and are sent
     * as they are with every request.
     */
    private String                     endTime;
    private String                     startTime;
    /**
     * Starts at -1 (no cashier filter, "选择店员") until a cashier is picked; 0 is the shopkeeper.
     */
    private int                        cashierId = -1;
    /**
     * Category filter sent with each request; holds the int default 0 until onCategory sets it.
     */
    private int                        goodsCategoryId;
    /* 销售时间配置界面 */
    private CountTimeFragment          counttimefragment;
    /* 商品分类界面 */
    private GoodsCategoryFragment      goodscategoryfragment;
    /* 店员列表界面 */
    private CashierListFragment        cashierlistfragment;

    /**
     * Every filter panel is added, shown and hidden through transactions begun on this manager.
     */
    private FragmentManager manager;

    /**
     * 刷新
     */
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    /**
     * 商品列表
     */
    @InjectView(R.id.goods_sale_listview)
    PullableListView    goods_sale_listview;
    /**
     * 无数据提示
     */
    @InjectView(R.id.tv_notice)
    TextView            tv_notice;
    /**
     * 全部类别文本
     */
    @InjectView(R.id.tv_all_type)
    TextView            tv_all_type;
    /**
     * 店员选择文本
     */
    @InjectView(R.id.tv_cashier_select)
    TextView            tv_cashier_select;
    /**
     * 统计时间文本
     */
    @InjectView(R.id.tv_tongji_time)
    TextView            tv_tongji_time;
    /**
     * 搜索
     */
    @InjectView(R.id.search)
    EditText            search;

    /**
     * 全部类别旋转图标
     */
    @InjectView(R.id.iv_category_arrow)
    MyImageView      iv_category_arrow;
    /**
     * 店员选择旋转图标
     */
    @InjectView(R.id.iv_select_cashier_arrow)
    MyImageView      iv_select_cashier_arrow;
    /**
     * 统计时间旋转图标
     */
    @InjectView(R.id.iv_tongji_arrow)
    MyImageView      iv_tongji_arrow;
    /**
     * Filter row that opens or closes the category panel; it and the next two rows are bound to
     * click.
     */
    @InjectView(R.id.ll_all_type)
    LinearLayout     ll_all_type;
    @InjectView(R.id.ll_select_cashier)
    LinearLayout     ll_select_cashier;
    @InjectView(R.id.ll_tongji_time)
    LinearLayout     ll_tongji_time;
    /**
     * Back image; its click finishes the activity.
     */
    @InjectView(R.id.imageView)
    ImageView        imageView;
    @InjectView(R.id.iv_search)
    ImageView        iv_search;
    /**
     * Search image; its click closes any panel and reloads with the current text of search.
     */
    @InjectView(R.id.iv_goods_name_search)
    ImageView        iv_goods_name_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, since injection looks up every bound
        // view in the content and fails on a missing one.
        setContentView(R.layout.activity_goods_sale_account_layout);
        manager = getSupportFragmentManager();
        ButterKnife.inject(this);
        // init uses the injected views, so it runs after inject.
        init();
    }

    /**
     * 初始化View组件
     */
    private void init() {
        // 刷新监听
        refresh_view.setOnRefreshListener(new MyListViewListener());
        // Sends the first request for page 1; its response arrives through the callback, which
        // fills list and notifies the adapter.
        getGoodsSalestatistics(0);
        adapter = new GoodsSaleAccountAdapter(this, list);
        goods_sale_listview.setAdapter(adapter);
    }

    /**
     * 查询商品销售统计
     *
     * @param status
     *         0刷新1加载
     */
    private void getGoodsSalestatistics(final int status) {
        // A refresh (status 0) always restarts at page 1; a load more (status 1) uses the page
        // left by the last accepted response.
        if (status == 0) {
            page = 1;
        }
        // Captures the page this request asks for, since page can change before the response
        // arrives.
        final int requestPage = page;
        // Sends shop id, time range, cashier, category, the trimmed search text, the page number
        // and a page size of 10; results come back in onCodeSucceed.
        GoodsInterface.getGoodsSalestatistics(this, SharedPreferencesUtils.getShopId(this), startTime,
                                              endTime, cashierId, goodsCategoryId,
                                              search.getText().toString().trim(), page, 10,
                                              new CodeRequestListenerIml<BaseListRSP<GoodsSaleAccountBean>>(
                                                      this) {
                                                  @Override
                                                  public void onCodeSucceed(
                                                          ResponseInfo<BaseListRSP<GoodsSaleAccountBean>> responseInfo) {
                                                      super.onCodeSucceed(responseInfo);
                                                      // A stale load more is dropped: one for page 2 sent
                                                      // before a pull refresh reset page to 1 finds
                                                      // requestPage 2 against page 1 and returns without
                                                      // touching the list.
                                                      if (status == 1 && requestPage != page) {
                                                          return;
                                                      }
                                                      // A refresh replaces the whole list; the empty
                                                      // notice is shown when this first page has no rows
                                                      // and hidden otherwise, while a load more never
                                                      // changes it.
                                                      if (status == 0) {
                                                          list.clear();
                                                          list.addAll(responseInfo.getEntity().getData().getLst());
                                                          if (requestPage == 1) {
                                                              if (responseInfo.getEntity()
                                                                              .getData()
                                                                              .getLst()
                                                                              .size() == 0) {
                                                                  tv_notice.setVisibility(View.VISIBLE);
                                                              }
                                                              else {
                                                                  tv_notice.setVisibility(View.GONE);
                                                              }
                                                          }
                                                      }
                                                      else if (status == 1) {
                                                          // A load more appends the page's rows after those
                                                          // already shown.
                                                          list.addAll(responseInfo.getEntity().getData().getLst());
                                                      }
                                                      adapter.notifyDataSetChanged();
                                                      page = requestPage + 1;
                                                  }
                                              });
    }

    /**
     * 启动动画
     *
     * @param v
     *         需要启动的View
     */
    private void startAni1(View v) {
        // Rotates the view from 180 to 0 degrees about its own center over 100 ms; setFillAfter
        // keeps the final angle, so the arrow stays at rest after a selection closes its panel.
        RotateAnimation animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);//设置动画持续时间
        animation.setRepeatCount(0);//设置重复次数
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }

    /**
     * 点击事件
     *
     * @param view
     *         view
     */
    @OnClick({
            R.id.imageView,
            R.id.iv_goods_name_search,
            R.id.ll_all_type,
            R.id.ll_select_cashier,
            R.id.ll_tongji_time,
            R.id.iv_search,
            R.id.iv_category_arrow
    })
    public void click(View view) {
        // All bound views share this handler and are told apart by id; ids without a case reach
        // default and do nothing.
        switch (view.getId()) {
            case R.id.imageView:
                this.finish();
                break;
            // Closes any open panel and reloads from page 1, so the current search text applies as
            // a new query.
            case R.id.iv_goods_name_search:
                hideFragments();
                getGoodsSalestatistics(0);
                break;
            // 全部类别点击事件
            case R.id.ll_all_type:
                // Stops the other two arrows' animations; isShow then picks which of this
                // MyImageView's two animations to play.
                iv_select_cashier_arrow.clearAnimation();
                iv_tongji_arrow.clearAnimation();
                if (iv_category_arrow.isShow()) {
                    iv_category_arrow.startAni1();
                }
                else {
                    iv_category_arrow.startAni();
                }
                // The same tap opens the category panel when it is closed and closes it when it is
                // open.
                selectTab(0);
                break;
            // 选择店员点击事件
            case R.id.ll_select_cashier:
                // Same pattern as the category row, for the cashier panel at index 1.
                iv_category_arrow.clearAnimation();
                iv_tongji_arrow.clearAnimation();
                if (iv_select_cashier_arrow.isShow()) {
                    iv_select_cashier_arrow.startAni1();
                }
                else {
                    iv_select_cashier_arrow.startAni();
                }
                selectTab(1);
                break;
            // 统计时间点击事件
            case R.id.ll_tongji_time:
                // Same pattern, for the time panel at index 2.
                iv_category_arrow.clearAnimation();
                iv_select_cashier_arrow.clearAnimation();
                if (iv_tongji_arrow.isShow()) {
                    iv_tongji_arrow.startAni1();
                }
                else {
                    iv_tongji_arrow.startAni();
                }
                selectTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * 选择配置
     *
     * @param postion
     *         tab对应的index
     */
    private void selectTab(int postion) {
        // One transaction per call, committed at the end of the matching case; other values of
        // postion begin a transaction but never commit it.
        FragmentTransaction ft = manager.beginTransaction();
        switch (postion) {
            case 0:
                // First use creates the fragment, registers this activity as its listener and adds
                // it to R.id.content under a tag; later taps only hide or show that same instance.
                if (goodscategoryfragment == null) {
                    goodscategoryfragment = GoodsCategoryFragment.newInstance();
                    // hideFragments sets showTab to false and commits its own transaction, so
                    // showTab = true has to follow it.
                    hideFragments();
                    goodscategoryfragment.setOnCategory(this);
                    showTab = true;
                    ft.add(R.id.content, goodscategoryfragment, "GoodsCategoryFragment");
                }
                else if (goodscategoryfragment.isVisible()) {
                    showTab = false;
                    ft.hide(goodscategoryfragment);
                }
                else {
                    // Other visible panels are hidden first, then this one is shown.
                    hideFragments();
                    showTab = true;
                    ft.show(goodscategoryfragment);
                }
                ft.commit();
                break;
            case 1:
                // Same three cases for the cashier list.
                if (cashierlistfragment == null) {
                    cashierlistfragment = CashierListFragment.newInstance("");
                    hideFragments();
                    cashierlistfragment.setOnSelecter(this);
                    showTab = true;
                    ft.add(R.id.content, cashierlistfragment, "CashierListFragment");
                }
                else if (cashierlistfragment.isVisible()) {
                    showTab = false;
                    ft.hide(cashierlistfragment);
                }
                else {
                    hideFragments();
                    showTab = true;
                    ft.show(cashierlistfragment);
                }
                ft.commit();
                break;
            case 2:
                // Same three cases for the time panel.
                if (counttimefragment == null) {
                    counttimefragment = CountTimeFragment.newInstance("");
                    hideFragments();
                    counttimefragment.setOnTimeSelecter(this);
                    showTab = true;
                    ft.add(R.id.content, counttimefragment, "CountTimeFragment");
                }
                else if (counttimefragment.isVisible()) {
                    showTab = false;
                    ft.hide(counttimefragment);
                }
                else {
                    hideFragments();
                    showTab = true;
                    ft.show(counttimefragment);
                }
                ft.commit();
                break;
        }
    }

    /**
     * 隐藏fragment
     */
    private void hideFragments() {
        // Cleared even when no panel was visible.
        showTab = false;
        FragmentTransaction ft = manager.beginTransaction();
        if (ft != null) {
            // Only panels that exist and are visible are hidden; the transaction is committed even
            // when there is nothing to hide.
            if (goodscategoryfragment != null && goodscategoryfragment.isVisible()) {
                ft.hide(goodscategoryfragment);
            }
            if (cashierlistfragment != null && cashierlistfragment.isVisible()) {
                ft.hide(cashierlistfragment);
            }
            if (counttimefragment != null && counttimefragment.isVisible()) {
                ft.hide(counttimefragment);
            }
            ft.commit();
        }
    }

    /**
     * 后退监听
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // With a panel open, back closes it and consumes the event instead of leaving the
        // activity; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && showTab) {
            hideFragments();
            return true;
        }
        else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onCategory(int columnId, String subName) {
        tv_all_type.setText(subName);
        goodsCategoryId = columnId;
        hideFragments();
        startAni1(iv_category_arrow);
        getGoodsSalestatistics(0);
    }

    @Override
    public void ontimeselecter(String startTime, String endTime, String date) {
        tv_tongji_time.setText(date);
        GoodsSaleAccountActivity.this.startTime = startTime;
        GoodsSaleAccountActivity.this.endTime = endTime;
        hideFragments();
        startAni1(iv_tongji_arrow);
        getGoodsSalestatistics(0);
    }

    @Override
    public void oncashierselecter(int cashierId, String loginName) {
        GoodsSaleAccountActivity.this.cashierId = cashierId;
        if (cashierId == -1) {
            tv_cashier_select.setText("选择店员");
        }
        else {
            tv_cashier_select.setText(loginName);
        }
        startAni1(iv_select_cashier_arrow);
        hideFragments();
        getGoodsSalestatistics(0);
    }

    /**
     * 监听类
     */
    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            getGoodsSalestatistics(0);
            sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            getGoodsSalestatistics(1);
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
