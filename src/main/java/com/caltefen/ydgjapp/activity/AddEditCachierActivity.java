/*
 * Form for creating or editing a cashier of the current shop. The intent extra option picks the
 * mode, and in edit mode the passed cashier fills in the name and login fields. On save the fields
 * are validated and the password, if present, is MD5-hashed. One POST then sends everything, and
 * success shows a message and finishes with RESULT_OK.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.CachierBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;

/**
 * 添加(option=1)或编辑(option=0, "cashier")收银员, 成功后RESULT_OK让列表重新加载
 */
public class AddEditCachierActivity extends BaseKitKatActivity implements View.OnClickListener {
    private EditText et_name, et_login_name, et_password;
    /**
     * 0 edits; 1, the default when the extra is missing, and any other non-zero value behave as
     * add.
     */
    private int option;
    /**
     * Set only in edit mode, where its cashierId is sent with the save.
     */
    private CachierBean cashier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_cachier);
        findView();
        initView();
    }

    @Override
    public void findView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_login_name = (EditText) findViewById(R.id.et_login_name);
        et_password = (EditText) findViewById(R.id.et_password);
    }

    @Override
    public void initView() {
        option = getIntent().getIntExtra("option", 1);
        if (option == 0) {
            cashier = (CachierBean) getIntent().getSerializableExtra("cashier");
            tv_title.setText("编辑收银员");
            et_name.setText(cashier.getName());
            et_login_name.setText(cashier.getLoginName());
            // In edit mode the password field stays blank, and the hint tells the user that
            // leaving it empty keeps the current password.
            et_password.setHint("不修改请留空");
        } else {
            tv_title.setText("添加收银员");
        }
        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = et_name.getText().toString().trim();
        String loginName = et_login_name.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(loginName)) {
            Toast.makeText(this, "登录账号不能为空", Toast.LENGTH_SHORT).show();
        } else if (option != 0 && TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            optShopCashier(name, loginName, password);
        }
    }

    /**
     * 添加或修改收银员, 编辑时带cashierId, 密码为空则不修改
     */
    private void optShopCashier(String name, String loginName, String password) {
        RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().optShopCashier(this));
        RequestParams params = new RequestParams();
        // The shop id comes from preferences, 0 if none is saved.
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        if (option == 0) {
            params.addQueryParameter("cashierId", cashier.getCashierId());
        }
        params.addQueryParameter("name", name);
        params.addQueryParameter("loginName", loginName);
        // Only a non-empty password is sent, as its 32-character lowercase MD5 hex, through
        // addStringEntityParameter rather than as a query parameter like the other fields.
        if (!TextUtils.isEmpty(password)) {
            params.addStringEntityParameter("password", MD5Utils.MD5(password));
        }
        HttpUtil.instance().doPost(info, params, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // The same option value that picks the title also picks the success text.
                Toast.makeText(AddEditCachierActivity.this, option == 0 ? "修改成功" : "添加成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        }, this);
    }
}
