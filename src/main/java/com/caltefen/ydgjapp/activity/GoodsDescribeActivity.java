/*
 * Edits a goods description and hands it back to the caller. initView puts the "good_desc" extra
 * into the edit box and moves the cursor to its end. Leaving by the back key or by onBack returns
 * the trimmed text under "goodsdesc" with RESULT_OK, so the caller receives a result even when
 * nothing was edited.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;

public class GoodsDescribeActivity extends BaseKitKatActivity {
    @InjectView(R.id.et_goods_desc)
    EditText et_goods_desc;
    @InjectView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_describe);

        ButterKnife.inject(this);

        findView();
        initView();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("商品描述");
        String shop_desc = getIntent().getStringExtra("good_desc");
        et_goods_desc.setText(shop_desc);
        et_goods_desc.setSelection(et_goods_desc.getText().toString().length());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 makes a held back key return the result once. Other keys return
        // false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("goodsdesc", et_goods_desc.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onBack(View view) {
        Intent intent = new Intent();
        intent.putExtra("goodsdesc", et_goods_desc.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}
