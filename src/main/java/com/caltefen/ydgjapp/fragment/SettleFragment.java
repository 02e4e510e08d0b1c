/*
 * Runs a cashier screen where a total amount, a part of it excluded from the member discount, and
 * an optional 11-digit customer mobile are entered through a custom on-screen keyboard rather than
 * the system one. Each field's text watcher normalises its text to a "¥"-prefixed amount with at
 * most two decimals and then calls setYingshou, which derives the payable amount d_settle and the
 * saving from s_total, s_discount and the payBean discount flags. A full mobile number triggers
 * searchMember, which records the membership type in payBean and may issue a second lookup to show
 * a spend-threshold red-packet offer. Stale server replies are ignored by comparing their number
 * with the current text_mobile. Settling copies shop, user, remark and amounts into payBean and
 * hands it to the settlement activity.
 */
package com.caltefen.ydgjapp.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.utils.DensityUtil;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.SettleAccountsNewActivity;
import com.caltefen.ydgjapp.bean.PayBean;
import com.caltefen.ydgjapp.keyboard.KeyBoardView;
import com.caltefen.ydgjapp.method.BusinessAreaShopInterface;
import com.caltefen.ydgjapp.method.UserInerface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.SearchMemberRsp;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.InputUtils;
import com.caltefen.ydgjapp.view.dialog.CustomOneInputDialog;
import com.caltefen.ydgjapp.view.dialog.ValidateCodeDialogDialog;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

/**
 * Fragment for a single cashier entry; findView must run before initView because the listeners
 * attached there reference the views looked up by findView.
 */
public class SettleFragment extends BillFragment implements View.OnClickListener {
    private static final String ARG_PARAM = "param";
    private View view;
    private EditText et_total, et_discount, et_mobile;
    private KeyBoardView keyBoardView;
    private TextView tv_yingshou, tv_zhekou, tv_remarks, tv_show_remark, tv_use_discount, tv_red_packege, tv_notice, tv_add_vip;
    private LinearLayout ll;
    private LinearLayout ll_zhekou;
    private ImageView iv_total_delete, iv_discount_delete, iv_mobile_delete, iv_arrow;
    private ProgressBar pb;
    /**
     * s_total and s_discount hold the amounts without the leading "¥", set only once a field's
     * text is accepted; text_mobile is non-empty only while the mobile field holds exactly 11
     * characters, and it is the value that server replies are checked against.
     */
    private String text_mobile = "", s_total, s_discount, text_remark = "";
    private CheckBox cb_rule;
    private RelativeLayout rl_busniss_area, rl_red_packege;
    /**
     * Both are recomputed by setYingshou from the text fields and reset to zero when the total is
     * empty; d_settle is also sent to the member and balance queries.
     */
    private BigDecimal d_total = new BigDecimal(0), d_settle = new BigDecimal(0);
    /**
     * Accumulates membership, discount choice and red-packet state across callbacks; it is the
     * object handed to the settlement screen when settling.
     */
    private PayBean payBean = new PayBean();

    public static SettleFragment newInstance(String param1) {
        SettleFragment fragment = new SettleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }


    public SettleFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up, wired and loaded in this order because initView's listeners use the
        // fields that findView fills.
        view = inflater.inflate(R.layout.fragment_settle_account, null);
        findView();
        initView();
        initData();
        return view;
    }


    @Override
    public void onTadClick(int position) {

    }

    @Override
    public void onVisible(boolean isVisible) {
        // Dismisses the custom keyboard window when the fragment stops being visible; nothing
        // reopens it here, a later touch or focus does.
        if (!isVisible) {
            hideSoftInput();
        }
    }

    @Override
    public void onSelectCashier(String cashierId) {

    }

    @Override
    public void initData() {
    }

    @Override
    public void findView() {
        ll = (LinearLayout) view.findViewById(R.id.ll);
        ll_zhekou = (LinearLayout) view.findViewById(R.id.ll_zhekou);
        pb = (ProgressBar) view.findViewById(R.id.progressBar);
        et_total = (EditText) view.findViewById(R.id.et_total);
        et_discount = (EditText) view.findViewById(R.id.et_not_discount);
        et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        tv_yingshou = (TextView) view.findViewById(R.id.tv_yingshou);
        tv_zhekou = (TextView) view.findViewById(R.id.tv_zhekou);
        tv_remarks = (TextView) view.findViewById(R.id.tv_remarks);
        tv_show_remark = (TextView) view.findViewById(R.id.tv_show_remark);
        iv_total_delete = (ImageView) view.findViewById(R.id.iv_total_delete);
        iv_discount_delete = (ImageView) view.findViewById(R.id.iv_discount_delete);
        iv_mobile_delete = (ImageView) view.findViewById(R.id.iv_mobile_delete);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        tv_use_discount = (TextView) view.findViewById(R.id.tv_use_discount);
        cb_rule = (CheckBox) view.findViewById(R.id.cb_rule);
        tv_red_packege = (TextView) view.findViewById(R.id.tv_red_packege);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        tv_add_vip = (TextView) view.findViewById(R.id.tv_add_vip);
        rl_busniss_area = (RelativeLayout) view.findViewById(R.id.rl_busniss_area);
        rl_red_packege = (RelativeLayout) view.findViewById(R.id.rl_red_packege);
    }

    @Override
    public void initView() {
        tv_remarks.setOnClickListener(this);
        iv_total_delete.setOnClickListener(this);
        iv_discount_delete.setOnClickListener(this);
        iv_mobile_delete.setOnClickListener(this);
        iv_arrow.setOnClickListener(this);
        tv_add_vip.setOnClickListener(this);
        // Keeps payBean's reward flag in step with the checkbox; searchMember also sets the
        // checkbox and the flag together, so both stay consistent either way.
        cb_rule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择了规则
                    payBean.setIsRewordRedPackage(true);
                } else {
                    //未选择了规则
                    payBean.setIsRewordRedPackage(false);
                }
            }
        });
        // Requests focus once the field is attached, which fires the focus listener below and
        // opens the custom keyboard on et_total; the listener removes itself on detach so it does
        // not stay registered.
        et_total.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                et_total.requestFocus();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                et_total.removeOnAttachStateChangeListener(this);
            }
        });
        // Each rejected or trimmed form is written back with setText, which re-enters
        // afterTextChanged with the new text, so only a text already starting with "¥" and passing
        // every check reaches the branch that stores s_total.
        et_total.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString().trim();
                // Empty input resets the amount, hides the delete icon and the activity row, and
                // recomputes, so the payable amount drops to zero.
                if (TextUtils.isEmpty(s1)) {
                    // Clearing the total also clears the discount field, whose watcher empties
                    // s_discount.
                    s_total = "";
                    et_discount.setText("");
                    iv_total_delete.setVisibility(View.GONE);
                    setYingshou();
                    showActivityInfoView(false);
                } else {
                    // A leading ".", a lone "¥", or digits followed by "¥" (such as "12¥") wipe
                    // the field, and that wipe comes back through the empty branch above.
                    if (s1.startsWith(".")) {
                        et_total.setText("");
                    } else if (s1.equals("¥")) {
                        et_total.setText("");
                    } else if (s1.matches("\\d+¥.*")) {
                        et_total.setText("");
                    } else if (s1.matches("^0\\d.*")) {
                        try {
                            et_total.setText(s1.substring(1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (s1.matches("^¥0\\d.*")) {
                        try {
                            et_total.setText(s1.substring(2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (s1.matches(".*\\.\\d{3,}")) {
                        try {
                            et_total.setText(s1.substring(0, s1.length() - 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Text without the prefix is rewritten with "¥" in front and the cursor
                        // moved to the end, e.g. "5" becomes "¥5"; the nested call stores s_total,
                        // and the lines below run again once setText returns.
                        if (!s1.startsWith("¥")) {
                            StringBuilder sb = new StringBuilder(s).insert(0, "¥");
                            et_total.setText(sb);
                            et_total.setSelection(et_total.getText().length());
                        } else {
                            // Strips the one-character prefix, e.g. "¥12.5" stores "12.5" for
                            // BigDecimal parsing in setYingshou.
                            s_total = s1.substring(1);
                        }
                        iv_total_delete.setVisibility(View.VISIBLE);
                        setYingshou();
                    }
                }
            }
        });
        et_discount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Applies the same normalisation rules as the total field to the non-discounted
            // amount, but an empty value only clears s_discount and recomputes, leaving the
            // activity row and the total untouched.
            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString().trim();
                if (TextUtils.isEmpty(s1)) {
                    s_discount = "";
                    iv_discount_delete.setVisibility(View.GONE);
                    setYingshou();
                } else {
                    if (s1.startsWith(".")) {
                        et_discount.setText("");
                    } else if (s1.equals("¥")) {
                        et_discount.setText("");
                    } else if (s1.matches("\\d+¥.*")) {
                        et_discount.setText("");
                    } else if (s1.matches("^0\\d.*")) {
                        try {
                            et_discount.setText(s1.substring(1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (s1.matches("^¥0\\d.*")) {
                        try {
                            et_discount.setText(s1.substring(2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (s1.matches(".*\\.\\d{3,}")) {
                        try {
                            et_discount.setText(s1.substring(0, s1.length() - 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!s1.startsWith("¥")) {
                            StringBuilder sb = new StringBuilder(s).insert(0, "¥");
                            et_discount.setText(sb);
                            et_discount.setSelection(et_discount.getText().length());
                        } else {
                            s_discount = s1.substring(1);
                        }
                        iv_discount_delete.setVisibility(View.VISIBLE);
                        setYingshou();
                    }
                }
            }
        });
        et_mobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Only a text of exactly 11 characters counts as a number; any other length clears
                // text_mobile so that replies still in flight for an earlier number are discarded.
                if (s.length() == 11) {
                    text_mobile = s.toString();
                    payBean.setIsPlatformVip(false);
                    // Platform-member status is cleared before the lookup, so until the reply
                    // arrives the discount is off for any recompute.
                    searchMember(text_mobile, false);
                } else {
                    // A shorter or longer number hides the discount row, the discount label and
                    // the activity row.
                    text_mobile = "";
                    ll_zhekou.setVisibility(View.GONE);
                    setUseDiscountHide();
                    showActivityInfoView(false);
                    // Recomputes only when a platform member's discount might have been applied,
                    // since only that case changes the payable amount.
                    if (payBean.isPlatformVip()) {
                        payBean.setIsPlatformVip(false);
                        setYingshou();
                    }
                }
            }
        });

        // All three fields take input from the custom keyboard, so the system keyboard is
        // suppressed for each of them.
        disableShowSoftInput(et_total);
        disableShowSoftInput(et_discount);
        disableShowSoftInput(et_mobile);

        // Single keyboard popup shared by the three fields; setTextView picks which field receives
        // key presses, and setInputMode switches between amount and phone layouts.
        keyBoardView = new KeyBoardView(getActivity());
        keyBoardView.setAnimationStyle(R.style.keyboard_animation_stlye);
        keyBoardView.setOutsideTouchable(false);
        keyBoardView.setOnOpationListenerListener(new KeyBoardView.OnOpationListener() {
            @Override
            public void onPay(int way) {
            }

            @Override
            public void onEqual(TextView et, String result) {
                // Writes the calculator result back rounded to two places; a non-numeric result
                // throws in parseDouble and leaves the field unchanged.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        et.setText(BigDecimalUtils.roun_half_up(2, Double.parseDouble(result)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSettleAccount(String result) {
                if (getActivity() == null)
                    return;
                // A zero payable amount, including the case where no total was entered, blocks
                // settling with a toast.
                if (d_settle.doubleValue() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.notice_total_input_null), Toast.LENGTH_SHORT).show();
                } else {
                    // Shop, user, remark and both amounts are copied into payBean only at this
                    // point, so earlier callbacks never need to keep them current.
                    Intent intent = new Intent(getActivity(), SettleAccountsNewActivity.class);
                    payBean.setShopId(SharedPreferencesUtils.getShopId(getActivity()));
                    payBean.setOrderTitle("收银");
                    payBean.setUsername(SharedPreferencesUtils.getUserMobile(getActivity()));
                    payBean.setRemark(text_remark);
                    payBean.setTotalPrice(d_total);
                    payBean.setSettlePrice(d_settle);
                    // Passing payBean as an extra requires it to be Parcelable or Serializable;
                    // the target activity receives its own copy of the state.
                    intent.putExtra("payBean", payBean);
                    getActivity().startActivity(intent);
                }
            }
        });
        et_total.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger-up the keyboard is shown and bound to the touched field, with
                // calculator mode for amounts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showSoftInput();
                    keyBoardView.setInputMode(KeyBoardView.InputMode.CALCULATE);
                    keyBoardView.setTextView(et_total);
                }
                // Returning false lets the EditText still handle the touch itself, so it keeps
                // taking focus and placing the cursor.
                return false;
            }
        });
        et_discount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showSoftInput();
                    keyBoardView.setInputMode(KeyBoardView.InputMode.CALCULATE);
                    keyBoardView.setTextView(et_discount);
                }
                return false;
            }
        });
        et_mobile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showSoftInput();
                    keyBoardView.setInputMode(KeyBoardView.InputMode.MOBILE);
                    keyBoardView.setTextView(et_mobile);
                }
                return false;
            }
        });
        // Focus gained by any means, including the request made on attach, binds and shows the
        // keyboard for the total field.
        et_total.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyBoardView.setTextView(et_total);
                    showSoftInput();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Binds the keyboard to whichever of the three fields holds focus in the activity and shows
     * it; any other focused view is ignored.
     */
    private void showKeyBoardForCurrentFocusView() {
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                if (view == et_total) {
                    keyBoardView.setTextView(et_total);
                    showSoftInput();
                } else if (view == et_discount) {
                    keyBoardView.setTextView(et_discount);
                    showSoftInput();
                } else if (view == et_mobile) {
                    keyBoardView.setTextView(et_mobile);
                    showSoftInput();
                }
            }
        }
    }

    /**
     * Dismisses the keyboard popup so its window does not stay on screen once the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (keyBoardView != null)
            keyBoardView.dismiss();
        super.onDestroy();
    }

    private void showSoftInput() {
        // Shows only while the activity is alive and the fragment attached, and only when not
        // already showing, anchored to the bottom of the root layout ll.
        if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
            if (keyBoardView != null && !keyBoardView.isShowing()) {
                keyBoardView.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    private void hideSoftInput() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (keyBoardView != null && keyBoardView.isShowing()) {
                keyBoardView.dismiss();
            }
        }
    }

    public void disableShowSoftInput(EditText editText) {
        // On API 10 and lower the input type is set to none; above that the hidden setter is
        // called through reflection.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            // Two method names are tried in turn, and a lookup or call that fails is ignored so
            // the other name still gets its try.
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Drop-down under the arrow that lets a platform member switch between the stored discount and
     * no discount.
     */
    private void showPopup() {
        if (getActivity() != null) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.pop_zekou, null);
            RelativeLayout rl_platform_discount = (RelativeLayout) v.findViewById(R.id.rl_platform_discount);
            RelativeLayout rl_not_discount = (RelativeLayout) v.findViewById(R.id.rl_not_discount);
            TextView tv_platform_discount = (TextView) v.findViewById(R.id.tv_platform_discount);
            StringBuilder sb_platform = new StringBuilder();
            // The stored rate is multiplied by ten for display, e.g. a stored 0.85 gives 8.5
            // before rounding to two places.
            String discount = BigDecimalUtils.roun_half_up(2, SharedPreferencesUtils.getDiscount(getActivity()) * 10f);
            sb_platform.append(discount).
                    append("折(平台会员)");
            SpannableString spannableString = new SpannableString(sb_platform.toString());
            // Colours the number and the single character that follows it, i.e. the first
            // discount.length() + 1 characters of the label.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#45afff")), 0, discount.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_platform_discount.setText(spannableString);
            final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            // A background drawable is set alongside outside-touchable so that tapping outside
            // dismisses the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // Each choice updates the discount flag, recomputes the amounts, re-runs the
            // red-packet lookup against the new d_settle, and refreshes the label beside the
            // mobile field.
            rl_platform_discount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    payBean.setDiscount(true);
                    setYingshou();
                    searchMember(text_mobile, true);
                    setUseDiscount(SharedPreferencesUtils.getDiscount(getActivity()) * 10f);
                }
            });
            rl_not_discount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    payBean.setDiscount(false);
                    setYingshou();
                    searchMember(text_mobile, true);
                    setUseDiscount(0f);
                }
            });
            // Negative offsets shift the popup 100dp left and 13dp up from the arrow's bottom-left
            // corner.
            int y = -DensityUtil.dip2px(getActivity(), 13f);
            int x = -DensityUtil.dip2px(getActivity(), 100f);
            popupWindow.showAsDropDown(iv_arrow, x, y);
        }
    }

    /**
     * With getRedPackage false the reply sets membership in payBean; with true it only evaluates
     * the spend-threshold offer. An empty number makes no request.
     */
    private void searchMember(final String text_mobile, final boolean getRedPackage) {
        if (TextUtils.isEmpty(text_mobile))
            return;
        if (getActivity() != null) {
            // The current payable amount is sent so the reply's activity data can be weighed
            // against it.
            UserInerface.searchMember(getActivity(), text_mobile, d_settle.doubleValue(), new CodeRequestListenerIml<SearchMemberRsp>(this) {
                @Override
                public void onCodeSucceed(ResponseInfo<SearchMemberRsp> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    if (getActivity() == null)
                        return;
                    SearchMemberRsp.SearchMember searchMember = responseInfo.getEntity().getData();
                    searchMember.getShopMemberInfo();
                    final List<SearchMemberRsp.SearchMember.ActivityInfo> activityInfo = searchMember.getActivityInfo();
                    // Replies whose number no longer matches the field are dropped, so an older,
                    // slower lookup cannot overwrite state for a newer number.
                    if (text_mobile.equals(SettleFragment.this.text_mobile)) {
                        if (!getRedPackage) {
                            searchMember.getUserId();
                            int isMember = searchMember.getIsMember();
                            payBean.setIsMember(isMember);
                            // Value 0 clears member data, 1 marks a platform member with the
                            // discount turned on by default and shows the discount row, and 2
                            // marks a shop member with no discount row; other values leave payBean
                            // as it was apart from isMember.
                            switch (isMember) {
                                case 0://非会员
                                    payBean.setPlatformVipId(null);
                                    payBean.setIsPlatformVip(false);
                                    payBean.setIsShopVip(false);
                                    payBean.setMobile(null);
                                    ll_zhekou.setVisibility(View.GONE);
                                    setYingshou();
                                    showPlatformVipView(false);
                                    setUseDiscountHide();
                                    break;
                                case 1://平台会员
                                    payBean.setPlatformVipId(searchMember.getUserId());
                                    payBean.setIsPlatformVip(true);
                                    payBean.setDiscount(true);
                                    payBean.setIsShopVip(false);
                                    payBean.setMobile(text_mobile);
                                    payBean.setRedPacketAmount(searchMember.getRedPacketAmount());
                                    ll_zhekou.setVisibility(View.VISIBLE);
                                    showPlatformVipView(true);
                                    setYingshou();
                                    //设置默认折扣
                                    setUseDiscount(SharedPreferencesUtils.getDiscount(getActivity()) * 10f);
                                    break;
                                case 2://店铺会员
                                    payBean.setPlatformVipId(searchMember.getUserId());
                                    payBean.setIsPlatformVip(false);
                                    payBean.setIsShopVip(true);
                                    payBean.setMobile(text_mobile);
                                    ll_zhekou.setVisibility(View.GONE);
                                    setYingshou();
                                    showPlatformVipView(false);
                                    setUseDiscountHide();
                                    break;
                            }
                            // Only the first activity entry is checked; when its threshold is
                            // positive and met by the rounded d_settle, a second lookup with
                            // getRedPackage true shows the offer.
                            if (activityInfo != null && activityInfo.size() > 0) {
                                final BigDecimal sendMoney = activityInfo.get(0).getSendMoney();
                                if (sendMoney.doubleValue() > 0 && BigDecimalUtils.roun_half_up_double(2, d_settle.doubleValue())
                                        >= BigDecimalUtils.roun_half_up_double(2, sendMoney.doubleValue())) {
                                    //查询入是否满足送
                                    searchMember(text_mobile, true);
                                }
                            }
                        } else {
                            // Threshold example: with sendMoney 50 and d_settle 49.995, both round
                            // to 50.00, so the offer is shown.
                            if (activityInfo != null && activityInfo.size() > 0) {
                                //满足送
                                final BigDecimal sendMoney = activityInfo.get(0).getSendMoney();
                                if (sendMoney.doubleValue() > 0 && BigDecimalUtils.roun_half_up_double(2, d_settle.doubleValue())
                                        >= BigDecimalUtils.roun_half_up_double(2, sendMoney.doubleValue())) {
                                    int businessAreaActivityId = activityInfo.get(0).getBusinessAreaActivityId();
                                    activityInfo.get(0).getActivityRuleName();
                                    payBean.setBusinessAreaActivityId(businessAreaActivityId);
                                    payBean.setRedPackageMoney(sendMoney);
                                    // The reward is pre-checked only for platform members; for
                                    // others the checkbox is also disabled by showPlatformVipView.
                                    if (payBean.isPlatformVip()) {
                                        cb_rule.setChecked(true);
                                        payBean.setIsRewordRedPackage(true);
                                    } else {
                                        cb_rule.setChecked(false);
                                        payBean.setIsRewordRedPackage(false);
                                    }
                                    StringBuilder sb = new StringBuilder();
                                    // Label shows the red-packet amount rounded to two places
                                    // inside the surrounding brackets.
                                    sb.append("(送"+BigDecimalUtils.roun_half_up(2, sendMoney.doubleValue() )+"元红包）");
                                    tv_red_packege.setText(sb);
                                    cb_rule.setText("满就送");
                                    showActivityInfoView(true);
                                } else {
                                    // Below the threshold the reward is cleared and the activity
                                    // row hidden; an empty activity list changes nothing here.
                                    cb_rule.setChecked(false);
                                    payBean.setIsRewordRedPackage(false);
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
     * Toggles the activity row between visible and gone.
     */
    private void showActivityInfoView(boolean has) {
        if (has) {
            rl_busniss_area.setVisibility(View.VISIBLE);
        } else {
            rl_busniss_area.setVisibility(View.GONE);
        }
    }

    /**
     * Non-platform members see the red-packet row dimmed to 30% with its checkbox disabled, plus
     * the notice and the join link.
     */
    private void showPlatformVipView(boolean isPlatformVip) {
        if (isPlatformVip) {
            rl_red_packege.setAlpha(1f);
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
     * A positive discount places the mobile field left of the discount label and shows it; zero
     * clears the label and places the field left of the arrow, which stays visible so the choice
     * can be changed back.
     */
    private void setUseDiscount(float discount) {
        if (getActivity() != null) {
            if (discount > 0) {
                // New layout params replace any earlier rule, so repeated calls do not stack
                // LEFT_OF rules.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.LEFT_OF, R.id.tv_use_discount);
                et_mobile.setPadding(0, 0, DensityUtil.dip2px(getActivity(), 5), 0);
                tv_use_discount.setText("(" + BigDecimalUtils.roun_half_up(2, discount) + "折)");
                iv_arrow.setVisibility(View.VISIBLE);
                et_mobile.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.LEFT_OF, R.id.iv_arrow);
                tv_use_discount.setText("");
                iv_arrow.setVisibility(View.VISIBLE);
                et_mobile.setLayoutParams(params);
            }
        }
    }

    /**
     * Params without rules let the mobile field span the whole row once the arrow and the label
     * are hidden.
     */
    private void setUseDiscountHide() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        et_mobile.setLayoutParams(params);
        iv_arrow.setVisibility(View.GONE);
        tv_use_discount.setText("");
    }

    /**
     * Registers the number as a shop member with the entered verification code; an empty number or
     * code makes no request.
     */
    private void updateShopMember(final String mobile, String vericode) {
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(vericode)) {
            return;
        }
        if (getActivity() != null) {
            BusinessAreaShopInterface.updateShopMember(getActivity(), mobile, vericode, new CodeRequestListenerIml<BaseRSP>(getActivity()) {
                @Override
                public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                    if (getActivity() == null)
                        return;
                    // On success for the number still entered, a fresh lookup updates the
                    // membership and the offer.
                    if (mobile.equals(SettleFragment.this.text_mobile)) {
                        Toast.makeText(getActivity(), "恭喜、注册成功", Toast.LENGTH_SHORT).show();
                        //刷新 查询是否满足送
                        searchMember(mobile, false);
                    }
                }
            });
        }
    }

    /**
     * Records in payBean whether the member's balance covers d_settle; only platform members are
     * queried.
     */
    private void queryUserAccountIsEnough() {
        if (!payBean.isPlatformVip())
            return;
        if (getActivity() != null) {
            UserInerface.isBalanceOk(getActivity(), text_mobile, d_settle.doubleValue(), new CodeRequestListenerIml<BaseRSP>() {
                @Override
                public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    if (payBean.isPlatformVip() && payBean != null) {
                        payBean.setUserAccountIsEnough(true);
                    }
                }

                @Override
                public void onCodeError(ResponseInfo<BaseRSP> responseInfo, String msg, Integer code) {
                    if (payBean.isPlatformVip() && payBean != null) {
                        payBean.setUserAccountIsEnough(false);
                    }
                }
            });
        }
    }

    /**
     * 折扣金额=总金额-非活动金额
     * 结算部分=折扣部分*折扣+非活动部分
     */
    private void setYingshou() {
        // A parse error from BigDecimal lands in the catch at the end, which clears both fields.
        try {
            // Without a total, everything resets to zero even if a non-discounted amount is
            // present.
            if (!TextUtils.isEmpty(s_total)) {
                d_total = new BigDecimal(s_total);
                //非活动商品金额
                BigDecimal d_not_discount = null;
                // A non-discounted part larger than the total is rejected: the field is cleared,
                // its watcher empties s_discount, and the recursive call recomputes with no
                // non-discounted part.
                if (!TextUtils.isEmpty(s_discount)) {
                    d_not_discount = new BigDecimal(s_discount);
                    if (d_not_discount.doubleValue() > d_total.doubleValue()) {
                        Toast.makeText(getActivity(), getString(R.string.notice_discount_input_amount_format), Toast.LENGTH_SHORT).show();
                        et_discount.setText("");
                        setYingshou();
                        return;
                    }
                }
                // A factor of 1 leaves the amount unchanged; only a platform member who has kept
                // the discount gets the stored rate.
                double discount = 1;
                if (payBean.isPlatformVip() && payBean.isDiscount()) {//是平台会员且可享受折扣，且选择了享受折扣
                    discount = SharedPreferencesUtils.getDiscount(getActivity());
                }
                if (d_not_discount != null) {
                    // Example: total 100, non-discounted 20, rate 0.9 gives (100 - 20) * 0.9 + 20
                    // = 92 payable and 8 saved.
                    d_settle = d_total.subtract(d_not_discount).multiply(new BigDecimal(discount)).add(d_not_discount);
                } else {
                    d_settle = d_total.multiply(new BigDecimal(discount));
                }
                // Both values are rounded only for display; d_settle keeps full precision for the
                // checks and the settlement.
                tv_yingshou.setText("¥" + BigDecimalUtils.roun_half_up(2, d_settle.doubleValue()));
                tv_zhekou.setText("¥" + BigDecimalUtils.roun_half_up(2, d_total.subtract(d_settle).doubleValue()));
            } else {
                // Clears the derived amounts, so onSettleAccount refuses with its toast.
                d_total = new BigDecimal(0);
                d_settle = new BigDecimal(0);
                tv_yingshou.setText("¥0.0");
                tv_zhekou.setText("¥0.0");
            }
        } catch (Exception e) {
            // Clearing both fields passes through their empty branches, which reset s_total and
            // s_discount and recompute.
            e.printStackTrace();
            et_total.setText("");
            et_discount.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Click targets registered in initView; any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_arrow:
                showPopup();
                break;
            case R.id.tv_remarks:
                // Edits the remark in a dialog limited to 20 characters; only the confirm button
                // stores it and shows it, and both buttons hide the keyboard before dismissing.
                new CustomOneInputDialog.Builder(getActivity(), "备注", text_remark, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText et = (EditText) ((Dialog) dialog).findViewById(R.id.dialog_edit);
                        text_remark = et.getText().toString().trim();
                        tv_show_remark.setText(text_remark);
                        InputUtils.HideKeyboard(et);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText et = (EditText) ((Dialog) dialog).findViewById(R.id.dialog_edit);
                        InputUtils.HideKeyboard(et);
                        dialog.dismiss();
                    }
                }).setHint("最长20个字").setEditTextLength(20).create().setShowSoftInputOnShow(true).show();
                break;
            case R.id.iv_mobile_delete:
                // Clearing the text runs the mobile watcher's reset branch; the lines after it
                // repeat the member reset and restore the keyboard's SMS key to its dimmed state.
                et_mobile.setText("");
                text_mobile = "";
                payBean.setIsPlatformVip(false);
                iv_mobile_delete.setVisibility(View.GONE);
                if (keyBoardView != null) {
                    keyBoardView.setDuanXinAlpha(0.3f);
                    keyBoardView.setDuanXinText("短信收银");
                }
                setYingshou();
                break;
            case R.id.tv_add_vip:
                // Opens a code dialog for the current number; updateShopMember ignores the confirm
                // when the number or code is empty.
                if (getActivity() != null)
                    new ValidateCodeDialogDialog.Builder(getActivity(), "注册示例会员(" + text_mobile + ")",
                            text_mobile, null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EditText editText = (EditText) ((Dialog) dialogInterface).findViewById(R.id.et_code);
                            String veriCode = editText.getText().toString().trim();
                            updateShopMember(text_mobile, veriCode);
                        }
                    }, null).create().show();
                break;
            case R.id.iv_total_delete:
                // Clearing the total also clears the non-discounted field and hides the activity
                // row through the total watcher.
                et_total.setText("");
                iv_total_delete.setVisibility(View.GONE);
                if (keyBoardView != null) {
                    keyBoardView.setDuanXinText("短信收银");
                }
                break;
            case R.id.iv_discount_delete:
                et_discount.setText("");
                iv_discount_delete.setVisibility(View.GONE);
                break;
        }
    }

}
