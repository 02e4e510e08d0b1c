/*
 * Shows one calendar month of bill figures for orders queried with orderStatus 3: the month's
 * total, online, POS and cash sums, plus an expandable list with one group per day. A shared
 * Calendar holds the month being viewed; setDateTime turns it into a display label and a yyyy-MM
 * string, and getDayOrderStat uses that string to query the whole month, then gives every day
 * group a fresh empty child list. Tapping a day whose children are not loaded fetches that day's
 * orders and expands it, and tapping an order opens its detail screen. The arrows move the
 * Calendar by one month, with index keeping it from passing the starting month.
 */
package com.caltefen.ydgjapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.OrderDetailActivity;
import com.caltefen.ydgjapp.adapter.BillMonthAdapter2;
import com.caltefen.ydgjapp.bean.BillDayBean2;
import com.caltefen.ydgjapp.bean.BillMonthBean3;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BillDayRSP;
import com.caltefen.ydgjapp.rsp.BillMonthRSP3;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 账单---->月流水
 */
public class BillMonthFragment extends BillFragment implements View.OnClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    private View view;

    private TextView tv_total;
    private TextView tv_online;
    private TextView tv_pos;
    private TextView tv_cash;
    private TextView tv_date_time;

    private ExpandableListView el;

    private BillMonthAdapter2 adapter;
    private ImageView iv_time_pre, iv_time_next;

    private OnFragmentInteractionListener mListener;

    private View emptyView;

    /**
     * Cashier picked through onSelectCashier; it is sent with requests only when the stored user
     * type is 1 and the value is not empty.
     */
    private String cashierId;

    /**
     * Month being viewed; it starts at the current time and only onPre and onNext change it, by
     * whole months. Its actual maximum day ends the month query.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Both strings are derived from calendar by getText_current_date. us_current_date stays empty
     * until setDateTime runs, so initView must run before initData or the month query gets dates
     * like "-1".
     */
    private String gb_current_date = "";
    private String us_current_date = "";
    /**
     * Month offset from the starting month: 0 is the starting month and negative values are
     * earlier months. It never goes above 0, which stops forward navigation at the starting month.
     */
    private int index = 0;

    public BillMonthFragment() {
        // Required empty public constructor
    }

    public static BillMonthFragment newInstance(String param1) {
        BillMonthFragment fragment = new BillMonthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: findView fills the view fields, initView wires listeners, creates the
        // adapter and sets the date strings, and only then does initData send the month query that
        // uses them.
        view = inflater.inflate(R.layout.fragment_month_bill, null);
        findView();
        initView();
        initData();
        return view;
    }

    @Override
    public void findView() {
        iv_time_pre = (ImageView) view.findViewById(R.id.iv_time_pre);
        iv_time_next = (ImageView) view.findViewById(R.id.iv_time_next);
        tv_total = (TextView) view.findViewById(R.id.tv_total);
        tv_online = (TextView) view.findViewById(R.id.tv_online);
        tv_cash = (TextView) view.findViewById(R.id.tv_cash);
        tv_pos = (TextView) view.findViewById(R.id.tv_pos);
        tv_date_time = (TextView) view.findViewById(R.id.tv_date_time);
        el = (ExpandableListView) view.findViewById(R.id.el);
    }

    @Override
    public void initView() {
        emptyView = view.findViewById(R.id.empty);
        iv_time_pre.setOnClickListener(this);
        iv_time_next.setOnClickListener(this);

        el.setOnGroupClickListener(this);
        el.setOnChildClickListener(this);

        adapter = new BillMonthAdapter2(getActivity());
        el.setAdapter(adapter);

        setDateTime();
    }

    @Override
    public void initData() {
        getDayOrderStat();
    }

    /**
     * Switching tabs reloads the current month.
     */
    @Override
    public void onTadClick(int tabIndex) {
        initData();
    }

    @Override
    public void onVisible(boolean visible) {
    }

    /**
     * Stores the new cashier and reloads the month so the filter takes effect at once.
     */
    @Override
    public void onSelectCashier(String cashierId) {
        this.cashierId = cashierId;
        initData();
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; any other host fails here
     * with a RuntimeException rather than later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_time_pre:
                onPre();
                break;
            case R.id.iv_time_next:
                onNext();
                break;
        }
    }

    /**
     * Loads the month totals and the per-day groups for the month in calendar. Returns without a
     * request when the fragment has no activity, since every step needs a Context.
     */
    private void getDayOrderStat() {
        if (getActivity() == null) {
            return;
        }

        // For a 30-day month shown as yyyy-MM, startDate becomes "yyyy-MM-1" and endDate
        // "yyyy-MM-30", covering every day of that month.
        StringBuilder startDate = new StringBuilder();
        startDate.append(us_current_date).append("-1");

        StringBuilder endDate = new StringBuilder();
        endDate.append(us_current_date).append("-").append(calendar.getActualMaximum(Calendar.DATE));

        RequestInfo requestInfo = new RequestInfo(getActivity(), APIListConfig.getCurrent().getDayOrderStat(getActivity()));
        requestInfo.setShowDialog(true);

        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(getActivity()));
        // User type 2 is always limited to its own user id; type 1 is limited only when a cashier
        // has been selected; any other type sends no cashierId.
        if (SharedPreferencesUtils.getUserType(getActivity()) == 2) {
            requestParams.addQueryParameter("cashierId", SharedPreferencesUtils.getUserId(getActivity()));
        } else if (SharedPreferencesUtils.getUserType(getActivity()) == 1 && StringUtils.isNotEmpty(cashierId)) {
            requestParams.addQueryParameter("cashierId", cashierId);
        }
        requestParams.addQueryParameter("orderStatus", 3);

        requestParams.addQueryParameter("dateType", 2);
        requestParams.addQueryParameter("startDate", startDate.toString());
        requestParams.addQueryParameter("endDate", endDate.toString());

        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(BillMonthRSP3.class), new CodeRequestListenerIml<BillMonthRSP3>(this) {

            @Override
            public void onCodeSucceed(ResponseInfo<BillMonthRSP3> responseInfo) {
                super.onCodeSucceed(responseInfo);

                Double orderTotalPriceTotal = responseInfo.getEntity().data.orderTotalPriceTotal;
                Double onlinePay = responseInfo.getEntity().data.onLinePayTotal;
                Double cashPay = responseInfo.getEntity().data.cashPayTotal;
                Double pos = responseInfo.getEntity().data.posPayTotal;
                // Each sum is rounded half-up to 2 decimal places before display.
                tv_total.setText(new StringBuilder().append(BigDecimalUtils.roun_half_up(2, orderTotalPriceTotal.doubleValue())));
                tv_online.setText(new StringBuilder().append(BigDecimalUtils.roun_half_up(2, onlinePay.doubleValue())));
                tv_cash.setText(new StringBuilder().append(BigDecimalUtils.roun_half_up(2, cashPay.doubleValue())));
                tv_pos.setText(new StringBuilder().append(BigDecimalUtils.roun_half_up(2, pos.doubleValue())));

                List<BillMonthBean3> groups = responseInfo.getEntity().data.lst;
                int groupSize = groups.size();
                // The empty view is shown only when the month has no day groups.
                if (groupSize == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                // Each group gets a new empty child list, so day orders loaded for an earlier
                // month are dropped and onGroupClick will fetch them again.
                List<List<BillDayBean2>> childs = new ArrayList<>();
                for (int i = 0; i < groupSize; i++) {
                    childs.add(i, new ArrayList<>());
                }

                adapter.setChilds(childs);
                adapter.setGroups(groups);
                adapter.notifyDataSetChanged();
            }
        }, this);
    }

    /**
     * Fetches all orders for one day and puts them into that day's child list, then expands the
     * group. startDate and endDate are both the group's order date.
     */
    private void getOrderList(int groupPosition, String orderDate) {
        if (getActivity() == null) {
            return;
        }

        RequestInfo requestInfo = new RequestInfo(getActivity(), APIListConfig.getCurrent().CO12(getActivity()));

        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(getActivity()));

        requestParams.addQueryParameter("dateType", 2);
        requestParams.addQueryParameter("startDate", orderDate);
        requestParams.addQueryParameter("endDate", orderDate);
        requestParams.addQueryParameter("orderStatus", 3);

        if (SharedPreferencesUtils.getUserType(getActivity()) == 2) {
            requestParams.addQueryParameter("cashierId", SharedPreferencesUtils.getUserId(getActivity()));
        } else if (SharedPreferencesUtils.getUserType(getActivity()) == 1 && StringUtils.isNotEmpty(cashierId)) {
            requestParams.addQueryParameter("cashierId", cashierId);
        }
        // Page 1 with a page size of Integer.MAX_VALUE asks for every order of the day in a single
        // page.
        requestParams.addQueryParameter("pNo", 1);// 订单查询没当前页  固定1  获取全部数据
        requestParams.addQueryParameter("pSize", Integer.MAX_VALUE);

        // Captures the child-list object current when the request is sent, for the check in the
        // callback.
        final List<List<BillDayBean2>> requestChilds = adapter.getChilds();
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(BillDayRSP.class), new CodeRequestListenerIml<BillDayRSP>(this) {

            @Override
            public void onCodeSucceed(ResponseInfo<BillDayRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                List<BillDayBean2> childs = responseInfo.getEntity().data.lst;
                List<List<BillDayBean2>> groups = adapter.getChilds();
                // If getChilds now returns a different list object, such as after a month reload
                // set new child lists, this response is discarded so one day's orders are not
                // placed under a group from another month.
                if (groups != requestChilds) {
                    return;
                }
                List<BillDayBean2> child1 = groups.get(groupPosition);
                child1.clear();
                child1.addAll(childs);
                // Expands in code because the click that started the request has already been
                // handled before the orders arrive.
                el.expandGroup(groupPosition);
                adapter.notifyDataSetChanged();
            }
        }, this);
    }

    /**
     * Loads a day's orders only when its child list is empty; a loaded group falls through to the
     * list's default expand or collapse. A day that came back with no orders stays empty and is
     * fetched again on every tap.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        List<BillDayBean2> childs = adapter.getChilds().get(groupPosition);
        if (childs.size() > 0) {

        } else {
            String orderDate = adapter.getGroup(groupPosition).getOrderDate();
            getOrderList(groupPosition, orderDate);
        }

        // Returning false leaves the expand or collapse to the ExpandableListView.
        return false;
    }

    /**
     * Opens the order detail screen, passing the tapped order's id as the "orderId" extra.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        String orderId = adapter.getChild(groupPosition, childPosition).getOrderId();
        Intent i = new Intent(getActivity(), OrderDetailActivity.class);
        i.putExtra("orderId", orderId);
        startActivity(i);

        return false;
    }

    /**
     * Produces the Chinese year-month label for the header and the yyyy-MM prefix used to build
     * the request dates.
     */
    private void getText_current_date() {
        gb_current_date = DateFormat.format("yyyy年MM月", calendar).toString();
        us_current_date = DateFormat.format("yyyy-MM", calendar).toString();
    }

    /**
     * Moves one month back with no lower limit and turns the next arrow back on, because there is
     * now a later month to return to.
     */
    private void onPre() {
        index--;
        if (!iv_time_next.isActivated()) {
            iv_time_next.setActivated(true);
        }
        calendar.add(Calendar.MONTH, -1);
        setDateTime();
        initData();
    }

    /**
     * Traced: at index -2 a tap gives -1 and moves forward one month; at -1 it gives 0, moves
     * forward and deactivates the next arrow; at 0 it gives 1, which is reset to 0 with no reload,
     * so the view never passes the starting month.
     */
    private void onNext() {
        index++;
        if (index > 0) {
            index = 0;
        } else if (index == 0) {
            iv_time_next.setActivated(false);
            calendar.add(Calendar.MONTH, 1);
            setDateTime();
            initData();
        } else {
            calendar.add(Calendar.MONTH, 1);
            setDateTime();
            initData();
        }
    }

    /**
     * Refreshes both date strings from calendar and shows the display label; it must run after
     * every calendar change and before the next query.
     */
    private void setDateTime() {
        getText_current_date();
        tv_date_time.setText(gb_current_date);
    }

}
