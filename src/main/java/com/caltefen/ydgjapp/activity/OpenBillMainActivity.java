/*
 * Builds a sales order from the shop's goods. A category list selects which goods fill the
 * pull-to-refresh list, and the goods adapter reports picked quantities and prices back through
 * onSettle. Startup fetches up to 100 categories, prepends an all-categories entry and clicks it,
 * which loads the first goods page. Search, pull-to-refresh and load-more all reuse getGoodsList
 * with the chosen category and the search text. The opened map is shared with OpenBillAdapter;
 * settling sends its values and the rounded totals to OpenBillDetailActivity.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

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
import com.caltefen.ydgjapp.adapter.OpenBillAdapter;
import com.caltefen.ydgjapp.adapter.OpenBillCategoryAdapter;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.bean.OpenCategoryBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OpenBillMainActivity extends BaseKitKatActivity implements PullToRefreshLayout.OnRefreshListener, OpenBillAdapter.OnOpenBillListener {

    @InjectView(R.id.et_search)
    EditText et_search;

    @InjectView(R.id.tv_search)
    TextView tv_search;

    @InjectView(R.id.tv_category)
    TextView tv_category;

    @InjectView(R.id.tv_count)
    TextView tv_count;

    @InjectView(R.id.tv_price)
    TextView tv_price;

    @InjectView(R.id.tv_settle)
    TextView tv_settle;

    @InjectView(R.id.lv_category)
    ListView lv_category;

    @InjectView(R.id.lv_bill)
    PullableListView lv_bill;

    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    @InjectView(R.id.back)
    ImageView back;

    @InjectView(R.id.search_delete)
    ImageButton search_delete;


    private OpenBillCategoryAdapter adapter_category;
    private OpenBillAdapter adapter_bill;


    /**
     * Category chosen last in the side list; search, refresh and load-more all reuse it.
     */
    private int goodsCategoryId;

    /**
     * Next page number to request. It is reset to 1 on a fresh load and advanced after each
     * response that carries a list.
     */
    private int page = 1;

    private double totalPrice;
    private double settlePrice;

    /**
     * Quantity last reported by onSettle; settling is allowed only while it is above 0.
     */
    private double piece;

    /**
     * The same map instance is passed to OpenBillAdapter, so its entries are whatever the adapter
     * keeps there. setOpenedBean reads it to restore counts, and asList turns it into the settle
     * payload.
     */
    private HashMap<Integer, OpenBillBean> opened = new HashMap<Integer, OpenBillBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_bill);
        // inject needs the content view set first, since it looks up each field's view by id.
        // initView then uses the injected fields and builds the adapters before getGoodsCategory's
        // callback fills and clicks the category list.
        ButterKnife.inject(this);
        initView();
        getGoodsCategory(0);
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        // Shows the zero state before any goods are picked: "共0.0件,合计:" with 0.0 in red.
        setPiece(0);
        adapter_category = new OpenBillCategoryAdapter(this);
        // Both the opened map and the category adapter are handed over, so the goods adapter works
        // on the same selection state this activity reads when settling.
        adapter_bill = new OpenBillAdapter(this, opened, adapter_category);
        adapter_bill.setOnOpenBillListener(this);
        lv_category.setAdapter(adapter_category);
        lv_bill.setAdapter(adapter_bill);
        refresh_view.setOnRefreshListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box reloads page 1 with no category filter and hides the
                // clear button. Typing only shows the button; the search itself waits for
                // tv_search.
                if (s.length() == 0) {
                    getGoodsList(0, 0);// 搜索为空，搜索全部分类
                    search_delete.setVisibility(View.GONE);
                } else {
                    search_delete.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @OnClick({R.id.tv_search, R.id.search_delete, R.id.back, R.id.tv_settle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Search restarts from page 1 within the current category, sending the trimmed
                // text of et_search as goodsName.
                getGoodsList(0, goodsCategoryId);
                break;
            case R.id.search_delete:
                et_search.setText("");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_settle:
                if (piece > 0) {
                    Intent intent = new Intent(OpenBillMainActivity.this, OpenBillDetailActivity.class);
                    // Only picked goods are sent, as a list built from the map's values, so their
                    // order follows the HashMap's iteration rather than the goods list. The
                    // discountPrice extra carries settlePrice.
                    intent.putExtra("beans", (Serializable) asList(opened));
                    intent.putExtra("totalPrice", totalPrice);
                    intent.putExtra("discountPrice", settlePrice);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getString(R.string.notice_open_bill_null), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private List<OpenBillBean> asList(HashMap<Integer, OpenBillBean> opened) {
        // Copies the values into an ArrayList so the extra can be passed as Serializable.
        List<OpenBillBean> beans = new ArrayList<>();
        Iterator<OpenBillBean> iterator = opened.values().iterator();
        while (iterator.hasNext()) {
            OpenBillBean bean = iterator.next();
            beans.add(bean);
        }
        return beans;
    }

    @OnItemClick(R.id.lv_category)
    public void onItemClick(int position) {
        String name = adapter_category.getItem(position).getCategoryName();
        goodsCategoryId = adapter_category.getItem(position).getGoodsCategoryId();
        tv_category.setText(name);
        adapter_category.setSelected(position);
        // The all-categories entry is recognised by the name getGoodsCategory gives it at position
        // 0. It loads goods with category 0, which getGoodsList treats as no filter; every other
        // entry filters by its own id.
        if (name.equals("全部分类")) {
            getGoodsList(0, 0);
        } else {
            getGoodsList(0, goodsCategoryId);
        }
    }

    private void getGoodsCategory(int parentCategoryId) {
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().PCG6(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(OpenBillMainActivity.this));
        params.addQueryParameter("parentCategoryId", parentCategoryId);
        // Requests a single page of up to 100 categories; parentCategoryId is 0 at startup.
        params.addQueryParameter("pNo", 1);
        params.addQueryParameter("pSize", 100);
        HttpUtil.instance().doGet(requestInfo, params, new JsonParse(new TypeToken<BaseListRSP<OpenCategoryBean>>() {
        }.getType()), new CodeRequestListenerIml<BaseListRSP<OpenCategoryBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<OpenCategoryBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                OpenCategoryBean openCategoryBean = new OpenCategoryBean();
                openCategoryBean.setCategoryName("全部分类");
                // The all-categories entry is inserted at index 0 before the list reaches the
                // adapter. performItemClick on position 0 then selects it, which loads the first
                // goods page through onItemClick.
                responseInfo.getEntity().getData().getLst().add(0, openCategoryBean);
                adapter_category.setBeanList(responseInfo.getEntity().getData().getLst());
                adapter_category.notifyDataSetChanged();
                lv_category.performItemClick(lv_category, 0, 0L);
            }
        }, this);
    }

    /**
     * A status of 0 is a fresh load that replaces the list, and 1 is a load-more that appends to
     * it. The callbacks capture status so they can finish the matching refresh or load-more
     * indicator.
     */
    private void getGoodsList(final int status, int goodsCategoryId) {

        if (status == 0) {
            page = 1;
        }
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().goodsList(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(OpenBillMainActivity.this));
        // A category id of 0 or less adds no goodsCategoryId parameter, so goods of every category
        // are requested.
        if (goodsCategoryId > 0) {
            params.addQueryParameter("goodsCategoryId", goodsCategoryId);
        }
        String key = et_search.getText().toString().trim();
        params.addQueryParameter("goodsName", key);
        params.addQueryParameter("goodsStatus", 1);
        params.addQueryParameter("pNo", page);
        params.addQueryParameter("pSize", 10);
        HttpUtil.instance().doGet(requestInfo, params, new JsonParse(new TypeToken<BaseListRSP<OpenBillBean>>() {
        }.getType()), new CodeRequestListenerIml<BaseListRSP<OpenBillBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<OpenBillBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // With a list present, a fresh load replaces the data and load-more appends it;
                // then picked counts are copied onto the rows and page advances. For example,
                // after a refresh page goes from 1 to 2, so the next load-more asks for pNo 2. A
                // null list only stops the indicator and leaves page as it was.
                if (responseInfo.getEntity().getData().getLst() != null) {
                    if (status == 0) {
                        page = 1;
                        adapter_bill.setmData(responseInfo.getEntity().getData().getLst());
                        refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                    } else if (status == 1) {
                        adapter_bill.getmData().addAll(responseInfo.getEntity().getData().getLst());
                        refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                    setOpenedBean(adapter_bill.getmData());
                    adapter_bill.notifyDataSetChanged();
                    page++;
                } else if (status == 0) {
                    refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onRequestError(ResponseInfo<BaseListRSP<OpenBillBean>> responseInfo) {
                // A failed request leaves page untouched, so retrying load-more asks for the same
                // page again.
                super.onRequestError(responseInfo);
                if (status == 0) {
                    refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
                } else {
                    refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }
        }, this);
    }

    /**
     * For every picked bean, each fetched bean with the same goodsId receives its openBillCount.
     * This makes quantities chosen earlier reappear after a refresh, search or category change, at
     * the cost of a nested pass over the map and the list.
     */
    private void setOpenedBean(List<OpenBillBean> beans) {
        if (beans != null) {
            Iterator<OpenBillBean> iterator_values = opened.values().iterator();
            while (iterator_values.hasNext()) {
                OpenBillBean openedBean = iterator_values.next();
                Iterator<OpenBillBean> iterator0 = beans.iterator();
                while (iterator0.hasNext()) {
                    OpenBillBean bean0 = iterator0.next();
                    if (openedBean.getGoodsId() == bean0.getGoodsId()) {
                        bean0.setOpenBillCount(openedBean.getOpenBillCount());
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getGoodsList(0, goodsCategoryId);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        getGoodsList(1, goodsCategoryId);
    }

    /**
     * Called by OpenBillAdapter through OnOpenBillListener. Both prices go through
     * BigDecimalUtils.roun_half_up with 2 as its first argument and are parsed back, so the stored
     * values match what is shown and what is sent on settle.
     */
    @Override
    public void onSettle(double piece, double totalPrice, double settlePrice) {
        this.piece = piece;
        this.totalPrice = Double.parseDouble(BigDecimalUtils.roun_half_up(2, totalPrice));
        this.settlePrice = Double.parseDouble(BigDecimalUtils.roun_half_up(2, settlePrice));
        setPiece(piece);
        tv_price.setText("¥" + BigDecimalUtils.roun_half_up(2, totalPrice));
    }

    private void setPiece(double piece) {
        StringBuilder builder = new StringBuilder();
        // StringBuilder.append(double) writes the number in Java's double form, so whole counts
        // show with a trailing ".0".
        builder.append("共").append(piece).append("件,合计:");
        SpannableString spannableString = new SpannableString(builder);
        // The red span covers only the number. "共" sits at index 0, so for piece 12.0 in
        // "共12.0件,合计:" the span is [1, 5).
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 1, ("" + piece).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_count.setText(spannableString);
    }

}
