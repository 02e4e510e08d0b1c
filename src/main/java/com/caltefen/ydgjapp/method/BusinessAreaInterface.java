/*
 * Wraps the business-area HTTP endpoints: dynamic configuration, activities, posters and the shops
 * taking part in an activity. Every method follows the same three steps. It builds a RequestInfo
 * from the context and the URL that APIListConfig.getCurrent() yields, fills a RequestParams, then
 * hands both to the HttpUtil singleton with a JsonParse for the expected response type. Methods
 * return void, so results reach the caller only through the OnRequestListener. GET calls carry
 * query parameters and POST calls carry a JSON body.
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
import com.caltefen.ydgjapp.bean.BusinessActShopBean;
import com.caltefen.ydgjapp.bean.BusinessHDBean;
import com.caltefen.ydgjapp.bean.DynamicConfigBean;
import com.caltefen.ydgjapp.bean.PosterBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.jsonentity.BusinessAreaJsonEntity;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.CreatePosterRsp;
import com.caltefen.ydgjapp.rsp.UpdateActivityRsp;

public class BusinessAreaInterface {
    public static void getDynamicConfig(Context context, String bizId, String bizType, OnRequestListener<BaseListRSP<DynamicConfigBean>> requestListener) {
        RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent()
                .getDynamicConfig(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("bizId",bizId);
        requestParams.addQueryParameter("bizType",bizType);
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseListRSP<DynamicConfigBean> at runtime, which a plain class literal would lose to
        // erasure, so JsonParse can build the list items as DynamicConfigBean.
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseListRSP<DynamicConfigBean>>() {
        }.getType()), requestListener, context);
    }

    public static void updateActivity(Context context, BusinessAreaJsonEntity businessAreaJsonEntity, OnRequestListener<UpdateActivityRsp> requestListener) {
        // A null entity makes this a no-op: no request is sent and the listener is never called,
        // so callers cannot count on a callback for null input.
        if (businessAreaJsonEntity != null) {
            RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().updateActivity(context));
            RequestParams requestParams = new RequestParams();
            // The entity as a whole is set as the JSON body rather than being added field by
            // field.
            requestParams.setJsonParams(businessAreaJsonEntity);
            HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(UpdateActivityRsp.class), requestListener, context);
        }
    }

    public static void getPosterList(Context context, OnRequestListener<BaseListRSP<PosterBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().getPosterList(context));
        // No parameters are added, so the request goes to the bare URL.
        RequestParams requestParams = new RequestParams();
        HttpUtil.instance().doGet(requestInfo, requestParams,
                new JsonParse(new TypeToken<BaseListRSP<PosterBean>>() {}.getType()),
                requestListener, context);
    }

    public static void createPoster(Context context, String posterID,String posterTitle,String posterDate,String posterContent,OnRequestListener<CreatePosterRsp> requestListener){
        RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().createPoster(context));
        RequestParams requestParams = new RequestParams();
        // These four values travel as JSON body fields of the POST. The date is passed through as
        // the caller's string with no formatting here.
        requestParams.addJsonParameter("posterID", posterID);
        requestParams.addJsonParameter("posterTitle", posterTitle);
        requestParams.addJsonParameter("posterDate",posterDate);
        requestParams.addJsonParameter("posterContent",posterContent);
        HttpUtil.instance().doPost(requestInfo,requestParams,new JsonParse(CreatePosterRsp.class),
                requestListener,context);
    }

    public static void getActivityDetail(Context context,int businessAreaActivityId, OnRequestListener<BaseObjectRSP<BusinessHDBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().getActivityDetail(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("businessAreaActivityId",businessAreaActivityId);
        // The shop id is not an argument. It is read from SharedPreferencesUtils, so it reflects
        // whichever shop is stored at call time.
        requestParams.addQueryParameter("shopId",SharedPreferencesUtils.getShopId(context));
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseObjectRSP<BusinessHDBean>>() {
        }.getType()), requestListener, context);
    }

    public static void getBusinessHDList(Context context, long shopId, int shopType, int pNo, OnRequestListener<BaseListRSP<BusinessHDBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().PBA3(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId",shopId);
        // shopType is sent only for 1 or 2. Any other value, for example 0, leaves the key out of
        // the query entirely.
        if (shopType==1||shopType==2) {
            requestParams.addQueryParameter("shopType", shopType);
        }
        requestParams.addQueryParameter("pNo",pNo);
        // Page size is fixed at 10 here, unlike getActivityShopList, which takes it from the
        // caller.
        requestParams.addQueryParameter("pSize",10);
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseListRSP<BusinessHDBean>>() {
        }.getType()), requestListener, context);
    }


    public static void getActivityShopList(Context context, long businessAreaActivityId, Integer shopType, int pNo, int pSize, Long shopId, OnRequestListener<BaseListRSP<BusinessActShopBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().getActivityShopList(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("businessAreaActivityId",businessAreaActivityId);

        // The boxed Integer and Long parameters let callers pass null to omit shopType and shopId.
        // A non-null value is unboxed and sent.
        if (shopType!=null) {
            requestParams.addQueryParameter("shopType", shopType.intValue());
        }
        requestParams.addQueryParameter("pNo",pNo);
        requestParams.addQueryParameter("pSize",pSize);
        if (shopId!=null) {
            requestParams.addQueryParameter("shopId",shopId.longValue());
        }
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseListRSP<BusinessActShopBean>>() {
        }.getType()), requestListener, context);
    }

    /**
     * Although it acts on an activity, this is a GET. The activity id, the operation code and the
     * stored shop id all travel as query parameters, and only a BaseRSP status is parsed back.
     */
    public static void operateActivity(Context context,int operateType, int businessAreaActivityId, OnRequestListener<BaseRSP> requestListener){
        RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().opreateActivity(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("businessAreaActivityId",businessAreaActivityId);
        requestParams.addQueryParameter("operateType",operateType);
        requestParams.addQueryParameter("shopId",SharedPreferencesUtils.getShopId(context));
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(BaseRSP.class), requestListener, context);
    }
}
