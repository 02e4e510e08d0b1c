/*
 * Shows the shop's members in a list grouped by the first letter of each converted name, with a
 * letter side bar for jumping, a search box, and links to export contacts, add a member and a
 * referral screen. onCreate binds views and wires listeners in init. Each onResume, keyboard
 * search action or search icon click calls generateData, which posts one request for up to 10000
 * members filtered by the search text. On success the response replaces lst and the mobile list,
 * each member gets a sort letter, the list is sorted with PinyinComparator and a new SortAdapter
 * is set. Side bar touches and item clicks then read the adapter and lst built from that last
 * response.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.SortAdapter;
import com.caltefen.ydgjapp.bean.MemberBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.member.CharacterParser;
import com.caltefen.ydgjapp.member.PinyinComparator;
import com.caltefen.ydgjapp.member.SideBar;
import com.caltefen.ydgjapp.member.SortModel;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewMemberListActivity extends BaseKitKatActivity implements AdapterView.OnItemClickListener {
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.tv_export)
    TextView tv_export;// 导出按钮
    @InjectView(R.id.et_search)
    EditText et_search;// 搜索输入框
    @InjectView(R.id.iv_search)
    ImageView iv_search;// 搜索图片框
    @InjectView(R.id.lv_member)
    ListView sortListView;
    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.sidrbar)
    SideBar sideBar;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    private List<SortModel> SourceDateList;
    @InjectView(R.id.rl_add_member)
    RelativeLayout rl_add_member;// 新增会员
    @InjectView(R.id.rl_tuijian_reward)
    RelativeLayout rl_tuijian_reward;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Members from the latest successful response, in display order after sorting; list item
     * positions index straight into it.
     */
    private List<MemberBean> lst = new ArrayList<MemberBean>();// 会员集合
    /**
     * Mobile numbers of the members in the latest response, handed to the export screen as
     * existMobileList.
     */
    private ArrayList<String> userMobilList = new ArrayList<String>();// 标识会员手机号集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_member_list_layout);
        // Views must be injected before init, because init sets listeners on sortListView, sideBar
        // and et_search.
        ButterKnife.inject(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so members added or edited in screens started
        // from here appear without a manual refresh.
        generateData();
    }

    /**
     * 从网络获取会员数据
     */
    private void generateData() {
        final RequestInfo info = new RequestInfo(this, APIListConfig.getCurrent().PSM2(this));
        final RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
        // searchKey is sent only when the box has text; an empty box asks for all of the shop's
        // members.
        if (StringUtils.isNotEmpty(et_search.getText().toString())) {
            params.addQueryParameter("searchKey", et_search.getText().toString());
        }
        // Asks for page 1 with a page size of 10000, so the whole member list arrives in one
        // response for local sorting and letter indexing.
        params.addQueryParameter("pNo", 1);
        params.addQueryParameter("pSize", 10000);
        HttpUtil.instance().doPost(info, params, new JsonParse(new TypeToken<BaseListRSP<MemberBean>>() {
        }.getType()), new CodeRequestListenerIml<BaseListRSP<MemberBean>>(this) {

            @Override
            public void onCodeSucceed(ResponseInfo<BaseListRSP<MemberBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // When the response has no list, the previous lst, mobile list and adapter are
                // left as they were.
                if (responseInfo.getEntity().getData().getLst() != null) {
                    lst.clear();
                    userMobilList.clear();
                    // Mobiles are collected from the response list itself, before it is copied
                    // into lst.
                    parseDataForMobile(responseInfo.getEntity().getData().getLst());
                    lst.addAll(responseInfo.getEntity().getData().getLst());


                    // Gives each member a sort letter: the upper-cased first character of the
                    // string characterParser.getSelling returns for the name, when that is A to Z,
                    // otherwise #. For example, a result starting with z gives Z, one starting
                    // with a digit gives #, and an empty name gives # without calling the parser.
                    for (int i = 0; i < lst.size(); i++) {
                        if (StringUtils.isNotEmpty(lst.get(i).getName())) {
                            String pinyin = characterParser.getSelling(lst.get(i).getName());
                            String sortString = pinyin.substring(0, 1).toUpperCase();

                            // 正则表达式，判断首字母是否是英文字母
                            if (sortString.matches("[A-Z]")) {
                                lst.get(i).setSortLetters(sortString.toUpperCase());
                            } else {
                                lst.get(i).setSortLetters("#");
                            }
                        } else {
                            lst.get(i).setSortLetters("#");
                        }
                    }
                    // 根据a-z进行排序源数据
                    Collections.sort(lst, pinyinComparator);

                    // A new adapter is built on each successful load rather than the old one being
                    // updated; it is given lst itself.
                    adapter = new SortAdapter(NewMemberListActivity.this, lst);
                    sortListView.setAdapter(adapter);
                }
            }
        }, this);
    }

    /**
     * 收集会员手机号，用于标识已存在的会员
     *
     * @param data 会员列表
     */
    private void parseDataForMobile(List<MemberBean> data) {
        for (MemberBean memberBean : data) {
            userMobilList.add(memberBean.getMobile());
        }
    }

    /**
     * 初始化原件和UI效果
     */
    private void init() {
        sortListView.setOnItemClickListener(this);
        // The parser and comparator are created here, in onCreate, before the first request is
        // sent from onResume, because the response handler uses both.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {

                // Any exception is swallowed; this covers touches before the first response, when
                // adapter is still null.
                try {
                    // Jumps the list to the first member under the touched letter. A result of -1
                    // means no member has that letter, and the list stays where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));// 该字母首次出现的位置
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                } catch (Exception e) {
                }

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action reloads. The listener returns true for every
                // action, so other actions are consumed as well.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    generateData();
                }
                return true;
            }
        });
    }

    /**
     * Reached through the click listeners set in the view injector for these four ids.
     */
    @OnClick({R.id.iv_search, R.id.tv_export, R.id.rl_add_member, R.id.rl_tuijian_reward})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                generateData();
                break;
            case R.id.tv_export:
                Intent in = new Intent(this, ExportContactActivity.class);
                // Passes the mobiles of the existing members from the last load; before any load
                // has succeeded, this list is empty.
                in.putStringArrayListExtra("existMobileList", userMobilList);
                startActivity(in);
                break;
            case R.id.rl_add_member:
                startActivity(new Intent(this, EnteringMemberActivity.class));
                break;
            case R.id.rl_tuijian_reward:
                Intent intent_recommend = new Intent(this, MyRecommendActivity.class);
                startActivity(intent_recommend);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes lst directly, which lines up because the adapter was built on the same
        // list. The member id is sent to EnteringMemberActivity, the same screen the add button
        // opens without an id.
        int memberId = lst.get(position).getMemberId();
        Intent intent = new Intent(this, EnteringMemberActivity.class);
        intent.putExtra("memberId", memberId);
        startActivity(intent);
    }
}
