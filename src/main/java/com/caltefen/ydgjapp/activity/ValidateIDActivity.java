/*
 * Lets a shopkeeper prove identity during password recovery with either a bank card number or an
 * ID card number, then moves on to NextInputPayPwdActivity. The two check boxes work as a radio
 * pair: each click sets verifyMode and enables only the matching input. bt_next runs check and
 * then next, and both read verifyMode to pick the field. That keeps the mode, the enabled field
 * and the sent parameter in step.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;

/**
 * 验证银行卡/身份证
 */
public class ValidateIDActivity extends BaseKitKatActivity implements View.OnClickListener {

    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_shop_keeper)
    TextView tv_shop_keeper;
    @InjectView(R.id.et_bank_card)
    EditText et_bank_card;
    @InjectView(R.id.et_id_card)
    EditText et_id_card;
    @InjectView(R.id.bt_next)
    Button bt_next;
    @InjectView(R.id.rb1)
    CheckBox rb1;
    @InjectView(R.id.rb2)
    CheckBox rb2;

    // 1: 身份证号验证, 2: 银行卡号验证
    private int verifyMode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_id);
        // Injection needs the layout to be set first, and initView dereferences the injected
        // fields, so these steps must stay in this order.
        ButterKnife.inject(this);

        findView();
        initView();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("找回密码");
        tv_shop_keeper.setText(SharedPreferencesUtils.getShopkeeper(this));
        bt_next.setOnClickListener(this);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // rb1 stands for bank card, mode 2. Unchecking the other box by hand is what keeps
            // only one box checked at a time.
            case R.id.rb1:
                rb1.setChecked(true);
                rb2.setChecked(false);
                et_bank_card.setEnabled(true);
                et_id_card.setEnabled(false);
                verifyMode = 2;
                break;
            // rb2 stands for ID card, mode 1, the reverse of the rb1 case.
            case R.id.rb2:
                rb2.setChecked(true);
                rb1.setChecked(false);
                et_id_card.setEnabled(true);
                et_bank_card.setEnabled(false);
                verifyMode = 1;
                break;
            case R.id.bt_next:
                if (check()) {
                    next();
                }
                break;
        }
    }

    /**
     * Rejects when the field that matches verifyMode is blank after trimming.
     */
    private boolean check() {
        boolean result = false;
        // Example: in mode 1 with "  " typed in the ID field, the trimmed text is empty, so a
        // toast shows and false is returned. The bank card field is not looked at in that mode.
        EditText input = verifyMode == 1 ? et_id_card : et_bank_card;
        if (StringUtils.isEmpty(input.getText().toString().trim())) {
            Toast.makeText(this, "银行卡号或者身份证号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 下一步
     */
    private void next() {
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().MS30(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        // verifyMode is sent as it is, and exactly one card number parameter follows it. Only 1
        // and 2 are ever assigned, so one of the two branches below always runs.
        params.addQueryParameter("verifyMode", verifyMode);
        if (verifyMode == 1) {
            params.addQueryParameter("identityCardNo", et_id_card.getText().toString().trim());
        } else if (verifyMode == 2) {
            params.addQueryParameter("bankCardNo", et_bank_card.getText().toString().trim());
        }
        HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                // The parent handler runs first. Then the server message is shown, and the
                // activity finishes so that Back skips this screen. No response code is compared
                // here before moving on.
                super.onCodeSucceed(responseInfo);

                Toast.makeText(ValidateIDActivity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ValidateIDActivity.this, NextInputPayPwdActivity.class);
                startActivity(intent);
                finish();
            }
        }, this);
    }
}
