/*
 * Filter screen that collects a bill type and a date range from two picker screens and hands them
 * back to its caller. Each picker is started for a result. The selection lists it returns are kept
 * and sent back the next time that picker opens, so earlier choices show as checked. Results
 * update the summary labels and the type, type_tag, startTime and endTime fields, which the start
 * button returns in the result intent before finishing.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BillDataBean;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BillFilterActivity extends BaseKitKatActivity implements View.OnClickListener {

    private RelativeLayout rl_bill_type, rl_bill_date;
    private TextView tv_title;
    private Button bt_start_filter;
    private TextView tv_bill_type_value, tv_bill_date_value;
    private static final int REQUEST_CODE_BILL_TYPE = 1;
    private static final int REQUEST_CODE_BILL_DATE = 2;
    /**
     * Last selection from the type screen, sent again as "type_list" when it is non-empty.
     */
    private ArrayList list = new ArrayList<>();
    /**
     * Last selection from the date screen, sent again under the "list_date" key that the date
     * screen reads.
     */
    private ArrayList date_list =new ArrayList<>();
    /**
     * Empty until a picker returns; type_tag stays null until the type screen answers.
     */
    private String startTime="",endTime="",type="",type_tag;
    /**
     * ------生命周期------
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_filter);
        findView();
        initView();
    }

    /**
     * ------父类接口------
     */
    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_bill_type = (RelativeLayout) findViewById(R.id.rl_bill_type);
        rl_bill_date = (RelativeLayout) findViewById(R.id.rl_bill_date);
        bt_start_filter = (Button) findViewById(R.id.bt_start_filter);
        tv_bill_type_value = (TextView) findViewById(R.id.tv_bill_type_value);
        tv_bill_date_value = (TextView) findViewById(R.id.tv_bill_date_value);

    }

    /**
     * ------子类实现接口------
     */
    @Override
    public void initView() {
        tv_title.setText("筛选条件");
        rl_bill_type.setOnClickListener(this);
        rl_bill_date.setOnClickListener(this);
        bt_start_filter.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bill_type:
                Intent intent = new Intent(this, BillTypeActivity.class);
                if(list!=null&&list.size()>0){
                    Bundle bundle =new Bundle();
                    bundle.putParcelableArrayList("type_list",list);
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, REQUEST_CODE_BILL_TYPE);
                break;
            case R.id.rl_bill_date:
                Intent intent_date = new Intent(this, BillDataActivity.class);
                if(date_list!=null&&date_list.size()>0){
                    Bundle bundle =new Bundle();
                    bundle.putParcelableArrayList("list_date",date_list);
                    intent_date.putExtras(bundle);
                }
                startActivityForResult(intent_date, REQUEST_CODE_BILL_DATE);
                break;
            case R.id.bt_start_filter:
                // The intent names BillWaterActivity but is only passed to setResult, so it
                // carries the four filter values back to whichever screen started this one.
                Intent intent_bill_water = new Intent(this, BillWaterActivity.class);
                intent_bill_water.putExtra("type",type);
                intent_bill_water.putExtra("type_tag",type_tag);
                intent_bill_water.putExtra("startTime",startTime);
                intent_bill_water.putExtra("endTime",endTime);
                setResult(Activity.RESULT_OK, intent_bill_water);
                finish();

                break;
            default:
                break;
        }

    }

    /**
     * 分离日期，获取字符串
     *
     * @param list
     * @return
     */
    private String appendDates(List<BillDataBean> list) {
        // Joins each bean's date with commas. A comma goes before every item and the first
        // character is then dropped, so dates a and b give ",a,b" and then "a,b"; a null or empty
        // list gives an empty string.
        String s;
        if (list == null || list.size() == 0) {
            s = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                BillDataBean dateBean = list.get(i);
                builder.append(',');
                builder.append(dateBean.getDate());
            }
            s = builder.length() > 0 ? builder.substring(1) : "";

        }
        return s;
    }
    /**
     * Joins the same way as appendDates, but over start times only; end times are left out.
     */
    private String appendStartTimeAndEndTime(List<BillDataBean> list) {
        String s;
        if (list == null || list.size() == 0) {
            s = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                BillDataBean dateBean = list.get(i);
                builder.append(',');
                builder.append(dateBean.getStartTime());

            }
            s = builder.length() > 0 ? builder.substring(1) : "";

        }
        return s;
    }
    /**
     * 处理类型和日期选择界面的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK, such as a cancelled picker, leave all fields and labels
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_BILL_TYPE) {
                if(data!=null) {
                    // The type text and tag are read even when no extras bundle is present, while
                    // the label and the list update only when one is.
                    this.type = data.getStringExtra("billtypeactivity_bill_type");
                    this.type_tag =data.getStringExtra("billtypeactivity_bill_type_tag");
                    Bundle bundle1 = data.getExtras();
                    if (bundle1 != null) {
                        list = bundle1.getParcelableArrayList("list");
                        // Any type text containing "全部" is shown as just "全部".
                        if(type.contains("全部")){
                            tv_bill_type_value.setText("全部");
                        }else{
                            tv_bill_type_value.setText(this.type);
                        }

                    }

                }
            }
            if (requestCode == REQUEST_CODE_BILL_DATE) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // A selection list is present when a row was tapped. A custom wheel range
                    // returns start and end without one, which leads to the else branch below.
                    date_list = bundle.getParcelableArrayList("list");
                    if (date_list != null && date_list.size() > 0) {
                        // If any selected date contains "全部", the start becomes one year back and
                        // endTime is cleared.
                        if(appendDates(date_list).contains("全部")){
                            tv_bill_date_value.setText("全部");
                            this.startTime = DateUtils.lastYear();
                            this.endTime = "";
                        }else{
                            tv_bill_date_value.setText(appendDates(date_list));
                            // Only the first selected entry's start and end times are used, though
                            // the label lists every selected date.
                            BillDataBean firstRange = (BillDataBean) date_list.get(0);
                            this.startTime = firstRange.getStartTime();
                            this.endTime = firstRange.getEndTime() ;
                        }

                    } else {
                        String start = data.getStringExtra("start");
                        String end = data.getStringExtra("end");
                        // With no selection list, a non-empty start shows as "start/end" and sets
                        // both times. Otherwise the label falls back to "全部" with the start one
                        // year back, and endTime keeps its previous value.
                        if (StringUtils.isNotEmpty(start)) {
                            tv_bill_date_value.setText(start + "/" + end);
                            this.startTime = start;
                            this.endTime = end;
                        } else {
                            tv_bill_date_value.setText("全部");
                            this.startTime = DateUtils.lastYear();
                        }
                    }
                }
            }

        }
    }
}
