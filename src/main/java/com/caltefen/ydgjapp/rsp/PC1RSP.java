/*
 * Holds the server time as an unparsed String in an inner Data.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 获取服务器时间PC1
 * 
 */
public class PC1RSP extends BaseRSP{
	public class Data{
		public String serverTime;
	}
	public Data data;
	
}
