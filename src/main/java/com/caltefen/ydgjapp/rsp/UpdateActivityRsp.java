/*
 * Response whose payload holds only the updated activity's id.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 调更新活动接口之后的返回信息
 */
public class UpdateActivityRsp extends BaseObjectRSP<UpdateActivityRsp.Data>{
	public class Data{
		//活动标识
		public int businessAreaActivityId;
	}
}
