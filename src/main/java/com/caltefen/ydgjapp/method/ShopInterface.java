/*
 * Queries shop-level account data and runs payment identity checks, each as a single GET request.
 * Every method adds the stored shop id, appends its own query parameters and hands HttpUtil a
 * JsonParse for the expected reply type, so results arrive through the given listener. Generic
 * wrapper replies are described with a Gson TypeToken, so their element type is kept despite
 * erasure.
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
import com.caltefen.ydgjapp.bean.BillDetaiBean;
import com.caltefen.ydgjapp.bean.NewAccountBean;
import com.caltefen.ydgjapp.bean.RecommendCountBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.BaseRSP;

public class ShopInterface {
	/**
	 * 商铺账户帐单查询
	 * @param context
	 * @param startTime
	 * @param endTime
	 * @param requestListener
	 */
	public static void getBillStat(Context context,String startTime, String endTime, OnRequestListener<BaseListRSP<BillDetaiBean>> requestListener) {
		// startTime and endTime are sent unchanged. The reply is a list of BillDetaiBean wrapped
		// in BaseListRSP.
		RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().PCS19(context));
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
		requestParams.addQueryParameter("accountType",2);//1：我的账户；2：商铺账户
		requestParams.addQueryParameter("startTime",startTime);
		requestParams.addQueryParameter("endTime", endTime);
		
		HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseListRSP<BillDetaiBean>>(){}.getType()), requestListener, context);

	}
	
	/**
	 * 查询店主推荐的会员的离线、在线积分
	 * @param context
	 * @param startTime
	 * @param endTime
	 * @param requestListener
	 */
	public static void getReferUserStat(Context context,String startTime,String endTime, OnRequestListener<BaseObjectRSP<RecommendCountBean>> requestListener) {
		// This is the same time-window query shape as getBillStat, but against PCS22 and without
		// accountType. The reply is a single RecommendCountBean inside BaseObjectRSP.
		RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().PCS22(context));
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
		requestParams.addQueryParameter("startTime",startTime);
		requestParams.addQueryParameter("endTime", endTime);
		
		HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseObjectRSP<RecommendCountBean>>(){}.getType()), requestListener, context);

	}
	/**
	 *商铺查询账户余额 
	 * @param context
	 * @param requestListener
	 */
	public static void queryShopAccount(Context context, OnRequestListener<NewAccountBean> requestListener){
		// Only the shop id is sent, and the reply is parsed straight into NewAccountBean rather
		// than into a wrapper response.
		RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().PCS16(context));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
		HttpUtil.instance().doGet(requestInfo, params, new JsonParse(
				NewAccountBean.class), requestListener, context);
	}
	/**
	 * 微信小程序短信验证
	 * @param context
	 * @param mobile
	 * @param veriCode
	 * @param settlePrice
	 * @param cashier
	 * @param noticeListener
	 */
	public static void checkSmsPayVeriCode(Context context,String mobile,String veriCode,double settlePrice,String cashier,OnRequestListener<BaseRSP> noticeListener){
		// settlePrice goes out unrounded as a query value, and the cashier argument is sent under
		// the name username. The mobile and code are sent as given, with no emptiness check.
		RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().checkSmsPayVeriCode(context));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
		params.addQueryParameter("mobile", mobile);
		params.addQueryParameter("veriCode", veriCode);
		params.addQueryParameter("settlePrice", settlePrice);
		params.addQueryParameter("username", cashier);
		HttpUtil.instance().doGet(requestInfo, params, new JsonParse(
				BaseRSP.class), noticeListener, context);
		
		
	}
	/**
	 * 云店支付身份验证
	 * @param context
	 * @param cardNo
	 * 	1.身份证号（最后六位）
	 *  2.银行卡号（最后六位）
	 * @param verifyMode
	 * 	0：身份证，1：从最后面计算往前six位； 3：银行卡，4：从最后面计算往前six位
	 * @param listener
	 */
	public static void verifyCardNo(Context context,String cardNo ,int verifyMode,OnRequestListener<BaseRSP> listener){
		// Modes 0 and 1 send cardNo as identityCardNo. Every other mode, including 3 and 4,
		// sends it as bankCardNo.
		RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().MS30(context));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
		// verifyMode is sent as well as the card field, so the server receives both the mode and
		// the number filled in for it.
		params.addQueryParameter("verifyMode",verifyMode);
		if (verifyMode == 0 || verifyMode == 1){
			params.addQueryParameter("identityCardNo",cardNo);
		} else {
			params.addQueryParameter("bankCardNo",cardNo);
		}
		HttpUtil.instance().doGet(requestInfo, params, new JsonParse(
				BaseRSP.class), listener, context);
	}
	
}
