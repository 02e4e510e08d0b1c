/*
 * Wraps member endpoints for a shop: one detail lookup, one export and one update. Each resolves
 * its URL from APIListConfig.getCurrent() and sends it through the HttpUtil singleton, with the
 * parsed result delivered to the listener.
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
import com.caltefen.ydgjapp.bean.MemberBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.jsonentity.ExportMemberEntity;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.ExportMemberRsp;

public class BusinessAreaShopInterface {

    public static void getMemberDetail(Context context, int memberId, OnRequestListener<BaseObjectRSP<MemberBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().PSM3(context));
        RequestParams requestParams = new RequestParams();
        // The shop id is read from SharedPreferencesUtils rather than passed in, so the lookup is
        // scoped to the stored shop.
        requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
        requestParams.addQueryParameter("memberId",memberId);
        HttpUtil.instance().doGet(requestInfo, requestParams,new JsonParse(new TypeToken<BaseObjectRSP<MemberBean>>(){}.getType()),requestListener,context);
    }

    public static void exportMember(Context context, ExportMemberEntity exportMemberEntity, OnRequestListener<ExportMemberRsp> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().PSM1(context));
        RequestParams requestParams = new RequestParams();
        // The whole ExportMemberEntity becomes the JSON body of the POST, and the parsed
        // ExportMemberRsp is handed to the listener.
        requestParams.setJsonParams(exportMemberEntity);
        HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(ExportMemberRsp.class), requestListener, context);
    }

    public static void updateShopMember(Context context, String mobile, String veriCode, OnRequestListener<BaseRSP> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().PSM4(context));
        RequestParams requestParams = new RequestParams();
        // The stored shop id, the mobile number and the verification code are all JSON body fields
        // of this POST, not query parameters.
        requestParams.addJsonParameter("shopId", SharedPreferencesUtils.getShopId(context));
        requestParams.addJsonParameter("mobile",mobile);
        requestParams.addJsonParameter("veriCode",veriCode);
        HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(ExportMemberRsp.class), requestListener, context);
    }
}
