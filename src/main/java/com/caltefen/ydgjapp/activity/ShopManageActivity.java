/*
 * Shows a shop management menu that opens one of seven screens, with a badge counting goods
 * returned by a stock-warning query. onCreate sets the layout and injects the views, then initView
 * titles the screen and locks two rows for user type 2. Each onResume sends the warning query
 * again, and its callback shows or hides tv_num from the returned record count. All row clicks
 * reach onClick through the injector, which picks the target activity by view id.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

public class ShopManageActivity extends BaseKitKatActivity {

    @InjectView(R.id.rl_emply_manage)
    RelativeLayout rl_emply_manage;
    @InjectView(R.id.rl_shop_data)
    RelativeLayout rl_shop_data;
    @InjectView(R.id.rl_business_fenxi)
    RelativeLayout rl_business_fenxi;
    /**
     * Badge for the warning count; it is hidden when the count is zero and left as it was when the
     * response has no list.
     */
    @InjectView(R.id.tv_num) TextView tv_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manage);
        // Injection must come after setContentView so the views exist, and before initView, which
        // reads the injected rows.
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void findView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the query on every resume refreshes the badge when the user comes back from any
        // of the child screens.
        getWarnGoodsNum();
    }

    /**
     * 查询需要预警的商品
     */
    public void getWarnGoodsNum() {
        // The goods list URL comes from the current API config; the shop id below is read from
        // stored preferences.
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().goodsList(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("goodsStatus", "99");
        params.addQueryParameter("goodsType", 1000);
        params.addQueryParameter("storeAlarmType", 2);
        params.addQueryParameter("pNo", 1);
        // Page 1 with a page size of 100000 asks for the whole filtered list in one response,
        // although only the record count is used.
        params.addQueryParameter("pSize", 100000);
        // The anonymous TypeToken subclass keeps the generic type BaseListRSP<OpenBillBean>, so
        // the JSON parser builds that exact type.
        HttpUtil.instance().doGet(requestInfo, params, new JsonParse(new TypeToken<BaseListRSP<OpenBillBean>>() {
        }.getType()), new CodeRequestListenerIml<BaseListRSP<OpenBillBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<OpenBillBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // The badge uses rCount and not the size of the returned list; a null list skips
                // the update entirely.
                if (responseInfo.getEntity().getData().getLst() != null) {
                    if (responseInfo.getEntity().getData().getrCount() > 0) {
                        tv_num.setVisibility(View.VISIBLE);
                        // Counts above 99 get two dots appended: rCount 150 shows "150..", 99
                        // shows "99", and 0 hides the badge.
                        if (responseInfo.getEntity().getData().getrCount() > 99) {
                            tv_num.setText(responseInfo.getEntity().getData().getrCount() + "..");

                        } else {
                            tv_num.setText(responseInfo.getEntity().getData().getrCount() + "");
                        }
                    } else {
                        tv_num.setVisibility(View.GONE);
                    }
                }
            }

        }, this);

    }

    @Override
    public void initView() {
        tv_title.setText("店铺管理");
        // For user type 2 the staff and shop data rows are dimmed to 30% opacity and disabled. A
        // disabled view does not handle clicks, so onClick never receives those two ids for this
        // user.
        if (SharedPreferencesUtils.getUserType(this) == 2) {
            rl_emply_manage.setAlpha((float) 0.3);
            rl_emply_manage.setEnabled(false);
            rl_shop_data.setAlpha((float) 0.3);
            rl_shop_data.setEnabled(false);
        }
    }

    @OnClick({
            R.id.rl_goods_manage, R.id.rl_business_fenxi, R.id.rl_kcgj, R.id.rl_vip_manage, R.id.rl_emply_manage, R.id.rl_shop_data,
            R.id.rl_yjkc
    })
    public void onClick(View view) {
        // Each case starts its screen with a bare intent and no extras. An id that matches no case
        // does nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_goods_manage:
                intent = new Intent(this, GoodsManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_business_fenxi:
                intent = new Intent(this, BusinessFXActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_kcgj:
                intent = new Intent(this, InventoryManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_yjkc:
                intent = new Intent(this, EarlyWarningInventoryActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_vip_manage:
                intent = new Intent(this, NewMemberListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_emply_manage:
                intent = new Intent(this, CashierManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_shop_data:
                intent = new Intent(this, ShopDataActivity.class);
                startActivity(intent);
                break;
        }

    }


}
