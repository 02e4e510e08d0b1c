/*
 * Form that binds a bank card to the current shop. After checking that the holder name and card
 * number are filled in, it sends the number to the PCP50 lookup and shows the returned bank name.
 * It then sends the bind request with that name. The two requests run in sequence: the second
 * starts only from the first one's success callback. The activity finishes with RESULT_OK only
 * when the bind succeeds.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BankCardNameRsp;
import com.caltefen.ydgjapp.rsp.BaseRSP;

/**
 * 添加银行卡: 先按卡号查询开户银行(PCP50), 再绑定(bindBankCard), 成功后RESULT_OK
 */
public class AddBankCardActivity extends BaseKitKatActivity implements View.OnClickListener {
    private EditText et_name, et_card_number;
    private TextView tv_bank_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        findView();
        initView();
    }

    @Override
    public void findView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_card_number = (EditText) findViewById(R.id.et_card_number);
        tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
    }

    @Override
    public void initView() {
        tv_title.setText("添加银行卡");
        et_name.setText(SharedPreferencesUtils.getShopkeeper(this)); // 持卡人默认为掌柜
        findViewById(R.id.bt_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first empty field; values are trimmed, so a name of
        // only spaces counts as empty.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            Toast.makeText(this, "持卡人不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_card_number.getText().toString().trim())) {
            Toast.makeText(this, "卡号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Only the number goes to the lookup; the holder name is read again when the bind
            // request is built.
            getBankCardInfo(et_card_number.getText().toString().trim());
        }
    }

    /**
     * 查询卡号所属银行
     */
    private void getBankCardInfo(final String cardNumber) {
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().PCP50(this));
        RequestParams params = new RequestParams();
        params.addQueryParameter("cardNumber", cardNumber);
        // Only the success callback is overridden here; other outcomes follow
        // CodeRequestListenerIml.
        HttpUtil.instance().doGet(info, params, new JsonParse(BankCardNameRsp.class), new CodeRequestListenerIml<BankCardNameRsp>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BankCardNameRsp> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // The bank name is shown and passed on unchanged, so the bind request uses exactly
                // what the lookup returned.
                String bankName = responseInfo.getEntity().getData().getBankName();
                tv_bank_name.setText(bankName);
                // Chained from the lookup's success callback, so a failed lookup never leads to a
                // bind.
                bindBankCard(cardNumber, bankName);
            }
        }, this);
    }

    /**
     * 绑定银行卡, userId为店铺id, type=2(同银行卡列表)
     */
    private void bindBankCard(String cardNumber, String bankName) {
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().bindBankCard(this));
        RequestParams params = new RequestParams();
        // Sends the saved shop id, 0 if none was stored, under the userId parameter.
        params.addQueryParameter("userId", SharedPreferencesUtils.getShopId(this));
        params.addQueryParameter("type", 2);
        params.addQueryParameter("cardNumber", cardNumber);
        params.addQueryParameter("bankName", bankName);
        // The name is read from the field at bind time, after the lookup response arrives, so
        // edits made while waiting are included.
        params.addQueryParameter("name", et_name.getText().toString().trim());
        HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                Toast.makeText(AddBankCardActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the caller that a card was added; backing out instead leaves the
                // default canceled result.
                setResult(RESULT_OK);
                finish();
            }
        }, this);
    }
}
