/*
 * Date-range option screen built on BaseSelectorActivity. Each entry of the bill_dates string
 * array becomes an unchecked bean, and the entry's position decides which start and end times it
 * carries.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.BillDataAdapter;
import com.caltefen.ydgjapp.bean.BillDataBean;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BillDataActivity extends BaseSelectorActivity<BillDataBean> {

    private String start = "";
    private String end = "";
    private TextView tv_title;
    /**
     * Kept apart from the base class list. The adapter shows this one, and the base copies the
     * same bean objects, so the checks it sets still show here.
     */
    private List<BillDataBean> list = new ArrayList<>();
    private ListView lv_bill_date;
    private static final int REQUEST_CODE_DATE = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate has already run findView and initView, so both run a second time here.
        super.onCreate(savedInstanceState);
        findView();
        initView();
    }

    @Override
    protected BaseAdapter getAdapter() {
        return new BillDataAdapter(this, list);
    }

    /**
     * 获取日期的数据
     *
     * @return
     */
    @Override
    protected List<BillDataBean> getDefaultList() {
        String[] billDates = getResources().getStringArray(R.array.bill_dates);
        BillDataBean[] billDateBeans = new BillDataBean[billDates.length];
        int i = 0;
        for (String str : billDates) {
            BillDataBean bb0 = new BillDataBean();
            bb0.setIsChecked(false);
            bb0.setDate(str);
            // By position: 0 starts last year, 1 starts today, 2 spans yesterday to yesterday, 3
            // spans last week to yesterday, and 4 spans the first of the month to today. Entries 0
            // and 1 get no end time, and any later entries get neither time.
            if (i < billDates.length) {

                if (i == 0) {
                    bb0.setStartTime(DateUtils.lastYear());
                } else if (i == 1) {
                    bb0.setStartTime(DateUtils.today());
                } else if (i == 2) {
                    bb0.setStartTime(DateUtils.yestoday());
                    bb0.setEndTime(DateUtils.yestoday());
                } else if (i == 3) {
                    bb0.setStartTime(DateUtils.lastWeek());
                    bb0.setEndTime(DateUtils.yestoday());
                } else if (i == 4) {
                    bb0.setStartTime(DateUtils.getMonthFirstDay());
                    bb0.setEndTime(DateUtils.today());
                }
            }
            billDateBeans[i] = bb0;
            i++;
        }
        for (int j = 0; j < billDateBeans.length; j++) {
            list.add(billDateBeans[j]);
        }
        return list;
    }

    @Override
    protected ListView getListView() {
        // Looks the view up on every call.
        lv_bill_date = (ListView) findViewById(R.id.lv_bill_date);
        return lv_bill_date;
    }


    @Override
    protected boolean compare(BillDataBean t1, BillDataBean t2) {
        return t1.equals(t2);
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.bill_date_value);
    }

    /**
     * Adds no extras, so the result holds only the base class's entries or range.
     */
    @Override
    public void getReturnData(Intent i) {

    }
}
