/*
 * Shows a paged, pull-to-refresh list of stock movement records that the user can narrow by search
 * text, a barcode scan or a filter screen. Every query goes through getShopStorageDetail, which
 * sends the shared filter fields and the page counter pNO to StorageInterface and fills the
 * adapter in its callback. Mode 0 restarts at page 1 and replaces the rows; mode 1 appends the
 * next page. Results from the filter screen and the scanner come back through onActivityResult,
 * and each one triggers a fresh reload.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.InventoryWaterAdapter;
import com.caltefen.ydgjapp.method.StorageInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.InventoryWaterRsp;
import com.zxing.activity.CaptureActivity;

import java.util.List;

public class InventoryWaterActivity extends BaseKitKatActivity implements
        PullToRefreshLayout.OnRefreshListener {
    @InjectView(R.id.lv)
    PullableListView lv;
    @InjectView(R.id.tv_notice)
    TextView tv_notice;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @InjectView(R.id.et_search)
    EditText et_search;
    @InjectView(R.id.search_delete)
    ImageButton search_delete;
    @InjectView(R.id.iv_search)
    ImageView iv_search;

    /**
     * Query filters sent with every page request; they start as null or 0 until the filter screen,
     * search box or scanner sets them.
     */
    private String startDate, endDate,querydata;
    private int changeType, goodsStatus;
    private InventoryWaterAdapter adapter;
    /**
     * Next page to request: a reload sets it to 1, and it advances only after a successful
     * response, so a failed load-more retries the same page.
     */
    private int pNO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_water);
        ButterKnife.inject(this);
        initView();
        // The first load runs with no dates, with changeType and goodsStatus at 0 and with no
        // search text.
        getShopStorageDetail(0);
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        adapter = new InventoryWaterAdapter(this);
        lv.setAdapter(adapter);
        refresh_view.setOnRefreshListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text maps to null rather than an empty string, so clearing the box drops
                // the text filter from the next request. Typing alone never sends a request.
                if(editable.length() == 0){
                    querydata= null;
                }else{
                    querydata = editable.toString();
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_select, R.id.search_delete, R.id.iv_search,R.id.iv_barcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_select:
                Intent intent = new Intent(this, InventoryFilterActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("changeType", changeType);
                intent.putExtra("goodsStatus", goodsStatus);
                startActivityForResult(intent, 1);
                break;
            case R.id.search_delete:
                // Setting empty text fires the watcher, which nulls querydata, but the list is not
                // reloaded until another query runs.
                et_search.setText("");
                break;
            case R.id.iv_search:
                // Unlike the watcher, the search button trims the text, so "  abc " is sent as
                // "abc"; an entry of only spaces becomes an empty string, not null.
                querydata = et_search.getText().toString().trim();
                getShopStorageDetail(0);
                break;
            case R.id.iv_barcode:
                Intent intent2 = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent2, 2);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if (data==null) return ;
            // 1: filter screen, 2: barcode scanner
            if(requestCode == 1){
                startDate = data.getStringExtra("startDate");
                endDate = data.getStringExtra("endDate");
                // Missing extras fall back to -1 here, while the fields hold 0 before any filter
                // result arrives.
                changeType = data.getIntExtra("changeType", -1);
                goodsStatus = data.getIntExtra("goodsStatus", -1);
                getShopStorageDetail(0);
            }else if(requestCode == 2){
                querydata = data.getStringExtra("result");
                // setText runs the text watcher, which derives querydata again from the same text
                // and sets it to null when the scan result is empty.
                et_search.setText(querydata);
                if (!TextUtils.isEmpty(querydata)){
                   int length = querydata.length();
                    // Moves the cursor to the end of the scanned code.
                    et_search.setSelection(length);
                }
                getShopStorageDetail(0);
            }
        }
    }

    @OnItemClick(R.id.lv)
    public void onItemClick(int position) {
        Intent intent = new Intent(this, InventoryWaterDetailActivity.class);
        // The whole row object goes into the intent, and the detail screen reads it back with
        // getSerializableExtra under the same key.
        intent.putExtra("inventory", adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getShopStorageDetail(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        getShopStorageDetail(1);

    }

    // status 0 reloads from the first page, otherwise appends the next page
    private void getShopStorageDetail(final int status) {
        // Resetting before the request means a reload always asks for page 1, even after several
        // load-mores.
        if(status == 0)
            pNO = 1;
        StorageInterface.getShopStorageDetail(this, pNO, startDate, endDate,
                changeType, goodsStatus, querydata,
                new CodeRequestListenerIml<InventoryWaterRsp>(this) {
                    @Override
                    public void onCodeSucceed(
                            ResponseInfo<InventoryWaterRsp> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        List<InventoryWaterRsp.Inventory> lst = responseInfo.getEntity()
                                .getData().getLst();
                        if (status == 0) {
                            adapter.setmData(lst);
                            // A ListView shows its empty view whenever the adapter is empty, so
                            // once set here the notice also covers later empty results.
                            if(lst == null || lst.size() <= 0){
                                lv.setEmptyView(tv_notice);
                            }
                            refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                        } else {
                            // A null page leaves the existing rows alone. If the adapter has no
                            // list yet, the page becomes its list instead of being appended.
                            if (lst != null) {
                                if (adapter.getmData() == null) {
                                    adapter.setmData(lst);
                                } else {
                                    adapter.getmData().addAll(lst);
                                }
                            }
                            refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                        adapter.notifyDataSetChanged();
                        // Advanced on every success, even for an empty page: after the first
                        // reload pNO is 2, and a load-more then requests page 2 and leaves pNO at
                        // 3.
                        pNO++;
                    }

                    @Override
                    public void onCodeError(ResponseInfo<InventoryWaterRsp> responseInfo, String msg, Integer code) {
                        super.onCodeError(responseInfo, msg, code);
                        // Failures close whichever indicator the mode opened and leave pNO and the
                        // rows as they were.
                        if (status == 0) {
                            refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
                        } else {
                            refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                    }

                    @Override
                    public void onRequestError(ResponseInfo<InventoryWaterRsp> responseInfo) {
                        super.onRequestError(responseInfo);
                        if (status == 0) {
                            refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
                        } else {
                            refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                    }
                });
    }

}
