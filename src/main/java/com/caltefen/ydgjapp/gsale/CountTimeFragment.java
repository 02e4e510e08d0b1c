/*
 * Shows a drop-down of statistics time ranges: four preset spans ending today, plus a last entry
 * for a custom range. Tapping a preset sends its start, end and label through OnTimeSelecter.
 * Tapping the last entry opens WheelBillDateActivity, and onActivityResult sends the picked start
 * and end with a fixed label. Tapping the bottom area hides the fragment and toggles the
 * activity's arrow animation.
 */
package com.caltefen.ydgjapp.gsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caltefen.jar.fragment.BaseFragment;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.WheelBillDateActivity;
import com.caltefen.ydgjapp.bean.BillDataBean;
import com.caltefen.ydgjapp.utils.DateUtils;
import com.caltefen.ydgjapp.view.layout.MyImageView;

import java.util.ArrayList;

public class CountTimeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View view;
    private ListView lv_orderBy;
    private LinearLayout ll_bottom;
    private CountTimeAdapter adapter;
    private OnTimeSelecter ontimeselecter;
    /**
     * Matches the result from the date picker back to the launch made in onItemClick.
     */
    private static final int REQUEST_CODE_DATE = 10001;

    public OnTimeSelecter getOnTimeSelecter() {
        return ontimeselecter;
    }

    public void setOnTimeSelecter(OnTimeSelecter onSelecter) {
        this.ontimeselecter = onSelecter;
    }

    /**
     * timeStep receives the entry's display label, or a fixed label for a custom range.
     */
    public interface OnTimeSelecter {
        void ontimeselecter(String startTime, String endTime, String timeStep);
    }

    public static CountTimeFragment newInstance(String arg) {
        CountTimeFragment fragment = new CountTimeFragment();
        Bundle b = new Bundle();
        b.putString(arg, arg);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the same list layout as the cashier picker, so both fragments rely on the ids
        // lv_orderBy and ll_bottom.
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
        adapter = new CountTimeAdapter(getActivity());
        lv_orderBy.setAdapter(adapter);
    }

    @Override
    public void initView() {
        lv_orderBy.setOnItemClickListener(this);
        ll_bottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction()
                        .hide(CountTimeFragment.this).commit();
                MyImageView iv_tongji_arrow = (MyImageView) getActivity().findViewById(R.id.iv_tongji_arrow);
                if (iv_tongji_arrow.isShow()) {
                    iv_tongji_arrow.startAni1();
                } else {
                    iv_tongji_arrow.startAni();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Five entries in a fixed order; onItemClick depends on the custom entry staying last,
        // since it has no start or end time.
        ArrayList<BillDataBean> list = new ArrayList<BillDataBean>(0);
        BillDataBean bean1 = new BillDataBean();
        bean1.setDate("近7天");
        // Each preset's start comes from DateUtils, and its end is always today.
        bean1.setStartTime(DateUtils.lastWeek());
        bean1.setEndTime(DateUtils.today());
        bean1.setIsChecked(false);
        list.add(bean1);
        BillDataBean bean2 = new BillDataBean();
        bean2.setDate("近30天");
        bean2.setStartTime(DateUtils.lastthird());
        bean2.setEndTime(DateUtils.today());
        bean2.setIsChecked(false);
        list.add(bean2);
        BillDataBean bean3 = new BillDataBean();
        bean3.setDate("近3个月");
        bean3.setStartTime(DateUtils.lastthreemontn());
        bean3.setEndTime(DateUtils.today());
        bean3.setIsChecked(false);
        list.add(bean3);
        BillDataBean bean4 = new BillDataBean();
        bean4.setDate("近1年");
        bean4.setStartTime(DateUtils.lastYear());
        bean4.setEndTime(DateUtils.today());
        bean4.setIsChecked(false);
        list.add(bean4);
        BillDataBean bean5 = new BillDataBean();
        bean5.setDate("自定义时间");
        bean5.setIsChecked(false);
        list.add(bean5);
        adapter.setBeanList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        adapter.setSelected(position);
        if (ontimeselecter != null) {
            // With five entries, positions 0 to 3 report their stored range and position 4 opens
            // the picker. The picker opens only when a listener is set.
            if (position != adapter.getCount() - 1) {
                ontimeselecter.ontimeselecter(adapter.getItem(position).getStartTime(), adapter.getItem(position).getEndTime(), adapter.getItem(position).getDate());
            } else {
                Intent intent = new Intent(getActivity(),
                        WheelBillDateActivity.class);
                startActivityForResult(intent, REQUEST_CODE_DATE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker sends nothing, and the selection made by adapter.setSelected stays on
        // the custom entry.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == REQUEST_CODE_DATE) {
                // The picker returns its dates under the extras start and end.
                String termStartTime = data.getStringExtra("start");
                String termEndTime = data.getStringExtra("end");
                ontimeselecter.ontimeselecter(termStartTime, termEndTime, "按统计时间");
            }
        }
    }


}
