/*
 * Lets the user pick a shop type of 1, 2 or 3 and hands it back to the calling screen. onCreate
 * injects the views, then reads the current type from the "shopClassify" extra and checks the
 * matching box. A tap on one of the three rows stores that row's type, leaves only its box checked
 * and returns the type under the same extra key with RESULT_OK.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

public class ShopTypeSelectActivity extends BaseKitKatActivity {

    @InjectView(R.id.cb_grsh)
    CheckBox cb_grsh;
    @InjectView(R.id.cb_gtsh)
    CheckBox cb_gtsh;
    @InjectView(R.id.cb_qysh)
    CheckBox cb_qysh;

    /**
     * 2 is used both as the field's initial value and as the default when the caller passes no
     * extra.
     */
    private int shopClassify = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_type_select);
        ButterKnife.inject(this);
        // getIntents sets checkbox states, so it must run after injection.
        getIntents();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("店铺类型");
    }

    private void getIntents() {
        shopClassify = getIntent().getIntExtra("shopClassify", 2);
        // A value outside 1 to 3 leaves every box unchecked, but any row click still replaces it
        // with 1, 2 or 3 before returning.
        if (shopClassify == 1) {
            cb_grsh.setChecked(true);
        } else if (shopClassify == 2) {
            cb_gtsh.setChecked(true);
        } else if (shopClassify == 3) {
            cb_qysh.setChecked(true);
        }
    }

    @OnClick({R.id.rl_grsh, R.id.rl_gtsh, R.id.rl_qysh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_grsh:
                shopClassify = 1;
                setChenked(cb_grsh);
                break;
            case R.id.rl_gtsh:
                shopClassify = 2;
                setChenked(cb_gtsh);
                break;
            case R.id.rl_qysh:
                shopClassify = 3;
                setChenked(cb_qysh);
                break;
        }
        // Any row click returns and closes.
        Intent intent = new Intent();
        intent.putExtra("shopClassify", shopClassify);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Clearing all three boxes before checking one keeps exactly one box checked.
     */
    private void setChenked(CheckBox cb) {
        cb_grsh.setChecked(false);
        cb_gtsh.setChecked(false);
        cb_qysh.setChecked(false);

        cb.setChecked(true);
    }

}
