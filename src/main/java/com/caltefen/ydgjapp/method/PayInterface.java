/*
 * Starts a third-party payment and then queries its result. payBy3rd posts a JSON body whose
 * channel fields depend on payType and payReason, and parses the reply as PCP19Rsp. getPayResult
 * sends a GET keyed by transactionId and parses PayResultRsp. The two methods share no state, so
 * the caller must supply the transactionId and pass the same payReason to both.
 */
package com.caltefen.ydgjapp.method;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.OnRequestListener;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.rsp.PCP19Rsp;
import com.caltefen.ydgjapp.rsp.PayResultRsp;
import com.caltefen.ydgjapp.utils.AppUtils;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

public class PayInterface {
	/**
	 * 第三方支付接口
	 * @param context
	 * @param payType
	 * @param orderId
	 * @param payReason 支付原因 1 门店订单支付  3 会员充值 
	 * @param payAmount
	 * @param phone
	 * @param redPackageMoney
	 * @param requestListener
	 */
	public static void payBy3rd(Context context,int payType, String orderId, final int payReason, double payAmount,String phone,
			Double redPackageMoney, OnRequestListener<PCP19Rsp> requestListener) {
		RequestInfo requestInfo = new RequestInfo(context, APIListConfig
				.getCurrent().PCP19(context));
		RequestParams requestParams = new RequestParams();
		// userId, which carries the phone, and redPackageMoney are sent only when payType is 1 or
		// 2 and payReason is 3. A null or non-positive red-packet amount is left out.
		if((payType == 1 || payType == 2)&&(payReason == 3)){
			requestParams.addJsonParameter("userId", phone);
			if(redPackageMoney != null && redPackageMoney > 0.0){
				requestParams.addJsonParameter("redPackageMoney", redPackageMoney.doubleValue());
			}
		}
		requestParams.addJsonParameter("shopId", SharedPreferencesUtils.getShopId(context));
		requestParams.addJsonParameter("payReason",payReason);
		requestParams.addJsonParameter("payAmount", BigDecimalUtils.roun_half_up_double(2,payAmount));
		requestParams.addJsonParameter("clientSystem", 2);
		requestParams.addJsonParameter("autoSettleFlag", 1);
		// Types 1 and 2 target the order id and differ only in payChannel; types 3 and 4 target
		// the shop id. Type 4 sends no parameterType or channelParameter, and any other payType
		// sends only the common fields above.
		if(payType == 1){
			requestParams.addJsonParameter("targetId", orderId);
			requestParams.addJsonParameter("payChannel", 1);
			requestParams.addJsonParameter("subPayModel", 17);
			requestParams.addJsonParameter("parameterType", 2);
			requestParams.addJsonParameter("channelParameter", "{\"body\":\"商品扫码支付\"}");
		}else if(payType == 2){
			requestParams.addJsonParameter("targetId", orderId);
			requestParams.addJsonParameter("payChannel", 2);
			requestParams.addJsonParameter("subPayModel", 17);
			requestParams.addJsonParameter("parameterType", 2);
			requestParams.addJsonParameter("channelParameter", "{\"body\":\"商品扫码支付\"}");
		}else if(payType == 3){
			requestParams.addJsonParameter("targetId", SharedPreferencesUtils.getShopId(context));
			requestParams.addJsonParameter("payChannel", 2);
			requestParams.addJsonParameter("subPayModel", 2);
			requestParams.addJsonParameter("parameterType", 2);
			String ip = AppUtils.getLocalHostIp();
			// The local IP is concatenated straight into the channelParameter JSON text, so its
			// value appears verbatim inside the quotes.
			requestParams.addJsonParameter("channelParameter", "{\"appcode\":\"2\",\"body\":\"商铺充值\",\"spbill_create_ip\":\"" + ip + "\"}");
		}else if(payType == 4){
			requestParams.addJsonParameter("targetId", SharedPreferencesUtils.getShopId(context));
			requestParams.addJsonParameter("payChannel", 1);
			requestParams.addJsonParameter("subPayModel", 2);
		}
		HttpUtil.instance().doPost(requestInfo, requestParams,
				new JsonParse(new TypeToken<PCP19Rsp>() {
				}.getType()), requestListener, context);
	}
	public static void getPayResult(Context context, int payReason, String phone,
			String transactionId, OnRequestListener<PayResultRsp> requestListener) {
		RequestInfo requestInfo = new RequestInfo(context, APIListConfig
				.getCurrent().PCP5(context));
		RequestParams requestParams = new RequestParams();
		// userId is added only for payReason 3, the same case in which payBy3rd sends it.
		if(payReason == 3){
			requestParams.addQueryParameter("userId", phone);
		}
		requestParams.addQueryParameter("transactionId", transactionId);
		HttpUtil.instance().doGet(requestInfo, requestParams,
				new JsonParse(new TypeToken<PayResultRsp>() {
				}.getType()), requestListener, context);
	}
	
}
