/*
 * Static helpers that each send one HTTP request for a member or user operation and return
 * nothing; any result reaches the caller only through the listener passed in. Each method gets its
 * endpoint URL from APIListConfig.getCurrent(), fills a RequestParams with query, string-entity or
 * multipart fields, and hands both to HttpUtil with a JsonParse for the expected response type.
 * Shop and user ids are read from SharedPreferencesUtils at call time, so they must already be
 * saved there. The methods share no state and can be called in any order.
 */
package com.caltefen.ydgjapp.method;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.OnRequestListener;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PayPwdStatusBean;
import com.caltefen.ydgjapp.bean.PictureBean;
import com.caltefen.ydgjapp.bean.UserBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.ExportMemberRsp;
import com.caltefen.ydgjapp.rsp.RegisterRsp;
import com.caltefen.ydgjapp.rsp.SearchMemberRsp;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.io.File;

public class UserInerface {

	/**
	 * 验证会员余额是否支持
	 * @param ctx
	 * @param mobile 手机号
	 * @param payAmount 付款金额
	 * @param listener
	 */
	public static void isBalanceOk(Context ctx,String mobile,Double payAmount,
			OnRequestListener<BaseRSP> listener){
		// An empty mobile or an amount of zero or less makes the method return without sending
		// anything, so the listener gets no callback at all. payAmount must not be null, because
		// it is unboxed for this comparison.
		if (TextUtils.isEmpty(mobile) || payAmount<=0) {
			return;
		}
		RequestInfo ri=new RequestInfo(ctx, APIListConfig.getCurrent()
				.isBalanceOk(ctx));
		RequestParams rp=new RequestParams();
		rp.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(ctx));
		rp.addQueryParameter("mobile", mobile);
		// This amount is sent as passed in, without the BigDecimalUtils rounding that searchMember
		// and getPayVeriCode apply.
		rp.addQueryParameter("payAmount", payAmount);
		HttpUtil.instance().doGet(ri, rp, new JsonParse(BaseRSP.class), listener, ctx);
	}

	/**
	 * 获取用户信息
	 * @param ctx
	 * @param listener
	 */
	public static void getUserInfo(Context ctx,OnRequestListener<BaseObjectRSP<UserBean>> listener) {
		
		RequestInfo ri=new RequestInfo(ctx, APIListConfig.getCurrent().MS31(ctx));
		RequestParams rp=new RequestParams();
		
		rp.addQueryParameter("userId", SharedPreferencesUtils.getUserId(ctx));
		// The anonymous TypeToken subclass keeps the full generic type BaseObjectRSP<UserBean> at
		// runtime, so JsonParse can build the nested UserBean. A plain class literal would lose
		// the type argument.
		HttpUtil.instance().doGet(ri, rp, new JsonParse(new TypeToken<BaseObjectRSP<UserBean>>(){}.getType()), listener, ctx);
	}

	/**
	 * 检查 是否已设置支付密码
	 * @param ctx
	 * @param listener
	 */
	public static void checkisSetPayPwd(Context ctx, OnRequestListener<PayPwdStatusBean> listener) {
		RequestInfo ri=new RequestInfo(ctx, APIListConfig.getCurrent().payPwdStatus(ctx));
		RequestParams rp=new RequestParams();
		rp.addQueryParameter("userId", SharedPreferencesUtils.getShopId(ctx));
		rp.addQueryParameter("type",2);//2：支付密码
		HttpUtil.instance().doGet(ri, rp, new JsonParse(PayPwdStatusBean.class), listener, ctx);
	}
	
	/**
	 * 搜索会员
	 * @param ctx
	 * @param mobile 手机号
	 * @param money 金额
	 * @param listener
	 */
	public static void searchMember(Context ctx,String mobile,Double money,
			OnRequestListener<SearchMemberRsp> listener) {
		RequestInfo ri=new RequestInfo(ctx, APIListConfig.getCurrent().searchMember(ctx));
		RequestParams rp=new RequestParams();
		// Puts the searched mobile on the RequestInfo, which the callbacks can read back through
		// ResponseInfo.getRequestInfo().
		ri.setExtras0(mobile);
		rp.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(ctx));
		rp.addQueryParameter("mobile", mobile);
		// money is optional. When it is given, it is sent through
		// BigDecimalUtils.roun_half_up_double with 2 as the first argument.
		if (money!=null) {
			rp.addQueryParameter("money", BigDecimalUtils.roun_half_up_double(2,money));
		}
		HttpUtil.instance().doGet(ri, rp, new JsonParse(SearchMemberRsp.class), listener, ctx);
	}

	/**
	 * 注册会员接口
	 * @param ctx
	 * @param mobile 手机号
	 * @param vericode 验证码
	 * @param password 密码
	 * @param refeType
	 * @param refeUser
	 * @param listener
	 */
	public static void register(Context ctx, String mobile,String vericode,String password,
			int refeType,String refeUser,OnRequestListener<RegisterRsp> listener) {
		RequestInfo ri=new RequestInfo(ctx, APIListConfig.getCurrent().register(ctx));
		RequestParams rp=new RequestParams();
		rp.addQueryParameter("mobile", mobile);
		// The password goes in as a string-entity parameter, kept apart from the query parameters
		// that carry the other fields.
		rp.addStringEntityParameter("password", password);
		rp.addQueryParameter("veriCode", vericode);
		rp.addQueryParameter("refeType", refeType);
		rp.addQueryParameter("refeUser", refeUser);
		HttpUtil.instance().doPost(ri, rp, new JsonParse(RegisterRsp.class), listener, ctx);
	}
	
	/**
	 * 获取支付验证码
	 * @param ctx
	 * @param mobile 手机号
	 * @param payAmount 支付金额
	 * @param listener
	 */
	public static void getPayVeriCode(Context ctx,String mobile,Double payAmount,
			OnRequestListener<BaseRSP> listener) {
		RequestInfo ri=new RequestInfo(ctx, APIListConfig.getCurrent().CU4(ctx));
		RequestParams rp=new RequestParams();
		rp.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(ctx));
		rp.addQueryParameter("mobile", mobile);
		// There is no null or zero check here, unlike isBalanceOk. A null payAmount is passed
		// straight to BigDecimalUtils.
		rp.addQueryParameter("payAmount", BigDecimalUtils.roun_half_up_double(2, payAmount));
		HttpUtil.instance().doGet(ri, rp, new JsonParse(RegisterRsp.class), listener, ctx);
	}
	
	/**
	 * 上传图片
	 * @param ctx
	 * @param request_code
	 * @param userId 用户id
	 * @param filePath 文件路径
	 * @param listener
	 */
	public static void doUploadPic(Context ctx,int request_code,String userId,
			String filePath,OnRequestListener<BaseObjectRSP<PictureBean>> listener) {
		// An empty path or a missing file returns silently, so no listener callback fires and no
		// upload message is shown.
		if (TextUtils.isEmpty(filePath)) {
			return;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			return;
		}
		RequestInfo ri=new RequestInfo(ctx, APIListConfig.getCurrent().MC1(ctx));
		// The caller's request code travels with the request. With CodeRequestListenerIml, its top
		// two bits can carry the refresh or load-more mode.
		ri.setRequestCode(request_code);
		ri.setExtras0(filePath);
		ri.setMessage(ctx.getString(R.string.notice_uploading));
		RequestParams rp=new RequestParams();
		rp.addMultipartEntityParameter("userId", userId);
		rp.addMultipartEntityParameter("mimeType", "jpg");
		rp.addMultipartEntityParameter("file", file);
		HttpUtil.instance().doPost(ri, rp, new JsonParse(new TypeToken<BaseObjectRSP<PictureBean>>() {}.getType()), listener, ctx);
	}
	
	/**
	 * 修改登录密码
	 * @param ctx
	 * @param mobile 手机号
	 * @param oldPassword 旧密码
	 * @param password 新密码
	 * @param confPassword 确认密码
	 * @param listener
	 */
	public static void modifyLoginPwd(Context ctx,String mobile,String oldPassword,
			String password,String confPassword,OnRequestListener<BaseRSP> listener) {
		RequestInfo ri=new RequestInfo(ctx, APIListConfig.getCurrent().modifyLoginPwd(ctx));
		RequestParams rp=new RequestParams();
		rp.addQueryParameter("mobile", mobile);
		// All three passwords go as string-entity parameters, while mobile stays a query
		// parameter.
		rp.addStringEntityParameter("oldPassword", oldPassword);
		rp.addStringEntityParameter("password", password);
		rp.addStringEntityParameter("confPassword", confPassword);
		HttpUtil.instance().doPost(ri, rp, new JsonParse(ExportMemberRsp.class), listener, ctx);
	}
}
