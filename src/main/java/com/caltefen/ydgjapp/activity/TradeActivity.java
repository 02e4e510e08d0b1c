/*
 * Lets the user pick an industry from a two-level ExpandableListView and returns the choice to the
 * calling screen. onCreate reads shopClassify and sets up the list and adapter, then calls
 * doRequst in top-level mode. That mode replaces the adapter's groups and gives each group an
 * empty child list. In sub-column mode doRequst fills one group's child list and expands that
 * group. A tap on a group or a child stores the ids and name, sets RESULT_OK with them and
 * finishes.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.TradeAdapter;
import com.caltefen.ydgjapp.bean.TradeBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.ArrayList;
import java.util.List;

public class TradeActivity extends BaseKitKatActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    private ExpandableListView el;
    private TradeAdapter adapter;
    /**
     * Page size sent as pSize on every list request.
     */
    private int pSize = 100;
    private String columnId = "";
    private String subColumnId = "";
    private String columnName = "";
    /**
     * Default classification used when the caller supplies no "shopClassify" extra; it is sent
     * with each request.
     */
    private int shopClassify = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_main);
        getIntents();
        findView();
        initView();
        // Top-level load: no group position (-1) and a parentColumnId of 0.
        doRequst(false, -1, 0);
    }

    private void getIntents() {
        shopClassify = getIntent().getIntExtra("shopClassify", shopClassify);

    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        el = (ExpandableListView) findViewById(R.id.el);
    }

    @Override
    public void initView() {
        tv_title.setText("所属行业");
        adapter = new TradeAdapter(this);
        el.setAdapter(adapter);
        el.setOnGroupClickListener(this);
        el.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
            }
        });
        el.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
            }
        });
    }

    /**
     * The mode and group index are stored in the RequestInfo extras and read back in the callback
     * from the response's RequestInfo. This keeps each response tied to the request that produced
     * it. parentColumnId selects whose columns the server returns.
     */
    private void doRequst(final boolean isSubColumn, final int groupPosition, int parentColumnId) {
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().A2(this));
        requestInfo.setExtras0(isSubColumn);
        requestInfo.setExtras1(groupPosition);
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("parentColumnId", parentColumnId);
        requestParams.addQueryParameter("shopClassify", shopClassify);
        requestParams.addQueryParameter("pSize", pSize);
        HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(new TypeToken<BaseListRSP<TradeBean>>() {
        }.getType()), new CodeRequestListenerIml<BaseListRSP<TradeBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<TradeBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                List<TradeBean> lst = responseInfo.getEntity().getData().getLst();
                boolean type = (boolean) responseInfo.getRequestInfo().getExtras0();
                if (type == false) {
                    adapter.setGroups(lst);
                    int size = lst.size();
                    // One empty child list per group keeps childs aligned with groups by index.
                    // For example, 3 groups give [[], [], []], so childs.get(groupPosition) works
                    // both in the sub-column branch and in onChildClick.
                    List<List<TradeBean>> childs = new ArrayList<List<TradeBean>>();
                    for (int i = 0; i < size; i++) {
                        childs.add(i, new ArrayList<TradeBean>());
                    }
                    adapter.setChilds(childs);
                    adapter.notifyDataSetChanged();
                } else {
                    int groupPosition = (int) responseInfo.getRequestInfo().getExtras1();
                    List<List<TradeBean>> childs = adapter.getChilds();
                    // Refills the existing list for that group in place, so the adapter's
                    // reference stays the same. The index must come from an earlier top-level
                    // load.
                    List<TradeBean> list = childs.get(groupPosition);
                    list.clear();
                    list.addAll(lst);
                    el.expandGroup(groupPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        }, this);
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    /**
     * Packs the current columnId, subColumnId and columnName as extras with RESULT_OK. It must run
     * before finish for the caller to receive them.
     */
    private void setResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("columnId", columnId);
        intent.putExtra("subColumnId", subColumnId);
        intent.putExtra("columnName", columnName);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // A group pick returns the group's id as a string and blanks subColumnId, so the caller
        // can tell it from a child pick.
        columnId = adapter.getGroup(i).getColumnId() + "";
        subColumnId = "";
        columnName = adapter.getGroup(i).getColumnName();
        setResultIntent();
        finish();
        // Returning false leaves the default expand behaviour in place, though the activity is
        // already finishing.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        columnId = adapter.getGroup(groupPosition).getColumnId() + "";
        // A child pick returns the parent group's id as columnId, the child's id as subColumnId
        // and the child's name as columnName.
        subColumnId = adapter.getChilds().get(groupPosition).get(childPosition).getColumnId() + "";
        columnName = adapter.getChilds().get(groupPosition).get(childPosition).getColumnName();
        setResultIntent();
        finish();
        return false;
    }
}
