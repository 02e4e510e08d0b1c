/*
 * A membership check result: an inner MS24 holds an isUser flag and a long userId.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 会员判断
 * 
 */
public class MS24RSP extends BaseObjectRSP<MS24RSP.MS24> {

	public class MS24 {
		/**
		 * 是否是会员
		 */
		public boolean isUser;
		/**
		 * 会员ID
		 */
		public long userId;
	}

}
