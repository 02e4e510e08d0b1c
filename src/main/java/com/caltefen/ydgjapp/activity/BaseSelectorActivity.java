/*
 * Base class for single-choice option screens that hand the chosen entries back to their caller as
 * a result. onCreate lays out the screen and lets the subclass find and wire its views. It then
 * copies the subclass's default entries into list, takes the subclass adapter, and re-checks
 * entries whose date matches a list passed in under TYPE_LIST. Tapping any row but the last checks
 * only that row and returns the checked entries under "list". The last row opens
 * WheelBillDateActivity instead, and the start and end strings it returns are handed back.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BillDataBean;
import com.caltefen.ydgjapp.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectorActivity<T extends BaseSelectorActivity.Selectable & Parcelable> extends BaseKitKatActivity implements AdapterView.OnItemClickListener {
    private static final int REQUEST_CODE_DATE = 10001;
    private boolean firstClick = true;
    /**
     * Extra key under which a caller passes the entries chosen earlier, so they can be
     * pre-checked.
     */
    public  static final String TYPE_LIST = "list_date";
    /**
     * Holds the bean objects from getDefaultList, so check flags set here are visible to any
     * adapter built over the same beans.
     */
    private List<BillDataBean> list = new ArrayList<>();
    /**
     * Stays empty until the date wheel returns; once it is non-empty, backTo returns start and end
     * instead of the checked list.
     */
    private String start = "";
    private String end = "";
    private BaseAdapter adapter;
    /**
     * 生命周期
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_date);
        findView();
        initView();
        // The defaults must be loaded before initTypeList runs, because that method only re-marks
        // entries already in list.
        initDefaultTypeList();
        adapter = getAdapter();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<BillDataBean> list = bundle.getParcelableArrayList(TYPE_LIST);
            if (list != null && list.size() > 0)
                initTypeList(list);
        }
        getListView().setAdapter(adapter);
    }

    protected List<BillDataBean> getList() {
        return list;
    }

    /**
     * 初始化当前类型列表
     *
     * @param selectedTypeList
     */
    private void initTypeList(List<BillDataBean> selectedTypeList) {

        // Entries are matched by date text, so a passed-in bean counts as selected when its date
        // equals an entry's date.
        ListUtils.equals<BillDataBean> eq = new ListUtils.equals<BillDataBean>() {
            @Override
            public boolean compare(BillDataBean t1, BillDataBean t2) {
                return t1.getDate().equals(t2.getDate());
            }
        };
        // Every entry is set one way or the other, so an entry missing from the passed list ends
        // up unchecked.
        for (int i = 0; i < list.size(); i++) {
            BillDataBean item = list.get(i);
            if (ListUtils.Exist(selectedTypeList, item, eq)) {
                item.setIsChecked(true);
            } else {
                item.setIsChecked(false);
            }
        }
    }

    private void initDefaultTypeList() {
        List<BillDataBean> Tlist = getDefaultList();
        for (BillDataBean t : Tlist) {
            list.add(t);
        }
    }

    /**
     * 抽象类定义的abstract方法
     *
     * @return
     */
    protected abstract List<BillDataBean> getDefaultList();

    protected abstract BaseAdapter getAdapter();

    protected abstract ListView getListView();

    public abstract void findView();

    /**
     * ListView 中的项存在选择状态
     */
    public interface Selectable {
        public Boolean getIsChecked();

        public void setIsChecked(Boolean isChecked);
    }

    protected abstract boolean compare(T t1, T t2);

    /**
     * 界面初始化
     */
    @Override
    public void initView() {
        getListView().setOnItemClickListener(this);
    }

    /**
     * 后退事件
     * @param view
     */
    @Override
    public void onBack(View view) {
        backTo();
    }

    private void backTo(){
        Intent intent = new Intent();
        getReturnData(intent);

        // A non-empty start means a custom range was picked; otherwise the checked entries are
        // returned.
        if(!StringUtils.isEmpty(start)){
            intent.putExtra("start", start);
            intent.putExtra("end", end);
        }else{
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", (ArrayList)getSelectedBeans(list));
            intent.putExtras(bundle);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 返回界面
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the screen open, while an OK from the date wheel stores its
        // range and returns it at once.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_DATE) {
                start = data.getStringExtra("start");
                end = data.getStringExtra("end");
                backTo();
            }
        }

    }

    /**
     * 点击事件：最后一项打开日期选择界面，其余项直接返回选择结果
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last row is the custom-range entry: with six entries, positions 0 to 4 return a
        // result and position 5 opens the wheel.
        if (position != list.size() - 1) {
            // Position 0 also clears the other items before it is checked, so only it stays in
            // the result.
            if (position == 0) {
                for (BillDataBean t : list) {
                    t.setIsChecked(false);
                }
                list.get(0).setIsChecked(true);
            } else {
                BillDataBean type = list.get(position);
                for (BillDataBean t : list) {
                    t.setIsChecked(false);
                }
                type.setIsChecked(true);
            }
            adapter.notifyDataSetChanged();

            Intent intent = new Intent();
            getReturnData(intent);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", (ArrayList) getSelectedBeans(list));
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // All checks are cleared before the wheel opens, so a later onBack without a picked
            // range returns an empty list.
            for (BillDataBean t : list) {
                t.setIsChecked(false);
            }
            Intent intent = new Intent(this, WheelBillDateActivity.class);
            startActivityForResult(intent, REQUEST_CODE_DATE);
        }
    }

    /**
     * Builds a new list of the checked entries in list order; a null input gives an empty list.
     */
    private List<BillDataBean> getSelectedBeans(List<BillDataBean> beans) {
        List<BillDataBean> beans2 = new ArrayList<BillDataBean>(0);
        if (beans != null) {
            for (BillDataBean typeBean : beans) {
                if (typeBean.getIsChecked()) {
                    beans2.add(typeBean);
                }
            }
        }
        return beans2;
    }

    /**
     * Lets a subclass add its own extras to the result before the selection is put in.
     */
    public abstract void getReturnData(Intent i);

}
