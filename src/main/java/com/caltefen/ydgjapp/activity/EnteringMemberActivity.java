/*
 * Shows a form for entering a new member or editing an existing one and posts it to the server.
 * onCreate sets the layout and injects the views, then initView reads the memberId extra: a
 * nonzero id loads that member's detail and fills the form, while zero leaves it blank. Listeners
 * keep sex and isUsing in step with the radio group and the switch, and show a field's delete icon
 * once it has text. click handles every tappable view; save runs check and then enterMember, whose
 * success closes the activity. The birthday text comes back from the calendar picker through
 * onActivityResult.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.MemberBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.method.BusinessAreaShopInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.EnterMemberRsp;
import com.caltefen.ydgjapp.utils.DateUtils;
import com.caltefen.ydgjapp.view.layout.SwitchView;
import com.caltefen.ydgjapp.view.wheeltest.CalendarWheelActivity;

//录入会员信息
public class EnteringMemberActivity extends BaseKitKatActivity implements RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.tv_title)
    TextView tv_title;
    //会员姓名
    @InjectView(R.id.et_member_name)
    EditText et_member_name;
    //手机号码
    @InjectView(R.id.et_member_phone)
    EditText et_member_phone;
    //性别
    @InjectView(R.id.rg)
    RadioGroup rg;
    @InjectView(R.id.rb1)
    RadioButton rb1;
    @InjectView(R.id.rb2)
    RadioButton rb2;
    //会员状态
    @InjectView(R.id.switchview)
    SwitchView switchview;
    //生日
    @InjectView(R.id.tv_birth)
    TextView tv_birth;
    //微信号
    @InjectView(R.id.et_weixin_value)
    EditText et_weixin_value;
    //QQ
    @InjectView(R.id.et_qq_value)
    EditText et_qq_value;
    //所在地
    @InjectView(R.id.et_address_value)
    EditText et_address_value;
    //会员等级
    @InjectView(R.id.et_member_grade)
    EditText et_member_grade;
    //会员备注
    @InjectView(R.id.et_member_remark)
    EditText et_member_remark;
    //保存
    @InjectView(R.id.bt_save)
    Button bt_save;
    @InjectView(R.id.ll_middle)
    LinearLayout ll_middle;
    @InjectView(R.id.rl_birth)
    RelativeLayout rl_birth;
    @InjectView(R.id.et_member_card)
    EditText et_member_card;
    @InjectView(R.id.iv_arrow)
    ImageView iv_arrow;

    @InjectView(R.id.iv_phone_delete)
    ImageView iv_phone_delete;

    @InjectView(R.id.iv_weixin_delete)
    ImageView iv_weixin_delete;
    @InjectView(R.id.iv_qq_delete)
    ImageView iv_qq_delete;
    @InjectView(R.id.iv_address_delete)
    ImageView iv_address_delete;

    @InjectView(R.id.iv_card_delete)
    ImageView iv_card_delete;
    @InjectView(R.id.iv_remark_delete)
    ImageView iv_remark_delete;
    /**
     * Request code for the calendar picker started from the birth row.
     */
    private static final int REEQUEST_BIRTH = 1;

    private int sex = 0;//性别，0对应rb1，1对应rb2
    /**
     * isUsing is sent as memberStatus: 1 while the switch is on and 2 when it is off, the same
     * values the detail load reads back.
     */
    private int isUsing = 1;//默认启用

    /**
     * isOpen tracks whether ll_middle is shown; because it starts false, the first tap on the
     * supply-info row makes the section visible.
     */
    private boolean isOpen = false;//是否展开显示内容
    /**
     * start and end are the rotation angles for startAni1, swapped after each run so the next call
     * turns the view back.
     */
    private float start = 0f;
    private float end = 180f;
    /**
     * Read from the memberId intent extra in initView, defaulting to 0; enterMember sends it only
     * when it is nonzero.
     */
    private int memberId;//是否是编辑修改，如果memberId不是0为修改状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entering_member);
        // inject must come before initView, which reads the injected fields; calling initView
        // first would hit null views.
        ButterKnife.inject(this);
        findView();
        initView();
    }

    /**
     * Does nothing; the views are already bound by ButterKnife.inject in onCreate.
     */
    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("录入会员");
        // A missing extra yields 0, which means a new member; any other value puts the screen in
        // edit mode and starts the detail load below.
        memberId = getIntent().getIntExtra("memberId", 0);

        // Registered before the detail load so that checking rb1 or rb2 from the loaded data also
        // updates sex through onCheckedChanged.
        rg.setOnCheckedChangeListener(this);
        //默认设置启用
        switchview.setSwitchStatus(true);
        // The switch starts on to match isUsing's default of 1; turning it off makes the save send
        // memberStatus 2.
        switchview.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean open) {
                if (open) {
                    isUsing = 1;
                } else {
                    isUsing = 2;
                }
            }
        });
        if (memberId != 0) {
            // Requests the stored member. The form is filled only when the response carries data,
            // so a null payload leaves the blank form as it is.
            BusinessAreaShopInterface.getMemberDetail(this, memberId, new CodeRequestListenerIml<BaseObjectRSP<MemberBean>>() {
                @Override
                public void onCodeSucceed(ResponseInfo<BaseObjectRSP<MemberBean>> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    if (responseInfo.getEntity().getData() != null) {
                        MemberBean memberBean = responseInfo.getEntity().getData();
                        et_member_name.setText(memberBean.getName());
                        et_member_phone.setText(memberBean.getMobile());
                        // A sex other than 0 or 1 checks neither button, so sex keeps its current
                        // value.
                        if (memberBean.getSex() == 0) {
                            rb1.setChecked(true);
                        } else if (memberBean.getSex() == 1) {
                            rb2.setChecked(true);
                        }
                        // A memberStatus of 1 turns the switch on and 2 turns it off; other values
                        // leave the switch as set above.
                        if (memberBean.getMemberStatus() == 1) {
                            switchview.setSwitchStatus(true);
                        } else if (memberBean.getMemberStatus() == 2) {
                            switchview.setSwitchStatus(false);
                        }
                        // birthdayDate holds the month-day in the year it was saved; the birth
                        // year is birthdayYear, which the save reads back from this text.
                        String birthday = memberBean.getBirthdayDate();
                        if (StringUtils.isNotEmpty(birthday)) {
                            // substring from the first dash keeps the month and day with their
                            // leading dash. A stored value of the form year-M-D therefore shows as
                            // birthdayYear-M-D, the three-part form the save splits apart again.
                            tv_birth.setText(memberBean.getBirthdayYear() + birthday.substring(birthday.indexOf("-")));
                        }
                        et_weixin_value.setText(memberBean.getWeixinNo());
                        et_qq_value.setText(memberBean.getQq());
                        et_address_value.setText(memberBean.getAddress());
                        et_member_grade.setText(memberBean.getGradeName());
                        et_member_card.setText(memberBean.getMemberCardNo());
                        et_member_remark.setText(memberBean.getMemberDesc());
                    }
                }
            });
        }

        //手机号码

        et_member_phone.addTextChangedListener(new TextWatcher() {
            // Shows the delete icon once the field has text. Emptying the field by typing does not
            // hide it; only the icon's own click does.
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_phone_delete.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        //微信号
        et_weixin_value.addTextChangedListener(new TextWatcher() {
            // The WeChat, QQ, address, card and remark watchers below follow the same rule, and
            // each one reveals only its own delete icon.
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_weixin_delete.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        //QQ
        et_qq_value.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_qq_delete.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        //所在地
        et_address_value.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_address_delete.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        //会员卡号
        et_member_card.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_card_delete.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        //会员备注
        et_member_remark.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_remark_delete.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * One handler for every clickable view, told apart by id. Each delete case clears its field
     * and then hides its icon, and the field's TextWatcher does not undo this because empty text
     * leaves the icon's visibility alone.
     */
    @OnClick({R.id.bt_save, R.id.iv_phone_delete, R.id.ll_supply_info, R.id.rl_birth, R.id.iv_weixin_delete, R.id.iv_qq_delete, R.id.iv_address_delete, R.id.iv_card_delete, R.id.iv_remark_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                // Nothing is sent unless check passes; enterMember can still stop on a non-numeric
                // grade.
                if (check()) {
                    enterMember();
                }
                break;
            case R.id.iv_phone_delete:
                et_member_phone.setText("");
                iv_phone_delete.setVisibility(View.GONE);
                break;
            case R.id.ll_supply_info:
                updateShowStatus();
                break;
            case R.id.rl_birth:
                Intent todayIntent = new Intent(EnteringMemberActivity.this, CalendarWheelActivity.class);
                // The picker's answer arrives in onActivityResult under this request code.
                startActivityForResult(todayIntent, REEQUEST_BIRTH);
                break;
            case R.id.iv_weixin_delete:
                et_weixin_value.setText("");
                iv_weixin_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_qq_delete:
                et_qq_value.setText("");
                iv_qq_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_address_delete:
                et_address_value.setText("");
                iv_address_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_card_delete:
                et_member_card.setText("");
                iv_card_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_remark_delete:
                et_member_remark.setText("");
                iv_remark_delete.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 检查会员参数是否合法
     */
    private boolean check() {
        // Only the member name is required; the phone and every other field may be empty. A name
        // made only of spaces counts as empty because it is trimmed first.
        boolean agree = true;
        if (StringUtils.isEmpty(et_member_name.getText().toString().trim())) {
            Toast.makeText(this, "会员姓名不能为空", Toast.LENGTH_SHORT).show();
            agree = false;
        }
        return agree;
    }

    /**
     * Flips isOpen and sets ll_middle's visibility to match, so repeated taps alternate between
     * showing and hiding the extra section.
     */
    private void updateShowStatus() {
        isOpen = !isOpen;
        if (isOpen) {
            ll_middle.setVisibility(View.VISIBLE);
        } else {
            ll_middle.setVisibility(View.GONE);
        }
    }

    /**
     * Rotates the view about its center from start to end over 100 ms, and setFillAfter keeps the
     * final angle. When the rotation ends the listener swaps the angles, so a first call turns 0
     * to 180 and the next turns 180 back to 0.
     */
    private void startAni1(View view) {
        // 创建RotateAnimation对象
        RotateAnimation ra = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(100);// 动画时间
        ra.setRepeatCount(0);// 是否重复
        ra.setFillAfter(true);
        view.startAnimation(ra);

        ra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (start == 0) {
                    start = 180f;
                    end = 0f;
                } else {
                    start = 0f;
                    end = 180f;
                }
            }
        });
    }

    /**
     * 录入会员的请求
     */
    private void enterMember() {
        // Builds the save request. The same call serves new and edited members; the only
        // difference is whether memberId is included.
        RequestInfo rInfo = new RequestInfo(this, APIListConfig.getCurrent().PSM4(this));
        RequestParams params = new RequestParams();
        params.addJsonParameter("shopId", SharedPreferencesUtils.getShopId(this));
        if (memberId != 0) {
            params.addJsonParameter("memberId", memberId);
        }
        params.addJsonParameter("mobile", et_member_phone.getText().toString().trim());
        // An empty grade is sent as 1. Otherwise the trimmed text is sent as an int; text that is
        // not a number stops the save with a message.
        if (StringUtils.isEmpty(et_member_grade.getText().toString().trim())) {
            params.addJsonParameter("grade", 1);
        } else {
            try {
                // For example "3" is sent as 3, while "3a" throws, shows the toast and returns
                // before any request is made.
                params.addJsonParameter("grade", Integer.parseInt(et_member_grade.getText().toString().trim()));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "会员等级必须为数字", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        params.addJsonParameter("memberCardNo", et_member_card.getText().toString().trim());
        // memberStatus and sex come from fields the listeners keep current, not from reading the
        // widgets here.
        params.addJsonParameter("memberStatus", isUsing);
        params.addJsonParameter("name", et_member_name.getText().toString().trim());
        params.addJsonParameter("sex", sex);
        if (StringUtils.isNotEmpty(tv_birth.getText().toString().trim())) {
            // Only text with at least three dash-separated parts is sent, and parts after the
            // third are ignored. Text Y-M-D sends birthdayYear Y and a birthdayDate built from the
            // current year plus -M-D; text with fewer parts sends no birthday at all.
            if (tv_birth.getText().toString().trim().split("-").length>2){
                params.addJsonParameter("birthdayYear", tv_birth.getText().toString().trim().split("-")[0]);
                params.addJsonParameter("birthdayDate", DateUtils.currentYear() + "-" + tv_birth.getText().toString().trim().split("-")[1] + "-" + tv_birth.getText().toString().trim().split("-")[2]);
            }
        }
        params.addJsonParameter("qq", et_qq_value.getText().toString().trim());
        params.addJsonParameter("weixinNo", et_weixin_value.getText().toString().trim());
        params.addJsonParameter("address", et_address_value.getText().toString().trim());
        params.addJsonParameter("memberDesc", et_member_remark.getText().toString().trim());
        // This override handles only the success case: it shows the edit or entry message
        // according to memberId and then closes the screen.
        HttpUtil.instance().doPost(rInfo, params, new JsonParse(EnterMemberRsp.class), new CodeRequestListenerIml<EnterMemberRsp>(EnteringMemberActivity.this) {
            @Override
            public void onCodeSucceed(ResponseInfo<EnterMemberRsp> responseInfo) {
                super.onCodeSucceed(responseInfo);
                if (memberId != 0) {
                    Toast.makeText(EnteringMemberActivity.this, "编辑会员成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EnteringMemberActivity.this, "录入会员成功", Toast.LENGTH_SHORT).show();
                }
                // finish runs only in this success callback, so the form stays open with its data
                // unless the save succeeds.
                finish();
            }
        }, EnteringMemberActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result with RESULT_OK is accepted, and only a non-null dateStr extra replaces the
        // birth text; a cancelled picker leaves the text as it was.
        if (resultCode == RESULT_OK) {
            Bundle extras = intent.getExtras();
            String dateStr = extras.getString("dateStr");
            if (dateStr != null) {
                tv_birth.setText(dateStr);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Compares against the buttons' own ids. Any other checked id, such as the -1 a RadioGroup
        // reports when it is cleared, leaves sex unchanged.
        if (checkedId == rb1.getId()) {
            sex = 0;
        } else if (checkedId == rb2.getId()) {
            sex = 1;
        }
    }
}
