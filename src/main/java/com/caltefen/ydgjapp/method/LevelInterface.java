/*
 * Fetches point rules for the stored shop with one GET, whose taskType argument also controls
 * whether a dialog is shown for the request.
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
import com.caltefen.ydgjapp.bean.PointRuleBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

public class LevelInterface {

    public static void getPointRuleList(Context context,int taskType, OnRequestListener<BaseListRSP<PointRuleBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent()
                .getPointRuleList(context));
        // taskType does three jobs: it is set as the request code on RequestInfo, it decides
        // whether the dialog shows, and it is sent as a query parameter.
        requestInfo.setRequestCode(taskType);
        // Only taskType 1 turns the dialog on. Any other value, for example 2, explicitly sets it
        // off rather than leaving it at its default.
        if (taskType == 1) {
            requestInfo.setShowDialog(true);
        }else {
            requestInfo.setShowDialog(false);
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
        requestParams.addQueryParameter("taskType",taskType);
        HttpUtil.instance().doGet(requestInfo, requestParams,
                new JsonParse(new TypeToken<BaseListRSP<PointRuleBean>>() {
                }.getType()), requestListener, context);
    }
}
