/*
 * Wraps goods endpoints: stock operations, listing, updating, deleting and name-checking goods
 * units, and a paged sales statistics query. Each call resolves its URL from
 * APIListConfig.getCurrent(), fills RequestParams and hands it with a JsonParse to the HttpUtil
 * singleton, which reports back through the listener. Several methods treat sentinel arguments (0,
 * -1 or empty strings) as meaning that a key should be left out. The request then carries only the
 * values actually chosen.
 */
package com.caltefen.ydgjapp.method;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.OnRequestListener;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.bean.GoodsSaleAccountBean;
import com.caltefen.ydgjapp.bean.UnitBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.jsonentity.GodownEntity;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.IsSameNameRsp;

public class GoodsInterface {

    public static void operateShopStorage(Context context, GodownEntity entity, OnRequestListener<BaseRSP> requestListener){
        // A null entity sends no request and never reaches the listener.
        if (entity != null) {
            RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().PCS1(context));
            RequestParams requestParams = new RequestParams();
            requestParams.setJsonParams(entity);
            HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(BaseRSP.class), requestListener, context);
        }
    }

    public static void getGoodsUnitList(Context context, long shopId, int pNo, int pSize, OnRequestListener<BaseListRSP<UnitBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().MS34(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", shopId);
        requestParams.addQueryParameter("pNo", pNo);
        requestParams.addQueryParameter("pSize", pSize);
        HttpUtil.instance().doGet(requestInfo, requestParams,new JsonParse(new TypeToken<BaseListRSP<UnitBean>>(){}.getType()),requestListener,context);
    }

    public static void updateGoodsUnit(Context context, long shopId, int unitId, String unitName, int digitScale, OnRequestListener<BaseRSP> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().MS32(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addJsonParameter("shopId", shopId);
        // A unitId of 0 means no id, so the key is left out of the JSON body. Any other value, for
        // example 7, is sent as unitId 7.
        if (unitId != 0) {
            requestParams.addJsonParameter("unitId", unitId);
        }
        requestParams.addJsonParameter("unitName", unitName);
        requestParams.addJsonParameter("digitScale", digitScale);
        // status 1, unitType 2 and sourceType 1 are fixed codes added to every unit update,
        // whatever the caller passes.
        requestParams.addJsonParameter("status", 1);
        requestParams.addJsonParameter("unitType", 2);
        requestParams.addJsonParameter("sourceType", 1);
        HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(BaseRSP.class), requestListener, context);
    }

    public static void delGoodsUnit(Context context, long shopId, int unitId, OnRequestListener<BaseRSP> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().MS33(context));
        RequestParams requestParams = new RequestParams();
        // Deletion is a GET, with the shop and unit ids sent as query parameters.
        requestParams.addQueryParameter("shopId", shopId);
        requestParams.addQueryParameter("unitId", unitId);
        HttpUtil.instance().doGet(requestInfo, requestParams,new JsonParse(BaseRSP.class),requestListener,context);
    }

    public static void isExistSameName(Context context, long shopId, String unitName, OnRequestListener<IsSameNameRsp> requestListener){
        RequestInfo requestInfo = new RequestInfo(context, APIListConfig.getCurrent().isExistSameName(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId", shopId);
        requestParams.addQueryParameter("unitName", unitName);
        // IsSameNameRsp has no generic parameter, so a plain class literal is enough for JsonParse
        // and no TypeToken is needed.
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(IsSameNameRsp.class), requestListener, context);
    }

    public static void getGoodsSalestatistics(Context context, long shopId, String startTime,String endTime,int cashierId,int goodsCategroyID,String goodsName,int pNo,int pSize,OnRequestListener<BaseListRSP<GoodsSaleAccountBean>> requestListener){
        RequestInfo requestInfo = new RequestInfo(context,APIListConfig.getCurrent().getGoodsSalestatistics(context));
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryParameter("shopId",shopId);
        // The time range is sent only as a pair. If startTime is set and endTime is empty, neither
        // key goes out.
        if (StringUtils.isNotEmpty(startTime)&&StringUtils.isNotEmpty(endTime)){
            requestParams.addQueryParameter("startTime",startTime);
            requestParams.addQueryParameter("endTime",endTime);
        }
        // A cashierId of -1 and a category id of 0 both mean no filter. The category is sent under
        // the key goodsCategoryId, which is spelled differently from the argument.
        if (cashierId!=-1){
            requestParams.addQueryParameter("cashierId",cashierId);
        }
        if (goodsCategroyID!=0){
            requestParams.addQueryParameter("goodsCategoryId",goodsCategroyID);
        }
        if (StringUtils.isNotEmpty(goodsName)){
            requestParams.addQueryParameter("goodsName",goodsName);
        }
        requestParams.addQueryParameter("pNo",pNo);
        // Paging is always sent, even when no filter is set.
        requestParams.addQueryParameter("pSize",pSize);
        HttpUtil.instance().doGet(requestInfo, requestParams, new JsonParse(new TypeToken<BaseListRSP<GoodsSaleAccountBean>>(){}.getType()), requestListener, context);
    }
}
