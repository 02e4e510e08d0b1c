/*
 * Shows the shop's messages ten per page in a pull-to-refresh list and opens a detail screen for a
 * tapped message. MessageList fetches a page through CommonInterface.getMessageList; a status 0
 * call restarts from page 1 and replaces lst, while a status 1 call appends the page held in page.
 * lst is the adapter's own list, so every change is followed by notifyDataSetChanged. onResume
 * reloads from page 1 each time the screen comes to the front, the first time included.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.MessageListAdapter;
import com.caltefen.ydgjapp.bean.MessageListBean;
import com.caltefen.ydgjapp.method.CommonInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseKitKatActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @InjectView(R.id.message_listview)
    PullableListView message_listview;
    @InjectView(R.id.tv_notice)
    TextView tv_notice;

    private MessageListAdapter adapter;
    private int page = 1;
    private List<MessageListBean> lst = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.inject(this);
        findView();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MessageList(0);
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("消息中心");
        message_listview.setOnItemClickListener(this);
        refresh_view.setOnRefreshListener(new MyListViewListener());
        adapter = new MessageListAdapter(this, lst);
        message_listview.setAdapter(adapter);
    }

    private void MessageList(final int status) {
        if (status == 0) {
            page = 1;
            // Hidden before each reload and shown again when the list comes back empty.
            tv_notice.setVisibility(View.GONE);
        }
        // requestPage captures the page this request asks for, because page may change before the
        // response arrives.
        final int requestPage = page;
        CommonInterface.getMessageList(this, SharedPreferencesUtils.getShopId(this), page, 10, new CodeRequestListenerIml<BaseListRSP<MessageListBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<MessageListBean>> info) {
                super.onCodeSucceed(info);
                // A load-more response is dropped if page has moved since it was sent. Example:
                // two load-mores both send page 2. The first response sets page to 3, so the
                // second sees 2 != 3 and is ignored instead of appending page 2 twice. Reload
                // responses are always applied.
                if (status == 1 && requestPage != page) {
                    return;
                }
                if (info.getEntity().getData().getLst() != null) {
                    if (status == 0) {
                        lst.clear();
                        lst.addAll(info.getEntity().getData().getLst());
                        if (page == 1) {
                            if (info.getEntity().getData().getLst().size() == 0) {
                                tv_notice.setVisibility(View.VISIBLE);
                            } else {
                                tv_notice.setVisibility(View.GONE);
                            }
                        }
                    } else if (status == 1) {
                        if (page == 1) {
                            lst.clear();
                            lst.addAll(info.getEntity().getData().getLst());
                        } else {
                            lst.addAll(info.getEntity().getData().getLst());
                        }
                        // After an append, the notice follows whether the whole list is empty.
                        tv_notice.setVisibility(lst.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    // Derived from requestPage rather than incremented, so page ends one past the
                    // page actually applied.
                    page = requestPage + 1;
                }


            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageListBean messageListBean = lst.get(position);
        Intent intent = new Intent(this, MessageDetailActivity.class);
        // The bean travels as a Serializable extra and is read back by MessageDetailActivity under
        // the same key.
        intent.putExtra("MessageBean", messageListBean);
        startActivity(intent);
    }

    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            MessageList(0);
            sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            // Finishing is signalled right after the request is issued, not from its callback.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            MessageList(1);
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
