/*
 * Builds and submits a goods stock entry or stock exit bill. initView reads the first goods list
 * and an "isOut" flag from the launching intent and shows the rows through RukuGoodsAdapter. Goods
 * that arrive later through onNewIntent are merged into the same adapter list by compareGoods.
 * setToatalCount and getTotalPrice recompute the piece count and money total after each load or
 * merge, storageType follows the checked radio button, and the date and remark come from
 * SelectRukuDateActivity and a dialog. Pressing tv_put_in turns the rows into PutInGoodsBean
 * objects, sends them with the header through GoodsInterface.operateShopStorage, and on success
 * broadcasts the handled goods ids and closes.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.MathUtils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.RukuGoodsAdapter;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.bean.PutInGoodsBean;
import com.caltefen.ydgjapp.jsonentity.GodownEntity;
import com.caltefen.ydgjapp.method.GoodsInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.utils.DateUtils;
import com.caltefen.ydgjapp.utils.InputUtils;
import com.caltefen.ydgjapp.view.dialog.CustomOneInputDialog;
import com.zxing.activity.ScanGoodsPutInActivity;

import java.util.ArrayList;
import java.util.List;

public class GodownEntryActivity extends BaseKitKatActivity implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_putin_date)
    TextView tv_putin_date;
    @InjectView(R.id.rg)
    RadioGroup rg;
    @InjectView(R.id.rb1)
    RadioButton rb1;
    @InjectView(R.id.rb2)
    RadioButton rb2;
    @InjectView(R.id.rb3)
    RadioButton rb3;
    @InjectView(R.id.rb4)
    RadioButton rb4;
    @InjectView(R.id.tv_jsr)
    TextView tv_jsr;
    @InjectView(R.id.lv_goods_list)
    ListView lv_goods_list;
    @InjectView(R.id.tv_count)
    TextView tv_count;

    @InjectView(R.id.tv_put_in)
    TextView tv_put_in;
    @InjectView(R.id.sao_bracode)
    ImageView sao_bracode;
    @InjectView(R.id.tv_select_goods)
    TextView tv_select_goods;

    @InjectView(R.id.tv_in_ruku)
    TextView tv_in_ruku;
    @InjectView(R.id.tv_other_ruku)
    TextView tv_other_ruku;
    @InjectView(R.id.tv_other_chuku)
    TextView tv_other_chuku;
    @InjectView(R.id.tv_sold_chuku)
    TextView tv_sold_chuku;
    @InjectView(R.id.rl_putin)
    RelativeLayout rl_putin;// 入库日期
    @InjectView(R.id.tv_putin_date_desc)
    TextView tv_putin_date_desc;// 入库日期标识
    @InjectView(R.id.tv_putin_type_desc)
    TextView tv_putin_type_desc;// 入库类型标识
    @InjectView(R.id.tv_remarks)
    TextView tv_remarks; // 备注

    /**
     * Goods list from the launching intent, used only to seed the adapter in initView.
     */
    private List<OpenBillBean> beans;
    /**
     * Goods list carried by the latest intent in onNewIntent. compareGoods merges it into the
     * adapter data, and it becomes that data outright when the adapter is still empty.
     */
    private List<OpenBillBean> list;

    /**
     * Request code paired with onActivityResult, which applies the returned date only for this
     * code.
     */
    private static final int REQUEST_RUKU_DATE = 10001;
    private RukuGoodsAdapter adapter;
    /**
     * User type compared with SharedPreferencesUtils.getUserType. For this type the handler line
     * shows the user's mobile and putIn sends the user id as operator; any other type shows the
     * shopkeeper and sends operator id 0.
     */
    public static final int TYPE_CASHIER = 2;

    /**
     * Sum of row counts, refreshed by setToatalCount and shown in tv_count.
     */
    private int toatlCount;
    /**
     * Sum of standardPrice × count over all rows, refreshed by getTotalPrice and sent as the bill
     * total in putIn; no view displays it.
     */
    private double totalPrice;

    /**
     * Bill type code sent in putIn. onCheckedChanged sets 11, 12, 14 or 13 for rb1 to rb4, and the
     * mode setup sets 11 for entry or 14 for exit.
     */
    private int storageType;
    /**
     * Boxed flag read from the "isOut" extra. onNewIntent unboxes it to compare with the new
     * intent's flag, so initView must have set it before any new intent arrives.
     */
    public Boolean isOut;

    /**
     * Filled by the confirm button of the remark dialog, which also shows it as starting text, and
     * sent as the bill remark; it stays null until set.
     */
    private String remarks; // 备注
    /**
     * Rebuilt by formartList just before each submit. putIn sends this same list, and its success
     * callback reads it for the ids to broadcast.
     */
    private List<PutInGoodsBean> putingoodsbeans = new ArrayList<>();

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_godown_entry);
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which reads the bound views.
        ButterKnife.inject(this);
        findView();
        initView();

    }

    @Override
    public void findView() {

    }

    /**
     * Goods picked on another screen come back through a new "beans" extra. setIntent makes
     * getIntent() return it, so initInfo reads "isOut" from this intent. initInfo runs only when
     * the new intent switches between entry and exit, so the chosen date and type stay otherwise.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        list = (List<OpenBillBean>) getIntent().getSerializableExtra("beans");
        if (isOut != getIntent().getBooleanExtra("isOut", false)) {
            initInfo();
        }
        // compareGoods already refreshes the count; getTotalPrice then recomputes the money total
        // from the merged rows.
        compareGoods();
        getTotalPrice();
        // If the adapter still holds no goods, compareGoods added nothing, so the new list is
        // installed as the adapter data here.
        if (adapter.getData().size() <= 0) {
            // 第一次未选择商品时
            adapter.setData(list);
            // The count and total are recomputed here because the calls above ran while the
            // adapter was empty and gave 0.
            lv_goods_list.setAdapter(adapter);
            setToatalCount();
            getTotalPrice();
        }
        adapter.notifyDataSetChanged();
    }

    // 合并新选择的商品：已有的累加数量，没有的追加到列表
    private void compareGoods() {
        // A null list merges nothing and leaves the count as it was.
        if (list != null) {
            int size1 = list.size();

            // size is read once, so rows appended during this call are not compared against later
            // entries of list.
            int size = adapter.getData().size();
            for (int i = 0; i < size1; i++) {
                boolean flag = true;
                OpenBillBean bean1 = list.get(i);
                int index = -1;
                // Example: the adapter holds goods 5 with count 2 and list brings goods 5 with
                // count 3, so the match sets the count to 5 and breaks. A goods 7 that reaches j
                // == size - 1 without a match records index = i and is appended below.
                for (int j = 0; j < size; j++) {
                    if (bean1.getGoodsId() == adapter.getData().get(j).getGoodsId()) {
                        flag = false;
                        adapter.getData().get(j).setOpenBillCount(adapter.getData().get(j).getOpenBillCount() + bean1.getOpenBillCount());
                        break;
                    } else if (j == size - 1) {
                        flag = true;
                        index = i;
                    }
                }
                // With an empty adapter the inner loop never runs and index stays -1, so nothing
                // is appended; onNewIntent covers that case by installing list directly.
                if (flag && index >= 0) {
                    adapter.getData().add(list.get(index));
                }
            }
            setToatalCount();
        }
    }

    /**
     * Re-applies the header, today's date, the totals and the mode for the current intent, and
     * also shows again the controls the other mode hides, because the screen may already be set up
     * for the opposite mode. Checking rb3 or rb1 fires onCheckedChanged before storageType is set
     * to the same value explicitly.
     */
    public void initInfo() {
        if (SharedPreferencesUtils.getUserType(this) == TYPE_CASHIER) {
            tv_jsr.setText(SharedPreferencesUtils.getUserMobile(this));
        } else {
            tv_jsr.setText(SharedPreferencesUtils.getShopkeeper(this));
        }
        tv_putin_date.setText(DateUtils.formatToday());
        setToatalCount();
        getTotalPrice();

        isOut = getIntent().getBooleanExtra("isOut", false);
        if (isOut) {
            tv_title.setText("商品出库单");
            rb1.setVisibility(View.GONE);
            tv_in_ruku.setVisibility(View.GONE);
            rb2.setVisibility(View.GONE);
            tv_other_ruku.setVisibility(View.GONE);
            tv_other_chuku.setVisibility(View.VISIBLE);
            rb3.setChecked(true);
            rb3.setVisibility(View.VISIBLE);
            tv_put_in.setText("确定出库");
            tv_putin_date_desc.setText("出库日期");
            tv_putin_type_desc.setText("出库类型");
            storageType = 14;
        } else {
            tv_title.setText("商品入库单");
            rb1.setVisibility(View.VISIBLE);
            rb2.setVisibility(View.VISIBLE);
            rb1.setChecked(true);
            rb3.setVisibility(View.GONE);
            tv_other_ruku.setVisibility(View.VISIBLE);
            tv_in_ruku.setVisibility(View.VISIBLE);
            tv_sold_chuku.setVisibility(View.GONE);
            rb4.setVisibility(View.GONE);
            tv_other_chuku.setVisibility(View.GONE);
            tv_put_in.setText("确定入库");
            tv_putin_date_desc.setText("入库日期");
            tv_putin_type_desc.setText("入库类型");
            storageType = 11;
        }
    }

    /**
     * Creates the adapter, registers this activity for radio changes, loads the launching intent's
     * goods and applies the mode. This is done once from onCreate.
     */
    @Override
    public void initView() {
        if (SharedPreferencesUtils.getUserType(this) == TYPE_CASHIER) {
            tv_jsr.setText(SharedPreferencesUtils.getUserMobile(this));
        } else {
            tv_jsr.setText(SharedPreferencesUtils.getShopkeeper(this));
        }
        tv_putin_date.setText(DateUtils.formatToday());
        adapter = new RukuGoodsAdapter(this);
        lv_goods_list.setAdapter(adapter);
        // The listener is registered before the mode block, so rb3.setChecked(true) in exit mode
        // already passes through onCheckedChanged.
        rg.setOnCheckedChangeListener(this);
        beans = (List<OpenBillBean>) getIntent().getSerializableExtra("beans");
        adapter.setData(beans);
        adapter.notifyDataSetChanged();
        setToatalCount();
        getTotalPrice();

        isOut = getIntent().getBooleanExtra("isOut", false);
        if (isOut) {
            tv_title.setText("商品出库单");
            rb1.setVisibility(View.GONE);
            tv_in_ruku.setVisibility(View.GONE);
            rb2.setVisibility(View.GONE);
            tv_other_ruku.setVisibility(View.GONE);
            rb3.setChecked(true);
            tv_put_in.setText("确定出库");
            tv_putin_date_desc.setText("出库日期");
            tv_putin_type_desc.setText("出库类型");
            storageType = 14;
        } else {
            tv_title.setText("商品入库单");
            rb3.setVisibility(View.GONE);
            tv_sold_chuku.setVisibility(View.GONE);
            rb4.setVisibility(View.GONE);
            tv_other_chuku.setVisibility(View.GONE);
            tv_put_in.setText("确定入库");
            storageType = 11;
        }
    }

    /**
     * Example: rows priced 2.5 × 4 and 1.0 × 3 give 13.0. An empty list gives 0.
     */
    public void getTotalPrice() {
        totalPrice = 0d;
        for (int i = 0; i < adapter.getData().size(); i++) {
            totalPrice += adapter.getData().get(i).getStandardPrice() * adapter.getData().get(i).getOpenBillCount();
        }
    }

    /**
     * Example: a count of 12 builds "共12件", and the red span from index 1 to 1 + 2 = 3 covers
     * "12". A count of 0 colours just "0".
     */
    public void setToatalCount() {
        toatlCount = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            toatlCount += adapter.getData().get(i).getOpenBillCount();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("共").append(toatlCount).append("件");
        SpannableString spanText = new SpannableString(sb);
        spanText.setSpan(new ForegroundColorSpan(Color.RED), 1,
                String.valueOf(toatlCount).length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_count.setText(spanText);
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    @OnClick({R.id.rl_putin, R.id.tv_select_goods, R.id.sao_bracode, R.id.tv_put_in, R.id.tv_remarks})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_putin:
                Intent intent = new Intent(GodownEntryActivity.this, SelectRukuDateActivity.class);
                // The chosen date comes back in onActivityResult under REQUEST_RUKU_DATE.
                startActivityForResult(intent, REQUEST_RUKU_DATE);
                break;
            case R.id.tv_select_goods:
                Intent intent_select = new Intent(GodownEntryActivity.this, InventoryManagerActivity.class);
                startActivity(intent_select);
                break;
            case R.id.sao_bracode:
                startActivity(new Intent(GodownEntryActivity.this, ScanGoodsPutInActivity.class));
                break;
            case R.id.tv_remarks:
                inputRemarks();
                break;
            case R.id.tv_put_in:
                // An empty or null row list stops the submit with a toast before anything is
                // built.
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                // formartList must run first, because putIn sends putingoodsbeans as it stands.
                formartList(adapter.getData());
                putIn();
                break;
        }
    }

    /**
     * Refills putingoodsbeans with one PutInGoodsBean per row. The row total is standardPrice ×
     * count, passed through MathUtils.convertDouble like the unit price.
     */
    private void formartList(List<OpenBillBean> beans) {
        putingoodsbeans.clear();
        for (int i = 0; i < beans.size(); i++) {
            PutInGoodsBean bean = new PutInGoodsBean();
            OpenBillBean b = beans.get(i);
            bean.setGoodsId(b.getGoodsId());
            bean.setStoragePrice(MathUtils.convertDouble(b.getStandardPrice()));
            bean.setStorageNumber(b.getOpenBillCount());
            bean.setGoodsTotalPrice(MathUtils.convertDouble(b.getStandardPrice() * b.getOpenBillCount()));
            bean.setStorageBillRemark(b.getStorageBillRemark());
            bean.setGoodsName(b.getGoodsName());
            putingoodsbeans.add(bean);
        }
    }

    /**
     * Header fields come from stored preferences and the texts on screen. The storage time is
     * whatever tv_putin_date shows, either today's date or the value chosen. The bill total is the
     * totalPrice last computed by getTotalPrice.
     */
    private void putIn() {
        GodownEntity godownentity = new GodownEntity();
        godownentity.setShopId(SharedPreferencesUtils.getShopId(this));
        godownentity.setStorageType(storageType);
        godownentity.setTotalPrice(MathUtils.convertDouble(totalPrice));
        if (SharedPreferencesUtils.getUserType(this) == TYPE_CASHIER) {
            godownentity.setOperaterId(SharedPreferencesUtils.getUserId(this));
        } else {
            godownentity.setOperaterId(0L);
        }
        godownentity.setOperaterName(tv_jsr.getText().toString().trim());
        godownentity.setStorageTime(tv_putin_date.getText().toString().trim());
        godownentity.setStorageRemark(remarks);
        godownentity.setGoodsList(putingoodsbeans);
        GoodsInterface.operateShopStorage(this, godownentity, new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                Toast.makeText(GodownEntryActivity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                // The ids string is split on commas into a String array extra. An empty string
                // sends no broadcast, and an exception while sending is only printed.
                final String ids = PutInGoodsBean.appendIds(putingoodsbeans);
                // 广播通知移除已出入库的商品
                if (!TextUtils.isEmpty(ids)) {
                    try {
                        Intent intent = new Intent("com.caltefen.ydgjapp.im.remove");
                        intent.putExtra("ids", ids.split(","));
                        sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                finish();
            }
        });
    }

    /**
     * Opens the dialog with the current remark as its starting text. Confirm stores the trimmed
     * text into remarks, cancel keeps the old value, and both hide the keyboard of the dialog_edit
     * field before dismissing.
     */
    private void inputRemarks() {
        new CustomOneInputDialog.Builder(this, "备注", remarks, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText et = (EditText) ((Dialog) dialog).findViewById(R.id.dialog_edit);
                remarks = et.getText().toString().trim();
                InputUtils.HideKeyboard(et);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText et = (EditText) ((Dialog) dialog).findViewById(R.id.dialog_edit);
                InputUtils.HideKeyboard(et);
                dialog.dismiss();
            }
        }).create().setShowSoftInputOnShow(true).show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checkedId that matches none of the four buttons, such as -1 when the group is cleared,
        // leaves storageType unchanged.
        if (rb1.getId() == checkedId) {
            storageType = 11;
        } else if (rb2.getId() == checkedId) {
            storageType = 12;
        } else if (rb3.getId() == checkedId) {
            storageType = 14;
        } else if (rb4.getId() == checkedId) {
            storageType = 13;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: extras left "A", right "9" and rightRight "05" give the text "A 9:05". Note
        // that the "right" key fills the middle part.
        if (resultCode == RESULT_OK && requestCode == REQUEST_RUKU_DATE) {
            String left = data.getStringExtra("left");
            String middle = data.getStringExtra("right");
            String right = data.getStringExtra("rightRight");
            tv_putin_date.setText(left + " " + middle + ":" + right);
        }
    }

}
