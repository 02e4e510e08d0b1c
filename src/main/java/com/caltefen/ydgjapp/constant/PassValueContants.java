/*
 * String keys for passing a bill type and its tag between screens.
 */
package com.caltefen.ydgjapp.constant;

public class PassValueContants {
	
	public static final String BILLTYPEACTIVITY_BILL_TYPE = "billtypeactivity_bill_type";
	public static final String BILLTYPEACTIVITY_BILL_TYPE_TAG = "billtypeactivity_bill_type_tag";
	

}
