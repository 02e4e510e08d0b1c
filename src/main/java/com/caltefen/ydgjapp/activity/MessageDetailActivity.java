/*
 * Shows one message received as the MessageBean extra, then sends a
 * CommonInterface.operateFeedback request for that message; the success callback only runs the
 * base handling.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.MessageListBean;
import com.caltefen.ydgjapp.method.CommonInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.utils.DateUtils;

public class MessageDetailActivity extends BaseKitKatActivity {

    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.message_title)
    TextView message_title;
    @InjectView(R.id.tv_message_date)
    TextView tv_message_date;
    @InjectView(R.id.tv_message_content)
    TextView tv_message_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.inject(this);
        findView();
        initView();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("消息详情");

        // Requires the MessageBean extra: without it messageBean is null and the setText calls
        // below throw.
        MessageListBean messageBean = (MessageListBean) getIntent().getSerializableExtra("MessageBean");
        message_title.setText(messageBean.getMessageTitle());
        tv_message_date.setText(messageBean.getNotifyTime());
        tv_message_content.setText(messageBean.getShowContent());

        // The message id is sent as a string, together with the shop id and the value of
        // DateUtils.getDate. The request goes out each time initView runs, which is once per
        // onCreate.
        CommonInterface.operateFeedback(this, messageBean.getMessageId() + "", 1,
                SharedPreferencesUtils.getShopId(this), 4,DateUtils.getDate(),new CodeRequestListenerIml<BaseRSP>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseRSP> info) {
                        super.onCodeSucceed(info);
                    }
                });
    }
}
