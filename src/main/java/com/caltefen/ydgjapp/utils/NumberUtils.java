/*
 * Validates decimal input strings against limits on digit counts, and checks for all-digit
 * strings.
 */
package com.caltefen.ydgjapp.utils;

public class NumberUtils {
		//整数位数.小数位数(如10.2)
    public static boolean limitDecimal(String str,int inNum,int outNum){//输入框限制小数位数 
		boolean result = false;
		if (!android.text.TextUtils.isEmpty(str)) {
			try {
				String[] c = str.split("\\.");
				// split drops trailing empty strings, so 12. yields one part and the endsWith
				// check rejects it; 1234 with inNum 3 fails the length test.
				if (c != null && c.length == 1) {
					if (!str.endsWith(".")) {
						if(str.length() <= inNum){
						  result = true;	
						}
					}
				} else {
					// 123.45 with inNum 3 and outNum 2 matches this pattern, so the method returns
					// true.
					String rgex = "\\d{1,"+inNum+"}.\\d{1,"+outNum+"}";
					result = str.matches(rgex);
				}
			} catch (Exception e) {
			}
		}
		return result;
    
    }
    
    public static boolean limitDecimal(String str,int x){//输入框限制小数位数 
        boolean result = false;
        if (!android.text.TextUtils.isEmpty(str)) {  
	        try {
	            String[] c = str.split("\\.");
	            if (c != null && c.length == 1) {
	            	if (!str.endsWith(".")) {
	            		result = true;
	            	}
	            } else {
	            	// Any number of leading digits is allowed here; only the fractional length is
	            	// limited, to x.
	            	String rgex = "\\d*.\\d{1,"+x+"}";
	            	result = str.matches(rgex);
	            }
	        } catch (Exception e) {
	        }
        }
        return result;
    }
    
    
    public static boolean isNumber(String str){//判断是否是数字
        boolean result = false;
	        try {
	           String rgex = "\\d+";
	           // The string must contain at least one digit and nothing else. An empty string
	           // gives false, and the exception from a null string is caught, which also gives
	           // false.
	           result = str.matches(rgex);
	        } catch (Exception e) {
	        }
	        return result;
    }
	
}
