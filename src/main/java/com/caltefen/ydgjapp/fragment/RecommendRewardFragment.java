/*
 * Shows referral reward figures: today's collected amount, its change against yesterday, today's
 * referred-user count and the shop's total reward. initData runs when the view is created and
 * again each time the screen becomes visible, sending three requests for the current date. The
 * bill statistic is chained: the today result is stored in the today field before the yesterday
 * request starts, and the yesterday result uses it to compute the percentage. The account request
 * also shows or hides an arrears marker in the hosting activity according to the sign of the bail
 * amount.
 */
package com.caltefen.ydgjapp.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.fragment.BaseFragment;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BillDetaiBean;
import com.caltefen.ydgjapp.bean.NewAccountBean;
import com.caltefen.ydgjapp.bean.RecommendCountBean;
import com.caltefen.ydgjapp.method.ShopInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * 推荐有赏界面
 */
public class RecommendRewardFragment extends BaseFragment {
    private View view;
    private TextView tv_today_reward, tv_today_percent, tv_today_person, tv_total_reward;
    /**
     * Set by the today branch of getBillStat before it sends the yesterday request.
     */
    private double today = 0;//今天的计数值，用于获取对比昨日的趋势

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommend_reward, null);
        findView();
        initView();
        initData();
        return view;
    }

    @Override
    public void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        // Refreshes all figures every time the screen is shown, on top of the load in
        // onCreateView.
        if (isVisible) initData();
    }

    @Override
    public void findView() {
        tv_today_reward = (TextView) view.findViewById(R.id.tv_today_reward);
        tv_today_percent = (TextView) view.findViewById(R.id.tv_today_percent);
        tv_today_person = (TextView) view.findViewById(R.id.tv_today_person);
        tv_total_reward = (TextView) view.findViewById(R.id.tv_total_reward);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        // This local string shadows the today field; start and end are the same date, so the
        // statistics cover only today.
        String today = DateFormat.format("yyyy-MM-dd", calendar).toString();
        getBillStat(true, today, today);
        getReferUserStat(today, today);
        queryShopAccount();
    }

    /**
     * 获取今日，昨日收款的信息
     *
     * @param isToday
     * @param startTime
     * @param endTime
     */
    private void getBillStat(final boolean isToday, String startTime, String endTime) {
        if (getActivity() == null) return;
        ShopInterface.getBillStat(getActivity(), startTime, endTime, new CodeRequestListenerIml<BaseListRSP<BillDetaiBean>>() {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<BillDetaiBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // isToday picks the branch: true stores and shows today's amount and then requests
                // yesterday, false computes the change against that stored amount.
                if (isToday) {
                    if (responseInfo.getEntity().getData().getLst().size() > 0) {
                        // Only the first list entry is used.
                        today = responseInfo.getEntity().getData().getLst().get(0).getMoney();
                        tv_today_reward.setText(BigDecimalUtils.roun_half_up(2, today) + "");
                    } else {
                        // An empty list shows zero and resets the field to zero.
                        today = 0;
                        tv_today_reward.setText("0.00");
                    }
                    Calendar calendar = Calendar.getInstance();
                    // Subtracting one from DAY_OF_MONTH rolls over month and year boundaries, so
                    // the 1st of a month becomes the last day of the month before.
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    getBillStat(false, DateFormat.format("yyyy-MM-dd", calendar).toString(), DateFormat.format("yyyy-MM-dd", calendar).toString());
                } else {
                    // With no yesterday data, the percentage text keeps whatever it showed before.
                    if (responseInfo.getEntity().getData().getLst().size() > 0) {
                        double yesToday = responseInfo.getEntity().getData().getLst().get(0).getMoney();
                        // Example: today 80 and yesterday 100 give |(80 − 100) / 100 × 100| = 20.
                        // A yesterday of 0 is skipped like an empty list, since this double division
                        // would give Infinity, or NaN when today is also 0.
                        if (yesToday != 0) {
                            double percent = Math.abs((today - yesToday) / yesToday * 100);//上涨也用+，下跌也用+，这里如果是下跌的话，就只要取绝对值就好了
                            // Always prefixed with "+" because the value is absolute, so a fall
                            // shows the same as a rise of equal size.
                            tv_today_percent.setText("+" + BigDecimalUtils.roun_half_up(2, percent) + "%");
                        }
                    }
                }
            }

            // Overridden with an empty body, so messages passed here are not shown.
            @Override
            public void onShowToast(String msg) {

            }

        });
    }

    private void getReferUserStat(String startTime, String endTime) {
        if (getActivity() == null) return;
        ShopInterface.getReferUserStat(getActivity(), startTime, endTime, new CodeRequestListenerIml<BaseObjectRSP<RecommendCountBean>>() {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseObjectRSP<RecommendCountBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // The term sum is turned into text by concatenating an empty string.
                tv_today_person.setText(responseInfo.getEntity().getData().getTermSum() + "");
            }

            @Override
            public void onShowToast(String msg) {
            }

        });
    }

    /**
     * 查询总奖励
     */
    private void queryShopAccount() {
        if (getActivity() == null) return;
        ShopInterface.queryShopAccount(getActivity(), new CodeRequestListenerIml<NewAccountBean>() {
            @Override
            public void onCodeSucceed(ResponseInfo<NewAccountBean> responseInfo) {
                super.onCodeSucceed(responseInfo);
                tv_total_reward.setText(BigDecimalUtils.roun_half_up(2, responseInfo.getEntity().getData().getRewardTotal().doubleValue()));
                BigDecimal bail = responseInfo.getEntity().getData().getBailAmount();
                // A negative bail amount shows the arrears icon in the host activity; zero or
                // above hides it.
                if (bail.doubleValue() < 0) {
                    // The callback can run after the fragment leaves its activity, so the view is
                    // touched only when getActivity is non-null.
                    FragmentActivity act = getActivity();
                    if (act != null) act.findViewById(R.id.iv_arrearage).setVisibility(View.VISIBLE);
                } else {
                    FragmentActivity act = getActivity();
                    if (act != null) act.findViewById(R.id.iv_arrearage).setVisibility(View.GONE);
                }
            }
        });
    }
}
