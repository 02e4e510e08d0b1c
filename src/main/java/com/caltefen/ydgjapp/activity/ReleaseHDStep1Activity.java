/*
 * Publishing an activity starts here. The one template row opens ReleaseHDStep2Activity in create
 * mode, and this screen stays underneath it.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

/**
 * 发布活动第一步: 选择活动模版(目前只有"满就送", 即ReleaseHDStep2Activity.modelId), 进入第二步新建
 */
public class ReleaseHDStep1Activity extends BaseKitKatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_hd_step1);
        initView();
    }

    @Override
    public void initView() {
        tv_title.setText("发布活动");
        findViewById(R.id.rl_full_give).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only rl_full_give is registered with this listener, so the clicked view's id is never
        // checked.
        Intent intent = new Intent(this, ReleaseHDStep2Activity.class);
        intent.putExtra("operate", 0);//新建
        startActivity(intent);
    }
}
