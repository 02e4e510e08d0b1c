/*
 * Runs a checkout screen. It reads a PayBean from the intent, subtracts an available red-packet
 * amount from the price, and lets the user pick one of five payment rows; tv_settle then sends
 * that choice through doPay. Rows toggle their check boxes exclusively via setChenked. doPay
 * either opens a follow-up payment activity or posts the order through OrderInterface.multiplePay,
 * first asking for a verification code when a red packet is used. payBean is changed in place
 * throughout, and bailAmountEnough and isBalanceOk are filled in by asynchronous queries that
 * onCreate starts after initView has decided isRedPackagePay.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.NewAccountBean;
import com.caltefen.ydgjapp.bean.PayBean;
import com.caltefen.ydgjapp.method.CommonInterface;
import com.caltefen.ydgjapp.method.OrderInterface;
import com.caltefen.ydgjapp.method.ShopInterface;
import com.caltefen.ydgjapp.method.UserInerface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.PCO15Rsp;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.FieldGenerateUtil;
import com.caltefen.ydgjapp.view.dialog.ClearZeroTextDialog;
import com.caltefen.ydgjapp.view.dialog.CustomOneTextDialog;
import com.caltefen.ydgjapp.view.dialog.ValidateCodeDialogDialog;

import java.math.BigDecimal;

/**
 * Declares OnCheckedChangeListener, but the only listener registered in this class is an anonymous
 * one on ck_red_package; the class-level callback returns without acting.
 */
public class SettleAccountsNewActivity extends BaseKitKatActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * These views are bound by ButterKnife.inject in onCreate and are null before that call. Each
     * rl_ row is the tap target that selects the matching cb_ check box.
     */
    @InjectView(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    @InjectView(R.id.rl_zhifubao)
    RelativeLayout rl_zhifubao;
    @InjectView(R.id.rl_duanxin)
    RelativeLayout rl_duanxin;
    @InjectView(R.id.rl_cash)
    RelativeLayout rl_cash;
    @InjectView(R.id.rl_pos)
    RelativeLayout rl_pos;
    /**
     * Shows the full settle price, rounded to two places, whatever the red packet covers.
     */
    @InjectView(R.id.tv_price)
    TextView tv_price;
    @InjectView(R.id.tv_duanxin)
    TextView tv_duanxin;
    @InjectView(R.id.tv_cash)
    TextView tv_cash;
    @InjectView(R.id.tv_pos)
    TextView tv_pos;
    /**
     * The five cb_ boxes work as one exclusive choice. onClick and doPay test them in the order
     * weixin, zhifubao, duanxin, cash, pos, so the first checked box decides the payment.
     */
    @InjectView(R.id.cb_weixin)
    CheckBox cb_weixin;
    @InjectView(R.id.cb_zhifubao)
    CheckBox cb_zhifubao;
    @InjectView(R.id.cb_duanxin)
    CheckBox cb_duanxin;
    @InjectView(R.id.cb_cash)
    CheckBox cb_cash;
    @InjectView(R.id.cb_pos)
    CheckBox cb_pos;
    /**
     * tv_red_packege shows the red-packet part deducted from the price, while
     * tv_red_packege_amount shows the whole available red-packet amount.
     */
    @InjectView(R.id.tv_red_packege)
    TextView tv_red_packege;
    @InjectView(R.id.tv_red_packege_amount)
    TextView tv_red_packege_amount;
    @InjectView(R.id.ck_red_package)
    CheckBox ck_red_package;

    /**
     * Shows the amount still to pay; when the red packet covers everything it shows a fixed red
     * label instead.
     */
    @InjectView(R.id.tv_settle)
    TextView tv_settle;

    /**
     * Made visible only for platform VIPs with a positive red-packet amount.
     */
    @InjectView(R.id.rl_red_packege)
    RelativeLayout rl_red_packege;


    /**
     * Read from the intent and changed in place, then passed to every follow-up activity. Whatever
     * payMoney, settlePrice, payType and clientPayType hold at that moment is what the next screen
     * receives.
     */
    private PayBean payBean;
    /**
     * Set only by queryShopAccount, when the shop's bail amount is above zero. Until that reply
     * arrives, or if it never reports code 0, cash and POS taps are ignored.
     */
    private boolean bailAmountEnough = false;
    /**
     * Set by queryUserAccountIsEnough; selecting and paying with the duanxin row both require it.
     */
    private boolean isBalanceOk = false;

    /**
     * Set in initView when the red packet covers the whole price. While it is true the other rows
     * are locked, and onCreate skips both account queries.
     */
    private boolean isRedPackagePay = false;//判断是否只使用红包支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: inject must come before getIntents and initView because initView writes
        // to the views, and initView must come before the check below because it sets
        // isRedPackagePay. In red-packet-only payment neither query runs, so bailAmountEnough and
        // isBalanceOk stay false.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settle_accounts_for_goods);
        ButterKnife.inject(this);
        getIntents();
        initView();

        if (!isRedPackagePay) {
            //查询保证金
            queryShopAccount();
            // Only platform VIPs get a balance check; for anyone else isBalanceOk stays false and
            // the duanxin row cannot be chosen.
            if (payBean != null && payBean.isPlatformVip()) {
                queryUserAccountIsEnough();
            }
        }
    }

    /**
     * Pulls the serialized payBean and the hasGoods flag, which defaults to false when absent.
     * hasGoods later decides which set of payment activities doPay opens and whether wallet
     * payments need a positive amount.
     */
    private void getIntents() {
        Intent intent = getIntent();

        if (intent != null) {
            payBean = (PayBean) intent.getSerializableExtra("payBean");
            boolean hasGoods = intent.getBooleanExtra("hasGoods", false);
            payBean.setHasGoods(hasGoods);
        }
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        tv_title.setText("结账");

        if (payBean != null) {
            BigDecimal redPacketAmount = payBean.getRedPacketAmount();
            // payMoney starts as the full settle price; the red-packet branch below may lower it.
            payBean.setPayMoney(payBean.getSettlePrice());

            // Needs both the platform VIP flag and a red-packet amount above zero after
            // roun_half_up_double. Otherwise the row is hidden and isUseRedPacket is 0, so no path
            // in doPay asks for verification.
            if ((payBean.isPlatformVip()) && (BigDecimalUtils.roun_half_up_double(2, redPacketAmount.doubleValue()) > 0)) {
                rl_red_packege.setVisibility(View.VISIBLE);
                // isUseRedPacket 1 makes the weixin, zhifubao, cash and POS paths in onClick ask
                // doPay for the verification dialog first.
                payBean.setIsUseRedPacket(1);
                ck_red_package.setEnabled(true);
                ck_red_package.setChecked(true);
                // The available amount is appended as the BigDecimal itself, without the two-place
                // rounding the other labels use.
                tv_red_packege_amount.setText(new StringBuilder().append("¥").append(redPacketAmount));

                // For reword red packets the cash row is dimmed here. onClick also refuses cash
                // and POS for them, and queryShopAccount later dims POS as well.
                if (payBean.isRewordRedPackage()) {
                    //不支持现金支付
                    rl_cash.setAlpha(0.3f);
                    tv_cash.setVisibility(View.VISIBLE);
                    tv_cash.setText(getString(R.string.notice_cash_redpackage_no_support));
                    tv_cash.setTextColor(Color.RED);
                }

                //判断红包大于总价，分开保存
                if (BigDecimalUtils.roun_half_up_double(2, redPacketAmount.doubleValue()) >= BigDecimalUtils.roun_half_up_double(2, payBean.getPayMoney().doubleValue())) {
                    //红包金额大于等于总金额,其他支付方式置灰,则使用红包进行支付
                    isRedPackagePay = true;

                    // Full-cover case, e.g. a packet of 120 against a price of 100. The other rows
                    // are dimmed and their boxes made unclickable. The red-packet part is set to
                    // the settle price, 100 rather than 120, and payMoney stays at 100.
                    rl_weixin.setAlpha(0.3f);
                    rl_zhifubao.setAlpha(0.3f);
                    rl_duanxin.setAlpha(0.3f);
                    rl_cash.setAlpha(0.3f);

                    cb_weixin.setClickable(false);
                    cb_zhifubao.setClickable(false);
                    cb_duanxin.setClickable(false);
                    cb_cash.setClickable(false);
                    cb_pos.setClickable(false);
                    rl_pos.setAlpha(0.3f);

                    tv_settle.setText("红包支付");
                    tv_settle.setTextColor(Color.RED);
                    payBean.setRedPackagePayAmount(payBean.getSettlePrice());
                } else {
                    //红包金额小于支付金额,需要其他方式支付总价-红包金额 = 需要支付的总额
                    payBean.setPayMoney(payBean.getPayMoney().subtract(redPacketAmount));
                    // Partial case, e.g. a price of 100 and a packet of 30: payMoney becomes 70
                    // and the whole 30 is recorded as the red-packet part.
                    payBean.setRedPackagePayAmount(redPacketAmount);
                }
            } else {
                // Without a usable red packet the row is hidden and redPackagePayAmount is not set
                // here; tv_red_packege below still reads it from the bean.
                rl_red_packege.setVisibility(View.GONE);
                payBean.setIsUseRedPacket(0);
            }

            //应付
            SpannableString ss = new SpannableString("实收 " + "¥" + BigDecimalUtils.roun_half_up(2, payBean.getPayMoney().doubleValue()));
            // The colour runs from index 2, the space after the two-character prefix, to the end,
            // so only the amount part is red.
            ss.setSpan(new ForegroundColorSpan(Color.RED), 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // In red-packet-only payment tv_settle keeps the fixed label set above.
            if (!isRedPackagePay) {
                tv_settle.setText(ss);
            }
            //总计
            tv_price.setText("¥" + BigDecimalUtils.roun_half_up(2, payBean.getSettlePrice().doubleValue()));
            //红包
            tv_red_packege.setText(new StringBuilder().append("(").append("-").append("¥").append(BigDecimalUtils.roun_half_up(2, payBean.getRedPackagePayAmount().doubleValue())).append(")"));
        }

        // Toggling the packet sets isUseRedPacket, resets payMoney and relabels the button; the new
        // label drops the "实收" prefix. redPackagePayAmount keeps the value computed above.
        ck_red_package.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Example with a price of 100 and a packet of 30 in the partial case: checking sets
            // payMoney to 70, and unchecking restores 100. When the packet covers the price,
            // checking leaves payMoney as it was and only isUseRedPacket and the label change.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payBean.setIsUseRedPacket(1);
                    if (!isRedPackagePay) {
                        payBean.setPayMoney(payBean.getSettlePrice().subtract(payBean.getRedPackagePayAmount()));
                    }
                    tv_settle.setText("¥" + BigDecimalUtils.roun_half_up(2, payBean.getSettlePrice().subtract(payBean.getRedPacketAmount()).doubleValue()));
                } else {
                    payBean.setIsUseRedPacket(0);
                    payBean.setPayMoney(payBean.getSettlePrice());
                    tv_settle.setText("¥" + BigDecimalUtils.roun_half_up(2, payBean.getSettlePrice().doubleValue()));
                }
            }
        });
    }

    @OnClick({R.id.rl_weixin, R.id.rl_zhifubao, R.id.rl_duanxin, R.id.rl_cash, R.id.rl_pos, R.id.tv_settle})
    public void onClick(View v) {
        if (payBean != null) {
            switch (v.getId()) {
                case R.id.rl_weixin:
                    // Row taps are ignored once the red packet pays everything, matching the rows
                    // initView dimmed.
                    if (!isRedPackagePay) {
                        setChenked(cb_weixin);
                    }
                    break;
                case R.id.rl_zhifubao:
                    if (!isRedPackagePay) {
                        setChenked(cb_zhifubao);
                    }
                    break;
                case R.id.rl_duanxin:
                    if (!isRedPackagePay) {
                        // duanxin needs both the VIP flag and a confirmed balance, so a tap that
                        // comes before queryUserAccountIsEnough answers is ignored.
                        if (payBean.isPlatformVip() && isBalanceOk) {
                            setChenked(cb_duanxin);
                        }
                    }
                    break;
                case R.id.rl_cash:
                    // Cash and POS need a positive bail reply and a red packet that is not a
                    // reword one.
                    if (bailAmountEnough && !isRedPackagePay && !payBean.isRewordRedPackage()) {
                        setChenked(cb_cash);
                    }
                    break;
                case R.id.rl_pos:
                    if (bailAmountEnough && !isRedPackagePay && !payBean.isRewordRedPackage()) {
                        setChenked(cb_pos);
                    }
                    break;
                case R.id.tv_settle:
                    // hasGoods picks between two near-identical branches. In this goods branch,
                    // weixin and zhifubao pay only when payMoney is above zero, so a payMoney of 0
                    // makes the button do nothing for them.
                    if (payBean.isHasGoods()) {
                        if (cb_weixin.isChecked()) {
                            //微信，应付金额大于0才发起支付
                            if (payBean.getPayMoney().doubleValue() > 0) {
                                // Passes true when a red packet is in use, so doPay shows the
                                // verification dialog before opening the payment screen.
                                doPay(payBean.getIsUseRedPacket() == 1 ? true : false, null, null);
                            }
                        } else if (cb_zhifubao.isChecked()) {
                            //支付宝，应付金额大于0才发起支付
                            if (payBean.getPayMoney().doubleValue() > 0) {
                                doPay(payBean.getIsUseRedPacket() == 1 ? true : false, null, null);
                            }
                        } else if (cb_duanxin.isChecked()) {
                            //短信
                            doPay(false, null, null);
                        } else if (cb_cash.isChecked()) {
                            //现金
                            if (!payBean.isRewordRedPackage()) {
                                //支持现金支付
                                ClearZeroTextDialog.Builder builder = new ClearZeroTextDialog.Builder(this, "现金收银", payBean.getPayMoney().doubleValue(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                //拿到实收金额
                                                TextView tv_shishou = (TextView) ((Dialog) dialog).findViewById(R.id.tv_shishou);
                                                // The received amount is read back from the dialog's
                                                // tv_shishou text; empty text skips payment
                                                // entirely.
                                                String s = tv_shishou.getText().toString().trim();

                                                if (payBean != null && !TextUtils.isEmpty(s)) {

                                                    Integer isMaling = ((ClearZeroTextDialog) dialog).getBuilder().getIsMaling();
                                                    // With isMaling 2, the entered amount replaces
                                                    // payMoney and settlePrice is rebuilt as red-packet
                                                    // part plus that amount: a red part of 30 and an
                                                    // entry of 69 give a settlePrice of 99. Any other
                                                    // value leaves both as they were but is still passed
                                                    // on.
                                                    if (isMaling != null && isMaling == 2) {//2抹零
                                                        payBean.setPayMoney(new BigDecimal(s));
                                                        payBean.setSettlePrice(payBean.getRedPackagePayAmount().add(payBean.getPayMoney()));
                                                    }
                                                    // isMaling goes through doPay, and through the
                                                    // verification dialog via MyClickListener, into the
                                                    // order request.
                                                    doPay(payBean.getIsUseRedPacket() == 1 ? true : false, null, isMaling);
                                                }
                                            }
                                        }, null);
                                builder.create().show();
                            }

                        } else if (cb_pos.isChecked()) {
                            //POS
                            if (!payBean.isRewordRedPackage()) {
                                //支持POS机
                                SpannableString spannableString = new SpannableString("收银金额: " + "¥" + BigDecimalUtils.roun_half_up(2, payBean.getPayMoney().doubleValue()));
                                // Index 6 is where "¥" starts after the six-character "收银金额: "
                                // prefix, so the currency sign and amount are red.
                                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                CustomOneTextDialog.Builder builder = new CustomOneTextDialog.Builder(this, "POS收银", spannableString, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // POS confirmation only calls doPay; the amount shown is
                                        // payMoney and cannot be edited here.
                                        doPay(payBean.getIsUseRedPacket() == 1 ? true : false, null, null);
                                    }
                                });
                                builder.create().show();
                            }
                        } else if (isRedPackagePay) {
                            // Reached only when no box is checked, which is the state
                            // red-packet-only payment leaves because its rows were locked. true
                            // forces verification of the customer.
                            doPay(true, null, null);
                        } else {
                            Toast.makeText(this, getString(R.string.notice_pay_type_null), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The non-goods branch mirrors the goods one, except that weixin and
                        // zhifubao pay without checking that payMoney is above zero.
                        if (cb_weixin.isChecked()) {
                            //微信
                            doPay(payBean.getIsUseRedPacket() == 1 ? true : false, null, null);
                        } else if (cb_zhifubao.isChecked()) {
                            //支付宝
                            doPay(payBean.getIsUseRedPacket() == 1 ? true : false, null, null);
                        } else if (cb_duanxin.isChecked()) {
                            //短信
                            doPay(false, null, null);
                        } else if (cb_cash.isChecked()) {
                            //现金
                            if (!payBean.isRewordRedPackage()) {
                                //支持现金支付
                                ClearZeroTextDialog.Builder builder = new ClearZeroTextDialog.Builder(this, "现金收银", payBean.getPayMoney().doubleValue(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                //拿到实收金额
                                                TextView tv_shishou = (TextView) ((Dialog) dialog).findViewById(R.id.tv_shishou);
                                                String s = tv_shishou.getText().toString().trim();

                                                if (payBean != null && !TextUtils.isEmpty(s)) {
                                                    Integer isMaling = ((ClearZeroTextDialog) dialog).getBuilder().getIsMaling();
                                                    // Same adjustment as the goods branch: with isMaling
                                                    // 2, the entered amount becomes payMoney and
                                                    // settlePrice is rebuilt around it.
                                                    if (isMaling != null && isMaling == 2) {//2抹零
                                                        payBean.setPayMoney(new BigDecimal(s));
                                                        payBean.setSettlePrice(payBean.getRedPackagePayAmount().add(payBean.getPayMoney()));
                                                    }
                                                    doPay(payBean.getIsUseRedPacket() == 1 ? true : false, null, isMaling);
                                                }
                                            }
                                        }, null);
                                builder.create().show();
                            }
                        } else if (cb_pos.isChecked()) {
                            //POS
                            if (!payBean.isRewordRedPackage()) {
                                //支持POS机
                                SpannableString spannableString = new SpannableString("收银金额: " + "¥" + BigDecimalUtils.roun_half_up(2, payBean.getPayMoney().doubleValue()));
                                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                CustomOneTextDialog.Builder builder = new CustomOneTextDialog.Builder(this, "POS收银", spannableString, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        doPay(payBean.getIsUseRedPacket() == 1 ? true : false, null, null);
                                    }
                                });
                                builder.create().show();
                            }
                        } else if (isRedPackagePay) {
                            doPay(true, null, null);
                        } else {
                            Toast.makeText(this, getString(R.string.notice_pay_type_null), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Clears all five boxes and then checks cb, so exactly one stays checked even when cb is
     * already among them; this makes the rows act as a single choice.
     */
    private void setChenked(CheckBox cb) {
        cb_weixin.setChecked(false);
        cb_zhifubao.setChecked(false);
        cb_duanxin.setChecked(false);
        cb_cash.setChecked(false);
        cb_pos.setChecked(false);
        cb.setChecked(true);
    }

    private void checkVeriCode(String veriCode) {
        // The server checks the code against payBean's mobile. Only on success is doPay called
        // without validation, which for the wallet rows opens the QR payment screen; failures go
        // to CodeRequestListenerIml's handling.
        CommonInterface.checkVeriCode(this, payBean.getMobile(), veriCode, "后台短信支付", new CodeRequestListenerIml<BaseRSP>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                super.onCodeSucceed(responseInfo);
                doPay(false, null, null);
            }
        });
    }

    private void doPay(boolean needValidate, String veriCode, Integer isMaling) {
        // Works in two passes. With needValidate it only shows the verification dialog, whose
        // MyClickListener calls back here with needValidate false and the entered code. Without
        // it, the checked box decides the action; with no box checked and isRedPackagePay set, the
        // red packet alone is posted with payType 3. veriCode reaches the server only on the
        // red-packet requests.
        if (needValidate) {
            // The dialog shows the customer's mobile and the red-packet part about to be spent.
            ValidateCodeDialogDialog.Builder builder = new ValidateCodeDialogDialog.Builder(this, "结账使用红包,需要验证顾客身份", payBean.getMobile(), payBean.getRedPackagePayAmount().doubleValue(),
                    new MyClickListener(isMaling), null);
            builder.create().show();
        } else {
            if (payBean.isHasGoods()) {
                if (cb_weixin.isChecked()) {
                    //微信
                    payBean.setClientPayType(1);
                    Intent intent = new Intent(this, TwoDimensionCodePayForGoodsActivity.class);
                    // In the goods branch the wallet choice travels as an intent extra: weixin
                    // sends payType 2 and zhifubao sends 1, while clientPayType on the bean is 1
                    // and 2.
                    intent.putExtra("payType", 2);
                    intent.putExtra("payBean", payBean);
                    startActivity(intent);
                } else if (cb_zhifubao.isChecked()) {
                    //支付宝
                    payBean.setClientPayType(2);
                    Intent intent = new Intent(this, TwoDimensionCodePayForGoodsActivity.class);
                    intent.putExtra("payType", 1);
                    intent.putExtra("payBean", payBean);
                    startActivity(intent);
                } else if (cb_duanxin.isChecked()) {
                    //短信
                    if (isBalanceOk) {
                        // SMS payment goes ahead only with a confirmed balance; otherwise the tap
                        // does nothing.
                        payBean.setClientPayType(3);
                        Intent intent = new Intent(this, SMSPayForGoodsActivity.class);
                        intent.putExtra("payBean", payBean);
                        startActivity(intent);
                    }
                } else if (cb_cash.isChecked()) {
                    //现金
                    if (!payBean.isRewordRedPackage()) {
                        // The bail check is repeated here because doPay is also reached from the
                        // dialogs, after the selection was made.
                        if (bailAmountEnough) {
                            payBean.setClientPayType(4);
                            if (payBean.getIsUseRedPacket() == 1) {
                                //使用了红包,先使用红包支付
                                try {
                                    // With a red packet, the order id is made from the shop id up
                                    // front so that both legs of the split payment share it. An
                                    // exception from parsing or the request is printed, and
                                    // nothing is sent.
                                    String orderId = FieldGenerateUtil.generateOrderId(Long.valueOf(SharedPreferencesUtils.getShopId(this)));
                                    //payType = 6现金支付
                                    redPackageCashAndPos(orderId, 6, BigDecimalUtils.roun_half_up_double(2, payBean.getRedPackagePayAmount().doubleValue()), payBean.getSettlePrice().doubleValue(), veriCode, isMaling);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //未使用红包支付
                                multiplePay(null, 6, 1, payBean.getPayMoney().doubleValue(), payBean.getPayMoney().doubleValue(), null, isMaling);
                            }
                        }
                    }
                } else if (cb_pos.isChecked()) {
                    //POS
                    if (!payBean.isRewordRedPackage()) {
                        if (bailAmountEnough) {
                            payBean.setClientPayType(5);
                            if (payBean.getIsUseRedPacket() == 1) {
                                //使用了红包,先使用红包支付
                                try {
                                    // POS follows the cash split with payType 7 and never carries
                                    // isMaling.
                                    String orderId = FieldGenerateUtil.generateOrderId(Long.valueOf(SharedPreferencesUtils.getShopId(this)));
                                    //payType = 7POS机支付
                                    redPackageCashAndPos(orderId, 7, BigDecimalUtils.roun_half_up_double(2, payBean.getRedPackagePayAmount().doubleValue()), payBean.getSettlePrice().doubleValue(), veriCode, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //未使用红包支付
                                multiplePay(null, 7, 1, payBean.getPayMoney().doubleValue(), payBean.getPayMoney().doubleValue(), null, null);
                            }
                        }
                    }
                } else if (isRedPackagePay) {
                    //使用了红包进行支付--红包支付
                    payBean.setClientPayType(6);
                    //红包支付 payType = 3
                    multiplePay(null, 3, 1, payBean.getRedPackagePayAmount().doubleValue(), payBean.getPayMoney().doubleValue(), veriCode, null);
                }
            } else {
                // In the non-goods branch weixin and zhifubao open TwoDimensionCodePayActivity and
                // pass the method through payBean.payType, 4 or 3, instead of an intent extra.
                if (cb_weixin.isChecked()) {
                    //微信
                    Intent intent = new Intent(this, TwoDimensionCodePayActivity.class);
                    payBean.setPayType(4);//type为4的时候，调用的是微信二维码支付
                    payBean.setClientPayType(1);
                    intent.putExtra("payBean", payBean);
                    startActivity(intent);
                } else if (cb_zhifubao.isChecked()) {
                    //支付宝
                    Intent intent = new Intent(this, TwoDimensionCodePayActivity.class);
                    payBean.setPayType(3);//type为3的时候，调用的是支付宝二维码支付
                    payBean.setClientPayType(2);
                    intent.putExtra("payBean", payBean);
                    startActivity(intent);
                } else if (cb_duanxin.isChecked()) {
                    //短信
                    if (payBean.getIsMember() == 1) {
                        if (isBalanceOk) {
                            payBean.setPayType(2);
                            payBean.setClientPayType(3);
                            Intent intent = new Intent(this, SMSPayActivity.class);
                            intent.putExtra("payBean", payBean);
                            startActivity(intent);
                        }
                    }
                } else if (cb_cash.isChecked()) {
                    //现金
                    if (!payBean.isRewordRedPackage()) {
                        if (bailAmountEnough) {
                            payBean.setClientPayType(4);
                            // Without a red packet, multiplePay gets a null order id and creates
                            // one itself, posting the whole payMoney as both amounts with payIndex
                            // 1.
                            if (payBean.getIsUseRedPacket() == 1) {
                                //使用了红包,先使用红包支付
                                try {
                                    String orderId = FieldGenerateUtil.generateOrderId(Long.valueOf(SharedPreferencesUtils.getShopId(this)));
                                    //payType = 6现金支付
                                    redPackageCashAndPos(orderId, 6, BigDecimalUtils.roun_half_up_double(2, payBean.getRedPacketAmount().doubleValue()), payBean.getSettlePrice().doubleValue(), veriCode, isMaling);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //未使用红包支付
                                multiplePay(null, 6, 1, payBean.getPayMoney().doubleValue(), payBean.getPayMoney().doubleValue(), null, isMaling);
                            }
                        }
                    }
                } else if (cb_pos.isChecked()) {
                    //POS
                    if (!payBean.isRewordRedPackage()) {
                        if (bailAmountEnough) {
                            payBean.setClientPayType(5);
                            if (payBean.getIsUseRedPacket() == 1) {
                                //使用了红包,先使用红包支付
                                try {
                                    String orderId = FieldGenerateUtil.generateOrderId(Long.valueOf(SharedPreferencesUtils.getShopId(this)));
                                    //payType = 7POS机支付
                                    redPackageCashAndPos(orderId, 7, BigDecimalUtils.roun_half_up_double(2, payBean.getRedPacketAmount().doubleValue()), payBean.getSettlePrice().doubleValue(), veriCode, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //未使用红包支付
                                multiplePay(null, 7, 1, payBean.getPayMoney().doubleValue(), payBean.getPayMoney().doubleValue(), null, null);
                            }
                        }
                    }
                } else if (isRedPackagePay) {
                    //使用了红包进行支付--红包支付
                    payBean.setClientPayType(6);
                    //红包支付 payType = 3
                    multiplePay(null, 3, 1, payBean.getRedPackagePayAmount().doubleValue(), payBean.getPayMoney().doubleValue(), veriCode, null);
                }
            }
        }
    }

    /**
     * Holds isMaling across the verification dialog, so the cash path still has it once the code
     * is entered.
     */
    private class MyClickListener implements DialogInterface.OnClickListener {

        private Integer isMaling;

        public MyClickListener(Integer isMaling) {
            this.isMaling = isMaling;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            EditText et_code = (EditText) ((Dialog) dialog).findViewById(R.id.et_code);
            // The entered code is trimmed and passed on even when empty; the server decides
            // whether it is valid.
            String veriCode = et_code.getText().toString().trim();
            // Red-packet-only payment is checked first. Cash and POS hand the code straight to
            // doPay, where it goes into the red-packet leg. Any other selection, which from
            // onClick means weixin or zhifubao, verifies the code through checkVeriCode before
            // doPay opens the payment screen.
            if (isRedPackagePay) {
                //红包支付验证码
                doPay(false, veriCode, null);
            } else {
                if (cb_cash.isChecked()) {
                    //现金验证码
                    doPay(false, veriCode, isMaling);
                } else if (cb_pos.isChecked()) {
                    //POS验证码
                    doPay(false, veriCode, null);
                } else {
                    //短信验证码
                    checkVeriCode(veriCode);
                }
            }
        }
    }

    /**
     * Creates an order id from the shop id when none is given, then posts the payment.
     * finalOrderId is final so the callback can hand the same id to the success screen. Order pay
     * status 1 opens that screen with the bean; any other status is shown in a long toast.
     */
    private void multiplePay(final String orderId, Integer payType, Integer payIndex, double payMoney, double settlePrice, String veriCode, Integer isMaling) {
        if (payBean != null) {
            try {
                final String finalOrderId;
                if (TextUtils.isEmpty(orderId)) {
                    finalOrderId = FieldGenerateUtil.generateOrderId(Long.valueOf(SharedPreferencesUtils.getShopId(this)));
                } else {
                    finalOrderId = orderId;
                }

                // Callers use payType 3 for the red packet, 6 for cash and 7 for POS, and payIndex
                // 1 for a single or first leg and 2 for the second leg. businessAreaActivityId is
                // sent only for reword red packets.
                OrderInterface.multiplePay(this, payBean.isPlatformVip(), payBean.isDiscount(), payType, payIndex, 3, 1, payBean.getMobile(), veriCode, payMoney, settlePrice, finalOrderId,
                        payBean.getRemark(), payBean.isRewordRedPackage() ? Integer.valueOf(payBean.getBusinessAreaActivityId()) : null, payBean.getOpenBillBeans(),
                        isMaling, new CodeRequestListenerIml<PCO15Rsp>(this) {

                    @Override
                    public void onCodeSucceed(ResponseInfo<PCO15Rsp> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        //支付成功
                        if (responseInfo.getEntity().getData().getOrderPayStatus() == 1) {
                            Intent intent = new Intent(SettleAccountsNewActivity.this, SettleAccountsSuccessForGoodsActivity.class);
                            intent.putExtra("payBean", payBean);
                            intent.putExtra("orderId", finalOrderId);
                            startActivity(intent);
                        } else {
                            //支付失败
                            Toast.makeText(SettleAccountsNewActivity.this, "支付失败[OrderPayStatus:" + responseInfo.getEntity().getData().getOrderPayStatus() + "]", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First leg of a split payment. It posts the red-packet part with payType 3 and payIndex 1,
     * sending 1 and 0 where multiplePay sends 3 and 1; the payType argument is kept for the second
     * leg. An empty orderId sends nothing.
     */
    private void redPackageCashAndPos(final String orderId, Integer payType, double payMoney, double settlePrice, String veriCode, Integer isMaling) {
        if (payBean != null) {
            if (!TextUtils.isEmpty(orderId)) {
                try {
                    OrderInterface.multiplePay(this, payBean.isPlatformVip(), payBean.isDiscount(), 3, 1, 1, 0, payBean.getMobile(), veriCode, payMoney, settlePrice, orderId,
                            payBean.getRemark(), payBean.isRewordRedPackage() ? Integer.valueOf(payBean.getBusinessAreaActivityId()) : null, payBean.getOpenBillBeans(),
                            isMaling, new CodeRequestListenerIml<PCO15Rsp>(this) {

                        @Override
                        public void onCodeSucceed(ResponseInfo<PCO15Rsp> responseInfo) {
                            super.onCodeSucceed(responseInfo);

                            // Order pay status 1 together with order status 3 means the red packet
                            // finished the order, so the success screen opens. Otherwise
                            // multiplePay runs the second leg on the same order id with the
                            // caller's payType, payIndex 2 and no code. Example: a settle price of
                            // 100 with a red part of 30 posts 30 first, then payMoney 70.
                            if (payBean != null) {
                                //支付成功
                                if (responseInfo.getEntity().getData().getOrderPayStatus() == 1 && responseInfo.getEntity().getData().getOrderStatus() == 3) {
                                    Intent intent = new Intent(SettleAccountsNewActivity.this, SettleAccountsSuccessForGoodsActivity.class);
                                    intent.putExtra("payBean", payBean);
                                    intent.putExtra("orderId", orderId);
                                    startActivity(intent);
                                } else {
                                    //payIndex = 2
                                    multiplePay(orderId, payType, 2, payBean.getPayMoney().doubleValue(), payBean.getSettlePrice().doubleValue(), null, isMaling);
                                }

                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void queryShopAccount() {
        // Only a reply with code 0 changes anything. A bail amount above zero enables cash and
        // POS, unless the red packet is a reword one, in which case both are dimmed with notices.
        // A bail amount at or below zero dims both with a bail message. Other codes leave
        // bailAmountEnough false.
        ShopInterface.queryShopAccount(this, new CodeRequestListenerIml<NewAccountBean>(this) {
            @Override
            public void onCodeSucceed(ResponseInfo<NewAccountBean> responseInfo) {
                super.onCodeSucceed(responseInfo);

                if (responseInfo.getEntity().getCode() == 0) {
                    if (responseInfo.getEntity().getData().getBailAmount().doubleValue() > 0) {
                        //保证金大于0可以使用现金和POS收款
                        bailAmountEnough = true;
                        if (payBean.isRewordRedPackage()) {
                            //不支持现金，POS机
                            rl_cash.setAlpha(0.3f);
                            tv_cash.setVisibility(View.VISIBLE);
                            tv_cash.setText(getString(R.string.notice_cash_redpackage_no_support));
                            tv_cash.setTextColor(Color.RED);

                            rl_pos.setAlpha(0.3f);
                            tv_pos.setVisibility(View.VISIBLE);
                            tv_pos.setText(getString(R.string.notice_pos_redpackage_no_support));
                            tv_pos.setTextColor(Color.RED);
                        } else {
                            // Restores full opacity and hides the notices, undoing any dimming
                            // from initView.
                            rl_cash.setAlpha(1f);
                            tv_cash.setVisibility(View.GONE);
                            tv_cash.setText("");

                            rl_pos.setAlpha(1f);
                            tv_pos.setVisibility(View.GONE);
                            tv_pos.setText("");
                        }
                    } else {
                        bailAmountEnough = false;
                        //保证金小于等于0，灰掉现金和POS机收款
                        rl_cash.setAlpha(0.3f);
                        tv_cash.setVisibility(View.VISIBLE);
                        tv_cash.setText("保证金不足");
                        tv_cash.setTextColor(Color.RED);

                        rl_pos.setAlpha(0.3f);
                        tv_pos.setVisibility(View.VISIBLE);
                        tv_pos.setTextColor(Color.RED);
                        tv_pos.setText("保证金不足");
                    }
                }
            }
        });
    }

    private void queryUserAccountIsEnough() {
        if (payBean != null) {
            // Asks whether the member's balance covers the full settlePrice, not the payMoney left
            // after the red packet. Success sets isBalanceOk and undims the row; an error clears
            // it and shows a red notice.
            UserInerface.isBalanceOk(this, payBean.getMobile(), payBean.getSettlePrice().doubleValue(), new CodeRequestListenerIml<BaseRSP>() {
                @Override
                public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    isBalanceOk = true;
                    rl_duanxin.setAlpha(1f);
                    tv_duanxin.setText("传奇会员使用");
                }

                @Override
                public void onCodeError(ResponseInfo<BaseRSP> responseInfo, String message, Integer errorCode) {
                    isBalanceOk = false;
                    rl_duanxin.setAlpha(0.3f);
                    tv_duanxin.setText("用户余额不足");
                    tv_duanxin.setTextColor(Color.RED);
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returns for every button; row selection and red-packet toggling are handled in onClick
        // and in the ck_red_package listener.
        switch (buttonView.getId()) {
            default:
                return;
        }
    }
}
