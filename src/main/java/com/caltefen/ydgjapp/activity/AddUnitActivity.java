/*
 * A screen that adds a new goods unit, or edits one passed in the "unit" intent extra, with a name
 * field and a switch that sets the decimal places to 0 or 2. Pressing save first asks the backend
 * whether the shop already has a unit with that name. If it does, a confirm dialog appears, and
 * its OK button still goes on to save. If not, saving starts at once. The save request sends
 * unitId, which is 0 for a new unit, the trimmed name and the scale, then shows a toast and closes
 * the screen.
 */
package com.caltefen.ydgjapp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.UnitBean;
import com.caltefen.ydgjapp.method.GoodsInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.IsSameNameRsp;
import com.caltefen.ydgjapp.view.layout.SwitchView;

/**
 * @ClassName AddUnitActivity
 * @Description 添加单位Activity
 */
public class AddUnitActivity extends BaseKitKatActivity {
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.et_unit_name)
    EditText et_unit_name;
    @InjectView(R.id.switchview)
    SwitchView switchview;
    @InjectView(R.id.bt_save)
    Button bt_save;

    /**
     * Unit being edited, or null when the screen adds a new unit.
     */
    private UnitBean bean;
    /**
     * Stays 0 in add mode; addUnit uses a nonzero value to tell an edit apart from an add.
     */
    private int unitId;
    /**
     * Holds only 0 or 2, set from the bean and then from the switch.
     */
    private int digitScale;//小数位数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_unit_layout);
        ButterKnife.inject(this);
        findView();
        initView();

    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        // The extra decides the mode: a bean means edit, and null means add with default field
        // values.
        bean = (UnitBean) getIntent().getSerializableExtra("unit");
        if (null != bean) {
            tv_title.setText("编辑单位");
            et_unit_name.setText(bean.getUnitName());
            // Puts the cursor after the last character of the existing name.
            et_unit_name.setSelection(bean.getUnitName().length());
            unitId = bean.getUnitId();
            // Any stored scale other than 2 shows the switch off and is saved back as 0; for
            // example, a stored 1 becomes 0 if the user saves without touching the switch.
            if (bean.getDigitScale() == 2) {
                digitScale = 2;
                switchview.setSwitchStatus(true);
            } else {
                digitScale = 0;
                switchview.setSwitchStatus(false);
            }
        } else {
            tv_title.setText("添加单位");
        }

        // Keeps digitScale in step with the switch: on gives 2, off gives 0.
        switchview.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean open) {
                if (open) {
                    digitScale = 2;
                } else {
                    digitScale = 0;
                }
            }
        });
    }

    @OnClick({R.id.bt_save})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                OperateUnitName();
                break;
        }
    }

    //判断是否有同名单位名
    private void OperateUnitName() {
        // Shop id comes from shared preferences and the name is trimmed; the reply is handled
        // later in the callback.
        GoodsInterface.isExistSameName(this, SharedPreferencesUtils.getShopId(this), et_unit_name.getText().toString().trim(), new CodeRequestListenerIml<IsSameNameRsp>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<IsSameNameRsp> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // A flag of 1 means the name is already taken. The dialog's OK button dismisses it
                // and saves anyway, so a duplicate name is kept after confirmation. A flag of 0
                // saves directly, and any other value does nothing.
                if ((responseInfo.getEntity().getData().getIsExistSameName()) == 1) {
                    CustomDialog.Builder dialog = new CustomDialog.Builder(AddUnitActivity.this, getString(R.string.isSameUnitNameDesc), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            addUnit();
                        }
                    }, Gravity.CENTER);
                    dialog.create().show();
                } else if (responseInfo.getEntity().getData().getIsExistSameName() == 0) {
                    addUnit();
                }
            }
        });
    }

    private void addUnit() {
        // Add and edit use the same request and differ only by unitId. The name is read again and
        // trimmed at this moment, so edits made while the dialog was open are included.
        GoodsInterface.updateGoodsUnit(this, SharedPreferencesUtils.getShopId(this), unitId, et_unit_name.getText().toString().trim(), digitScale, new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // Picks the toast text from unitId: nonzero means an edit, 0 means an add.
                if (unitId != 0)
                    Toast.makeText(AddUnitActivity.this, "编辑单位成功", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(AddUnitActivity.this, "添加单位成功", Toast.LENGTH_SHORT).show();
                // The screen closes only after a successful reply, so a failed save leaves the
                // user on the form.
                AddUnitActivity.this.finish();
            }
        });
    }
}
