/*
 * Shows sales statistics for the current shop over a date range, as a pie chart plus either a row
 * list (query modes 0 and 2) or three payment totals (mode 1). Clicks on the date tabs and mode
 * tabs update startTime, endTime or queryMode and call getData, which requests the MS29 endpoint.
 * The response callback puts rows into the adapter or amounts into payAmounts, then toggleLabels
 * and toggleLabelsOutside set up the chart, and generateData rebuilds the slices from that shared
 * state. requestSeq lets only the newest request's response change the screen, and the custom date
 * tab returns its range through onActivityResult.
 */
package com.caltefen.ydgjapp.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.DensityUtil;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.SaleAcountAdapter;
import com.caltefen.ydgjapp.bean.MS29Bean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.utils.ColorUtils;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 统计图表
 */
public class SaleCountActivity extends BaseKitKatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The injected view fields are filled by ButterKnife.inject in onCreate and stay null before
     * that call.
     */
    @InjectView(R.id.chart)
    PieChartView chart;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_today)
    TextView tv_today;
    @InjectView(R.id.tv_week)
    TextView tv_week;
    @InjectView(R.id.tv_month)
    TextView tv_month;
    @InjectView(R.id.tv_year)
    TextView tv_year;
    @InjectView(R.id.tv_customer)
    TextView tv_customer;
    /**
     * A sliding bar under the five date tabs; initView sizes it and moveIndicator animates it to
     * the tapped tab.
     */
    @InjectView(R.id.v_indicator)
    View v_indicator;
    @InjectView(R.id.tv_cashier)
    TextView tv_cashier;
    @InjectView(R.id.tv_pay_type)
    TextView tv_pay_type;
    /**
     * Visible in modes 0 and 2 and hidden in mode 1, where ll_for_pay shows the payment totals
     * instead.
     */
    @InjectView(R.id.lv_tongji)
    ListView lv_tongji;
    @InjectView(R.id.tv_date)
    TextView tv_date;
    @InjectView(R.id.tv_online_money)
    TextView tv_online_money;
    @InjectView(R.id.tv_cash_money)
    TextView tv_cash_money;
    @InjectView(R.id.tv_pos_money)
    TextView tv_pos_money;
    @InjectView(R.id.ll_for_pay)
    LinearLayout ll_for_pay;
    @InjectView(R.id.tv_item_bg)
    TextView tv_item_bg;
    @InjectView(R.id.tv_item_cash_bg)
    TextView tv_item_cash_bg;
    @InjectView(R.id.tv_item_pos_bg)
    TextView tv_item_pos_bg;
    @InjectView(R.id.tv_customer_type)
    TextView tv_customer_type;

    /**
     * Replaced with a new PieChartData object on every generateData call.
     */
    private PieChartData data;
    private SaleAcountAdapter adapter;

    /**
     * 表示是否显示Label
     */
    private boolean hasLabels = true;
    /**
     * 表示Label是否是设置在圆圈外面
     */
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = true;
    private boolean hasCenterText2 = true;
    /**
     * 每个扇区之间会有一个间隔
     */
    private boolean isExploded = false;
    /**
     * Both toggle methods set this to false before passing it to chart.setValueSelectionEnabled,
     * and generateData copies it into the chart data.
     */
    private boolean hasLabelForSelected = false;
    /**
     * Identifies the date picker result in onActivityResult.
     */
    private static final int REQUEST_CODE_DATE = 10001;
    /**
     * Kept in the format DateUtils returns, because it is sent unchanged as a query parameter and
     * also shown in tv_date.
     */
    private String startTime = DateUtils.today();// 开始时间
    private String endTime = DateUtils.today();// 结束时间
    /**
     * Also sent to the server as the queryMode parameter, and it decides how generateData builds
     * slices.
     */
    private int queryMode = 0;//0为收银员、1为支付方式、2为顾客
    /**
     * Index 0 holds online pay, 1 cash and 2 POS. Entries are null until a mode 1 response fills
     * them, and generateData skips null or non-positive entries.
     */
    private Float[] payAmounts = new Float[3];
    /**
     * Incremented by each getData call. A response applies only if its captured number still
     * equals this field.
     */
    private int requestSeq = 0;

    /**
     * injection must come before initView, which uses the view fields. The adapter must exist
     * before getData because the response callback calls methods on it without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_count);
        ButterKnife.inject(this);
        findView();
        initView();
        adapter = new SaleAcountAdapter(this);
        getData(startTime, endTime, queryMode);
        lv_tongji.setAdapter(adapter);
    }


    /**
     * The final queryMode parameter shadows the field, so the callback works with the mode that
     * was active when the request was made. Only page 1 is requested, with a page size of 100000.
     */
    private void getData(String startTime, String endTime, final int queryMode) {
        // Example: two quick tab clicks produce seq 1 and 2. When the first response arrives,
        // requestSeq is already 2, so that response is ignored.
        final int seq = ++requestSeq;
        RequestInfo info = new RequestInfo(SaleCountActivity.this, APIListConfig.getCurrent().MS29(SaleCountActivity.this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("startTime", startTime);
        params.addQueryParameter("endTime", endTime);
        params.addQueryParameter("queryMode", queryMode);
        params.addQueryParameter("pNo", 1);
        params.addQueryParameter("pSize", 100000);

        HttpUtil.instance()
                .doGet(info, params, new JsonParse(new TypeToken<BaseListRSP<MS29Bean>>() {
                }.getType()), new CodeRequestListenerIml<BaseListRSP<MS29Bean>>(this) {

                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseListRSP<MS29Bean>> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        if (seq != requestSeq) {
                            return;
                        }
                        if (responseInfo.getEntity().getData().getLst().size() > 0) {
                            // setmData must run before toggleLabelsOutside, because that method
                            // ends in generateData, which reads the adapter rows to build slices.
                            if (queryMode == 0) {
                                adapter.setQueryMode(0);
                                adapter.setmData(responseInfo.getEntity().getData().getLst());
                                toggleLabels();
                                toggleLabelsOutside();
                                adapter.notifyDataSetChanged();
                            } else if (queryMode == 1) {
                                if (responseInfo.getEntity().getData().getLst().size() > 0 && responseInfo.getEntity().getData().getLst() != null) {
                                    // Only the first row is read, as it carries the online, cash
                                    // and POS totals. The totals go into payAmounts before the
                                    // toggles so that generateData can draw them.
                                    tv_online_money.setText("¥" + responseInfo.getEntity().getData().getLst().get(0).getOnlinePay());
                                    tv_cash_money.setText("¥" + responseInfo.getEntity().getData().getLst().get(0).getCashPay());
                                    tv_pos_money.setText("¥" + responseInfo.getEntity().getData().getLst().get(0).getPosPay());
                                    payAmounts[0] = responseInfo.getEntity().getData().getLst().get(0).getOnlinePay();
                                    payAmounts[1] = responseInfo.getEntity().getData().getLst().get(0).getCashPay();
                                    payAmounts[2] = responseInfo.getEntity().getData().getLst().get(0).getPosPay();
                                    // The legend swatches use COLORS indexes 0 to 2, the same
                                    // indexes generateData gives the online, cash and POS slices.
                                    tv_item_bg.setBackgroundColor(ColorUtils.COLORS[0]);
                                    tv_item_cash_bg.setBackgroundColor(ColorUtils.COLORS[1]);
                                    tv_item_pos_bg.setBackgroundColor(ColorUtils.COLORS[2]);
                                    toggleLabels();
                                    toggleLabelsOutside();
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (queryMode == 2) {
                                // Same flow as mode 0, except that the adapter is told to show
                                // mode 2 rows.
                                adapter.setQueryMode(2);
                                adapter.setmData(responseInfo.getEntity().getData().getLst());
                                toggleLabels();
                                toggleLabelsOutside();
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty mode 1 result sets all three amounts back to null, so
                            // generateData draws no slice, and each label reads "¥0.0".
                            if (queryMode == 1) {
                                payAmounts = new Float[3];
                                tv_online_money.setText("¥" + 0.0f);
                                tv_cash_money.setText("¥" + 0.0f);
                                tv_pos_money.setText("¥" + 0.0f);
                            }
                            // The adapter gets the empty list in every mode, so the list clears.
                            // For modes 0 and 2, generateData then draws a single zero-valued
                            // slice.
                            adapter.setmData(responseInfo.getEntity().getData().getLst());
                            toggleLabels();
                            toggleLabelsOutside();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, this);
    }

    /**
     * Left empty because every view is supplied by ButterKnife injection.
     */
    @Override
    public void findView() {
    }

    /**
     * Registers this activity as the click listener for every date tab and mode tab and as the
     * item click listener for the list.
     */
    @Override
    public void initView() {
        tv_title.setText("统计图表");
        tv_date.setText(startTime + "至" + endTime);
        tv_today.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        tv_customer.setOnClickListener(this);
        tv_cashier.setOnClickListener(this);
        tv_pay_type.setOnClickListener(this);
        lv_tongji.setOnItemClickListener(this);
        tv_customer_type.setOnClickListener(this);
        // The indicator is one fifth of the screen width, one slot per date tab. For example, 1080
        // px gives a 216 px bar, 5 dp high once converted to pixels.
        int p_weith = getResources().getDisplayMetrics().widthPixels;
        v_indicator.setLayoutParams(new RelativeLayout.LayoutParams(p_weith / 5, DensityUtil.dip2px(this, 5)));
        chart.setOnValueTouchListener(new ValueTouchListener());
    }

    /**
     * 下方的移动指示器
     */
    private void moveIndicator(float from, float to) {
        // Animates the view's "X" property from its current position to the target over 300 ms.
        ObjectAnimator.ofFloat(v_indicator, "X", from, to).setDuration(300).start();
    }

    /**
     * In modes 0 and 2, builds one slice per adapter row, valued by transactionSum and colored by
     * row index, or a single zero slice when there are no rows. In mode 1, it adds a slice only
     * for each positive amount. For example, online 120, cash 0 and POS 30 give two slices
     * labelled "¥120.0" and "¥30.0". Any other mode leaves the value list empty.
     */
    private void generateData() {
        List<SliceValue> values = new ArrayList<>();
        int numValues;
        if (queryMode == 0 || queryMode == 2) {
            if (adapter != null && adapter.getmData() != null && adapter.getmData().size() >= 0) {
                numValues = adapter.getmData().size();
                if (numValues > 0) {
                    for (int i = 0; i < numValues; ++i) {
                        SliceValue sliceValue = new SliceValue((float) adapter.getmData().get(i).getTransactionSum(), ColorUtils.COLORS[i]);
                        sliceValue.setLabel("¥" + (float) adapter.getmData().get(i).getTransactionSum());
                        values.add(sliceValue);
                    }
                } else if (numValues == 0) {
                    SliceValue sliceValue = new SliceValue(0f, ColorUtils.COLORS[0]);
                    values.add(sliceValue);
                }
            } else {
                SliceValue sliceValue = new SliceValue(0f, ColorUtils.COLORS[0]);
                values.add(sliceValue);
            }
        } else if (queryMode == 1) {
            numValues = 3;
            for (int i = 0; i < numValues; ++i) {
                if (payAmounts[i] != null && payAmounts[i] > 0.0f) {
                    SliceValue sliceValue = new SliceValue(payAmounts[i], ColorUtils.COLORS[i]);
                    sliceValue.setLabel("¥" + payAmounts[i]);
                    values.add(sliceValue);
                }
            }
        }
        // Carries the label and center-circle flags into the new chart data.
        data = new PieChartData(values);
        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);

        // The 24-unit gap between slices is applied only when isExploded is set.
        if (isExploded) {// 每个扇区之间会有一个间隔
            data.setSlicesSpacing(24);
        }
        // The center text is set to an empty string but still gets a typeface and size. The font
        // is loaded from the app assets on every call, so Roboto-Italic.ttf must be present there.
        if (hasCenterText1) {
            data.setCenterText1("");
            // Get roboto-italic font.
            Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Italic.ttf");
            data.setCenterText1Typeface(tf);
            // Get font size from dimens.xml and convert it to sp(!)
            data.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.pie_chart_text1_size)));
        }
        if (hasCenterText2) {
            data.setCenterText2("");
            Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Italic.ttf");
            data.setCenterText2Typeface(tf);
            data.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity,
                    (int) getResources().getDimension(R.dimen.pie_chart_text2_size)));
        }
        chart.setPieChartData(data);
    }

    /**
     * 是否显示数值的Label
     */
    private void toggleLabels() {
        if (hasLabels) {
            hasLabelForSelected = false;
            chart.setValueSelectionEnabled(hasLabelForSelected);

            if (hasLabelsOutside) {
                chart.setCircleFillRatio(0.7f);// 设置填充比例 为0.7。
            } else {
                chart.setCircleFillRatio(1.0f);
            }
        }
    }

    /**
     * 是否将数值标签移动到外边
     */
    private void toggleLabelsOutside() {
        hasLabelsOutside = true;
        if (hasLabelsOutside) {
            hasLabels = true;
            hasLabelForSelected = false;
            chart.setValueSelectionEnabled(hasLabelForSelected);
        }
        if (hasLabelsOutside) {
            chart.setCircleFillRatio(0.7f);// 设置填充比例 为0.7。
        } else {
            chart.setCircleFillRatio(1.0f);
        }
        generateData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_today:
                moveIndicator(v_indicator.getX(), tv_today.getX());
                startTime = DateUtils.today();
                endTime = DateUtils.today();
                tv_date.setText(startTime + "至" + endTime);
                getData(startTime, endTime, queryMode);
                break;
            case R.id.tv_week:
                moveIndicator(v_indicator.getX(), tv_week.getX());
                startTime = DateUtils.lastSeven();
                endTime = DateUtils.today();
                tv_date.setText(startTime + "至" + endTime);
                getData(startTime, endTime, queryMode);
                break;
            case R.id.tv_month:
                moveIndicator(v_indicator.getX(), tv_month.getX());

                startTime = DateUtils.getMonthFirstDay();
                endTime = DateUtils.today();
                tv_date.setText(startTime + "至" + endTime);
                getData(startTime, endTime, queryMode);
                break;
            case R.id.tv_year:
                moveIndicator(v_indicator.getX(), tv_year.getX());
                startTime = DateUtils.getYearFirstDay();
                endTime = DateUtils.today();
                tv_date.setText(startTime + "至" + endTime);
                getData(startTime, endTime, queryMode);
                break;
            case R.id.tv_customer:
                moveIndicator(v_indicator.getX(), tv_customer.getX());
                // The indicator moves before the picker opens. If the picker does not return
                // RESULT_OK, the previous range stays in effect.
                Intent intent = new Intent(this, WheelBillDateActivity.class);
                startActivityForResult(intent, REQUEST_CODE_DATE);
                break;
            case R.id.tv_cashier:
                /*** 设置点击营业统计和日期选择器控件的文字颜色 */
                tv_cashier.setBackgroundColor(Color.parseColor("#fcd538"));
                tv_cashier.setTextColor(Color.parseColor("#333333"));

                tv_pay_type.setBackgroundColor(Color.parseColor("#999999"));
                tv_pay_type.setTextColor(Color.parseColor("#ffffff"));
                tv_customer_type.setBackgroundColor(Color.parseColor("#999999"));
                tv_customer_type.setTextColor(Color.parseColor("#ffffff"));

                // The mode is set before getData, which captures it. The sequence check in getData
                // drops any late response from the previously selected mode.
                queryMode = 0;
                lv_tongji.setVisibility(View.VISIBLE);
                ll_for_pay.setVisibility(View.GONE);
                getData(startTime, endTime, queryMode);

                break;
            case R.id.tv_pay_type:

                /*** 设置点击营业统计和日期选择器控件的文字颜色 */
                tv_cashier.setBackgroundColor(Color.parseColor("#999999"));
                tv_cashier.setTextColor(Color.parseColor("#ffffff"));
                tv_customer_type.setBackgroundColor(Color.parseColor("#999999"));
                tv_customer_type.setTextColor(Color.parseColor("#ffffff"));

                tv_pay_type.setBackgroundColor(Color.parseColor("#fcd538"));
                tv_pay_type.setTextColor(Color.parseColor("#333333"));
                queryMode = 1;

                lv_tongji.setVisibility(View.GONE);
                ll_for_pay.setVisibility(View.VISIBLE);
                getData(startTime, endTime, queryMode);
                break;
            case R.id.tv_customer_type:

                /*** 设置点击营业统计和日期选择器控件的文字颜色 */
                tv_customer_type.setBackgroundColor(Color.parseColor("#fcd538"));
                tv_customer_type.setTextColor(Color.parseColor("#333333"));

                tv_cashier.setBackgroundColor(Color.parseColor("#999999"));
                tv_cashier.setTextColor(Color.parseColor("#ffffff"));
                tv_pay_type.setBackgroundColor(Color.parseColor("#999999"));
                tv_pay_type.setTextColor(Color.parseColor("#ffffff"));
                queryMode = 2;

                lv_tongji.setVisibility(View.VISIBLE);
                ll_for_pay.setVisibility(View.GONE);
                getData(startTime, endTime, queryMode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DATE:
                    adapter.getmData().clear();
                    adapter.clearDeviceList();
                    startTime = data.getStringExtra("start");
                    endTime = data.getStringExtra("end");
                    tv_date.setText(startTime + "至" + endTime);
                    getData(startTime, endTime, queryMode);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (queryMode == 0) {
            adapter.getmData().get(position).getCashierId();
            Intent intent = new Intent(this, GoodsSaleFeiXiActivity.class);
            intent.putExtra("bean", (Serializable) adapter.getmData().get(position));
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("queryMode", queryMode);
            startActivity(intent);
        }
    }

    /**
     * Registered on the chart in initView. Both callbacks do nothing, and the toggle methods turn
     * value selection off.
     */
    private class ValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {

        }

        @Override
        public void onValueDeselected() {

        }

    }

}
