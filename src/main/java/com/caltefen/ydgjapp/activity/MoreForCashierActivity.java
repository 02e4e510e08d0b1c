/*
 * Shows the cashier layout of this screen on creation. findView, initView and onBack are empty, so
 * no views are wired and back does nothing.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.view.View;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

public class MoreForCashierActivity extends BaseKitKatActivity {
    @Override
    public void findView() {

    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_cashier);
    }

    @Override
    public void onBack(View view) {

    }
}
