/*
 * Hosts two tabs, settle and open bill, on one screen, each shown as a fragment in R.id.content,
 * with a barcode icon that opens the scanner and is visible only on the settle tab. initView
 * restores the last chosen tab from the stored isSettle flag. Every tab switch saves the flag,
 * restyles the two tab labels and calls selectTab, which hides both fragments and then either adds
 * the chosen one on first use or shows it, all in one transaction. The back arrow and the back key
 * both return to MainActivityV2 with CLEAR_TOP and finish this screen.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.fragment.OpenBillFragment;
import com.caltefen.ydgjapp.fragment.SettleFragment;
import com.zxing.activity.MyCaptureActivity;

/**
 * 结算扫码activity
 */
public class OpenBillSettleActivity extends BaseKitKatActivity implements View.OnClickListener {
    private TextView tv_settle, tv_openBill;//结算，开单布局
    private ImageView iv_barcode;//扫描结算条形码时的扫码图片
    private SettleFragment settleFragment;//扫码结算和现金收款布局
    private OpenBillFragment openBillFragment;//开单布局
    /**
     * Read from preferences only in initView; after that the tab methods write the preference
     * directly, and this field is not updated.
     */
    private boolean isSettle;//true:结算,false:开单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openbill_settle);

        findView();//初始化的View
        initView();//初始化的View操作处理
        getIntents();
    }

    private void getIntents() {

    }

    /**
     * 响应返回箭头按钮监听事件(返回)
     *
     * @param view 当前布局View
     */
    @Override
    public void onBack(View view) {
        myBack();
    }

    /**
     * CLEAR_TOP brings back a running MainActivityV2 and closes the screens above it instead of
     * stacking a new copy; finish then closes this one.
     */
    private void myBack() {
        Intent intent_back = new Intent(this, MainActivityV2.class);
        intent_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent_back);
        finish();
    }

    /**
     * 返回键返回主界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled; auto-repeated events fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            myBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化View或者获取View
     */
    @Override
    public void findView() {
        tv_settle = (TextView) findViewById(R.id.tv_settle);//结算
        tv_openBill = (TextView) findViewById(R.id.tv_openBill);//开单
        iv_barcode = (ImageView) findViewById(R.id.iv_barcode);//扫描条形码图像
    }

    /**
     * 初始化View操作信息
     */
    @Override
    public void initView() {
        tv_settle.setOnClickListener(this);
        tv_openBill.setOnClickListener(this);
        iv_barcode.setOnClickListener(this);

        // Defaults to the settle tab when nothing has been stored yet.
        isSettle = SharedPreferencesUtils.getBoolean(this, "isSettle", true);
        if (isSettle) {
            setSettleActivated();
        } else {
            setOpenBillActivated();
        }
    }


    /**
     * 相关布局的点击事件操作
     *
     * @param v 点击的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_barcode:
                //跳转扫码界面
                Intent intent = new Intent(this, MyCaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_settle:
                setSettleActivated();
                break;
            case R.id.tv_openBill:
                setOpenBillActivated();
                break;
            default:
                break;
        }
    }

    /**
     * 选中结算，保存状态true
     */
    private void setSettleActivated() {
        iv_barcode.setVisibility(View.VISIBLE);
        // The choice is saved on each switch, so the next opening of this screen starts on the
        // same tab.
        SharedPreferencesUtils.saveBoolean(this, "isSettle", true);
        tv_settle.setActivated(true);
        tv_settle.setTextColor(getResources().getColor(R.color.text_title));
        tv_openBill.setActivated(false);
        tv_openBill.setTextColor(Color.WHITE);
        // selectTab(0) shows the settle fragment, and selectTab(1) the open bill fragment.
        selectTab(0);
    }

    /**
     * 选中开单，保存状态false
     */
    private void setOpenBillActivated() {
        iv_barcode.setVisibility(View.GONE);
        SharedPreferencesUtils.saveBoolean(this, "isSettle", false);
        tv_settle.setActivated(false);
        tv_settle.setTextColor(Color.WHITE);
        tv_openBill.setActivated(true);
        tv_openBill.setTextColor(getResources().getColor(R.color.text_title));
        selectTab(1);
    }


    /**
     * 根据position显示界面
     *
     * @param postion 0:结算,1:开单
     */
    private void selectTab(int postion) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding both fragments first leaves only the chosen one visible once the transaction
        // commits.
        hideFragments(ft);
        switch (postion) {
            case 0://结算布局
                // The first visit creates the fragment and adds it under a tag; later visits only
                // show it, so each fragment instance is kept across tab switches.
                if (settleFragment == null) {
                    settleFragment = SettleFragment.newInstance("");
                    ft.add(R.id.content, settleFragment, "settleFragment");
                    // onTadClick is called on both paths, but onVisible(true) is called only when
                    // showing an existing fragment; a newly added one gets no onVisible call here.
                    settleFragment.onTadClick(0);
                } else {
                    ft.show(settleFragment);
                    settleFragment.onTadClick(0);
                    settleFragment.onVisible(true);
                }
                break;
            case 1://开单界面布局
                if (openBillFragment == null) {
                    openBillFragment = OpenBillFragment.newInstance("");
                    ft.add(R.id.content, openBillFragment, "openBillFragment");
                    openBillFragment.onTadClick(1);
                } else {
                    ft.show(openBillFragment);
                    openBillFragment.onTadClick(1);
                    openBillFragment.onVisible(true);
                }
                break;
            default:
                break;
        }

        // One commit covers the hides and the add or show together.
        ft.commit();
    }

    /**
     * 隐藏界面(结算和开单)
     *
     * @param ft Fragment事务
     */
    private void hideFragments(FragmentTransaction ft) {
        // Fragments not yet created are skipped. Each one that is hidden is told onVisible(false)
        // immediately, before the transaction commits.
        if (ft != null) {
            if (settleFragment != null) {
                ft.hide(settleFragment);
                settleFragment.onVisible(false);
            }
            if (openBillFragment != null) {
                ft.hide(openBillFragment);
                openBillFragment.onVisible(false);
            }
        }
    }


}
