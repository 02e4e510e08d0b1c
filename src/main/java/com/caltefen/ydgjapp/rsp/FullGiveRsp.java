/*
 * Defines only an inner Rule type that holds full and give doubles.
 */
package com.caltefen.ydgjapp.rsp;

public class FullGiveRsp extends BaseRSP {

	/**
	 * 满送规则
	 */
	public class Rule {
		/**
		 * 满
		 */
		public double full;
		/**
		 * 送
		 */
		public double give;
	}
}
