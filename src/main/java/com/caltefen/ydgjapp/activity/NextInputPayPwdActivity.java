/*
 * Lets the user enter a new payment password in a grid input and sends it as soon as every cell is
 * filled. onMaxLength hashes the entered password with MD5, posts it as both the password and its
 * confirmation, and on success shows the server message and restarts the task at NewMoreActivity.
 * The eye icon flips passwordVisible together with the grid's own visibility toggle, so the flag
 * and the grid change as a pair.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

public class NextInputPayPwdActivity extends BaseKitKatActivity implements GridPasswordView.OnPasswordChangedListener, View.OnClickListener {

    @InjectView(R.id.tv_title)
    TextView tv_title;//title标题显示
    @InjectView(R.id.gpv_passwordType)
    GridPasswordView gpv_passwordType;//密码输入框
    @InjectView(R.id.iv_pwd_type)
    ImageView iv_pwd_type;//密码的明文密文显示的ivImage
    @InjectView(R.id.tv_pwd_type_desc)
    TextView tv_pwd_type_desc;//密文显示的文字显示

    /**
     * Only changeType changes this flag, and the icon and caption shown are chosen from it.
     */
    private boolean passwordVisible = false;// true:数字文字密码可见;false:数字文字密码不可见

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_inputpwd);
        ButterKnife.inject(this);
        // findView is empty because ButterKnife has already filled the fields; initView relies on
        // that injection having run.
        findView();
        initView();
    }

    /**
     * 查找控件 findViewById
     */
    @Override
    public void findView() {

    }

    /**
     * 初始化View的显示内容
     */
    @Override
    public void initView() {
        tv_title.setText("设置支付密码");

        //键盘中小键盘变化接口
        gpv_passwordType.setOnPasswordChangedListener(this);
        iv_pwd_type.setOnClickListener(this);
    }

    @Override
    public void onChanged(String psw) {

    }

    /**
     * 密码输入满位数时提交设置支付密码
     *
     * @param psw 输入密码
     */
    @Override
    public void onMaxLength(String psw) {
        //设置密码
        RequestInfo info = new RequestInfo(NextInputPayPwdActivity.this, APIListConfig.getCurrent().setPayPwd(this));
        // The same hash is sent for payPwd and confPayPwd, so the single entry serves as its own
        // confirmation.
        RequestParams requestParams = new RequestParams();
        // userId is taken from the stored shop id, and type is sent as 2.
        requestParams.addJsonParameter("userId", SharedPreferencesUtils.getShopId(this));
        requestParams.addJsonParameter("type", 2);

        requestParams.addJsonParameter("payPwd", MD5Utils.MD5(gpv_passwordType.getPassWord()));
        requestParams.addJsonParameter("confPayPwd", MD5Utils.MD5(gpv_passwordType.getPassWord()));

        HttpUtil.instance().doPost(info, requestParams, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                Toast.makeText(NextInputPayPwdActivity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(NextInputPayPwdActivity.this, NewMoreActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so going back from
                // NewMoreActivity does not return to the password screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NextInputPayPwdActivity.this.startActivity(intent);
                NextInputPayPwdActivity.this.finish();
            }
        }, this);
    }

    /**
     * 所有控件点击事件
     *
     * @param v 点击的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pwd_type:
                //密码是否明显布局
                changeType();
                break;
            default:
                break;
        }
    }

    /**
     * 切换密码的密文和明文
     */
    private void changeType() {
        // The flag is flipped first so that the branch below picks the icon and caption for the
        // new state; for example, false becomes true and shows the zy icon with 显示明文.
        passwordVisible = !passwordVisible;
        gpv_passwordType.togglePasswordVisibility();
        if (passwordVisible) {
            iv_pwd_type.setImageResource(R.mipmap.zy);
            tv_pwd_type_desc.setText("显示明文");
        } else {
            iv_pwd_type.setImageResource(R.mipmap.by);
            tv_pwd_type_desc.setText("显示密文");
        }
    }
}
