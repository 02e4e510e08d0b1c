/*
 * Lets the user pick bill-type filters and a date range, then hands them back to the caller as an
 * activity result. The checkbox listeners set up in init add or remove a code string in list and
 * rebuild type_tag as a comma-joined string from it. The radio buttons rb1 to rb5 and the
 * date-picker result both write startTime and endTime. Pressing bt_filter packs type, type_tag,
 * startTime and endTime into an Intent, returns it with RESULT_OK and closes the screen, while
 * bt_reset unchecks the boxes and radio buttons. The accountType extra decides which checkboxes
 * are shown.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NewBillFilterActivity extends BaseKitKatActivity {

    @InjectView(R.id.cb_tuijian)
    CheckBox cb_tuijian;//推荐奖励
    @InjectView(R.id.cb_pay_service)
    CheckBox cb_pay_service;//兑现服务费
    @InjectView(R.id.cb_sold_goods)
    CheckBox cb_sold_goods;//商品权益收入
    @InjectView(R.id.cb_deposit)
    CheckBox cb_deposit;//保证金
    @InjectView(R.id.cb_deposit_back)
    CheckBox cb_deposit_back;//保证金退还
    @InjectView(R.id.cb_send_red_paper)
    CheckBox cb_send_red_paper;//发送红包
    @InjectView(R.id.cb_zhuanchong)
    CheckBox cb_zhuanchong;//转账充值
    @InjectView(R.id.cb_chongzi_1)
    CheckBox cb_chongzi_1;//充值到账
    @InjectView(R.id.rb1)
    RadioButton rb1;//最近一年
    @InjectView(R.id.rb2)
    RadioButton rb2;//今日
    @InjectView(R.id.rb3)
    RadioButton rb3;//昨日
    @InjectView(R.id.rb4)
    RadioButton rb4;//最近7日
    @InjectView(R.id.rb5)
    RadioButton rb5;
    @InjectView(R.id.rb6)
    RadioButton rb6;
    @InjectView(R.id.bt_filter)
    Button bt_filter;
    @InjectView(R.id.bt_reset)
    Button bt_reset;
    @InjectView(R.id.cb_chongzhi)
    CheckBox cb_chongzhi;
    @InjectView(R.id.ll_online_2)
    LinearLayout ll_online_2;
    @InjectView(R.id.tv_custom_date)
    TextView tv_custom_date;//请选择时间
    /**
     * Read from the launching Intent in init; without the extra it is 0, and every checkbox stays
     * visible.
     */
    private int accountType;
    /**
     * Matched in onActivityResult to tell the date picker's result apart.
     */
    private static final int REQUEST_CODE_DATE = 10001;
    /**
     * Codes of the currently checked boxes, in the order they were checked; type_tag is always
     * rebuilt from it.
     */
    private List<String> list=new ArrayList<>();
    /**
     * Sent back unchanged as the "type" extra; nothing in this class ever reassigns it.
     */
    private String type="账单类型";
    /**
     * Stays "0" until a checkbox changes. Once boxes are unchecked and list empties, appTypes
     * returns "", so type_tag becomes "" rather than "0": checking cb_tuijian gives "6", and
     * unchecking it gives "".
     */
    private String type_tag="0";
    /**
     * Both stay empty until a radio button is checked or a custom range comes back, and are sent
     * as they are.
     */
    private String startTime="";
    private String endTime="";
    /**
     * 对List中的元素进行拼接，并以“,”作为分隔符
     * @param appTypes
     * @return
     */
    public String appTypes(List<String> appTypes){
        // An empty list yields "". Otherwise every element is prefixed with a comma and the first
        // character is dropped: ["6","41"] builds ",6,41" and returns "6,41".
        String result = "";
        if(appTypes.size() <= 0)
            return result;
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < appTypes.size(); i++){
            sb.append(',').append(appTypes.get(i));
        }
        if(sb.length() > 0){
            //去掉开头的逗号
            result = sb.substring(1);
        }
        return result;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        // Order matters: the layout must be set before inject looks up views in it, and init runs
        // last because it uses the injected fields.
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_new_bill_filter_layout);
        ButterKnife.inject (this);
        init();
    }


    private void init(){
        tv_title.setText("筛选");
        accountType=getIntent().getIntExtra("accountType",0);
        // 1 and 2 each hide three boxes, with 2 also making cb_send_red_paper INVISIBLE. 3 hides
        // the whole ll_online_2 container plus five boxes. Any other value hides nothing.
        if(accountType==1){
            cb_chongzi_1.setVisibility(View.GONE);
            cb_pay_service.setVisibility(View.GONE);
            cb_tuijian.setVisibility(View.GONE);
        }else if(accountType==2){
            cb_chongzi_1.setVisibility(View.GONE);
            cb_sold_goods.setVisibility(View.GONE);
            cb_pay_service.setVisibility(View.GONE);
            // INVISIBLE keeps the box's space in the layout, unlike GONE.
            cb_send_red_paper.setVisibility(View.INVISIBLE);
        }else if(accountType==3){
            ll_online_2.setVisibility(View.GONE);
            cb_sold_goods.setVisibility(View.GONE);
            cb_tuijian.setVisibility(View.GONE);
            cb_deposit.setVisibility(View.GONE);
            cb_deposit_back.setVisibility(View.GONE);
            cb_send_red_paper.setVisibility(View.GONE);
        }
        // Every checkbox listener follows this pattern. Checking appends the box's code and turns
        // the text white. Unchecking removes the code only if it is present and turns the text
        // grey. Both paths recompute type_tag from list.
        cb_tuijian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    list.add("6");
                    type_tag= appTypes (list);
                    cb_tuijian.setTextColor (Color.parseColor ("#ffffff"));
                }else {
                    if (list.contains ("6")){
                        // A String argument picks List.remove(Object), so this removes the first
                        // equal element rather than an index.
                        list.remove ("6");
                        type_tag= appTypes (list);
                        cb_tuijian.setTextColor (Color.parseColor ("#999999"));
                    }
                }
            }
        });
        cb_pay_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    list.add("2");
                    type_tag= appTypes (list);
                    cb_pay_service.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    if (list.contains ("2")){
                        list.remove ("2");
                        type_tag= appTypes (list);
                        cb_pay_service.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }
        });
        cb_sold_goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    list.add("1");
                    type_tag= appTypes (list);
                    cb_sold_goods.setTextColor (Color.parseColor ("#ffffff"));
                }else {
                    if (list.contains ("1")){
                        list.remove ("1");
                        type_tag= appTypes (list);
                        cb_sold_goods.setTextColor (Color.parseColor ("#999999"));
                    }
                }
            }
        });
        cb_deposit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    list.add("4");
                    type_tag= appTypes (list);
                    cb_deposit.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    if (list.contains ("4")){
                        list.remove ("4");
                        type_tag= appTypes (list);
                        cb_deposit.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }
        });
        cb_deposit_back.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    list.add("7");
                    type_tag= appTypes (list);
                    cb_deposit_back.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    if (list.contains ("7")){
                        list.remove ("7");
                        type_tag= appTypes (list);
                        cb_deposit_back.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }
        });
        cb_send_red_paper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // contains and remove compare whole strings, so "41" here never clashes with
                    // cb_deposit's "4".
                    list.add("41");
                    type_tag= appTypes (list);
                    cb_send_red_paper.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    if (list.contains ("41")){
                        list.remove ("41");
                        type_tag= appTypes (list);
                        cb_send_red_paper.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }
        });

        cb_chongzi_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    list.add ("5");
                    type_tag= appTypes (list);
                    cb_chongzi_1.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    if (list.contains ("5")){
                        list.remove ("5");
                        type_tag= appTypes (list);
                        cb_chongzi_1.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }
        });
        cb_zhuanchong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Likewise "10" is a distinct string from cb_sold_goods's "1".
                    list.add ("10");
                    type_tag= appTypes (list);
                    cb_zhuanchong.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    if (list.contains ("10")){
                        list.remove ("10");
                        type_tag= appTypes (list);
                        cb_zhuanchong.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }
        });
    }

    /**
     * Unchecks rb1 to rb5, including the given button, and then checks the given one, so at most
     * one of the five ends up checked; rb6 is not touched.
     */
    public void clearRadioButtonState (RadioButton radioButton) {
        rb1.setChecked (false);
        rb2.setChecked (false);
        rb3.setChecked (false);
        rb4.setChecked (false);
        rb5.setChecked (false);
        radioButton.setChecked (true);
    }
    /**
     * Leaves none of rb1 to rb5 checked; used when a custom range replaces a preset.
     */
    public void  clearAllRbState(){
        rb1.setChecked (false);
        rb2.setChecked (false);
        rb3.setChecked (false);
        rb4.setChecked (false);
        rb5.setChecked (false);
    }

    @OnCheckedChanged ({R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5})
    public void onCheckedChanged (CompoundButton compoundButton, boolean b) {
        if (b){
            compoundButton.setTextColor (Color.WHITE);
        }else {

            compoundButton.setTextColor(Color.parseColor("#999999"));
        }
        // Unchecked events match a case but do nothing inside it, so startTime and endTime keep
        // the last chosen range.
        switch (compoundButton.getId ()) {
            case R.id.rb1:
                if (b) {
                    clearRadioButtonState (rb1);
                    startTime = DateUtils.lastYear ();
                    endTime=DateUtils.today ();
                    tv_custom_date.setText ("自定义时间");
                }
                break;
            case R.id.rb2:
                if (b) {
                    clearRadioButtonState (rb2);
                    startTime = DateUtils.today ();
                    endTime=DateUtils.today ();
                    tv_custom_date.setText("自定义时间");
                }
                break;
            case R.id.rb3:
                if (b) {
                    clearRadioButtonState (rb3);
                    startTime =DateUtils.yestoday ();
                    endTime=DateUtils.yestoday ();
                    tv_custom_date.setText("自定义时间");
                }
                break;
            case R.id.rb4:
                if (b) {
                    clearRadioButtonState (rb4);
                    startTime =DateUtils.lastSeven ();
                    endTime=DateUtils.today ();
                    tv_custom_date.setText("自定义时间");
                }
                break;
            case R.id.rb5:
                if (b) {
                    clearRadioButtonState (rb5);
                    startTime =DateUtils.lastthird ();
                    endTime=DateUtils.today ();
                    tv_custom_date.setText("自定义时间");
                }
                break;
        }
    }

    @OnClick ({R.id.bt_filter,R.id.tv_custom_date,R.id.bt_reset})
    public void click (View view) {
        // bt_filter, bt_reset and tv_custom_date all land here and are told apart by id.
        switch (view.getId ()) {
            case R.id.bt_reset:
                reset ();
                break;
            case R.id.tv_custom_date:
                // Opens the date picker for a result; the chosen range arrives in onActivityResult
                // under REQUEST_CODE_DATE.
                Intent intent = new Intent (this, WheelBillDateActivity.class);
                startActivityForResult (intent, REQUEST_CODE_DATE);
                break;
            case R.id.bt_filter:
                // The Intent only carries the extras handed back through setResult; it does not
                // start BillWaterActivity. Whichever activity started this one for a result
                // receives these four values.
                Intent intent_bill_water=new Intent (NewBillFilterActivity.this,BillWaterActivity.class);
                intent_bill_water.putExtra ("type",type);
                intent_bill_water.putExtra ("type_tag",type_tag);
                intent_bill_water.putExtra ("startTime",startTime);
                intent_bill_water.putExtra ("endTime",endTime);
                setResult (RESULT_OK,intent_bill_water);
                finish ();
                finish ();
                break;
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Only an OK result with the date request code is used; a cancelled picker leaves the
        // previous range and radio state as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_DATE){
                // Unchecking the presets first means none stays highlighted beside the custom
                // range. Their unchecked callbacks do not touch the times, so the assignments
                // below hold, and the label shows start, the separator, then end.
                clearAllRbState();
                startTime=data.getStringExtra ("start");
                endTime=data.getStringExtra ("end");
                tv_custom_date.setText (startTime+"至"+endTime);
            }

        }
    }

    /**
     * Each setChecked(false) on a checked box fires its listener, which removes its code from list
     * and recomputes type_tag; boxes already unchecked fire nothing. startTime, endTime and the
     * custom-date label are left as they were.
     */
    private void reset(){
        cb_tuijian.setChecked (false);
        cb_pay_service.setChecked (false);
        cb_sold_goods.setChecked (false);
        cb_deposit.setChecked (false);
        cb_deposit_back.setChecked (false);
        cb_send_red_paper.setChecked (false);
        cb_zhuanchong.setChecked (false);
        cb_chongzi_1.setChecked (false);
        rb1.setChecked (false);
        rb2.setChecked (false);
        rb3.setChecked (false);
        rb4.setChecked (false);
        rb5.setChecked (false);
    }
}
