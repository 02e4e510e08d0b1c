/*
 * Changes the payment password by having the user enter a new one twice on a grid input and
 * posting it once both entries agree. initView reads the current password from the launching
 * intent and registers this activity as the grid's listener. onMaxLength is called each time the
 * grid is filled and advances a two-step state kept in count, firstInput and secondInput. A match
 * sends the old and new values, passed through MD5Utils.MD5, to the modify endpoint; a mismatch
 * clears everything and restarts at step one.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.jungly.gridpasswordview.GridPasswordView;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.MD5Utils;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;

/**
 * @类名：ModifyPayPasswordActivity
 * @描述: 修改支付密码Activity
 */
public class ModifyPayPasswordActivity extends BaseKitKatActivity implements GridPasswordView.OnPasswordChangedListener{

    private TextView tv_title;
    private TextView tv_input_desc;
    private TextView tv_sencond_desc;
    private GridPasswordView gpv_passwordType;
    private String firstInput = "";
    private String secondInput = "";
    /**
     * Step counter: 1 waits for the first entry and 2 for the confirmation. No other value is ever
     * assigned.
     */
    private int count = 1;
    /**
     * Set in initView from the intent extra; it is null if the launching intent did not supply
     * that extra.
     */
    private String originalPwd="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_paypassword);
        findView();
        initView();
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_input_desc = (TextView) findViewById(R.id.tv_input_desc);
        tv_sencond_desc = (TextView) findViewById(R.id.tv_sencond_desc);
        gpv_passwordType = (GridPasswordView) findViewById(R.id.gpv_passwordType);
    }

    @Override
    public void initView() {
        tv_title.setText("修改支付密码");
        originalPwd = getIntent().getStringExtra("rigina_pwd");
        gpv_passwordType.setOnPasswordChangedListener(this);
    }

    //输入过程中执行该方法
    @Override
    public void onChanged(String psw) {

    }

    //密码输入完成后回调执行该方法
    @Override
    public void onMaxLength(String psw) {

        if (count == 1){
            firstInput = psw;
            count ++;
            // Clearing the grid lets the same view take the confirmation entry, which calls
            // onMaxLength again, this time with count at 2.
            gpv_passwordType.clearPassword();
            tv_input_desc.setText(getResources().getString(R.string.set_pwd_second));
        } else if (count == 2){
            secondInput = psw;
            if(firstInput.equals(secondInput)){
                // 修改支付密码
                RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().modifyPayPwd(this));
                RequestParams requestParams = new RequestParams();
                requestParams.addJsonParameter("userId", SharedPreferencesUtils.getShopId(this));
                requestParams.addJsonParameter("type", 2);
                requestParams.addJsonParameter("payPassword", MD5Utils.MD5(originalPwd));
                // The grid still holds the confirmation entry here, so getPassWord equals
                // secondInput. The same value is sent as both the new password and its
                // confirmation.
                requestParams.addJsonParameter("newPayPwd", MD5Utils.MD5(gpv_passwordType.getPassWord()));
                requestParams.addJsonParameter("confNewPayPwd", MD5Utils.MD5(gpv_passwordType.getPassWord()));
                HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(this){
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        // Only a reply code of 0 stores the password value locally, shows the
                        // server message and closes the screen. Any other code leaves the screen
                        // open with count still at 2.
                        if(responseInfo.getEntity().getCode().intValue()==0){
                            SharedPreferencesUtils.savePayPwd(ModifyPayPasswordActivity.this,MD5Utils.MD5(gpv_passwordType.getPassWord()));
                            Toast.makeText(ModifyPayPasswordActivity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                }, this);

            } else {
                // On a mismatch both entries are reset, count returns to 1 and the retry prompts
                // are shown, so the next full entry is treated as a first entry again.
                firstInput = "";
                secondInput = "";
                tv_input_desc.setText(getResources().getString(R.string.set_pwd_desc));
                tv_sencond_desc.setText(getResources().getString(R.string.set_pwd_not_match));
                count = 1;
                gpv_passwordType.clearPassword();
            }
        }
    }
}
