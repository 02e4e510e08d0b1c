/*
 * Collects an ID card entry and checks it with ShopInterface.verifyCardNo. On success it opens
 * VerificationPhoneAutoActivity and passes on the "operate" extra it was started with. The views
 * and the click binding come from ButterKnife injection, so findView stays empty. A text watcher
 * restyles the next button as the entry changes.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.method.ShopInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;

public class VerificationIdCardActivity extends BaseKitKatActivity {

    @InjectView(R.id.et_idCard)
    EditText et_idCard;

    @InjectView(R.id.b_next)
    Button b_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_idcard);
        ButterKnife.inject(this);

        findView();
        initView();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("验证身份证");

        et_idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes here: exactly 6 characters shows next_button, while
                // 5 or 7 show exit_login_button. The button stays clickable either way, so this
                // length is not enforced on submit.
                if (s.length() == 6) {
                    b_next.setBackgroundResource(R.drawable.next_button);
                } else {
                    b_next.setBackgroundResource(R.drawable.exit_login_button);
                }
            }
        });
    }

    @OnClick(R.id.b_next)
    public void onClick(View view) {
        final String id = et_idCard.getText().toString().trim();
        // The only submit check is that the entry is non-empty after trimming. Any other text is
        // sent, whatever its length.
        if(TextUtils.isEmpty(id)){
            Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_no_null), Toast.LENGTH_SHORT).show();
        } else {
            ShopInterface.verifyCardNo(VerificationIdCardActivity.this, id, 0, new CodeRequestListenerIml<BaseRSP>(this) {
                @Override
                public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                    Intent intent = new Intent(VerificationIdCardActivity.this, VerificationPhoneAutoActivity.class);
                    // Forwards the caller's operate value, or 0 when the extra is missing, so the
                    // next screen can pass the same value on.
                    intent.putExtra("operate", getIntent().getIntExtra("operate", 0));
                    startActivity(intent);
                    finish();
                }
            });
        }
    }
}
