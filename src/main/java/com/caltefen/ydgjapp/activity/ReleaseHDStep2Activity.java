/*
 * Second step of publishing or editing a promotion: the user enters a name, picks a date range in
 * WheelBillDateActivity and fills up to three "满/送" rule rows. onCreate binds the views, reads the
 * "operate" extra, prefilling from the passed BusinessHDBean in edit mode, and requests the
 * dynamic config whose configType every rule carries. On Next, check validates the name and the
 * date, groupId is reset, and getRules calls addRule once for each complete row. New activities go
 * straight to ReleaseHDStep3Activity, while edits first request a poster in createPoster.
 * startDate and endDate are shared by the prefill, the picker result and getJsonEntity.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BusinessHDBean;
import com.caltefen.ydgjapp.bean.DynamicConfigBean;
import com.caltefen.ydgjapp.jsonentity.BusinessAreaJsonEntity;
import com.caltefen.ydgjapp.method.BusinessAreaInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.rsp.CreatePosterRsp;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReleaseHDStep2Activity extends BaseKitKatActivity implements View.OnClickListener {
    /**
     * Set either from the edited bean in initView or from the picker in onActivityResult, then
     * copied into the entity by getJsonEntity. In edit mode they keep the bean's full value,
     * including anything after the first space.
     */
    private String startDate;
    private String endDate;
    /**
     * Read only in edit mode, and forwarded to step 3 once the poster request succeeds.
     */
    private int businessAreaActivityId;

    /**
     * The activity being edited; it is only assigned when operate is 1.
     */
    private BusinessHDBean activityBean;
    /**
     * Both filled from the poster response and passed to step 3 as extras.
     */
    private String posterImgUrl;
    private String posterID;

    @InjectView(R.id.et_full_1)
    EditText et_full_1;
    @InjectView(R.id.et_song_1)
    EditText et_song_1;

    @InjectView(R.id.et_full_2)
    EditText et_full_2;
    @InjectView(R.id.et_song_2)
    EditText et_song_2;

    @InjectView(R.id.et_full_3)
    EditText et_full_3;
    @InjectView(R.id.et_song_3)
    EditText et_song_3;

    @InjectView(R.id.iv_rule2_delete)
    ImageView iv_rule2_delete;
    @InjectView(R.id.iv_rule3_delete)
    ImageView iv_rule3_delete;
    @InjectView(R.id.ll_rule_2)
    LinearLayout ll_rule_2;
    @InjectView(R.id.ll_rule_3)
    LinearLayout ll_rule_3;
    @InjectView(R.id.tv_cancel)
    TextView tv_cancel;
    @InjectView(R.id.et_hd_name)
    EditText et_hd_name;
    @InjectView(R.id.tv_hd_date)
    TextView tv_hd_date;
    @InjectView(R.id.rl_hd_date)
    RelativeLayout rl_hd_date;
    @InjectView(R.id.ll_add)
    LinearLayout ll_add;
    @InjectView(R.id.bt_next)
    Button bt_next;
    /**
     * 1 selects edit mode in initView and the poster path on Next. Any other value, including 0
     * when the extra is absent, creates a new activity.
     */
    private int operate;

    /**
     * Reset to 0 on each Next and pre-incremented in addRule, so the kept rows get ids 1, 2, 3 in
     * order, and a row's over and give entries share one id.
     */
    private int groupId = 0;//规则组组id
    /**
     * Stays 0 until the getDynamicConfig response or the edited bean's first config sets it, and
     * Next refuses to build rules while it is 0.
     */
    private int configType;//规则形式
    /**
     * Used as the model argument of the config request and as the entity's modelId.
     */
    public static final int modelId = 1;//模版typeId

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_hd_step2);
        // The fields must be bound before initView attaches listeners to them; otherwise those
        // calls would hit null views.
        ButterKnife.inject(this);
        findView();
        initView();
        // Requested on every create so that configType is likely set before Next. The response
        // arrives asynchronously.
        getDynamicConfig();
    }

    @Override
    public void findView() {
    }

    @Override
    public void initView() {
        tv_cancel.setOnClickListener(this);
        rl_hd_date.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        iv_rule2_delete.setOnClickListener(this);
        iv_rule3_delete.setOnClickListener(this);

        et_hd_name.requestFocus();

        operate = getIntent().getIntExtra("operate", 0);
        if (operate == 1) {//编辑活动
            activityBean = (BusinessHDBean) getIntent().getSerializableExtra("activityBean");
            businessAreaActivityId = getIntent().getIntExtra("businessAreaActivityId", 0);
            if (activityBean != null) {
                startDate = activityBean.getBeginDate();
                endDate = activityBean.getEndDate();
                // Only the first config's type is taken. An empty list leaves configType for
                // getDynamicConfig to fill.
                if (activityBean.getActivityModelConfigs().size() > 0) {
                    configType = activityBean.getActivityModelConfigs().get(0).getConfigType();
                }
                et_hd_name.setText(activityBean.getBusinessAreaName());
                // Each stored date is cut at its first space, dropping any time part, and the two
                // are joined with 至.
                tv_hd_date.setText(activityBean.getBeginDate().split(" ")[0] + "至" + activityBean.getEndDate().split(" ")[0]);

                List<BusinessAreaJsonEntity.ActivityRule> activityModelConfigs = activityBean.getActivityModelConfigs();
                // The configs are read as consecutive over/give pairs. Two, four or six entries
                // fill one, two or three rows and reveal the extra rows; any other count leaves
                // every rule field empty.
                if (activityModelConfigs.size() == 2) {
                    et_full_1.setText(activityModelConfigs.get(0).getConfigValue() + "");
                    et_song_1.setText(activityModelConfigs.get(1).getConfigValue() + "");
                } else if (activityModelConfigs.size() == 4) {
                    ll_rule_2.setVisibility(View.VISIBLE);
                    et_full_1.setText(activityModelConfigs.get(0).getConfigValue() + "");
                    et_song_1.setText(activityModelConfigs.get(1).getConfigValue() + "");
                    et_full_2.setText(activityModelConfigs.get(2).getConfigValue() + "");
                    et_song_2.setText(activityModelConfigs.get(3).getConfigValue() + "");
                } else if (activityModelConfigs.size() == 6) {
                    ll_rule_2.setVisibility(View.VISIBLE);
                    ll_rule_3.setVisibility(View.VISIBLE);
                    et_full_1.setText(activityModelConfigs.get(0).getConfigValue() + "");
                    et_song_1.setText(activityModelConfigs.get(1).getConfigValue() + "");
                    et_full_2.setText(activityModelConfigs.get(2).getConfigValue() + "");
                    et_song_2.setText(activityModelConfigs.get(3).getConfigValue() + "");
                    et_full_3.setText(activityModelConfigs.get(4).getConfigValue() + "");
                    et_song_3.setText(activityModelConfigs.get(5).getConfigValue() + "");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.rl_hd_date:
                // Opens the date picker with request code 1, which onActivityResult checks for.
                // The extras configure the picker's wheels.
                Intent intent = new Intent(this, WheelBillDateActivity.class);
                intent.putExtra("startRollIndex", 1);
                intent.putExtra("rollTime", 180);
                intent.putExtra("startIndex", 0);
                intent.putExtra("endIndex", 30);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_rule2_delete:
                // Clearing the text matters because getRules reads hidden rows too, so leftover
                // text would still submit the deleted rule.
                ll_rule_2.setVisibility(View.GONE);
                et_full_2.setText("");
                et_song_2.setText("");
                break;
            case R.id.iv_rule3_delete:
                ll_rule_3.setVisibility(View.GONE);
                et_full_3.setText("");
                et_song_3.setText("");
                break;
            case R.id.ll_add:
                // Reveals row 2 first, then row 3. If row 2 was deleted while row 3 is visible,
                // row 2 is shown again.
                if (ll_rule_2.getVisibility() == View.GONE) {
                    ll_rule_2.setVisibility(View.VISIBLE);
                } else if (ll_rule_2.getVisibility() == View.VISIBLE && ll_rule_3.getVisibility() == View.GONE) {
                    ll_rule_3.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bt_next:
                if (check()) {
                    // Reset so that group ids start at 1 again on every submission, even after an
                    // earlier Next.
                    groupId = 0;
                    // A value of 0 means no config type has arrived yet. A new request is sent and
                    // this tap stops here, so the user has to press Next again.
                    if (configType == 0) {
                        getDynamicConfig();
                        Toast.makeText(this, "正在获取配置...", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    BusinessAreaJsonEntity jsonEntity = getJsonEntity();
                    List<BusinessAreaJsonEntity.ActivityRule> rules = getRules(jsonEntity);
                    // Only rows with both fields filled produce rules, so an empty list means
                    // there is no complete row.
                    if (rules != null && rules.size() > 0) {
                        jsonEntity.setActivityRules(rules);
                        if (operate == 1) {//编辑
                            // Editing needs a new poster before step 3; the bean's bizIds value is
                            // passed as the poster mode id.
                            createPoster(jsonEntity, activityBean.getBizIds());
                        } else {
                            // Creating skips the poster, and step 3 receives only the entity.
                            Intent intent_add = new Intent(this, ReleaseHDStep3Activity.class);
                            intent_add.putExtra("jsonEntity", jsonEntity);
                            startActivity(intent_add);
                        }
                    } else {
                        Toast.makeText(this, "优惠规则至少填写一条", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /*生产海报*/
    private void createPoster(final BusinessAreaJsonEntity jsonEntity, String posterModeId) {
        if (jsonEntity == null) {
            return;
        }
        StringBuilder date = new StringBuilder();
        date.append("活动时间:")
                .append(jsonEntity.getBeginDate())
                .append("至")
                .append(jsonEntity.getEndDate());

        StringBuilder rules = new StringBuilder();
        // The rules alternate over then give, so tag flips on each entry. For example, values 100,
        // 20, 300, 80 give "满 100 送 20 元,满 300 送 80 元", with a comma only after a give that is not
        // the last entry.
        if (jsonEntity.getActivityRules() != null && jsonEntity.getActivityRules().size() > 0) {
            boolean tag = false;
            for (int i = 0; i < jsonEntity.getActivityRules().size(); i++) {
                if (!tag) {
                    rules.append("满 " + jsonEntity.getActivityRules().get(i).getConfigValue())
                            .append(" ");
                    tag = true;//下一个是送 这里先跳过
                } else {
                    tag = false;
                    rules.append("送 " + jsonEntity.getActivityRules().get(i).getConfigValue() + " 元");
                    if (i != jsonEntity.getActivityRules().size() - 1) {
                        rules.append(",");
                    }
                }
            }
        }

        BusinessAreaInterface.createPoster(this, posterModeId + "",
                jsonEntity.getBusinessAreaName(),
                date.toString(),
                rules.toString(),
                new CodeRequestListenerIml<CreatePosterRsp>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<CreatePosterRsp> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        // With no entity or no data the callback returns without navigating, which
                        // leaves the user on this step.
                        if (responseInfo.getEntity() == null || responseInfo.getEntity().getData() == null) {
                            return;
                        }
                        posterImgUrl = responseInfo.getEntity().getData().fileUrl;
                        posterID = responseInfo.getEntity().getData().attachementId + "";

                        // Step 3 receives the edit context together with the new poster and the
                        // assembled entity.
                        Intent intent_edit = new Intent(ReleaseHDStep2Activity.this, ReleaseHDStep3Activity.class);
                        intent_edit.putExtra("operate", operate);
                        intent_edit.putExtra("businessAreaActivityId", businessAreaActivityId);
                        intent_edit.putExtra("activityBean", activityBean);
                        intent_edit.putExtra("posterImgUrl", posterImgUrl);
                        intent_edit.putExtra("posterID", posterID);
                        intent_edit.putExtra("jsonEntity", jsonEntity);
                        ReleaseHDStep2Activity.this.startActivity(intent_edit);
                    }
                });
    }

    /*校验基本信息*/
    private boolean check() {
        // Returns false after a toast for the first missing field. The rule rows are checked
        // separately, in onClick.
        boolean result = false;
        String name = et_hd_name.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(this, "活动名称不能为空", Toast.LENGTH_SHORT).show();
            return result;
        }
        // The label is only filled by the edit prefill or by a picker result with both ends set,
        // so an empty label means no range has been chosen.
        String date = tv_hd_date.getText().toString().trim();
        if (StringUtils.isEmpty(date)) {
            Toast.makeText(this, "请选择活动日期", Toast.LENGTH_SHORT).show();
            return result;
        }
        return true;
    }

    /*获取动态配置*/
    private void getDynamicConfig() {
        // The response updates configType from the first list item only. Missing data or an empty
        // list leaves it unchanged.
        BusinessAreaInterface.getDynamicConfig(this, modelId + "", 15 + "",
                new CodeRequestListenerIml<BaseListRSP<DynamicConfigBean>>() {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseListRSP<DynamicConfigBean>> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        if (responseInfo.getEntity() == null || responseInfo.getEntity().getData() == null) {
                            return;
                        }
                        List<DynamicConfigBean> lst = responseInfo.getEntity().getData().getLst();
                        if (lst != null && lst.size() > 0) {
                            configType = lst.get(0).getConfigType();
                        }
                    }
                });
    }

    /*组装规则列表*/
    private List<BusinessAreaJsonEntity.ActivityRule> getRules(BusinessAreaJsonEntity jsonEntity) {
        // Rows are scanned in the fixed order 1 to 3 regardless of visibility, and a row with
        // either field blank after trimming is skipped.
        List<BusinessAreaJsonEntity.ActivityRule> rules = new ArrayList<>();
        if (!TextUtils.isEmpty(et_full_1.getText().toString().trim())
                && !TextUtils.isEmpty(et_song_1.getText().toString().trim())) {
            addRule(jsonEntity, rules, et_full_1, et_song_1);
        }
        if (!TextUtils.isEmpty(et_full_2.getText().toString().trim())
                && !TextUtils.isEmpty(et_song_2.getText().toString().trim())) {
            addRule(jsonEntity, rules, et_full_2, et_song_2);
        }
        if (!TextUtils.isEmpty(et_full_3.getText().toString().trim())
                && !TextUtils.isEmpty(et_song_3.getText().toString().trim())) {
            addRule(jsonEntity, rules, et_full_3, et_song_3);
        }
        return rules;
    }

    //    组装满送数据
    private void addRule(BusinessAreaJsonEntity jsonEntity,
                         List<BusinessAreaJsonEntity.ActivityRule> rules,
                         EditText et_full, EditText et_song) {
        if (jsonEntity == null || rules == null || et_full == null || et_song == null) {
            return;
        }
        BusinessAreaJsonEntity.ActivityRule overRule = new BusinessAreaJsonEntity.ActivityRule();
        StringBuilder ruleText = new StringBuilder();

        // The pre-increment gives this row the next group id, and the give entry below reuses it
        // so the two entries form one group.
        overRule.setGroupId(++groupId);
        overRule.setConfigCode("over");
        overRule.setConfigType(configType);
        overRule.setConfigValue(et_full.getText().toString().trim());
        ruleText.append("满")
                .append(et_full.getText().toString().trim());
        BusinessAreaJsonEntity.ActivityRule giveRule = new BusinessAreaJsonEntity.ActivityRule();
        giveRule.setGroupId(groupId);
        giveRule.setConfigCode("give");
        giveRule.setConfigType(configType);
        giveRule.setConfigValue(et_song.getText().toString().trim());
        ruleText.append("送")
                .append(et_song.getText().toString().trim());
        // Appends this row to the entity's readable rule name. For example, starting from an empty
        // name, rows 100/20 and then 300/80 give "满100送20,满300送80".
        String activityRuleName = jsonEntity.getActivityRuleName();
        if (!TextUtils.isEmpty(activityRuleName)) {
            StringBuilder sb = new StringBuilder(activityRuleName);
            sb.append(",")
                    .append(ruleText);
            jsonEntity.setActivityRuleName(sb.toString());
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(ruleText);
            jsonEntity.setActivityRuleName(sb.toString());
        }
        // The over entry must come before the give entry, because createPoster reads the list as
        // alternating pairs.
        rules.add(overRule);
        rules.add(giveRule);
    }

    /*获取jsonEntity*/
    private BusinessAreaJsonEntity getJsonEntity() {
        BusinessAreaJsonEntity jsonEntity = new BusinessAreaJsonEntity();
        jsonEntity.setBusinessAreaName(et_hd_name.getText().toString().trim());
        jsonEntity.setShopId(SharedPreferencesUtils.getShopId(this));
        // Next only reaches this after check found a date label, and that label is filled only
        // when startDate was set by the prefill or the picker.
        jsonEntity.setSignEndDate(DateUtils.getSpecifiedDayBefore(startDate));
        jsonEntity.setBeginDate(startDate);
        jsonEntity.setEndDate(endDate);
        // The same modelId as the config request.
        jsonEntity.setModelId(modelId);
        return jsonEntity;
    }

    /*获取签到截止时间*/
    private String getSignEndDate() {
        String date = null;
        try {
            // In edit mode the start date already carries a time part, while picker dates get
            // midnight appended, so both are passed as a date plus a time.
            String dateTime = operate == 1 ? startDate : (startDate + " 00:00:00");
            long millis = DateUtils.getMillis(dateTime);
            // A non-positive millis value or any exception leaves the result null. Otherwise one
            // day is subtracted and only yyyy-MM-dd is kept.
            if (millis > 0) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.setTimeInMillis(millis);
                c.add(Calendar.DATE, -1);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                date = format.format(c.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /*时间选择回调*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the date picker, and a cancelled result keeps the previous range. The
        // label only changes when both returned values are non-empty.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                tv_hd_date.setText(new StringBuilder(startDate).append("至")
                        .append(endDate));
            }
        }
    }
}
