/*
 * Shows the activity_release_hd layout and nothing more; findView and initView override the base
 * activity's hooks but do nothing.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

public class ReleaseHDActivity extends BaseKitKatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_hd);

    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {

    }
}
