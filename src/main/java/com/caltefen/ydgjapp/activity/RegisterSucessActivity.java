/*
 * Shown after registration: on creation it reads the mobile extra and, through ShopDao, records
 * "0" and ENTERSETUP (2) for that number. The underlined tv_later_on link returns to
 * LoginActivity, and the button continues to BusinessEnterSetup2_1Activity carrying the same
 * mobile.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.db.ShopDao;

public class RegisterSucessActivity extends BaseKitKatActivity implements View.OnClickListener {
    private TextView    tv_title;
    private TextView tv_later_on;
    private Button bt_fill_shop_data;
    private String mobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_sucess);
        findView();
        initView();
        // Runs after the views are set up; getIntents reads mobile before updateEnterSetup uses
        // it.
        getIntents();
    }

    private void getIntents() {
        mobile = getIntent().getStringExtra("mobile");
        updateEnterSetup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passed as the last argument to ShopDao.updateEnterSetup, together with the mobile and "0".
     */
    private final  int ENTERSETUP = 2;
    private void updateEnterSetup() {
        ShopDao shopDao = new ShopDao(this);
        shopDao.updateEnterSetup(mobile,"0",ENTERSETUP);
    }

    @Override
    public void findView() {
        tv_title = ((TextView) findViewById(R.id.tv_title));
        tv_later_on = ((TextView)findViewById(R.id.tv_later_on));
        bt_fill_shop_data = ((Button)findViewById(R.id.bt_fill_shop_data));
    }

    @Override
    public void initView() {
        tv_title.setText("注册成功");
        tv_later_on.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_later_on.setOnClickListener(this);
        bt_fill_shop_data.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_later_on:
                Intent intent = new Intent(this,LoginActivity.class);
                // With CLEAR_TOP, if LoginActivity is already in the task, every activity above
                // it, this one included, is finished, so Back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.bt_fill_shop_data:
                Intent intent_ruzhu = new Intent(this,BusinessEnterSetup2_1Activity.class);
                intent_ruzhu.putExtra("mobile",mobile);//进入下一步，需要传的参数
                startActivity(intent_ruzhu);
                break;
        }
    }
}
