/*
 * Screen for picking goods categories. It loads the top-level categories of the stored shop ten
 * per page into the shared list lst, which GoodsCategoryAdapter shows inside a pull-to-refresh
 * layout; refresh reloads page one and pull-up appends the next page. After each load, ids passed
 * in the "ids" extra are marked checked again. Tapping a row checks only that row and returns at
 * once, while save or imageView return every checked id and name as comma-joined "ids" and "names"
 * extras. With type 1 the list starts with a "全部" entry of id 0 and the add icon is hidden;
 * otherwise the add icon opens a dialog that creates a category and reloads the list.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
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
import com.caltefen.ydgjapp.adapter.GoodsCategoryAdapter;
import com.caltefen.ydgjapp.bean.GoodsCategoryBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.rsp.GoodsCategoryRsp;
import com.caltefen.ydgjapp.view.dialog.CustomTwoInputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class SelectGoodsCategoryActivity extends BaseKitKatActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.refresh_view)
    PullToRefreshLayout ptrl;
    @InjectView(R.id.goods_category_listview)
    PullableListView goods_category_listview;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_save)
    TextView tv_save;
    @InjectView(R.id.iv_add_goods_category)
    ImageView iv_add_goods_category;
    @InjectView(R.id.imageView)
    ImageView imageView;


    /**
     * Next page number to request: set back to 1 on refresh and raised by one after each response
     * that is applied.
     */
    private int page = 1;
    /**
     * Cleared and refilled in place rather than replaced; the adapter receives this same instance
     * at construction and again after each load.
     */
    public List<GoodsCategoryBean> lst = new ArrayList<>();
    private GoodsCategoryAdapter adapter;
    /**
     * Elements of the last split "ids" extra.
     */
    private String[] ids;
    /**
     * Read from the "type" extra, 0 when absent; 1 adds the "全部" entry and hides the add icon.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category);
        ButterKnife.inject(this);
        // type has to be known before findView starts the first load and before initView, since
        // the load's response handler and initView both branch on it.
        getType();
        findView();
        initView();
    }

    private void getType() {
        type = getIntent().getIntExtra("type", 0);
    }

    /**
     * 查询当前选择Category关系
     */
    private void DefaultSelected() {
        // Checks every entry whose id, as a decimal string, equals any element of the comma-split
        // "ids" extra, so "3,7" checks categories 3 and 7. Entries not listed keep their flag,
        // nothing is unchecked, and elements are not trimmed, so "3, 7" matches only 3.
        Intent intent = getIntent();
        if (intent != null) {
            String str = intent.getStringExtra("ids");
            if (str != null) {
                try {
                    ids = str.split(",");
                    if (lst != null && ids != null) {
                        for (int i = 0; i < lst.size(); i++) {
                            GoodsCategoryBean bean = lst.get(i);
                            for (String id : ids) {
                                if (String.valueOf(bean.getGoodsCategoryId()).equals(id)) {
                                    bean.setChecked(true);
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void findView() {
        ptrl.setOnRefreshListener(new MyListViewListener());
        GoodsCategoryList(0);
        // The adapter is given the same lst that the load callbacks fill.
        adapter = new GoodsCategoryAdapter(this, ptrl, lst, this);
        goods_category_listview.setAdapter(adapter);
        //ListView点击监听
        goods_category_listview.setOnItemClickListener(this);
        //设置适配器默认模式
        adapter.setMode(Attributes.Mode.Single);
        // Returning false consumes no touch, so the list still scrolls and reports item clicks as
        // usual.
        goods_category_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.goods_select_catecary);
        if (type == 1) {
            iv_add_goods_category.setVisibility(View.GONE);
        }
    }

    //加载更多或者刷新监听
    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Besides restarting from page 1, a refresh broadcasts the order-count update action;
            // the layout is told the refresh finished as soon as the request is sent, not when it
            // returns.
            GoodsCategoryList(0);
            sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            GoodsCategoryList(1);
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every check first, including those restored from the "ids" extra, so backTo
        // returns just the tapped row.
        for (int i = 0; i < lst.size(); i++) {
            lst.get(i).setChecked(false);
        }
        final GoodsCategoryBean item = (GoodsCategoryBean) adapter.getItem(position);
        item.setChecked(true);
        backTo();
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取商品分类列表
     */
    public void GoodsCategoryList(final int status) {
        // Status 0 means refresh from page 1, and status 1 means load the next page.
        if (status == 0) {
            page = 1;
        }
        RequestInfo reqInfo = new RequestInfo(this, APIListConfig.getCurrent().newGoodsCategory(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("parentCategoryId", "0");
        params.addQueryParameter("pNo", page);
        params.addQueryParameter("pSize", 10);
        // Snapshot of the page sent: if two load-more requests both go out with page 3, the first
        // applied response raises page to 4, and the second then sees 3 != 4 and is dropped.
        final int requestPage = page;
        HttpUtil.instance().doGet(reqInfo, params, new JsonParse(new TypeToken<BaseListRSP<GoodsCategoryBean>>() {
        }.getType()), new CodeRequestListenerIml<BaseListRSP<GoodsCategoryBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<GoodsCategoryBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // A load-more response for a page that was already applied is ignored.
                if (status == 1 && requestPage != page) {
                    return;
                }
                if (status == 0) {
                    lst.clear();
                    // The synthetic entry uses id 0, so an "ids" extra containing "0" preselects
                    // it.
                    if (type == 1) {
                        GoodsCategoryBean bean = new GoodsCategoryBean();
                        bean.setCategoryName("全部");
                        bean.setGoodsCategoryId(0);
                        bean.setChecked(false);
                        lst.add(bean);
                    }
                    lst.addAll(responseInfo.getEntity().getData().getLst());
                    adapter.setCategoryBeans(lst);
                    DefaultSelected();
                } else if (status == 1) {
                    // A load-more before any page was applied replaces the list instead of
                    // appending to it.
                    if (page == 1) {
                        lst.clear();
                        lst.addAll(responseInfo.getEntity().getData().getLst());
                        adapter.setCategoryBeans(lst);
                        DefaultSelected();
                    } else {
                        lst.addAll(responseInfo.getEntity().getData().getLst());
                        adapter.setCategoryBeans(lst);
                        DefaultSelected();
                    }
                }
                adapter.notifyDataSetChanged();
                // Raised after every applied response in both modes, so a refresh requests page 1
                // and leaves page at 2 for the next pull-up.
                page++;
            }
        }, this);
    }

    /**
     * Joins the ids of checked entries in list order, each preceded by a comma, and drops the
     * leading comma: checked ids 3 and 7 give "3,7", and no checked entry gives "".
     */
    private String appendIds() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lst.size(); i++) {
            GoodsCategoryBean bean = lst.get(i);
            if (bean.isChecked()) {
                builder.append(',');
                builder.append(bean.getGoodsCategoryId());
            }
        }
        return builder.length() > 0 ? builder.substring(1) : "";
    }

    /**
     * Same join as appendIds but with names, so both strings list the checked entries in the same
     * order.
     */
    private String appendNames() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lst.size(); i++) {
            GoodsCategoryBean bean = lst.get(i);
            if (bean.isChecked()) {
                builder.append(',');
                builder.append(bean.getCategoryName());
            }
        }
        return builder.length() > 0 ? builder.substring(1) : "";
    }

    @OnClick({R.id.imageView, R.id.tv_save, R.id.iv_add_goods_category})
    void click(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                backTo();
                break;
            case R.id.tv_save:
                backTo();
                break;
            case R.id.iv_add_goods_category:
                // On confirm, the name is read from the dialog's dialog_goods_category view,
                // trimmed and sent as a new category (operateType 0, id 0).
                CustomTwoInputDialog.Builder builder = new CustomTwoInputDialog.Builder(this, "添加分类", "", "请输入分类名称", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//点击确定的时候
                        TextView tv = (TextView) ((Dialog) dialog).findViewById(R.id.dialog_goods_category);
                        addGoodsCategory(0, tv.getText().toString().trim(), 0);
                        dialog.dismiss();
                    }
                }, null);
                builder.create().show();
        }
    }

    /**
     * 类目管理-添加新分类/修改分类名称
     */
    public void addGoodsCategory(final int operateType, String categoryName, int goodsCategoryId) {
        // operateType 0 adds a category; 1 renames one and is the only case that sends categoryId,
        // so goodsCategoryId is ignored otherwise.
        RequestInfo reqInfo = new RequestInfo(this, APIListConfig.getCurrent().addGoodsCategory(this));
        RequestParams params = new RequestParams();
        params.addJsonParameter("shopId", SharedPreferencesUtils.getShopId(this));
        //1:修改类目名
        if (operateType == 1) {
            params.addJsonParameter("categoryId", goodsCategoryId);
        }
        params.addJsonParameter("operateType", operateType);
        params.addJsonParameter("categoryName", categoryName);
        HttpUtil.instance().doPost(reqInfo, params, new JsonParse(GoodsCategoryRsp.class), new CodeRequestListenerIml<GoodsCategoryRsp>(SelectGoodsCategoryActivity.this) {
            @Override
            public void onCodeSucceed(ResponseInfo<GoodsCategoryRsp> responseInfo) {
                if (operateType == 1) {
                    Toast.makeText(SelectGoodsCategoryActivity.this, "修改商品分类成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SelectGoodsCategoryActivity.this, "新增商品分类成功", Toast.LENGTH_SHORT).show();
                }
                // Either outcome reloads the list from page 1, which also restores the checks from
                // the "ids" extra.
                GoodsCategoryList(0);
            }
        }, this);
    }

    private void backTo() {
        // Extras and RESULT_OK are set only when at least one entry is checked; otherwise the
        // activity finishes with no result and the caller gets RESULT_CANCELED.
        String ids = appendIds();
        String names = appendNames();
        if (StringUtils.isNotEmpty(ids)) {
            Intent intent = new Intent();
            intent.putExtra("ids", ids);
            intent.putExtra("names", names);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public void cleanList() {
        // Posting to the UI thread lets this be called from any thread while the adapter is only
        // touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.clearDeviceList();
            }
        });
    }

    @Override
    protected void onDestroy() {

        // Lets the refresh layout release its own resources before the activity is torn down,
        // skipped when the field is null.
        if (ptrl != null) {
            ptrl.onDestroy();
        }
        super.onDestroy();
    }
}
