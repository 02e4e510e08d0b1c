package com.caltefen.ydgjapp.method;

import android.content.Context;
import android.text.TextUtils;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.OnRequestListener;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.rsp.InventoryWaterRsp;

public class StorageInterface {
	/**
	 * 查询门店库存流水（分页，每页10条）
	 *
	 * @param context
	 * @param pno 页码
	 * @param startTime
	 * @param endTime
	 * @param changeType 变动类型，大于0时才作为条件
	 * @param goodStatus 商品状态，大于0时才作为条件
	 * @param querydata
	 * @param requestListener
	 */
	public static void getShopStorageDetail(Context context,
											int pno ,String startTime , String endTime,int changeType ,int goodStatus,String querydata,  OnRequestListener<InventoryWaterRsp> requestListener) {
		// Paged stock history grouped by goods (isGroupBy 1, 10 per page). goodStatus and
		// changeType are filters only when above 0, so 0 or less means no filter. The time range is
		// sent only when both ends are non-empty; a lone start or end is dropped.
		RequestInfo requestInfo = new RequestInfo(context,
				APIListConfig.getCurrent().PCS2(context));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
		params.addQueryParameter("bizType", 17);
		params.addQueryParameter("isGroupBy",1);
		params.addQueryParameter("pNo", pno);
		params.addQueryParameter("pSize", 10);
		if (goodStatus > 0 ){
			params.addQueryParameter("goodsStatus", goodStatus);
		}
		if (!TextUtils.isEmpty(querydata)){
			params.addQueryParameter("querydata", querydata);
		}
		if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
			params.addQueryParameter("startTime", startTime);
			params.addQueryParameter("endTime", endTime);
		}
		if (changeType>0){
			params.addQueryParameter("changeType", changeType);
		}
		HttpUtil.instance().doGet(requestInfo, params, new JsonParse(
				InventoryWaterRsp.class), requestListener, context);
	}
	public static void getSingleShopStorageDetail(Context context,
												  int pno, int goodsId,OnRequestListener<InventoryWaterRsp> requestListener) {
		// History of one goods item, ungrouped (isGroupBy 0), 10 per page, with no time, status or
		// change-type filter.
		RequestInfo requestInfo = new RequestInfo(context,
				APIListConfig.getCurrent().PCS2(context));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
		params.addQueryParameter("goodsId",goodsId);
		params.addQueryParameter("bizType", 17);
		params.addQueryParameter("isGroupBy",0);
		params.addQueryParameter("pNo", pno);
		params.addQueryParameter("pSize", 10);
		HttpUtil.instance().doGet(requestInfo, params, new JsonParse(
				InventoryWaterRsp.class), requestListener, context);
	}
}
