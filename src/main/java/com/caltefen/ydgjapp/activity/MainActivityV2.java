/*
 * Hosts the app's home screen: a header with the shop name and a greeting, a paged fragment area
 * whose two radio buttons follow the current page, and a row of tiles that each open another
 * screen. onCreate binds the views, wires the listeners and the pager, then starts two background
 * requests. Those requests only write their results to SharedPreferencesUtils for other screens to
 * read; nothing here displays them. Each time the activity resumes, every fragment held by the
 * support FragmentManager is told it is visible again.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatFragmentActivity;
import com.caltefen.jar.fragment.BaseFragment;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.MainV2FragmentAdapter;
import com.caltefen.ydgjapp.bean.PayPwdStatusBean;
import com.caltefen.ydgjapp.bean.UserBean;
import com.caltefen.ydgjapp.method.UserInerface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;

import java.util.List;

public class MainActivityV2 extends BaseKitKatFragmentActivity implements View.OnClickListener {

    private ViewPager vp;

    private RelativeLayout rl_bill;
    private RelativeLayout rl_settle;
    private RelativeLayout rl_manage;
    private RelativeLayout rl_sale;
    private RelativeLayout rl_recommend;
    private RelativeLayout rl_me;

    private TextView tv_me;
    private TextView tv_masterName;
    private TextView tv_shopName;
    private ImageView iv_arrearage;

    private RadioGroup rg;

    private RadioButton rb1;
    private RadioButton rb2;

    /**
     * Compared with SharedPreferencesUtils.getUserType in onClick: a stored type equal to 2 sends
     * the "me" tile to SettingActivity, and any other value sends it to MoreActivity.
     */
    public static final int TYPE_CASHIER = 0x2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_v2);
        // findView must run before initView, because initView dereferences every field findView
        // assigns; the two requests start only after the screen is fully set up.
        findView();
        initView();
        getUserInfo();
        checkisSetPayPwd();
    }

    @Override
    public void findView() {
        vp = (ViewPager) findViewById(R.id.vp);
        rl_bill = (RelativeLayout) findViewById(R.id.rl_bill);
        rl_settle = (RelativeLayout) findViewById(R.id.rl_settle);
        rl_manage = (RelativeLayout) findViewById(R.id.rl_manage);
        rl_sale = (RelativeLayout) findViewById(R.id.rl_sale);
        rl_recommend = (RelativeLayout) findViewById(R.id.rl_recommend);
        rl_me = (RelativeLayout) findViewById(R.id.rl_me);
        tv_me = (TextView) findViewById(R.id.tv_me);
        tv_masterName = (TextView) findViewById(R.id.tv_masterName);
        tv_shopName = (TextView) findViewById(R.id.tv_shopName);
        rg = (RadioGroup) findViewById(R.id.rg);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        iv_arrearage = (ImageView) findViewById(R.id.iv_arrearage);
    }

    @Override
    public void initView() {
        // The header comes straight from stored preferences, so it shows whatever shop name and
        // mobile were saved before this screen opened, e.g. "Hi~," followed by the number.
        tv_shopName.setText(SharedPreferencesUtils.getShopName(this));
        tv_masterName.setText("Hi~," + SharedPreferencesUtils.getUserMobile(this));
        rl_bill.setOnClickListener(this);
        rl_settle.setOnClickListener(this);
        rl_manage.setOnClickListener(this);
        rl_sale.setOnClickListener(this);
        rl_recommend.setOnClickListener(this);
        rl_me.setOnClickListener(this);
        iv_arrearage.setOnClickListener(this);
        vp.setAdapter(new MainV2FragmentAdapter(getSupportFragmentManager()));
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the radio row in step with swipes: page 0 checks rb1, page 1 checks rb2, and
            // any other position leaves the current check unchanged.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rb1.setChecked(true);
                        break;
                    case 1:
                        rb2.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a FragmentManager that hands back no list, in which case nothing
        // is notified.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Each held fragment is cast to BaseFragment, so every fragment placed in this
                // manager, including those the pager adapter creates, must extend it for
                // onVisible(true) to be delivered on resume.
                BaseFragment fragment1 = (BaseFragment) fragment;
                fragment1.onVisible(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bill://开单
                Intent intent_bill = new Intent(MainActivityV2.this, OpenBillMainActivity.class);
                startActivity(intent_bill);
                break;
            case R.id.rl_settle://结算
                Intent intent_settle = new Intent(MainActivityV2.this, SettleAccountsActivity.class);
                startActivity(intent_settle);
                break;
            case R.id.rl_manage://商品
                Intent intent_manage = new Intent(MainActivityV2.this, GoodsManagerActivity.class);
                startActivity(intent_manage);
                break;
            case R.id.rl_sale://销售
                Intent intent_sale = new Intent(MainActivityV2.this, BillMainActivity.class);
                // The sales tile opens BillMainActivity with isDay set to true.
                intent_sale.putExtra("isDay", true);
                startActivity(intent_sale);
                break;
            case R.id.rl_recommend://推荐
                startActivity(new Intent(MainActivityV2.this, QRCodeActivtity.class));
                break;
            case R.id.rl_me://我
                // Only a stored type exactly equal to TYPE_CASHIER opens SettingActivity; every
                // other type opens MoreActivity.
                if (SharedPreferencesUtils.getUserType(MainActivityV2.this) == TYPE_CASHIER) {
                    startActivity(new Intent(MainActivityV2.this, SettingActivity.class));

                } else {
                    startActivity(new Intent(MainActivityV2.this, MoreActivity.class));

                }
                break;
            case R.id.iv_arrearage://欠款
                startActivity(new Intent(MainActivityV2.this, RechangeActivity.class));
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        UserInerface.getUserInfo(MainActivityV2.this, new CodeRequestListenerIml<BaseObjectRSP<UserBean>>() {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseObjectRSP<UserBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Only a non-null user updates the stored flag: a non-empty identity card number
                // saves true, while a null or empty one saves false. A missing user leaves the
                // previous value in place.
                UserBean userBean = responseInfo.getEntity().getData();
                if (userBean != null) {
                    if (!TextUtils.isEmpty(userBean.getIdentityCardNo())) {
                        SharedPreferencesUtils.saveIdentityCardNoState(MainActivityV2.this, true);
                    } else {
                        SharedPreferencesUtils.saveIdentityCardNoState(MainActivityV2.this, false);
                    }
                }
            }
        });
    }

    /**
     * 是否设置过提现密码
     */
    private void checkisSetPayPwd() {
        UserInerface.checkisSetPayPwd(MainActivityV2.this, new CodeRequestListenerIml<PayPwdStatusBean>() {
            @Override
            public void onCodeSucceed(ResponseInfo<PayPwdStatusBean> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // The state is saved only when the response code is 0 and the status is 0 or 1;
                // any other code or status leaves the saved state unchanged.
                if (responseInfo.getEntity().getCode() == 0) {
                    if (responseInfo.getEntity().getData().getPayPwdStatus() == 0) {
                        SharedPreferencesUtils.saveSetPayPwdState(MainActivityV2.this, 0);
                    } else if (responseInfo.getEntity().getData().getPayPwdStatus() == 1) {
                        SharedPreferencesUtils.saveSetPayPwdState(MainActivityV2.this, 1);
                    }
                }
            }
        });
    }

}
