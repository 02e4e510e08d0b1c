/*
 * Screen that lists the shop's cashiers and returns the one the user picks. onCreate inflates the
 * layout, injects views, builds the adapter and starts a GET for the cashiers of the shop id kept
 * in shared preferences. The response either fills the adapter or shows the empty label. Row taps
 * mark a selection through the adapter, and OK hands the first selected EmployBean back as the
 * "bean" extra with RESULT_OK before finishing, while back finishes with no result.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.SelectEmployAdapter;
import com.caltefen.ydgjapp.bean.EmployBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.List;

/**
 * 选择收银员
 */
public class SelectEmployActivity extends BaseKitKatActivity {
    @InjectView(R.id.tv_ok)
    TextView tv_ok;
    @InjectView(R.id.empty)
    TextView tv_empty;
    @InjectView(R.id.lv)
    ListView lv;

    private SelectEmployAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_employ);
        // Must come after setContentView and before initView, which uses lv.
        ButterKnife.inject(this);
        initView();
        // Runs after initView so the adapter the response handler writes into already exists.
        getCachierList();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        adapter = new SelectEmployAdapter(this);
        lv.setAdapter(adapter);
    }

    @OnClick({R.id.back, R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_ok:
                // With nothing selected no result is set, so the caller receives Android's default
                // RESULT_CANCELED.
                if (getBean() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", getBean());
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first adapter item flagged as selected, or null when the adapter has no data or
     * no item is flagged; with flags [false, true, true] it returns the second item.
     */
    private EmployBean getBean() {
        EmployBean bean = null;
        List<EmployBean> employBeans = adapter.getmData();
        if (employBeans != null) {
            for (EmployBean employBean : employBeans) {
                if (employBean.isSelected()) {
                    bean = employBean;
                    break;
                }
            }
        }
        return bean;
    }

    @OnItemClick(R.id.lv)
    public void OnitemListener(int position) {
        // The adapter decides how the selection is stored; the redraw is needed for the new flags
        // to appear in the rows.
        adapter.setSelected(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 门店收银员列表
     */
    public void getCachierList() {
        RequestInfo reqInfo = new RequestInfo(this, APIListConfig.getCurrent().getShopCashiers(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        HttpUtil.instance().doGet(reqInfo, params, new JsonParse(new TypeToken<BaseListRSP<EmployBean>>() {
        }.getType()), new CodeRequestListenerIml<BaseListRSP<EmployBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<EmployBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Only a response with code 0 and non-null data changes the screen; any other
                // response leaves the list and empty label as they were.
                if (responseInfo.getEntity().getCode() == 0 && responseInfo.getEntity().getData() != null) {
                    List<EmployBean> lst = responseInfo.getEntity().getData().getLst();
                    // An empty list shows the empty label but leaves whatever data the adapter
                    // already held.
                    if (lst.size() > 0) {
                        adapter.setmData(lst);
                        adapter.notifyDataSetChanged();
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, this);
    }
}
