/*
 * Nothing here parses channelData; dataType, 0 or 1, marks it as JSON or XML text.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 交易渠道信息
 * 
 */
public class PCP19Rsp extends BaseObjectRSP<PCP19Rsp.Data> {

	public class Data{
		/**
		 * 交易流水ID
		 */
		public String transactionId;
		/**
		 * 数据类型：0-json，1-xml
		 */
		public int dataType;
		/**
		 * 渠道返回信息
		 */
		public String channelData;

	}

}
