/*
 * Wraps the level, points and privilege list endpoints. Each is a paged GET that the HttpUtil
 * singleton parses into a BaseListRSP of the matching bean and hands to the listener.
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
import com.caltefen.ydgjapp.bean.GradeBean;
import com.caltefen.ydgjapp.bean.PointsBean;
import com.caltefen.ydgjapp.bean.PrivilegeBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

public class GradeInterface {
    /**
     * Only paging is sent. No shop id is added, unlike getPointDetail.
     */
    public static void getLevelList(Context context, int pNo, int pSize, OnRequestListener<BaseListRSP<GradeBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().PCL7(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("pNo", pNo);
        requestParams.addQueryParameter("pSize", pSize);
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseListRSP<GradeBean>>() {
        }.getType()), requestListener, context);
    }

    public static void getPointDetail(Context context, int pNo, int pSize, OnRequestListener<BaseListRSP<PointsBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().PCL10(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
        requestParams.addQueryParameter("bizType",1);
        // The stored shop id is sent twice, as shopId and as bizIds, alongside the fixed codes
        // bizType 1 and clientSystem 2.
        requestParams.addQueryParameter("bizIds",SharedPreferencesUtils.getShopId(context));
        requestParams.addQueryParameter("clientSystem", 2);
        requestParams.addQueryParameter("pNo",pNo);
        requestParams.addQueryParameter("pSize",pSize);
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseListRSP<PointsBean>>(){}.getType()),requestListener, context);
    }

    public static void getPrerogativeList(Context context, int levelId, int pNo, int pSize, OnRequestListener<BaseListRSP<PrivilegeBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().PCL8(context));
        RequestParams requestParams = new RequestParams();
        // A levelId of -1 omits the key, so the list is not narrowed by level. Any other value is
        // sent as given.
        if (levelId != -1) {
            requestParams.addQueryParameter("levelId", levelId);
        }
        requestParams.addQueryParameter("pNo", pNo);
        requestParams.addQueryParameter("pSize", pSize);
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseListRSP<PrivilegeBean>>(){}.getType()),requestListener, context);
    }
}
