/*
 * Builds an open bill: a list of goods lines, member lookup by phone number, platform discount and
 * red-packet options, and the hand-off to settlement. Goods come from intent extras in onCreate
 * and onNewIntent, or from a barcode that is typed, passed in or scanned, looked up on the server
 * and merged into openBillBeans. That one list is shared as the adapter data and the payBean
 * goods. totalPrice, discountPrice and settlePrice hold the money state, and setYingshou derives
 * the settle amount from them plus payBean's platform-VIP and discount flags. An 11-digit phone
 * entry starts searchMember, which sets the member flags in payBean and may chain a second lookup
 * for red-packet activity. Views are injected first, then initView creates the adapter, and only
 * then can the intent be read.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.DensityUtil;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.GoodsInfoListAdapter;
import com.caltefen.ydgjapp.bean.EmployBean;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.bean.PayBean;
import com.caltefen.ydgjapp.method.BusinessAreaShopInterface;
import com.caltefen.ydgjapp.method.CommonInterface;
import com.caltefen.ydgjapp.method.UserInerface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.SearchMemberRsp;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.InputUtils;
import com.caltefen.ydgjapp.view.dialog.ValidateCodeDialogDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OpenBillDetailActivity extends BaseKitKatActivity {
    /**
     * Request code for the employee picker when the chosen employee goes to every line.
     * onActivityResult matches it against this value.
     */
    public static final int ALL = 1;
    /**
     * Request code for the employee picker when the employee goes only to openBillBean, the line
     * set through setOpenBillBean.
     */
    public static final int SINGLE = 2;

    @InjectView(R.id.lv) ListView lv;
    @InjectView(R.id.tv_total) TextView tv_total;
    @InjectView(R.id.tv_settle) TextView tv_settle;
    @InjectView(R.id.tv_discount) TextView tv_discount;
    @InjectView(R.id.tv_settleAccounts) TextView tv_settleAccounts;
    @InjectView(R.id.et_mobile) EditText et_mobile;
    @InjectView(R.id.iv_imploy) ImageView iv_imploy;
    @InjectView(R.id.iv_mobile_delete) ImageView iv_mobile_delete;
    @InjectView(R.id.tv_use_discount) TextView tv_use_discount;
    @InjectView(R.id.iv_arrow) ImageView iv_arrow;
    @InjectView(R.id.rl_busniss_area) RelativeLayout rl_busniss_area;
    @InjectView(R.id.rl_red_packege) RelativeLayout rl_red_packege;
    @InjectView(R.id.cb_rule) CheckBox cb_rule;
    @InjectView(R.id.tv_red_packege) TextView tv_red_packege;
    @InjectView(R.id.tv_notice) TextView tv_notice;
    @InjectView(R.id.tv_add_vip) TextView tv_add_vip;
    @InjectView(R.id.et_brcode_value) EditText et_brcode_value;
    @InjectView(R.id.iv_scan) ImageView iv_scan;
    @InjectView(R.id.tv_discount_desc) TextView tv_discount_desc;

    private GoodsInfoListAdapter adapter;
    /**
     * The bill's goods lines. After adapter.setmData(openBillBeans), merges write through this
     * shared reference, so changes appear in the list and, through setOpenBillBeans, in payBean.
     */
    private ArrayList<OpenBillBean> openBillBeans = new ArrayList<>();
    /**
     * Incoming goods from an onNewIntent extra, merged into the adapter data by compareGoods.
     */
    private ArrayList<OpenBillBean> list = new ArrayList<>();
    /**
     * Carries the member, discount, red-packet and goods state that the settle click hands to
     * SettleAccountsNewActivity.
     */
    private PayBean payBean = new PayBean();
    private double totalPrice; //总价  应收
    private double discountPrice; //折扣价
    private double settlePrice; //结算价
    private EmployBean employBean;
    /**
     * Target line for a SINGLE employee result. It stays null until setOpenBillBean is called.
     */
    private OpenBillBean openBillBean;
    private static final int REQUEST_SCAN_CODE = 10002;

    public OpenBillBean getOpenBillBean() {
        return openBillBean;
    }
    public void setOpenBillBean(OpenBillBean openBillBean) {
        this.openBillBean = openBillBean;
    }
    /**
     * The order matters. ButterKnife.inject fills the fields that initView uses, and initView
     * creates the adapter that getIntents fills.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_bill_detail);
        ButterKnife.inject(this);

        initView();
        getIntents();
    }

    /**
     * setIntent comes first so every getIntent() call below reads the new extras and not the ones
     * from creation.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        list = (ArrayList<OpenBillBean>) getIntent().getSerializableExtra("beans");
        // Merges into whatever the adapter holds before the empty-bill branch below. With an empty
        // bill the inner loop of compareGoods never runs, so nothing is added there, and the
        // addAll below brings in the whole list exactly once.
        compareGoods();
        // When the bill started with no goods, the incoming list is taken into the bill and
        // becomes the adapter data.
        if (openBillBeans.size() <= 0) {
            if (list != null) {
                openBillBeans.addAll(list);
            }
            payBean.setOpenBillBeans(openBillBeans);
            adapter.setmData(openBillBeans);
            lv.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // The incoming totals are added to the running ones, not recomputed from the lines. For
        // example, a bill at 50 plus an intent with totalPrice 30 shows 80.
        totalPrice += getIntent().getDoubleExtra("totalPrice", 0);
        discountPrice += getIntent().getDoubleExtra("discountPrice", 0);
        // Resets settle to the undiscounted total. Any platform discount chosen earlier is not
        // reapplied here, because setYingshou is not called.
        settlePrice = totalPrice;
        tv_total.setText("¥" + BigDecimalUtils.roun_half_up(2, totalPrice));
        tv_settle.setText("¥" + BigDecimalUtils.roun_half_up(2, settlePrice));
    }

    /**
     * Merges list into the adapter data by goodsId. A match adds the incoming count to the
     * existing line. A goods item is appended only after the full adapter list is scanned without
     * a match. For example, with adapter [A×2] and list [A×1, B×3], A becomes ×3 and B is
     * appended.
     */
    private void compareGoods() {
        boolean isNewGoods = true; //是新的商品
        if (list != null) {
            int size1 = list.size();
            // size is read once, before the outer loop, so lines appended during this merge are
            // never compared with later entries of list.
            int size = adapter.getmData().size();
            for (int i = 0; i < size1; i++) {  //遍历 新 list
                OpenBillBean bean1 = list.get(i);
                // index is reset for each incoming item. It is set only when the last adapter
                // entry is reached without a match, so a break on a match leaves it at -1 and
                // blocks the add below.
                int index = -1;
                for (int j = 0; j < size; j++) { //遍历 适配器list
                    if (bean1.getGoodsId() == adapter.getmData().get(j).getGoodsId()) {  //适配器list中已有该商品
                        isNewGoods = false;
                        //同种商品 数量增加
                        adapter.getmData().get(j).setOpenBillCount(adapter.getmData().get(j).getOpenBillCount() + bean1.getOpenBillCount());
                        break;
                    } else {  //适配器list无该商品
                        if (j == size - 1) {//遍历了适配器所有商品后才决定是否加入  避免多次添加
                            index = i; //记录本商品下标
                            isNewGoods = true;
                        }
                    }
                }
                if (isNewGoods && index >= 0) {  //本商品是全新商品  加入适配器list
                    adapter.getmData().add(list.get(index));
                }
            }
        }
    }

    /**
     * An empty brcode means the caller passed a goods list with precomputed totals. Otherwise the
     * barcode is looked up, and openBillBeans stays the initial empty list until that reply
     * arrives.
     */
    private void getIntents() {
        String brcode = getIntent().getStringExtra("brcode");
        if (StringUtils.isEmpty(brcode)) {
            openBillBeans = (ArrayList<OpenBillBean>) getIntent().getSerializableExtra("beans");
            payBean.setOpenBillBeans(openBillBeans);

            totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
            discountPrice = getIntent().getDoubleExtra("discountPrice", 0);
            settlePrice = totalPrice;
            tv_total.setText("¥" + BigDecimalUtils.roun_half_up(2, totalPrice));
            tv_settle.setText("¥" + BigDecimalUtils.roun_half_up(2, settlePrice));

            adapter.setmData(openBillBeans);
            adapter.notifyDataSetChanged();
        } else {
            // The literal "empyty" opens the screen without any lookup.
            if (!brcode.equals("empyty")) {
                getScanGoodsInfo1(brcode);
            }
        }
    }

    /**
     * Merges one bean by barcode. Every existing line with an equal barcode is increased by 1.
     * Only a barcode that is not found is added, with count 1. An empty list takes the bean
     * directly.
     */
    private void addGoodsToList(OpenBillBean beans) {
        if (beans != null) {
            if (openBillBeans.size() > 0) { ///遍历判断是否为新数据
                boolean isNewGoods = true;
                for (int i = 0; i < openBillBeans.size(); i++) {
                    if (openBillBeans.get(i).getBarcode().equals(beans.getBarcode())) {
                        isNewGoods = false;
                        openBillBeans.get(i).setOpenBillCount(openBillBeans.get(i).getOpenBillCount() + 1);
                    }
                }
                if (isNewGoods) {
                    beans.setOpenBillCount(1);
                    openBillBeans.add(beans);
                }
            } else {
                beans.setOpenBillCount(1);
                openBillBeans.add(beans);
            }

            adapter.setmData(openBillBeans);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the server's goods as a new line with count 1 and does not merge by barcode. The
     * totals are then taken from the first line's standard and discount prices, not summed over
     * all lines.
     */
    private void getScanGoodsInfo(final String brcode) {
        CommonInterface.scanGoodsInfo(this, SharedPreferencesUtils.getShopId(this), brcode,
                new CodeRequestListenerIml<BaseObjectRSP<OpenBillBean>>(this) {
                    @Override public void onCodeSucceed(ResponseInfo<BaseObjectRSP<OpenBillBean>> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        OpenBillBean good = responseInfo.getEntity().getData();
                        if (good != null) {
                            good.setOpenBillCount(1); //默认数量
                            openBillBeans.add(good);
                            payBean.setOpenBillBeans(openBillBeans);

                            if (openBillBeans != null && openBillBeans.size() > 0) {
                                totalPrice = openBillBeans.get(0).getStandardPrice();
                                discountPrice = openBillBeans.get(0).getDiscountPrice();
                                settlePrice = totalPrice;
                                tv_total.setText("¥" + BigDecimalUtils.roun_half_up(2, totalPrice));
                                tv_settle.setText("¥" + BigDecimalUtils.roun_half_up(2, settlePrice));

                                adapter.setmData(openBillBeans);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(OpenBillDetailActivity.this, "查无此商品", Toast.LENGTH_SHORT).show();
                            et_brcode_value.setText("");
                        }
                    }
                });
    }

    @Override public void findView() {

    }

    /**
     * The adapter starts with its own data until setmData hands it openBillBeans.
     */
    @Override public void initView() {
        adapter = new GoodsInfoListAdapter(this);
        lv.setAdapter(adapter);
        // Keeps payBean's reward flag in line with the checkbox. The flag also changes when
        // searchMember calls setChecked.
        cb_rule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payBean.setIsRewordRedPackage(true);
                } else {
                    payBean.setIsRewordRedPackage(false);
                }
            }
        });
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Exactly 11 characters counts as a full phone number. It first clears any
            // platform-VIP state from an earlier number, then looks up membership without
            // red-packet data. searchMember itself decides whether to ask for red packets.
            @Override public void afterTextChanged(Editable s) {
                if (s.length() == 11) {
                    payBean.setIsPlatformVip(false);
                    payBean.setPlatformVipId(null);
                    searchMember(s.toString(), false);  //输入完整手机号时先不加载红包
                } else {
                    tv_discount_desc.setVisibility(View.GONE);
                    tv_discount.setVisibility(View.GONE);
                    setUseDiscountHide();
                    showActivityInfoView(false);
                    if (payBean.isPlatformVip()) {
                        payBean.setIsPlatformVip(false);
                        payBean.setPlatformVipId(null);
                        setYingshou();
                    }
                }
            }
        });
        et_brcode_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup starts once the text reaches 13 or more characters. s.clear() and the
                // setText("") in getScanGoodsInfo1 fire this watcher again with empty text, and
                // the length check stops that from starting another lookup.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().length() >= 13) { //条码达到13位时查询商品
                    getScanGoodsInfo1(s.toString());
                    s.clear();
                }
            }
        });
    }

    /**
     * Only touches that no child view consumed reach here. On a press it drops focus from the
     * phone field and closes the soft keyboard.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (et_mobile.isFocusable()) { //收回电话号码输入框焦点并隐藏虚拟键盘
                    et_mobile.clearFocus();
                    InputUtils.KeyBoard(et_brcode_value, "close");
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows the discount choice under the arrow: the platform discount or no discount.
     */
    private void showPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_zekou, null);
        RelativeLayout rl_platform_discount =
                (RelativeLayout) view.findViewById(R.id.rl_platform_discount);
        RelativeLayout rl_not_discount = (RelativeLayout) view.findViewById(R.id.rl_not_discount);
        final TextView tv_platform_discount =
                (TextView) view.findViewById(R.id.tv_platform_discount);
        StringBuilder sb_platform = new StringBuilder();
        // The stored discount is a fraction, and multiplying by 10 turns it into the displayed
        // number. For example, 0.85 becomes 8.5.
        String discount = BigDecimalUtils.roun_half_up(2, SharedPreferencesUtils.getDiscount(this) * 10);
        sb_platform.append(discount).append("折(平台会员)");
        SpannableString spannableString = new SpannableString(sb_platform.toString());
        // The colour span runs to discount.length() + 1, so it covers the number and the "折" right
        // after it, but not the member label that follows.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#45afff")), 0,
                discount.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_platform_discount.setText(spannableString);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, false);
        // The transparent background, together with focus and outside-touch handling, lets a tap
        // outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        rl_platform_discount.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                popupWindow.dismiss();
                // setYingshou runs before searchMember, so the red-packet check sends and compares
                // the settle amount that matches the new choice. The label then shows the stored
                // discount.
                payBean.setDiscount(true);
                setYingshou();
                searchMember(et_mobile.getText().toString().trim(), true);
                setUseDiscount(SharedPreferencesUtils.getDiscount(OpenBillDetailActivity.this) * 10);
            }
        });
        rl_not_discount.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                popupWindow.dismiss();
                // With no discount, settle goes back to the total and the label is cleared, but
                // the arrow stays visible.
                payBean.setDiscount(false);
                setYingshou();
                searchMember(et_mobile.getText().toString().trim(), true);
                setUseDiscount(0);
            }
        });
        // Both offsets are negative dp values, so the popup opens to the left of the arrow and
        // overlaps it slightly.
        int y = -DensityUtil.dip2px(this, 13);
        int x = -DensityUtil.dip2px(this, 100);
        popupWindow.showAsDropDown(iv_arrow, x, y);
    }

    /**
     * An empty number sends no request. With getRedPackage false, the reply sets the member flags
     * and may chain a second call with getRedPackage true. With true, it only updates the
     * red-packet section.
     */
    private void searchMember(final String text_mobile, final boolean getRedPackage) {
        if (!TextUtils.isEmpty(text_mobile)) {
            UserInerface.searchMember(this, text_mobile,  settlePrice,
                    new CodeRequestListenerIml<SearchMemberRsp>(this) {
                        @Override public void onCodeSucceed(ResponseInfo<SearchMemberRsp> responseInfo) {
                            super.onCodeSucceed(responseInfo);
                            String mobile = (String) responseInfo.getRequestInfo().getExtras0();
                            SearchMemberRsp.SearchMember searchMember = responseInfo.getEntity().getData();
                            searchMember.getShopMemberInfo();
                            final List<SearchMemberRsp.SearchMember.ActivityInfo> activityInfo =
                                    searchMember.getActivityInfo();
                            // The reply is used only when the mobile stored on the request equals
                            // the number this call was made with.
                            if (text_mobile.equals(mobile)) {//当前手机号为请求中手机号
                                if (!getRedPackage) {  //不取红包  加载会员信息
                                    int isMember = searchMember.getIsMember();
                                    payBean.setIsMember(isMember);
                                    // isMember 0 means not a member, 1 a platform VIP and 2 a shop
                                    // member. Any other value changes nothing beyond setIsMember.
                                    switch (isMember) {
                                        case 0:
                                            payBean.setPlatformVipId(null);
                                            payBean.setIsPlatformVip(false);
                                            payBean.setIsShopVip(false);
                                            payBean.setMobile(null);
                                            tv_discount_desc.setVisibility(View.GONE);
                                            tv_discount.setVisibility(View.GONE);
                                            payBean.setIsPlatformVip(false);
                                            setYingshou();
                                            showPlatformVipView(false);

                                            setUseDiscountHide();
                                            break;
                                        case 1:
                                            payBean.setPlatformVipId(searchMember.getUserId());
                                            payBean.setIsPlatformVip(true);
                                            // A platform VIP gets the discount by default, so
                                            // setYingshou below switches settle to discountPrice
                                            // and the label shows the stored discount.
                                            payBean.setDiscount(true);
                                            payBean.setIsShopVip(false);
                                            payBean.setMobile(text_mobile);
                                            tv_discount_desc.setVisibility(View.VISIBLE);
                                            tv_discount.setVisibility(View.VISIBLE);

                                            payBean.setPlatformVipId(searchMember.getUserId());
                                            payBean.setIsPlatformVip(true);
                                            payBean.setRedPacketAmount(searchMember.getRedPacketAmount());


                                            showPlatformVipView(true);
                                            setYingshou();
                                            setUseDiscount(SharedPreferencesUtils.getDiscount(OpenBillDetailActivity.this) * 10);
                                            break;
                                        case 2:
                                            payBean.setPlatformVipId(searchMember.getUserId());
                                            payBean.setIsPlatformVip(false);
                                            payBean.setIsShopVip(true);
                                            payBean.setMobile(text_mobile);
                                            tv_discount_desc.setVisibility(View.GONE);
                                            tv_discount.setVisibility(View.GONE);
                                            payBean.setIsPlatformVip(false);
                                            setYingshou();
                                            showPlatformVipView(false);
                                            setUseDiscountHide();
                                            break;
                                        default:
                                            break;
                                    }

                                    // Only the first activity entry is checked. A second lookup
                                    // for red-packet details is made only when its threshold is
                                    // above zero and the settle amount reaches it after both are
                                    // rounded to 2 places. For example, settle 120 against a
                                    // threshold of 100 chains the call, and settle 80 does not.
                                    if (activityInfo != null && activityInfo.size() > 0) {  //有红包弹层信息时加载详情
                                        BigDecimal sendMoney = activityInfo.get(0).getSendMoney();
                                        if (sendMoney.doubleValue() > 0) {
                                            if (BigDecimalUtils.roun_half_up_double(2, settlePrice) >= BigDecimalUtils.roun_half_up_double(2, sendMoney.doubleValue())) { //当前满足多少元可返红包

                                                searchMember(text_mobile, true);
                                            }
                                        }
                                    }
                                } else { //只加载红包信息
                                    // In the red-packet pass, an empty or missing activity list
                                    // leaves the section as it was. Only a zero threshold or a
                                    // settle amount below the threshold hides it.
                                    if (activityInfo != null && activityInfo.size() > 0) {  //有红包弹层信息时加载详情
                                        BigDecimal sendMoney = activityInfo.get(0).getSendMoney();
                                        if (sendMoney.doubleValue() > 0) {
                                            if (BigDecimalUtils.roun_half_up_double(2, settlePrice) >= BigDecimalUtils.roun_half_up_double(2, sendMoney.doubleValue())) {//当前满足多少元可返红包
                                                int businessAreaActivityId = activityInfo.get(0).getBusinessAreaActivityId();
                                                activityInfo.get(0).getActivityRuleName();
                                                payBean.setBusinessAreaActivityId(businessAreaActivityId);
                                                payBean.setRedPackageMoney(sendMoney);
                                                // Only platform VIPs get the red packet checked and
                                                // the reward flag set. showPlatformVipView has
                                                // already disabled the checkbox for everyone else.
                                                if (payBean.isPlatformVip()) {//默认为会员  领取红包
                                                    cb_rule.setChecked(true);
                                                    payBean.setIsRewordRedPackage(true);
                                                } else {
                                                    cb_rule.setChecked(false);
                                                    payBean.setIsRewordRedPackage(false);
                                                }
                                                StringBuilder sb = new StringBuilder();
                                                sb.append("(送" + BigDecimalUtils.roun_half_up(2, sendMoney.doubleValue()) + "元红包）");
                                                tv_red_packege.setText(sb);

                                                cb_rule.setChecked(payBean.isPlatformVip());
                                                cb_rule.setText("满就送");
                                                showActivityInfoView(true);
                                            } else {
                                                showActivityInfoView(false);
                                            }
                                        } else {
                                            showActivityInfoView(false);
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 是否显示红包相关
     * @param has
     */
    private void showActivityInfoView(boolean has) {
        // rl_busniss_area holds the red-packet activity row. The row is removed from layout with
        // GONE, not just made invisible.
        if (has)
            rl_busniss_area.setVisibility(View.VISIBLE);
        else
            rl_busniss_area.setVisibility(View.GONE);
    }

    /**
     * 选中会员个性化会员相关展示
     */
    private void showPlatformVipView(boolean isPlatformVip) {
        // Non-VIPs see the red-packet row at 30% opacity with its checkbox disabled, together with
        // the notice and the register option.
        if (isPlatformVip) {
            rl_red_packege.setAlpha(1.0f);
            cb_rule.setEnabled(true);
            tv_notice.setVisibility(View.GONE);
            tv_add_vip.setVisibility(View.GONE);
        } else {
            rl_red_packege.setAlpha(0.3f);
            cb_rule.setEnabled(false);
            tv_notice.setVisibility(View.VISIBLE);
            tv_add_vip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers pass the discount already multiplied by 10, for example 8.5 for a stored 0.85. A
     * value above 0 places the phone field to the left of the discount label. 0 places it left of
     * the arrow and clears the label. The arrow is shown in both cases.
     */
    private void setUseDiscount(float discount) {
        if (discount > 0) {
            // A new LayoutParams replaces the old one, so the LEFT_OF rule from a previous call
            // does not carry over.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_use_discount);
            et_mobile.setPadding(0, 0, DensityUtil.dip2px(this, 5), 0);
            tv_use_discount.setText("(" + BigDecimalUtils.roun_half_up(2, discount) + "折)");
            iv_arrow.setVisibility(View.VISIBLE);
            et_mobile.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_arrow);
            tv_use_discount.setText("");
            iv_arrow.setVisibility(View.VISIBLE);
            et_mobile.setLayoutParams(layoutParams);
        }
    }

    /**
     * Used for non-VIP or incomplete numbers. The phone field fills the row with no LEFT_OF rule,
     * and the arrow and label are removed.
     */
    private void setUseDiscountHide() {
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        et_mobile.setLayoutParams(layoutParams);
        iv_arrow.setVisibility(View.GONE);
        tv_use_discount.setText("");
    }

    /**
     * 结算金额 默认为应收金额  当选中会员并且有折扣 结算金额为应收折扣金额
     */
    private void setYingshou() {
        // For example, with totalPrice 100 and discountPrice 85, a discounting platform VIP
        // settles 85 and the savings label shows 15. In every other case settle is 100 and savings
        // are 0.
        if (payBean.isPlatformVip() && payBean.isDiscount()) {//  注意：当选中会员不使用折扣时  结算金额为应收金额  如果此时再有折扣 显示折扣金额 则 应收减结算金额=节省金额  显示错误
            settlePrice = discountPrice;
            tv_settle.setText("¥" + BigDecimalUtils.roun_half_up(2, settlePrice));
            tv_discount.setText("¥" + BigDecimalUtils.roun_half_up(2, totalPrice - discountPrice));
        } else {
            settlePrice = totalPrice;
            tv_settle.setText("¥" + BigDecimalUtils.roun_half_up(2, totalPrice));
            tv_discount.setText("¥" + BigDecimalUtils.roun_half_up(2, 0.0));
        }
    }

    @OnClick({ R.id.iv_arrow, R.id.back, R.id.iv_mobile_delete, R.id.tv_add_vip, R.id.iv_imploy,
            R.id.iv_scan, R.id.tv_settleAccounts })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow:
                showPopup();
                break;
            case R.id.back:
                finish();
                break;
            // Clearing the text also fires the phone watcher, which hides the discount views. The
            // flags are then reset here and settle is recomputed from the total.
            case R.id.iv_mobile_delete:
                et_mobile.setText("");
                payBean.setPlatformVipId(null);
                //清空会员相关信息
                tv_discount.setText("¥0.00");
                payBean.setIsPlatformVip(false);
                setYingshou();
                break;
            case R.id.tv_add_vip:
                // Title and phone are both read from the current phone field. The confirm handler
                // reads the code from the dialog's et_code field and tries to register that
                // number.
                new ValidateCodeDialogDialog.Builder(this,
                        "注册示例平台会员(" + et_mobile.getText().toString().trim() + ")", et_mobile.getText().toString().trim(),
                        null, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialogInterface, int which) {
                        Dialog dialog = (Dialog) dialogInterface;
                        EditText et_code = (EditText) dialog.findViewById(R.id.et_code);
                        String veriCode = et_code.getText().toString().trim();
                        updateShopMember(et_mobile.getText().toString().trim(), veriCode);
                    }
                }, null).create().show();
                break;
            case R.id.iv_imploy:
                Intent intent = new Intent(this, SelectEmployActivity.class);
                // Request code ALL assigns the chosen employee to every item. SINGLE assigns it
                // only to openBillBean.
                startActivityForResult(intent, ALL);
                break;
            // The scanner returns the barcode in the "result" extra, which onActivityResult passes
            // to getScanGoodsInfo1.
            case R.id.iv_scan:
                Intent intent_scan = new Intent(this, OpenBillSettleActivity.class);
                startActivityForResult(intent_scan, REQUEST_SCAN_CODE);
                break;
            case R.id.tv_settleAccounts:
                // Settlement needs at least one goods line.
                if (openBillBeans.size() > 0) {
                    Intent intent1 = new Intent(this, SettleAccountsNewActivity.class);
                    // new BigDecimal(double) keeps the exact binary value of the double, so an
                    // amount such as 85.1 is passed with many digits and is not rounded to cents.
                    payBean.setSettlePrice(new BigDecimal(settlePrice));
                    payBean.setTotalPrice(new BigDecimal(totalPrice));
                    intent1.putExtra("payBean", payBean);
                    intent1.putExtra("hasGoods", true);
                    startActivity(intent1);
                } else {
                    Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Nothing is sent unless both the mobile and the code are present. After success, the member
     * lookup is repeated only if the phone field still shows the number that was registered, so a
     * reply for an older number does not overwrite the current state.
     */
    private void updateShopMember(final String mobile, String vericode) {
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(vericode)) {
            BusinessAreaShopInterface.updateShopMember(this, mobile, vericode,
                    new CodeRequestListenerIml<BaseRSP>(this) {
                        @Override public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                            if (payBean != null && mobile.equals(
                                    et_mobile.getText().toString().trim())) {
                                Toast.makeText(OpenBillDetailActivity.this, "恭喜、注册成功",
                                        Toast.LENGTH_SHORT).show();
                                searchMember(mobile, false);
                            }
                        }
                    });
        }
    }

    /**
     * Bound to list item clicks by the injector. It takes no action on the position.
     */
    @OnItemClick(R.id.lv) public void OnitemListener(int position) {

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == ALL) {
                employBean = (EmployBean) data.getSerializableExtra("bean");
                if (employBean != null) {
                    // Every current line gets the employee's login name. The cashier id is parsed
                    // as a long only when present, so an empty id keeps each line's previous id,
                    // and a non-numeric id throws NumberFormatException.
                    for (OpenBillBean openBillBean : adapter.getmData()) {
                        openBillBean.setImploy(employBean.getLoginName());
                        if (!TextUtils.isEmpty(employBean.getCashierId())) {
                            openBillBean.setImployId(Long.parseLong(employBean.getCashierId()));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == SINGLE) {
                employBean = (EmployBean) data.getSerializableExtra("bean");
                // Needs openBillBean to have been set through setOpenBillBean. Otherwise the
                // result is dropped.
                if (openBillBean != null && employBean != null) {
                    openBillBean.setImploy(employBean.getLoginName());
                    if (!TextUtils.isEmpty(employBean.getCashierId())) {
                        openBillBean.setImployId(Long.parseLong(employBean.getCashierId()));
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_SCAN_CODE) {
                Bundle bundle = data.getExtras();
                String brcode = bundle.getString("result");
                getScanGoodsInfo1(brcode);
            }
        }
    }

    //汇总总价
    public void getTotalPrice() {
        // Rebuilds both totals from the adapter lines. The stored discount applies only to lines
        // with goodsSettleFlag 1. For example, with a discount of 0.8, A at 10×2 with flag 1 and B
        // at 5×1 with flag 0 give total 25 and discountPrice 16 + 5 = 21.
        totalPrice = 0;
        discountPrice = 0;
        for (int i = 0; i < adapter.getmData().size(); i++) {
            OpenBillBean bean = adapter.getmData().get(i);
            totalPrice += bean.getStandardPrice() * bean.getOpenBillCount();
            discountPrice += bean.getStandardPrice() * bean.getOpenBillCount()
                    * (bean.getGoodsSettleFlag() == 1 ? SharedPreferencesUtils.getDiscount(this) : 1);
        }
        tv_total.setText("¥" + BigDecimalUtils.roun_half_up(2, totalPrice));
        // settle and savings are set by setYingshou, so they follow the current VIP and discount
        // choice.
        setYingshou();
    }

    /**
     * Clears the barcode field first. The watcher sees empty text and does nothing. The lookup
     * result is merged by barcode: every line with an equal, non-null barcode goes up by 1, and an
     * unknown barcode is added with count 1.
     */
    private void getScanGoodsInfo1(final String brcode) {
        et_brcode_value.setText("");
        CommonInterface.scanGoodsInfo(this, SharedPreferencesUtils.getShopId(this), brcode,
                new CodeRequestListenerIml<BaseObjectRSP<OpenBillBean>>(this) {
                    @Override public void onCodeSucceed(ResponseInfo<BaseObjectRSP<OpenBillBean>> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        OpenBillBean good = responseInfo.getEntity().getData();
                        if (good != null) {
                            if (openBillBeans.size() > 0) {
                                boolean isNewGoods = true;
                                for (int i = 0; i < openBillBeans.size(); i++) {
                                    if (openBillBeans.get(i).getBarcode() != null && openBillBeans.get(i)
                                            .getBarcode()
                                            .equals(good.getBarcode())) {
                                        isNewGoods = false;
                                        openBillBeans.get(i)
                                                .setOpenBillCount(openBillBeans.get(i).getOpenBillCount() + 1);
                                    }
                                }
                                if (isNewGoods) {
                                    good.setOpenBillCount(1);
                                    openBillBeans.add(good);
                                }
                            } else {
                                good.setOpenBillCount(1);
                                openBillBeans.add(good);
                            }
                            // setmData hands over the same list, so the adapter and payBean show
                            // the merged lines before the totals are recalculated.
                            payBean.setOpenBillBeans(openBillBeans);
                            if (openBillBeans != null && openBillBeans.size() > 0) {
                                adapter.setmData(openBillBeans);
                                adapter.notifyDataSetChanged();
                                // The totals are recomputed after the list changes.
                                getTotalPrice();
                            }
                        } else {
                            Toast.makeText(OpenBillDetailActivity.this, "查无此商品", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
