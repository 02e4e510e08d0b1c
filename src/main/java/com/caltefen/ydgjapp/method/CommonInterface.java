/*
 * Groups shared endpoints: verification-code checks, shop configuration read and write, barcode
 * lookup, feedback and message lists. Each method resolves its URL through
 * APIListConfig.getCurrent() and fills a RequestParams, using query parameters for GET or JSON
 * fields for POST. It then passes a JsonParse for the response type to the HttpUtil singleton, and
 * the listener receives the outcome. Several calls add fixed numeric codes alongside the caller's
 * values. Some read the shop id from SharedPreferencesUtils instead of taking it as an argument.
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
import com.caltefen.ydgjapp.bean.MessageListBean;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.bean.ShopConfigureBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.jsonentity.AutoRechangeBailEntity;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.BaseRSP;

public class CommonInterface {
    /**
     * 验证码检验
     */
    public static void checkVeriCode(Context context,String mobile,String veriCode,String usage,OnRequestListener<BaseRSP> requestListener) {
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent()
                .verificationCode(context));
        RequestParams requestParams = new RequestParams();
        // All three values go in the query string of a GET, and only a BaseRSP status is parsed
        // back.
        requestParams.addQueryParameter("mobile",mobile);
        requestParams.addQueryParameter("veriCode",veriCode);
        requestParams.addQueryParameter("usage",usage);
        HttpUtil.instance().doGet(requestInfo,requestParams,new JsonParse(BaseRSP.class),requestListener,context);
    }

    public static void queryShopConfigureSetting(Context context, long shopId, int configGroup, OnRequestListener<BaseListRSP<ShopConfigureBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().getConfigs(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId",shopId);
        requestParams.addQueryParameter("configGroup","DEPOSIT_CONFIG");
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseListRSP<ShopConfigureBean>>(){}.getType()), requestListener, context);
    }

    public static void shopConfigureSetting(Context context, AutoRechangeBailEntity jsonEntity, OnRequestListener<BaseRSP> requestListener){
        // A null entity sends nothing and never calls the listener.
        if (jsonEntity != null) {
            RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().updateShopConfigs(context));
            RequestParams requestParams = new RequestParams();
            requestParams.setJsonParams(jsonEntity);
            HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(BaseRSP.class), requestListener, context);
        }
    }

    public static void scanGoodsInfo(Context context, long shopId, String barCode, OnRequestListener<BaseObjectRSP<OpenBillBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().CC5(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId",shopId);
        requestParams.addQueryParameter("barcode",barCode);
        // goodsStatus is fixed at 4 on every lookup. The query key is barcode in lower case, while
        // the argument is named barCode.
        requestParams.addQueryParameter("goodsStatus",4);
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseObjectRSP<OpenBillBean>>(){}.getType()),requestListener,context);

    }

    public static void operateFeedback(Context context,String bizId,int feedbackType,long shopId,int clientSystem,String clientTime,OnRequestListener<BaseRSP> requestListener){
        RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().PC13(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addJsonParameter("bizId",bizId);
        // bizType is fixed at 16 for every feedback record. The other fields come straight from
        // the caller, with clientTime sent as the given string.
        requestParams.addJsonParameter("bizType",16);
        requestParams.addJsonParameter("feedbackType",feedbackType);
        requestParams.addJsonParameter("shopId",shopId);
        requestParams.addJsonParameter("clientSystem",clientSystem);
        requestParams.addJsonParameter("clientTime",clientTime);
        HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(BaseRSP.class),requestListener, context);
    }

    public static void feedBack(Context context, String description, OnRequestListener<BaseRSP> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().feedBack(context));
        RequestParams requestParams = new RequestParams();
        // Unlike operateFeedback, this takes no shop id argument. It reads the stored one from
        // SharedPreferencesUtils and sends it with the free-text description.
        requestParams.addJsonParameter("shopId", SharedPreferencesUtils.getShopId(context));
        requestParams.addJsonParameter("description", description);
        HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(BaseRSP.class), requestListener, context);
    }

    public static void getMessageList(Context context,long receiverId,int pNo,int pSize,OnRequestListener<BaseListRSP<MessageListBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().PC14(context));
        RequestParams requestParams = new RequestParams();
        // clientSystemType 4 and bizType 13 are fixed, while receiverId and paging come from the
        // caller. Each further page needs a fresh call with a new pNo.
        requestParams.addQueryParameter("clientSystemType",4);
        requestParams.addQueryParameter("receiverId",receiverId);
        requestParams.addQueryParameter("bizType",13);
        requestParams.addQueryParameter("pNo",pNo);
        requestParams.addQueryParameter("pSize",pSize);
        HttpUtil.instance().doGet(requestInfo, requestParams,new JsonParse(new TypeToken<BaseListRSP<MessageListBean>>(){}.getType()), requestListener, context);
    }

}
