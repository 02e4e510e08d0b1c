/*
 * Shows a drop-down list of cashiers to pick from. The list starts with two fixed entries, ids -1
 * and 0, and the shop's cashiers are appended once a GET request keyed by shopId returns. A tap
 * marks the row as selected and reports its id and login name through OnCashierSelecter. Tapping
 * the bottom area hides the fragment and toggles the arrow animation that belongs to the activity.
 */
package com.caltefen.ydgjapp.gsale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.fragment.BaseFragment;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.CachierBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.view.layout.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class CashierListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View view;
    private ListView lv_orderBy;
    private LinearLayout ll_bottom;
    private CashierListAdapter adapter;
    /**
     * May be null; taps then only mark the selection.
     */
    private OnCashierSelecter oncashierselecter;

    public OnCashierSelecter getOnSelecter() {
        return oncashierselecter;
    }

    public void setOnSelecter(OnCashierSelecter onSelecter) {
        this.oncashierselecter = onSelecter;
    }

    public interface OnCashierSelecter {
        void oncashierselecter(int cashierId, String cashierName);
    }

    /**
     * Holds the fixed entries followed by the fetched cashiers, and is passed to the adapter as a
     * whole each time.
     */
    private List<CachierBean> list = new ArrayList<>();

    /**
     * The argument is stored under a key equal to its own value.
     */
    public static CashierListFragment newInstance(String arg) {
        CashierListFragment fragment = new CashierListFragment();
        Bundle b = new Bundle();
        b.putString(arg, arg);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the view gets no layout params from the container.
        view = inflater.inflate(R.layout.fragment_goods_big_type, null);
        findView();
        initView();
        initData();
        return view;
    }

    @Override
    public void findView() {
        lv_orderBy = (ListView) view.findViewById(R.id.lv_orderBy);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        adapter = new CashierListAdapter(getActivity());
        lv_orderBy.setAdapter(adapter);
    }

    @Override
    public void initView() {
        lv_orderBy.setOnItemClickListener(this);
        ll_bottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides rather than removes the fragment, so the list and its fetched entries
                // survive until it is shown again.
                getFragmentManager().beginTransaction().hide(CashierListFragment.this).commit();
                MyImageView iv_select_cashier_arrow = (MyImageView) getActivity().findViewById(R.id.iv_select_cashier_arrow);
                // The arrow view tracks its own state, so this plays whichever animation turns it
                // the other way.
                if (iv_select_cashier_arrow.isShow()) {
                    iv_select_cashier_arrow.startAni1();
                } else {
                    iv_select_cashier_arrow.startAni();
                }
            }
        });

        // Added before the request is sent, so these two always take positions 0 and 1, ahead of
        // any fetched cashier.
        CachierBean bean = new CachierBean();
        bean.setName("");
        bean.setLoginName("全部");
        bean.setCashierId("-1");

        CachierBean bean1 = new CachierBean();
        bean1.setName("");
        bean1.setLoginName("老板");
        bean1.setCashierId("0");


        list.add(bean);
        list.add(bean1);
        adapter.setBeanList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Runs on each onCreateView, and each successful reply appends its cashiers to the list
        // that already exists.
        RequestInfo request = new RequestInfo(getActivity(), APIListConfig.getCurrent().getShopCashiers(getActivity()));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(getActivity()));

        HttpUtil.instance().doGet(request, params,
                new JsonParse(new TypeToken<BaseListRSP<CachierBean>>() {
                }.getType()), new CodeRequestListenerIml<BaseListRSP<CachierBean>>(CashierListFragment.this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseListRSP<CachierBean>> rsp) {
                        super.onCodeSucceed(rsp);
                        // A size is never negative, so the reply code alone decides whether the
                        // entries are appended.
                        if (rsp.getEntity().getCode() == 0 && rsp.getEntity().getData().getLst().size() >= 0) {
                            list.addAll(rsp.getEntity().getData().getLst());
                            adapter.setBeanList(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelected(position);
        if (oncashierselecter != null) {
            // Each cashier id is parsed as an int, so an id that is not numeric throws
            // NumberFormatException. For example, tapping position 1 reports 0 with its login
            // name.
            oncashierselecter.oncashierselecter(Integer.parseInt(adapter.getItem(position).getCashierId()), adapter.getItem(position).getLoginName());
        }
    }

}
