/*
 * Shows a QR code for paying a bill and waits for the payment result. onCreate reads the PayBean
 * extra and calls multiplePay, which places an order under a new order id. Only after that order
 * succeeds does payBy3rd request QR content for the same id. Once the QR image is shown,
 * getPayResult polls the result every intervalTime ms until payStatus is 1, then opens the success
 * screen. The TAG flag and handler are shared between polls: polling goes on only while TAG is
 * true, and TAG becomes false on success or in onDestroy. tv_refresh restarts the whole flow.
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

import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PayBean;
import com.caltefen.ydgjapp.method.OrderInterface;
import com.caltefen.ydgjapp.method.PayInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.PCO15Rsp;
import com.caltefen.ydgjapp.rsp.PCP19Rsp;
import com.caltefen.ydgjapp.rsp.PayResultRsp;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.FieldGenerateUtil;
import com.caltefen.ydgjapp.utils.QRCodeUtil;

public class TwoDimensionCodePayActivity extends BaseKitKatActivity implements View.OnClickListener{
	
	/**
	 * TAG gates polling: true while results should still be checked.
	 */
	private boolean TAG = true;
	
	/**
	 * Delay in milliseconds before each poll, both the first one and each repeat.
	 */
	private  int intervalTime = 2000; //轮询时间
	
	private TextView tv_pay;
	
	private TextView tv_refresh;
	
	private ImageView iv_code;
	
	private PayBean payBean;
	
	private Bitmap logoBitmap;//二维码中间的图标
	
	/**
	 * Created in getPayResult and used to post every later poll; onDestroy clears its pending
	 * callbacks.
	 */
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two_dimension_code_main);
		getIntents();
		findView();
		initView();
		multiplePay(BigDecimalUtils.roun_half_up_double(2, payBean.getPayMoney().doubleValue()), BigDecimalUtils.roun_half_up_double(2, payBean.getSettlePrice().doubleValue()));
	}
	private void getIntents() {
		payBean = (PayBean) getIntent().getSerializableExtra("payBean");
	}
	@Override
	public void findView() {
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_refresh = (TextView) findViewById(R.id.tv_refresh);
		iv_code = (ImageView) findViewById(R.id.iv_code);
		}
	@Override
	public void initView() {
		/**
		 * 设置标题栏 显示  文字
		 */
		if(payBean != null ){
			// Any other pay type leaves the title unchanged and logoBitmap null, so the QR code has
			// no centre icon.
			if(payBean.getPayType() == 3){
				tv_title.setText("支付宝二维码");
				logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhifubao2);
			}else if(payBean.getPayType() == 4){
				tv_title.setText("微信二维码");
				logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_weixin2);
			}
			
			tv_pay.setText("¥" + BigDecimalUtils.roun_half_up(2, payBean.getPayMoney().doubleValue()));
		}
		tv_refresh.setOnClickListener(this);
	}
	
	/**
	 * 与支付中心交互 下单
	 */
	private void multiplePay(final double payMoney,final double settlePrice){
		//将CO15请求发送出去
		if(payBean != null){
			try {
				//生成流水号
				final String orderId = FieldGenerateUtil.generateOrderId(Long.valueOf(SharedPreferencesUtils.getShopId(this)));
				int payType = -1; //支付类型
				// The red-package activity id is sent only when isRewordRedPackage is true,
				// otherwise null. A non-numeric id throws into the same catch.
				OrderInterface.multiplePay(this, payBean.isPlatformVip(), payBean.isDiscount(), payType, 1, 3, 1, payBean.getMobile(), null, payMoney, settlePrice, orderId, payBean.getRemark(), payBean.isRewordRedPackage()? Integer.valueOf(payBean.getBusinessAreaActivityId()) : null, payBean.getOpenBillBeans(),null, new CodeRequestListenerIml<PCO15Rsp>(this) {
					@Override
					public void onCodeSucceed(ResponseInfo<PCO15Rsp> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// The QR request reuses the order id just placed, and the rounded amount.
						payBy3rd(orderId, payMoney);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 与支付方交互 发起支付
	 * @param orderId 流水号
	 * @param payMoney 实付金额
	 */
	private void payBy3rd(final String orderId,final double payMoney){
		if(payBean !=  null){
			// The channel argument is 1 for pay type 3 and 2 otherwise. The reason is 3 for a
			// platform or shop VIP and 4 otherwise. The red-packet amount is sent only when
			// isUseRedPacket is 1.
			PayInterface.payBy3rd(this, payBean.getPayType() == 3? 1 : 2 , orderId, payBean.isPlatformVip() ||payBean.isShopVip() ? 3 : 4, payMoney, payBean.getPlatformVipId(), payBean.getIsUseRedPacket() == 1? Double.valueOf(payBean.getRedPackageMoney().doubleValue()) : null, new CodeRequestListenerIml<PCP19Rsp>(this) {
				@Override
				public void onCodeSucceed( ResponseInfo<PCP19Rsp> responseInfo) {
					super.onCodeSucceed(responseInfo);
					int type = responseInfo.getEntity().getData().dataType;
					String qrcode = responseInfo.getEntity().getData().channelData;
					String transactionId = responseInfo.getEntity().getData().transactionId;
					// Only dataType 1 with non-empty channelData is drawn, as a 500×500 QR image.
					// Polling starts only if the bitmap was created, so any other response leaves
					// the screen waiting for a refresh.
					if(type == 1){
						if(!TextUtils.isEmpty(qrcode)){
							Bitmap bitmap = QRCodeUtil.createQRImage(qrcode, 500, 500, logoBitmap, "");
							if(bitmap != null){
								iv_code.setImageBitmap(bitmap);
								//支付原因 3是VIP支付，4普通支付
								int payReason = payBean.isPlatformVip() || payBean.isShopVip() ? 3 : 4;
								// The VIP id is passed only for VIP payments, matching payReason
								// 3.
								getPayResult(payReason, payBean.isPlatformVip() || payBean.isShopVip()? payBean.getPlatformVipId() : null, transactionId, orderId);
							}
						}
					}
				}
			});
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing TAG stops callbacks that are already in flight from posting another poll.
		// removeCallbacksAndMessages(null) drops any poll still queued.
		TAG = false;
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
	/**
	 * 每隔intervalTime毫秒轮询一次支付结果
	 */
	private void getPayResult(int payReason, String vipId, String transactionId, String orderId){
		// The first poll runs intervalTime ms after the QR image appears.
		handler = new Handler();
		handler.postDelayed(new MyRunnable(payReason, vipId, transactionId, orderId), intervalTime);
}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_refresh:
			// Refresh repeats the full order-then-QR sequence, which generates a new order id.
			multiplePay(BigDecimalUtils.roun_half_up_double(2, payBean.getPayMoney().doubleValue()), BigDecimalUtils.roun_half_up_double(2, payBean.getSettlePrice().doubleValue()));
			break;
		}
	}
	
	/**
	 * Each run makes one result query and, unless payment succeeded or polling was stopped, posts
	 * a fresh MyRunnable with the same arguments.
	 */
	class MyRunnable implements Runnable{
		
		private int payReason;
		private String vipId;
		private String transactionId;
		private String orderId;
		
		public MyRunnable(int payReason, String vipId, String transactionId, String orderId) {
			this.payReason = payReason;
			this.vipId = vipId;
			this.transactionId = transactionId;
			this.orderId = orderId;
		}
		@Override
		public void run() {
			PayInterface.getPayResult(TwoDimensionCodePayActivity.this, payReason, vipId, transactionId, new CodeRequestListenerIml<PayResultRsp>() {
				@Override
				public void onCodeSucceed(ResponseInfo<PayResultRsp> responseInfo) {
					super.onCodeSucceed(responseInfo);
					PayResultRsp.Data data = responseInfo.getEntity().getData();
					if(data != null){
						int payStatus = responseInfo.getEntity().getData().payStatus;
						// Checking TAG here keeps a reply that arrives after onDestroy or after
						// success from navigating or rescheduling.
						if(TAG){
							if(payStatus == 1){ //1 ：支付成功
								// TAG is cleared before starting the success screen, so a later
								// reply cannot open a second one.
								TAG = false;
								Intent intent = new Intent(TwoDimensionCodePayActivity.this, SettleAccountsSuccessForGoodsActivity.class);
								intent.putExtra("payBean", payBean);
								intent.putExtra("orderId", orderId);
								startActivity(intent);
							}else{
								if(handler != null){
									handler.postDelayed(new MyRunnable(payReason,vipId,transactionId, orderId), intervalTime);
								}
							}
						}
					}else if(TAG && handler != null){
						handler.postDelayed(new MyRunnable(payReason,vipId,transactionId, orderId), intervalTime);
					}
				}
				@Override
				public void onNetWorkInvaild(RequestInfo info) {
					super.onNetWorkInvaild(info);
					if(TAG){
						if(handler != null){
							handler.postDelayed(new MyRunnable(payReason,vipId,transactionId, orderId), intervalTime);
						}
					}
				}
			});
		}
		
	}
	
}
