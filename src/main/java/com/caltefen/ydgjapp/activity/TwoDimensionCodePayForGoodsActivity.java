/*
 * Shows a QR code for paying a goods bill through a third-party channel and polls until the
 * payment succeeds. onCreate reads the PayBean and payType from the intent, builds an order id,
 * and calls syncOrderList to submit the order. When that succeeds, payBy3rd requests channel data,
 * draws it as a QR image with the channel logo, and starts a Handler poll every intervalTime
 * milliseconds. Polling continues until payStatus is 1, which opens the success screen, or until
 * onDestroy clears the TAG flag. The refresh button reruns the whole sequence with the same order
 * id.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.bean.PayBean;
import com.caltefen.ydgjapp.method.OrderInterface;
import com.caltefen.ydgjapp.method.PayInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.PCP19Rsp;
import com.caltefen.ydgjapp.rsp.PS11RSP;
import com.caltefen.ydgjapp.rsp.PayResultRsp;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.FieldGenerateUtil;
import com.caltefen.ydgjapp.utils.QRCodeUtil;

import java.util.ArrayList;

public class TwoDimensionCodePayForGoodsActivity extends BaseKitKatActivity implements View.OnClickListener {


    private TextView tv_pay;
    private TextView tv_refresh;

    private ImageView iv_code;//二维码显示需要logo三个参数：目的字符串、目的字符串显示长宽、中间logo

    /**
     * Decoded in initView only for payType 1 or 2; for any other type it stays null and is passed
     * to the QR builder as the centre logo.
     */
    private Bitmap logBitmap;

    private PayBean payBean;
    private ArrayList<OpenBillBean> openBillBeans;
    /**
     * Generated once in getIntents and reused by every refresh; it stays "" if generation throws.
     */
    private String orderId = "";
    /**
     * Delay in milliseconds before the first poll and before every retry.
     */
    private int intervalTime = 2000;
    private int payType;
    /**
     * Created in getPayResult; onDestroy removes the polls still pending on it.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_dimension_code_main);
        getIntents();
        findView();
        initView();
        syncOrderList();

    }

    /**
     * True while polling may continue; cleared on destroy or on the first paid result, after which
     * callbacks neither navigate nor reschedule.
     */
    private boolean TAG = true;
    @Override
    protected void onDestroy() {
        // Clearing the flag first means a response already in flight will not post another poll
        // after the queue is emptied.
        TAG = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void getIntents() {
        payBean = (PayBean) getIntent().getSerializableExtra("payBean");
        openBillBeans = payBean.getOpenBillBeans();
        payType = getIntent().getIntExtra("payType", 0);
        try {
            // The shop id is parsed as a Long, so a non-numeric value throws; the exception is
            // caught and the order id stays empty.
            orderId = FieldGenerateUtil.generateOrderId(Long.valueOf(SharedPreferencesUtils.getShopId(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void findView() {
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        iv_code = (ImageView) findViewById(R.id.iv_code);
    }

    @Override
    public void initView() {
        tv_refresh.setOnClickListener(this);

        if (payBean != null) {
            // Type 1 sets the Alipay title and logo and type 2 the WeChat ones; other values keep
            // the layout's title and no logo.
            if (payType == 1) {
                tv_title.setText("支付宝二维码");
                logBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifubao2);
            } else if (payType == 2) {
                tv_title.setText("微信二维码");
                logBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_weixin2);
            }
            // The payable amount is shown with a yen sign, formatted by BigDecimalUtils to two
            // decimal places.
            tv_pay.setText("¥" + BigDecimalUtils.roun_half_up(2, payBean.getPayMoney().doubleValue()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh://刷新
                syncOrderList();
                break;
        }
    }

    /**
     * 快速开任务单接口--可多个
     */
    private void syncOrderList() {
        if (payBean != null) {
            // A zero or negative settle price stops here with a toast, so no order or payment
            // request is sent.
            if (payBean.getSettlePrice().doubleValue() <= 0) {
                Toast.makeText(this, "收银金额必须大于0", Toast.LENGTH_SHORT).show();
                return;
            }
            // The business-area activity id is sent only when the red-package reward applies,
            // otherwise null.
            OrderInterface.syncOrderList(this, payBean.isDiscount(), payBean.getMobile(), payType, payBean.getPayMoney().doubleValue(), payBean.getSettlePrice().doubleValue(),
                    orderId, payBean.isRewordRedPackage() ? payBean.getBusinessAreaActivityId() : null, openBillBeans, new CodeRequestListenerIml<PS11RSP>(this) {
                        @Override
                        public void onCodeSucceed(ResponseInfo<PS11RSP> responseInfo) {
                            super.onCodeSucceed(responseInfo);
                            payBy3rd();
                        }
                    });
        }
    }

    /**
     * 第三方支付接口
     */
    private void payBy3rd() {
        if (payBean != null) {
            // payReason is 3 for platform or shop VIPs and 4 otherwise; red-packet money is sent
            // only when getIsUseRedPacket() is 1, otherwise null.
            PayInterface.payBy3rd(this, payType, orderId, payBean.isPlatformVip() || payBean.isShopVip() ? 3 : 4, payBean.getPayMoney().doubleValue(), payBean.getPlatformVipId(),
                    payBean.getIsUseRedPacket() == 1 ? payBean.getRedPackageMoney().doubleValue() : null,
                    new CodeRequestListenerIml<PCP19Rsp>(this) {
                        @Override
                        public void onCodeSucceed(ResponseInfo<PCP19Rsp> responseInfo) {
                            super.onCodeSucceed(responseInfo);
                            int type = responseInfo.getEntity().getData().dataType;
                            String qrcode = responseInfo.getEntity().getData().channelData;
                            String transactionId = responseInfo.getEntity().getData().transactionId;
                            // Only dataType 1 with non-empty channelData draws a code; any other
                            // response shows nothing and starts no polling.
                            if (type == 1) {
                                if (!TextUtils.isEmpty(qrcode)) {
                                    // Draws the QR code at 500 by 500 pixels with logBitmap in the
                                    // centre.
                                    Bitmap bitmap = QRCodeUtil.createQRImage(qrcode, 500, 500, logBitmap, "");
                                    if (bitmap != null) {
                                        iv_code.setImageBitmap(bitmap);
                                        // Polling uses the same VIP rule as the payment request,
                                        // and the VIP id is sent only for VIP payers.
                                        getPayResult(payBean.isPlatformVip() || payBean.isShopVip() ? 3 : 4, payBean.isPlatformVip() || payBean.isShopVip() ? payBean.getPlatformVipId() : null, transactionId);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 获取第三方支付结果
     */
    private void getPayResult(int payReason, String vipId, String transactionId) {
        //延迟2秒，指定的间隔时间
        final double settlePrice = payBean.getSettlePrice().doubleValue();
        // Each call makes a new Handler on the calling thread's looper and replaces the field.
        handler = new Handler();
        handler.postDelayed(new MyRunnable(payReason, vipId, transactionId, settlePrice), intervalTime);
    }

    /**
     * Holds one poll's parameters, so each retry can post a fresh copy with the same values.
     */
    class MyRunnable implements Runnable {

        private int payReason;
        private String vipId;
        private String transactionId;
        private double settlePrice;

        public MyRunnable(int payReason, String vipId, String transactionId, double settlePrice) {
            this.payReason = payReason;
            this.vipId = vipId;
            this.transactionId = transactionId;
            this.settlePrice = settlePrice;
        }

        @Override
        public void run() {
            PayInterface.getPayResult(TwoDimensionCodePayForGoodsActivity.this, payReason, vipId, transactionId, new CodeRequestListenerIml<PayResultRsp>() {
                @Override
                public void onCodeSucceed(ResponseInfo<PayResultRsp> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    PayResultRsp.Data data = responseInfo.getEntity().getData();
                    // A response without data polls again after the same interval.
                    if (data != null) {
                        int payStatus = responseInfo.getEntity().getData().payStatus;
                        if(TAG) {

                            // Status 1 means paid: clearing TAG first keeps a late response from
                            // opening the success screen a second time. Any other status schedules
                            // another poll.
                            if (payStatus == 1) {
                                TAG = false;
                                Intent intent = new Intent(TwoDimensionCodePayForGoodsActivity.this, SettleAccountsSuccessForGoodsActivity.class);
                                intent.putExtra("payBean", payBean);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                            } else {
                                if (handler != null)
                                    handler.postDelayed(new MyRunnable(payReason, vipId, transactionId, settlePrice), intervalTime);
                            }
                        }
                    } else if (TAG && handler != null) {
                        handler.postDelayed(new MyRunnable(payReason, vipId, transactionId, settlePrice), intervalTime);
                    }
                }

                @Override
                public void onNetWorkInvaild(RequestInfo requestInfo) {
                    super.onNetWorkInvaild(requestInfo);
                    // A network failure also retries after the same interval, so polling has no
                    // limit until payment succeeds or the activity is destroyed.
                    if(TAG) {
                        if (handler != null)
                            handler.postDelayed(new MyRunnable(payReason, vipId, transactionId, settlePrice), intervalTime);
                    }
                }
            });
        }
    }

}
