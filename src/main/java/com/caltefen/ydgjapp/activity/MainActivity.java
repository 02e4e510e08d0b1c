/*
 * Home screen that shows the signed-in user's role, shop name and mobile, plus today's and this
 * month's turnover. onCreate binds the views, sets a role-specific header and the listeners,
 * builds the date strings and sends a version check that may show an update dialog. Each onResume
 * rebuilds the date strings from the shared calendar, then requests both totals and writes each to
 * its TextView when the response arrives. The back key is intercepted so that two presses within
 * two seconds end the process, and the buttons open the billing, cashier, QR and settings screens.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.umeng.analytics.MobclickAgent;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.CheckVersionDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.VersionBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BillDayRSP;
import com.caltefen.ydgjapp.rsp.BillMonthRSP3;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.CheckVersionUtils;
import com.caltefen.ydgjapp.utils.FileHelper;

import java.util.Calendar;

/**
 * 首页
 */

public class MainActivity extends BaseKitKatActivity implements View.OnClickListener {
    private TextView tv_name;
    private ImageView iv_header;
    private TextView tv_today_sy;
    private TextView tv_month_sy;
    private TextView tv_account;
    private TextView tv_more;
    private TextView tv_userAccount;
    private ImageView iv_qrcode;
    private RelativeLayout rl_shouyin;
    private RelativeLayout rl_today_sy;
    private RelativeLayout rl_month_sy;
    /**
     * The day and month strings are built from this instance, which is reset to the current time
     * in onCreate and again in each onResume before the requests.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * us_current_day holds yyyy-MM-dd and us_current_month holds yyyy-MM; getDate rewrites both.
     */
    private String us_current_day = "";
    private String us_current_month = "";
    /**
     * Compared with SharedPreferencesUtils.getUserType: cashiers get totals filtered to their own
     * orders and open a different More screen.
     */
    public static final int TYPE_CASHIER = 2;// 收银员


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findView();
        initView();
        getDate();
        // Sent with appId 1 and the installed version name.
        checkVersion(this, APIListConfig.getCurrent().checkVersion(this), SharedPreferencesUtils.getUserId(this), 1, CheckVersionUtils.getVersionName(this));
    }

    public void checkVersion(final Context context, String url, long userId, int appId, String
            curVersion) {
        RequestInfo request = new RequestInfo(context, url);
        RequestParams params = new RequestParams();
        params.addQueryParameter("userId", userId);
        params.addQueryParameter("appId", appId);
        params.addQueryParameter("curVersion", curVersion);
        HttpUtil.instance().doGet(request, params, new JsonParse(VersionBean.class), new CodeRequestListenerIml<VersionBean>(context) {
            @Override
            public void onCodeSucceed(ResponseInfo<VersionBean> responseInfo) {
                super.onCodeSucceed(responseInfo);
                final VersionBean vb = responseInfo.getEntity();
                if (responseInfo.getEntity().getCode() == 0 && vb.getData().getObj() != null) {
                    if (vb.getData().getObj().getIsLatest() == 1) {//有新版本
                        // isFinishing keeps the dialog from being shown on a closing activity,
                        // which Android refuses with a window error.
                        if (!isFinishing()) {
                            // The first listener only dismisses the dialog; the second starts the
                            // APK download from the returned URL and then dismisses it.
                            CheckVersionDialog.Builder builder1 = new CheckVersionDialog.Builder(MainActivity.this, "有新版本需要更新", vb.getData().getObj().getVersionDesc(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    FileHelper.downloadAPK(context, vb.getData().getObj().getDownloadUrl());
                                    dialog.dismiss();
                                }
                            }, Gravity.CENTER);
                            builder1.create().show();
                        }
                    }
                }
            }
        }, context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getDate runs first so both requests use the current day and month, even if the app
        // stayed open past midnight.
        getDate();
        getOrderList();
        getDayOrderStat();
    }

    @Override
    public void findView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_today_sy = (TextView) findViewById(R.id.tv_today_sy);
        tv_month_sy = (TextView) findViewById(R.id.tv_month_sy);
        tv_account = (TextView) findViewById(R.id.tv_account);
        tv_more = (TextView) findViewById(R.id.tv_more);
        tv_userAccount = (TextView) findViewById(R.id.tv_userAccount);
        rl_shouyin = (RelativeLayout) findViewById(R.id.rl_shouyin);
        rl_today_sy = (RelativeLayout) findViewById(R.id.rl_today_sy);
        rl_month_sy = (RelativeLayout) findViewById(R.id.rl_month_sy);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
    }

    @Override
    public void initView() {
        // Type 1 is shown as the owner; every other type gets the cashier header and loses the
        // account entry.
        if (SharedPreferencesUtils.getUserType(this) == 1) {
            iv_header.setImageResource(R.mipmap.header_boss);
            tv_name.setText("老板");
        } else {
            iv_header.setImageResource(R.mipmap.header_employee);
            tv_name.setText("收银员");
            tv_account.setVisibility(View.GONE);
        }
        tv_title.setText(SharedPreferencesUtils.getShopName(this));
        tv_userAccount.setText(SharedPreferencesUtils.getUserMobile(this));
        rl_shouyin.setOnClickListener(this);
        tv_account.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        rl_today_sy.setOnClickListener(this);
        rl_month_sy.setOnClickListener(this);
        iv_qrcode.setOnClickListener(this);
    }



    /**
     * 再按一次退出程序
     */
    private long exitTime = 0;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the back key from the default handling, so
        // exit alone decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press 1500 ms after the warning exits, while one 3000 ms later warns again
        // and restarts the two-second window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // Tells the analytics agent the process is ending, then finishes the activity and
            // exits the VM.
            MobclickAgent.onKillProcess(MainActivity.this);
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account:
                Intent intent_online = new Intent(this, BillWaterActivity.class);
                // accountType 1 is passed to the bill list screen.
                intent_online.putExtra("accountType", 1);
                startActivity(intent_online);

                break;
            case R.id.tv_more:
                // Cashiers open SettingActivity; other user types open MoreActivity.
                if (SharedPreferencesUtils.getUserType(this) == TYPE_CASHIER) {
                    startActivity(new Intent(this, SettingActivity.class));
                } else {
                    startActivity(new Intent(this, MoreActivity.class));
                }
                break;
            case R.id.iv_qrcode:
                startActivity(new Intent(this, QRCodeActivtity.class));
                break;
            case R.id.rl_today_sy: //今日营业额
                Intent intent = new Intent(this, BillMainActivity.class);
                // BillMainActivity serves both totals, and isDay chooses between the day and month
                // view.
                intent.putExtra("isDay", true);
                startActivity(intent);
                break;
            case R.id.rl_month_sy: //本月营业额
                Intent intent_month = new Intent(this, BillMainActivity.class);
                intent_month.putExtra("isDay", false);
                startActivity(intent_month);
                break;
            case R.id.rl_shouyin: //收银
                Intent intent_sy = new Intent(this, SettleAccountsActivity.class);
                startActivity(intent_sy);
                break;
        }
    }

    /**
     * 获取当期日月的字符串
     */
    private void getDate() {
        // Resets the shared calendar to now; getDayOrderStat also reads it for the month length,
        // so this must run before that request.
        calendar.setTimeInMillis(System.currentTimeMillis());
        us_current_day = DateFormat.format("yyyy-MM-dd", calendar).toString();
        us_current_month = DateFormat.format("yyyy-MM", calendar).toString();
    }

    /**
     * 获取今日营业额
     */
    private void getOrderList() {
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().CO12(this));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(MainActivity.this));
        // Today is both the start and end date, with dateType 2 and orderStatus 3; only the first
        // page of 10 orders is asked for.
        requestParams.addQueryParameter("dateType", 2);
        requestParams.addQueryParameter("startDate", us_current_day);
        requestParams.addQueryParameter("endDate", us_current_day);
        requestParams.addQueryParameter("orderStatus", 3);
        if (SharedPreferencesUtils.getUserType(this) == TYPE_CASHIER) { //收银员只查自己的订单
            requestParams.addQueryParameter("cashierId", SharedPreferencesUtils.getUserId(this));
        }
        requestParams.addQueryParameter("pNo", 1);
        requestParams.addQueryParameter("pSize", 10);
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(BillDayRSP.class), new CodeRequestListenerIml<BillDayRSP>() {
            @Override
            public void onCodeSucceed(ResponseInfo<BillDayRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Only the summed total is used; it goes through BigDecimalUtils.roun_half_up with
                // 2 and is appended to an empty string for display.
                Double orderTotalPriceTotal = responseInfo.getEntity().data.orderTotalPriceTotal;
                tv_today_sy.setText(BigDecimalUtils.roun_half_up(2, orderTotalPriceTotal) + "");
            }
        }, this);
    }


    /**
     * 获取本月营业额
     */
    private void getDayOrderStat() {
        StringBuilder sb = new StringBuilder();
        // The start day is an unpadded 1, giving yyyy-MM-1.
        sb.append(us_current_month).append("-").append("1");
        StringBuilder sb_end = new StringBuilder();
        sb_end.append(us_current_month).append("-");
        // The end day is the calendar month's real length, 28 to 31, so February in a leap year
        // ends on 29.
        sb_end.append(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().getDayOrderStat(this));
        // This request turns the dialog flag off, while getOrderList leaves it unset.
        requestInfo.setShowDialog(false);
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
    if (SharedPreferencesUtils.getUserType(this) ==TYPE_CASHIER) { //收银员只查自己的订单
        requestParams.addQueryParameter("cashierId", SharedPreferencesUtils.getUserId(this));
    }
        requestParams.addQueryParameter("orderStatus", 3);
        requestParams.addQueryParameter("dateType", 2);
        requestParams.addQueryParameter("startDate", sb.toString());
        requestParams.addQueryParameter("endDate", sb_end.toString());
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(BillMonthRSP3.class), new CodeRequestListenerIml<BillMonthRSP3>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BillMonthRSP3> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Shown the same way as the daily total.
                Double orderTotalPriceTotal = responseInfo.getEntity().data.orderTotalPriceTotal;
                tv_month_sy.setText(BigDecimalUtils.roun_half_up(2, orderTotalPriceTotal) + "");
            }
        }, this);
    }
}
