/*
 * Shows the shop's members in a pull-to-refresh list, with search, a filter on whether members
 * have a mobile number, contact export and navigation to member entry. getData loads the full list
 * and searchData loads a filtered page; both post to the same endpoint and share page, lst and the
 * adapter built on lst. On success each either replaces or appends lst, updates the count and
 * advances page. The searching and searchFilter fields record which of the two last started a
 * fresh list, so onResume and load-more repeat that one.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.caltefen.ydgjapp.adapter.MemberListAdapter;
import com.caltefen.ydgjapp.bean.MemberBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员列表
 */
public class MemberListActivity extends BaseKitKatActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.et_search)
    EditText et_search;
    @InjectView(R.id.tv_member_num)
    TextView tv_member_num;
    @InjectView(R.id.cb_show_no_phone)
    CheckBox cb_show_no_phone;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @InjectView(R.id.member_listview)
    PullableListView member_listview;
    @InjectView(R.id.tv_notice)
    TextView tv_notice;

    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.tv_export)
    TextView tv_export;
    @InjectView(R.id.ll_show_no_vip)
    LinearLayout ll_show_no_vip;
    @InjectView(R.id.iv_search)
    ImageView iv_search;

    private MemberListAdapter adapter;
    /**
     * Next page number to request; reset to 1 by a status 0 call and incremented after each
     * successful response that carries a list.
     */
    private int page = 1;
    /**
     * Toggle state of ll_show_no_vip; true means searches started by that toggle send existMoble 0
     * and the checkbox is checked.
     */
    private boolean isShow = false;
    /**
     * The adapter is built on this same instance, so the list is changed in place and then
     * announced with notifyDataSetChanged.
     */
    private List<MemberBean> lst = new ArrayList<>();
    /**
     * Mobile numbers passed to ExportContactActivity as existMobileList; filled only by
     * parseDataForMobile.
     */
    private ArrayList<String> userMobilList = new ArrayList<>();
    /**
     * true after searchData starts a new search, false after getData starts a new list.
     */
    private boolean searching = false;
    /**
     * existMoble value of the last new search, reused for its reloads and load-more.
     */
    private Integer searchFilter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        ButterKnife.inject(this);
        findView();
        initView();

    }

    /**
     * Refreshes userMobilList with the same endpoint and paging parameters as getData, without
     * touching lst, the count or the adapter.
     */
    private void getAllMemBerInfo() {
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().PSM2(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("pNo", page);
        params.addQueryParameter("pSize", 10000);
        HttpUtil.instance().doPost(requestInfo, params,
                new JsonParse(
                        new TypeToken<BaseListRSP<MemberBean>>() {
                        }.getType()),
                new CodeRequestListenerIml<BaseListRSP<MemberBean>>() {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseListRSP<MemberBean>> info) {
                        super.onCodeSucceed(info);
                        if (info.getEntity().getData().getLst() != null) {
                            userMobilList.clear();
                            parseDataForMobile(info.getEntity().getData().getLst());
                        }
                    }
                }, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the front, so changes made on other
        // screens show up here. An active search is repeated with its filter.
        if (searching) {
            searchData(0, searchFilter);
        } else {
            getData(0);
        }
    }

    /**
     * status 0 starts a new list from page 1 and leaves search mode; status 1 loads the page held
     * in page and appends it, unless that page is 1. pSize 10000 asks for up to that many members
     * in one page. Example: getData(0) requests pNo 1 and moves page to 2 on success; a load-more
     * then calls getData(1) with pNo 2 and adds those members to the end.
     */
    private void getData(final int status) {
        if (status == 0) {
            page = 1;
            searching = false;
        }

        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().PSM2(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("pNo", page);
        params.addQueryParameter("pSize", 10000);
        HttpUtil.instance().doPost(requestInfo, params,
                new JsonParse(
                        new TypeToken<BaseListRSP<MemberBean>>() {
                        }.getType()),
                new CodeRequestListenerIml<BaseListRSP<MemberBean>>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseListRSP<MemberBean>> info) {
                        super.onCodeSucceed(info);
                        if (info.getEntity().getData().getLst() != null) {
                            // Shows the response's rCount followed by 人, e.g. 25 becomes 25人, for
                            // both statuses.
                            tv_member_num.setText(info.getEntity().getData().getrCount() + "人");
                            if (status == 0) {
                                lst.clear();
                                // Mobile numbers are rebuilt only when lst is replaced; appended
                                // pages add members to lst but not to userMobilList.
                                userMobilList.clear();
                                parseDataForMobile(info.getEntity().getData().getLst());
                                lst.addAll(info.getEntity().getData().getLst());
                                // The empty notice is updated only for a status 0 response, and
                                // only while page is still 1.
                                if (page == 1) {
                                    if (info.getEntity().getData().getLst().size() == 0) {
                                        tv_notice.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_notice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (status == 1) {
                                if (page == 1) {
                                    lst.clear();
                                    userMobilList.clear();
                                    parseDataForMobile(info.getEntity().getData().getLst());
                                    lst.addAll(info.getEntity().getData().getLst());
                                } else {
                                    lst.addAll(info.getEntity().getData().getLst());
                                }

                            }
                            adapter.notifyDataSetChanged();
                            // page advances only when the response carried a list, so a list-less
                            // response leaves the next load-more asking for the same page.
                            page++;
                        }
                    }
                }, this);
    }

    /**
     * Appends each member's mobile in list order; callers clear userMobilList first, and
     * duplicates or nulls are kept as returned.
     */
    private void parseDataForMobile(List<MemberBean> data) {
        for (MemberBean memberBean : data) {
            userMobilList.add(memberBean.getMobile());
        }
    }

    @Override
    public void findView() {
    }

    @Override
    public void initView() {
        // Pressing the keyboard's search action starts a new search with existMoble 1. Returning
        // true for every action consumes it, so the editor's default handling never runs.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData(0, 1);
                }
                return true;
            }
        });
        member_listview.setOnItemClickListener(this);
        refresh_view.setOnRefreshListener(new MyListViewListener());
        getData(0);
        adapter = new MemberListAdapter(this, lst);
        member_listview.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes lst directly, and the member's id goes out as the memberId extra; the
        // add button starts the same screen without it.
        int memberId = lst.get(position).getMemberId();
        Intent intent = new Intent(this, EnteringMemberActivity.class);
        intent.putExtra("memberId", memberId);
        startActivity(intent);
    }

    @OnClick({R.id.imageView, R.id.iv_search, R.id.tv_export, R.id.ll_show_no_vip, R.id.iv_add_member})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                finish();
                break;
            case R.id.iv_search:
                searchData(0, 1);
                break;
            case R.id.tv_export:
                Intent intent = new Intent(this, ExportContactActivity.class);
                intent.putStringArrayListExtra("existMobileList", userMobilList);
                startActivity(intent);
                break;
            case R.id.ll_show_no_vip:
                // Each tap flips the filter: the first tap searches with existMoble 0 and checks
                // the box, the next with existMoble 1 and unchecks it. The search box text is sent
                // as the key either way.
                isShow = !isShow;
                if (isShow) {
                    searchData(0, 0);
                    cb_show_no_phone.setChecked(true);
                } else {
                    searchData(0, 1);
                    cb_show_no_phone.setChecked(false);
                }
                break;
            case R.id.iv_add_member:
                startActivity(new Intent(this, EnteringMemberActivity.class));
                break;
        }
    }

    private boolean check() {
        boolean flag = false;
        if (StringUtils.isEmpty((et_search.getText().toString().trim()))) {
            Toast.makeText(this, "请输入搜索条件", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Same request as getData plus searchKey, with pages of 10 and an optional existMoble filter;
     * the isShow parameter shadows the field of that name. status 0 starts a new search from page
     * 1 and records the filter for onResume and load-more. Example: searchData(0, 1) sends pNo 1,
     * pSize 10 and existMoble 1. On success page becomes 2, and the next load-more calls
     * searchData(1, 1) for pNo 2 and appends.
     */
    private void searchData(final int status, Integer isShow) {
        if (status == 0) {
            page = 1;
            searching = true;
            searchFilter = isShow;
        }
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().PSM2(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("pNo", page);
        // The key is sent untrimmed, blank text included.
        params.addQueryParameter("searchKey", et_search.getText().toString());
        params.addQueryParameter("pSize", 10);
        // A null filter leaves existMoble out of the request entirely.
        if (isShow != null) {
            params.addQueryParameter("existMoble", isShow.intValue());
        }
        HttpUtil.instance().doPost(requestInfo, params,
                new JsonParse(
                        new TypeToken<BaseListRSP<MemberBean>>() {
                        }.getType()),
                new CodeRequestListenerIml<BaseListRSP<MemberBean>>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseListRSP<MemberBean>> info) {
                        super.onCodeSucceed(info);
                        if (info.getEntity().getData().getLst() != null) {
                            tv_member_num.setText(info.getEntity().getData().getrCount() + "人");
                            if (status == 0) {
                                // Unlike getData, lst is replaced without rebuilding
                                // userMobilList, so export keeps the mobiles of the last full-list
                                // load.
                                lst.clear();
                                lst.addAll(info.getEntity().getData().getLst());
                                if (page == 1) {
                                    if (info.getEntity().getData().getLst().size() == 0) {
                                        tv_notice.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_notice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (status == 1) {
                                if (page == 1) {
                                    lst.clear();
                                    lst.addAll(info.getEntity().getData().getLst());
                                } else {
                                    lst.addAll(info.getEntity().getData().getLst());
                                }
                            }
                            adapter.notifyDataSetChanged();
                            page++;
                        }
                    }
                }, this);
    }

    /**
     * Pull always goes through getData, so it returns the unfiltered list even after a search.
     * Load-more continues the active search, if any.
     */
    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            // Finishing is signalled right after the request is issued, not from its callback, and
            // the broadcast goes out whatever the reload returns.
            getData(0);
            sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            if (searching) {
                searchData(1, searchFilter);
            } else {
                getData(1);
            }
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
