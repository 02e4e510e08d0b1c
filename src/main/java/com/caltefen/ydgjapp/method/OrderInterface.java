/*
 * Builds and sends the order requests of a cash-register client: daily order stats, order save, a
 * member-discounted order submit, a combined multi-payment submit and an order detail query. Each
 * static method reads the shop id, user type, user id or discount from SharedPreferencesUtils and
 * fills either query parameters or a JSON entity. It then hands the request to HttpUtil with a
 * JsonParse bound to the response class, so the parsed result reaches the caller's listener. The
 * order-saving methods stamp the client time as yyyy-MM-dd HH:mm:ss and set scene type 4. No state
 * is kept between calls.
 */
package com.caltefen.ydgjapp.method;

import android.content.Context;
import android.text.TextUtils;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.OnRequestListener;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.jsonentity.PCO15JsonEntity;
import com.caltefen.ydgjapp.jsonentity.PCO1JsonEntity;
import com.caltefen.ydgjapp.jsonentity.PCO3JsonEntity;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.BillMonthRSP3;
import com.caltefen.ydgjapp.rsp.OrderDetailForSaleRsp;
import com.caltefen.ydgjapp.rsp.PCO15Rsp;
import com.caltefen.ydgjapp.rsp.PS11RSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单接口获取
 */

public class OrderInterface {
	
	/**
	 * GET of per-day statistics (dateType 2) for successful orders (orderStatus 3) between
	 * startDate and endDate, which are sent exactly as given. A progress dialog is requested on
	 * the RequestInfo.
	 */
	public static void getDayOrderStat(Context context,String startDate ,String endDate ,OnRequestListener<BillMonthRSP3> requestListener){
		RequestInfo requestInfo = new RequestInfo(context,
				APIListConfig.getCurrent().getDayOrderStat(context));
		requestInfo.setShowDialog(true);
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
		// Only user type 2 is narrowed to its own user id as cashierId; any other user type gets
		// the whole shop's figures.
		if (SharedPreferencesUtils.getUserType(context) == 2){
			params.addQueryParameter("cashierId", SharedPreferencesUtils.getUserId(context));
		}
		params.addQueryParameter("orderStatus", 3); // 交易成功的订单
		params.addQueryParameter("dateType", 2); // 按日查询
		params.addQueryParameter("startDate", startDate);
		params.addQueryParameter("endDate", endDate);
		HttpUtil.instance().doGet(requestInfo, params, new JsonParse(BillMonthRSP3.class), requestListener, context);
	}

	/**
	 * 保存订单(此接口不进行校验，此处指对添加的每一个会员资源手机号进行校验)
	 * @param context
	 * @param isDiscount 是否参与平台会员折扣
	 * @param mobile 平台会员手机号
	 * @param payType  支付方式 1 微信 2支付宝 3现金
	 * @param currenPayAmount 当前支付金额
	 * @param settlePrice 当前实收金额
	 * @param orderid 订单号
	 * @param businessAreaActivityId 活动Id
	 * @param orderInfos
	 * @param requestListener
	 */
	public static void syncOrderList(Context context, boolean isDiscount,String mobile,int payType,Double currenPayAmount,
			double settlePrice,String orderid,Integer businessAreaActivityId,ArrayList<OpenBillBean> orderInfos, OnRequestListener<PS11RSP> requestListener) {
		// Saves an order as a PCO1 JSON body and parses the reply as PS11RSP. paidAmount and total
		// both carry settlePrice, while currenPayAmount is passed through unchanged, even when it
		// is null.
		RequestInfo requestInfo = new RequestInfo(context,
				APIListConfig.getCurrent().PCO1(context));
		RequestParams params = new RequestParams();
		// One Date is reused so that, for cash, createTime and payTime are the same instant.
		Date mDate = new Date();
		PCO1JsonEntity pco1JsonEntity = new PCO1JsonEntity();
		pco1JsonEntity.setShopId(SharedPreferencesUtils
				.getShopId(context));
		PCO1JsonEntity.Data data=new PCO1JsonEntity.Data();
		data.setBusinessAreaActivityId(businessAreaActivityId);
		data.setId(orderid);
		data.setCreateTime(DateUtils.format(mDate, "yyyy-MM-dd HH:mm:ss"));
		// payType 1 or 2 saves the order as status 1 and unpaid (payStatus 0), awaiting a later
		// online payment. Cash (3) is saved as status 3 and paid at once. Any other payType leaves
		// payMode, orderStatus, payStatus and payTime unset.
		if(payType==1||payType==2){
			data.setOrderStatus(1);
			data.setPayStatus(0);
		}else if(payType==3){
			data.setPayMode("现金");
			data.setOrderStatus(3);
			data.setPayStatus(1);
			data.setPayTime(DateUtils.format(mDate, "yyyy-MM-dd HH:mm:ss"));
		}
		// User type 1 is sent with cashierId 0; every other type sends the stored user id.
		if(SharedPreferencesUtils.getUserType(context) == 1){
			data.setCashierId(0L);
		}else{
			data.setCashierId(SharedPreferencesUtils.getUserId(context));
		}
		if(!TextUtils.isEmpty(mobile)){
			data.setMobile(mobile);
		}
		data.setCurrenPayAmount(currenPayAmount);
		//订单接入场景， 1：微信商城；2 云店小二； 4 收银机；
		data.setOrderSceneType(4);
		// Without the member discount the rate sent is 1.0. With it, the stored shop discount is
		// cast to double.
		if(isDiscount){
			data.setDiscount((double) SharedPreferencesUtils.getDiscount(context));
		}else{
			data.setDiscount(1.0);
		}
		data.setPaidAmount(settlePrice);
		data.setTotal(settlePrice);
		// A null orderInfos still produces an empty orderInfo list in the body.
		List<PCO1JsonEntity.Data.OrderInfo> pcData=new ArrayList<PCO1JsonEntity.Data.OrderInfo>(0);
		if(orderInfos != null){
			for (OpenBillBean info : orderInfos) {
				PCO1JsonEntity.Data.OrderInfo orderInfo=new PCO1JsonEntity.Data.OrderInfo();
				orderInfo.setDishId(info.getGoodsId());
				// The int cast narrows the bill count, so a fractional count such as 2.5 would be
				// sent as 2.
				orderInfo.setNum((int)info.getOpenBillCount());
				orderInfo.setPrice((double) info.getStandardPrice());
				orderInfo.setBillerId(info.getImployId());
				pcData.add(orderInfo);
			}
		}
		data.setOrderInfo(pcData);
		pco1JsonEntity.setData(data);
		params.setJsonParams(pco1JsonEntity.buildJson());
		HttpUtil.instance().doPost(requestInfo, params, new JsonParse(PS11RSP.class), requestListener, context);
	}
	/**
	 * 保存订单后再发起多笔支付,合并支付的接口
	 * @param context
	 * @param mobile
	 * @param veriCode
	 * @param settlePrice
	 * @param orderid
	 * @param businessAreaActivityId
	 * @param orderInfos
	 * @param requestListener
	 */
	public static void onlinePay(Context context, String mobile,int veriCode,double settlePrice,String orderid,Integer businessAreaActivityId,ArrayList<OpenBillBean> orderInfos, OnRequestListener<BaseRSP> requestListener) {
		// Posts a PCO3 order for a platform member (confirmType 1) together with an SMS code.
		// There is no discount switch here: the stored discount is always applied, both as the
		// order rate and to each line's promoPrice. payable and total both carry settlePrice.
		RequestInfo requestInfo = new RequestInfo(context,
				APIListConfig.getCurrent().PCO3(context));
		RequestParams params = new RequestParams();
		PCO3JsonEntity pco3JsonEntity = new PCO3JsonEntity();
		pco3JsonEntity.setShopId(SharedPreferencesUtils.getShopId(context));
		if(!TextUtils.isEmpty(mobile)){
			pco3JsonEntity.setMobile(mobile);
		}
		pco3JsonEntity.setConfirmType(1);//确认类型 1 平台会员 2 小二会员
		pco3JsonEntity.setVeriCode(veriCode);//验证码
		PCO3JsonEntity.Data data = new PCO3JsonEntity.Data();
		data.setId(orderid);
		if(SharedPreferencesUtils.getUserType(context) == 1){
			data.setCashierId(0L);
		}else{
			data.setCashierId(SharedPreferencesUtils.getUserId(context));
		}
		data.setCreateTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		//订单接入场景， 1：微信商城；2 云店小二； 4 收银机；
		data.setOrderSceneType(4);
		data.setDiscount((double) SharedPreferencesUtils.getDiscount(context));		
		data.setPayable(settlePrice);
		data.setTotal(settlePrice);
		data.setBusinessAreaActivityId(businessAreaActivityId);
		List<PCO3JsonEntity.Data.OrderInfo> pcData = new ArrayList<PCO3JsonEntity.Data.OrderInfo>(
				0);
		if (orderInfos != null) {
			for (OpenBillBean info : orderInfos) {
				PCO3JsonEntity.Data.OrderInfo orderInfo = new PCO3JsonEntity.Data.OrderInfo();
				orderInfo.setDishId(info.getGoodsId());
				orderInfo.setNum((int) info.getOpenBillCount());
				orderInfo.setPrice((double) info.getStandardPrice());
				// promoPrice is standardPrice times the stored discount. For example, 20.0 with a
				// 0.9 discount gives 18.0. The discount is read from preferences again for every
				// line.
				orderInfo.setPromoPrice((double) (info.getStandardPrice()
						* SharedPreferencesUtils.getDiscount(context)));
				orderInfo.setBillerId(info.getImployId());
				pcData.add(orderInfo);
			}
		}
		data.setOrderInfo(pcData);
		pco3JsonEntity.setData(data);
		params.setJsonParams(pco3JsonEntity.buildJson());
		HttpUtil.instance().doPost(requestInfo, params, new JsonParse(BaseRSP.class), requestListener, context);
	}
	/**
	 * @param context
	 * @param isPlatformVip
	 * @param isDiscount true参与小二活动,false不参与
	 * @param payType
	 * @param payIndex
	 * @param orderStatus
	 * @param payStatus
	 * @param mobile
	 * @param veriCode
	 * @param payMoney
	 * @param settlePrice
	 * @param id
	 * @param userRemark
	 * @param businessAreaActivityId
	 * @param orderInfo
	 * @param isMaling
	 * @param requestListener
	 */
	public static void multiplePay(Context context, boolean isPlatformVip, boolean isDiscount, Integer payType ,Integer payIndex,
			int orderStatus, int payStatus, String mobile, String veriCode, double payMoney, double settlePrice, String id,
			String userRemark,Integer businessAreaActivityId, ArrayList<OpenBillBean> orderInfo, Integer isMaling,
			OnRequestListener<PCO15Rsp> requestListener) {
		// Posts one payment of a possibly split payment, identified by payIndex, against order id
		// through PCO15. payMoney, line prices, discount and settlePrice pass through
		// BigDecimalUtils.roun_half_up_double with scale 2. Order and pay status come from the
		// caller rather than from payType.
		RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().PCO15(context));
		// Only this call raises the socket timeout, to 20000, on its RequestInfo.
		requestInfo.setSoTimeout(20000);
		RequestParams params = new RequestParams();
		PCO15JsonEntity pco15JsonEntity = new PCO15JsonEntity();
		pco15JsonEntity.setShopId(SharedPreferencesUtils.getShopId(context));
		pco15JsonEntity.setPayType(payType);
		pco15JsonEntity.setPayMoney(BigDecimalUtils.roun_half_up_double(2,payMoney));
		// A non-empty veriCode must be all digits within int range. Otherwise Integer.parseInt
		// throws NumberFormatException before any request is sent.
		if(!TextUtils.isEmpty(veriCode)){
			pco15JsonEntity.setVeriCode(Integer.parseInt(veriCode));
		}
		pco15JsonEntity.setPayClientTime(DateUtils.format(new Date(),"yyyy-MM-dd HH:mm:ss"));
		pco15JsonEntity.setPayIndex(payIndex);
		pco15JsonEntity.setClientSystem(2);
		pco15JsonEntity.setAutoSettleFlag(1);
		PCO15JsonEntity.Data data = new PCO15JsonEntity.Data();
		data.setCreateTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		data.setOrderStatus(orderStatus);
		data.setOrderSceneType(4);//订单接入场景， 1：微信商城；2 云店小二； 4 收银机；
		data.setPayStatus(payStatus);
		List<PCO15JsonEntity.OrderInfo> pcData = new ArrayList<PCO15JsonEntity.OrderInfo>(0);
		if (orderInfo != null) {
			for (OpenBillBean info : orderInfo) {
				PCO15JsonEntity.OrderInfo orderSubInfo = new PCO15JsonEntity.OrderInfo();
				orderSubInfo.setStandardPrice(BigDecimalUtils.roun_half_up_double(2,info.getStandardPrice()));
				orderSubInfo.setShopPrice(BigDecimalUtils.roun_half_up_double(2,info.getStandardPrice()));
				// 是否参与小二会员
				if (isDiscount) {
					// When isDiscount is true, platformPrice is the standard price times the
					// stored discount, so 50.0 × 0.8 gives 40.0. Otherwise it equals the standard
					// price.
					orderSubInfo.setPlatformPrice(BigDecimalUtils.roun_half_up_double(2,info.getStandardPrice()* SharedPreferencesUtils.getDiscount(context)));
				} else {
					orderSubInfo.setPlatformPrice(BigDecimalUtils.roun_half_up_double(2,info.getStandardPrice()));
				}
				orderSubInfo.setDishId(info.getGoodsId());
				orderSubInfo.setNum((int) info.getOpenBillCount());
				orderSubInfo.setBillerId(info.getImployId());
				pcData.add(orderSubInfo);
			}
		}
		data.setOrderInfo(pcData);
		// The same isDiscount switch picks the order-level rate: the stored discount, or 1.0.
		if (isDiscount) {
			data.setDiscount(BigDecimalUtils.roun_half_up_double(2, SharedPreferencesUtils.getDiscount(context)));
		} else {
			data.setDiscount(1.0);
		}
		data.setSettlePrice(BigDecimalUtils.roun_half_up_double(2, settlePrice));
		// userType is read once and drives both billerId and cashierId. Type 1 sends 0 for both;
		// any other type sends the stored user id.
		int userType = SharedPreferencesUtils.getUserType(context);
		if(userType == 1){
			data.setBillerId(0L);
		}else{
			data.setBillerId(SharedPreferencesUtils.getUserId(context));
		}
		// Unlike the other order methods, mobile is set here even when it is null or empty.
		data.setMobile(mobile);
		if (userType == 1) {
			data.setCashierId(0L);
		} else {
			data.setCashierId(SharedPreferencesUtils.getUserId(context));
		}
		data.setId(id);
		data.setIsMaling(isMaling);
		data.setUserRemark(userRemark);
		data.setBusinessAreaActivityId(businessAreaActivityId);
		pco15JsonEntity.setData(data);
		params.setJsonParams(pco15JsonEntity);
		HttpUtil.instance().doPost(requestInfo, params, new JsonParse(PCO15Rsp.class), requestListener, context);
	}
	/**
	 * GET of one order's detail by orderId within the current shop, parsed into
	 * OrderDetailForSaleRsp.
	 */
	public static void getOrderDetail4CR(Context context,String orderId , OnRequestListener<OrderDetailForSaleRsp> requestListener){
		RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().PCO5(context));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
		params.addQueryParameter("orderId",orderId);
		HttpUtil.instance().doGet(requestInfo, params,
				new JsonParse(OrderDetailForSaleRsp.class), requestListener,context);
	}
}
