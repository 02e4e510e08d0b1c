/*
 * Lets the user pick a poster template. onCreate sets the layout, binds views, sets the title and
 * attaches an empty adapter to the list, then requests the poster list. The success callback hands
 * the returned list to the adapter and redraws. initView has to run before getPosterList because
 * the callback uses the adapter that initView creates.
 */
package com.caltefen.ydgjapp.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.PosterListAdapter;
import com.caltefen.ydgjapp.bean.PosterBean;
import com.caltefen.ydgjapp.method.BusinessAreaInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.List;

/**
 * 选择海报模板
 */
public class PosterListActivity extends BaseKitKatActivity {
    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.lv_poster_list)
    ListView lv_poster_list;


    /**
     * Package-private and created in initView. It holds the poster beans shown in the list.
     */
    PosterListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_list);
        ButterKnife.inject(this);
        // The adapter must exist before the request goes out, since the response callback writes
        // into it.
        initView();
        getPosterList();
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("选择海报模版");

        adapter = new PosterListAdapter(this);
        lv_poster_list.setAdapter(adapter);
    }

    /**
     * 获取海报信息
     */
    private void getPosterList() {

        BusinessAreaInterface.getPosterList(this, new CodeRequestListenerIml<BaseListRSP<PosterBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<PosterBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);

                // The list is passed on as returned, with no null or empty check.
                List<PosterBean> list = responseInfo.getEntity().getData().getLst();
                adapter.setBeans(list);
                // Needed after setBeans so the ListView redraws with the new templates.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
