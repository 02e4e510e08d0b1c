/*
 * Shows a shop's level privileges: it loads the list of levels, picks one, and pages that level's
 * privileges into a pull-to-refresh list, while a separate request fills in the shop's points and
 * current level badge. The starting level comes either from an index extra in the intent, which
 * selects an entry of the loaded level list, or from levelName and levelId extras passed directly.
 * Taps on the level rows or markers switch the selection and reload page 1 of privileges, and
 * pull-down and pull-up drive a fresh load or an append. The fields lst, index, levelId, levelName
 * and page are the state these callbacks share.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.jar.view.listview.PullableListView;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.RankPrivilegeAdapter;
import com.caltefen.ydgjapp.bean.GradeBean;
import com.caltefen.ydgjapp.bean.PrivilegeBean;
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.method.GradeInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.rsp.ShopDetailRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级特权
 */
public class RankPrivilegeActivity extends BaseKitKatActivity {

    @InjectView(R.id.tv_how_upgrade)
    TextView tv_how_upgrade;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.tv_my_points)
    TextView tv_my_points;
    @InjectView(R.id.tv_current_grade)
    TextView tv_current_grade;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @InjectView(R.id.rank_privilege_listview)
    PullableListView rank_privilege_listview;
    @InjectView(R.id.tv_notice)
    TextView tv_notice;//无数据提示

    /**
     * Only MyThread moves this bar, stepping it up toward a target value.
     */
    @InjectView(R.id.my_progress)
    ProgressBar my_progress;

    @InjectView(R.id.rl_v1)
    RelativeLayout rl_v1;
    @InjectView(R.id.rl_v2)
    RelativeLayout rl_v2;
    @InjectView(R.id.rl_v3)
    RelativeLayout rl_v3;
    @InjectView(R.id.rl_v4)
    RelativeLayout rl_v4;
    @InjectView(R.id.rl_v5)
    RelativeLayout rl_v5;

    @InjectView(R.id.iv_v1)
    ImageView iv_v1;
    @InjectView(R.id.iv_v2)
    ImageView iv_v2;
    @InjectView(R.id.iv_v3)
    ImageView iv_v3;
    @InjectView(R.id.iv_v4)
    ImageView iv_v4;
    @InjectView(R.id.iv_v5)
    ImageView iv_v5;
    /**
     * Selection markers for the five levels; clearState keeps exactly one of them selected at a
     * time.
     */
    @InjectView(R.id.iv_new_v1)
    ImageView iv_new_v1;
    @InjectView(R.id.iv_new_v2)
    ImageView iv_new_v2;
    @InjectView(R.id.iv_new_v3)
    ImageView iv_new_v3;
    @InjectView(R.id.iv_new_v4)
    ImageView iv_new_v4;
    @InjectView(R.id.iv_new_v5)
    ImageView iv_new_v5;

    private RankPrivilegeAdapter adapter;
    /**
     * Pages are 1-based. The page resets to 1 on a fresh load and moves forward after every
     * successful response that is applied to the list.
     */
    private int page = 1;

    /**
     * The level whose privileges are shown; read from the intent when index is -1, otherwise
     * copied from lst once the level list arrives, and replaced by selectChange.
     */
    private String levelName;
    private int levelId;

    /**
     * -1 means the intent named no tab; values 0 to 4 pick an entry of lst and a marker.
     */
    private int index = -1;
    /**
     * Replaced by each level-list response, so it can become null if the response carries no list.
     */
    private List<GradeBean> lst = new ArrayList<GradeBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_privilege_layout);
        // Injection has to come before init and showPoints, since both touch the bound views at
        // once.
        ButterKnife.inject(this);

        init();
        showPoints();
    }

    private void showPoints() {
        // Requests the detail of the shop whose id is stored in shared preferences.
        RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().shopDetail(this));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(ShopDetailRsp.class),
                new CodeRequestListenerIml<ShopDetailRsp>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<ShopDetailRsp> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        // Only a response code of 0 is applied; any other code leaves points and
                        // badges unchanged.
                        if (responseInfo.getEntity().getCode() == 0) {
                            if (responseInfo.getEntity().getData() != null && responseInfo.getEntity().getData().getObj() != null) {
                                ShopBean item = responseInfo.getEntity().getData().getObj();
                                tv_my_points.setText("我的积分  " + item.getShopPoint());
                                // The level name is compared case-insensitively, so "V3" and "v3"
                                // both light the third badge; a name outside v1 to v5 changes
                                // nothing.
                                if (StringUtils.isNotEmpty(item.getLevelName())) {
                                    if (item.getLevelName().equalsIgnoreCase("v1")) {
                                        iv_v1.setImageResource(R.mipmap.v1);
                                        // The marker follows the shop's level only when no tab
                                        // index came in, so an explicit tab from the intent keeps
                                        // its marker.
                                        if (index == -1) {
                                            clearState(iv_new_v1);
                                        }
                                    } else if (item.getLevelName().equalsIgnoreCase("v2")) {
                                        iv_v2.setImageResource(R.mipmap.v2);
                                        if (index == -1) {
                                            clearState(iv_new_v2);
                                        }
                                    } else if (item.getLevelName().equalsIgnoreCase("v3")) {
                                        iv_v3.setImageResource(R.mipmap.v3);
                                        if (index == -1) {
                                            clearState(iv_new_v3);
                                        }
                                    } else if (item.getLevelName().equalsIgnoreCase("v4")) {
                                        iv_v4.setImageResource(R.mipmap.v4);
                                        if (index == -1) {
                                            clearState(iv_new_v4);
                                        }
                                    } else if (item.getLevelName().equalsIgnoreCase("v5")) {
                                        iv_v5.setImageResource(R.mipmap.v5);
                                        if (index == -1) {
                                            clearState(iv_new_v5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, this);
    }

    private void init() {
        // With no extra the index is -1, the same as being told no tab.
        index = getIntent().getIntExtra("index", -1);
        if (index == -1) {
            // In this branch the level is taken as given; levelId falls back to -1 if the extra is
            // absent.
            levelName = getIntent().getStringExtra("levelName");
            levelId = getIntent().getIntExtra("levelId", -1);
        } else if (index == 0) {
            clearState(iv_new_v1);

        } else if (index == 1) {
            clearState(iv_new_v2);

        } else if (index == 2) {
            clearState(iv_new_v3);

        } else if (index == 3) {
            clearState(iv_new_v4);

        } else if (index == 4) {
            clearState(iv_new_v5);

        }
        refresh_view.setOnRefreshListener(new MyListViewListener());
        // The level list is requested before the adapter is created and set below.
        getLevelList();

        adapter = new RankPrivilegeAdapter(this);
        rank_privilege_listview.setAdapter(adapter);

    }

    private void getLevelList() {
        // Asks for page 1 with a page size of 100, that is, the whole level list in one response.
        GradeInterface.getLevelList(this, 1, 100, new CodeRequestListenerIml<BaseListRSP<GradeBean>>() {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<GradeBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);

                lst = responseInfo.getEntity().getData().getLst();
                // At least five levels are needed because indexes 0 to 4 are used to pick entries;
                // with fewer the title and privilege list are not loaded.
                if (lst != null && lst.size() >= 5) {
                    if (index != -1) {
                        levelId = lst.get(index).getLevelId();
                        levelName = lst.get(index).getLevelName();
                        tv_current_grade.setText(levelName + "特权");
                        // Both branches start a fresh load, status 0, of page 1 for the chosen
                        // level.
                        getPrerogativeList(0);
                    } else {
                        tv_current_grade.setText(levelName + "特权");
                        getPrerogativeList(0);
                    }
                }

            }
        });

    }

    /**
     * status 0 replaces the list starting from page 1; status 1 appends the next page.
     */
    private void getPrerogativeList(final int status) {
        if (status == 0) {
            page = 1;
        }
        // The page sent is captured so the response can be matched to it even if page changes in
        // between.
        final int requestPage = page;
        // Privileges are fetched ten per page for the current levelId.
        GradeInterface.getPrerogativeList(this, levelId, page, 10, new CodeRequestListenerIml<BaseListRSP<PrivilegeBean>>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<PrivilegeBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // A load-more response is dropped if another response already moved page past it;
                // for example two load-mores both send page 2, the first sets page to 3, and the
                // second is ignored. Fresh loads are never dropped.
                if (status == 1 && requestPage != page) {
                    return;
                }
                if (status == 0) {
                    adapter.setmData(responseInfo.getEntity().getData().getLst());
                    // For status 0 requestPage is always 1 because page was reset above, so an
                    // empty first page shows the no-data notice and a non-empty one hides it.
                    if (requestPage == 1) {
                        if (responseInfo.getEntity().getData().getLst().size() == 0) {
                            tv_notice.setVisibility(View.VISIBLE);
                        } else {
                            tv_notice.setVisibility(View.GONE);
                        }
                    }
                } else if (status == 1) {
                    // Appends to the adapter's own list; the notice is left as it was.
                    adapter.getmData().addAll(responseInfo.getEntity().getData().getLst());
                }
                adapter.notifyDataSetChanged();
                // This runs after every applied success. For example, a fresh load leaves page at
                // 2, so the next load-more asks for page 2.
                page = requestPage + 1;
            }
        });
    }


    @OnClick({R.id.imageView, R.id.rl_v1, R.id.rl_v2, R.id.rl_v3, R.id.rl_v4, R.id.rl_v5, R.id.tv_how_upgrade,
            R.id.iv_new_v1, R.id.iv_new_v2, R.id.iv_new_v3, R.id.iv_new_v4, R.id.iv_new_v5})
    public void click(View v) {
        // Level rows map rl_v1 to rl_v5 onto indexes 0 to 4 without changing the markers, while
        // marker taps select their marker first and then load the same index.
        switch (v.getId()) {
            case R.id.imageView:
                finish();
                break;
            case R.id.rl_v1:
                selectChange(0);
                break;
            case R.id.rl_v2:
                selectChange(1);
                break;
            case R.id.rl_v3:
                selectChange(2);
                break;
            case R.id.rl_v4:
                selectChange(3);
                break;
            case R.id.rl_v5:
                selectChange(4);
                break;
            case R.id.tv_how_upgrade:
                // Opens the upgrade help screen on top of this one.
                Intent intent_how = new Intent(this, HowUpgradeActivity.class);
                startActivity(intent_how);
                break;
            case R.id.iv_new_v1:
                clearState(iv_new_v1);
                selectChange(0);
                break;
            case R.id.iv_new_v2:
                clearState(iv_new_v2);
                selectChange(1);
                break;
            case R.id.iv_new_v3:
                clearState(iv_new_v3);
                selectChange(2);
                break;
            case R.id.iv_new_v4:
                clearState(iv_new_v4);
                selectChange(3);
                break;
            case R.id.iv_new_v5:
                clearState(iv_new_v5);
                selectChange(4);
                break;
            default:
                break;
        }
    }

    /**
     * Clears all five markers before selecting the given one, so calling it with iv_new_v3 leaves
     * only the third marker selected.
     */
    public void clearState(ImageView iv) {
        iv_new_v1.setSelected(false);
        iv_new_v2.setSelected(false);
        iv_new_v3.setSelected(false);
        iv_new_v4.setSelected(false);
        iv_new_v5.setSelected(false);
        iv.setSelected(true);
    }

    /**
     * The parameter shadows the field index, which this method leaves unchanged.
     */
    private void selectChange(int index) {
        // If the level list is missing or short it is requested again and the tap is not applied;
        // the reload then uses the field index, not the tapped one.
        if (lst == null || lst.size() < 5) {
            getLevelList();
            return;
        }
        // Switches the selected level to entry index of lst, retitles the header and reloads its
        // privileges from page 1.
        levelId = lst.get(index).getLevelId();
        levelName = lst.get(index).getLevelName();
        tv_current_grade.setText(levelName + "特权");
        getPrerogativeList(0);
    }


    /**
     * Pull-down maps to a fresh load and pull-up to an append for the current level.
     */
    class MyListViewListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Besides reloading page 1, it broadcasts an intent whose action string is given
            // inline here.
            getPrerogativeList(0);
            RankPrivilegeActivity.this.sendBroadcast(new Intent("com.caltefen.ydgjapp.updata_order_count"));
            // The refresh indicator is closed as succeeded right away, without waiting for the
            // response.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            getPrerogativeList(1);
            // As with refresh, the load-more indicator closes before the appended page arrives.
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    /**
     * Animates my_progress up to point in steps of point / 100 every 10 ms; for point 500 the step
     * is 5, so about 100 steps take roughly one second.
     */
    class MyThread extends Thread {
        private int point;

        public MyThread(int point) {
            this.point = point;
        }

        @Override
        public void run() {
            int delay = 10;
            while (my_progress.getProgress() < point) {
                try {
                    my_progress.setProgress(my_progress.getProgress() + point / 100);
                    // An interruption during the sleep is printed and the loop keeps going, so it
                    // does not stop the animation.
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
