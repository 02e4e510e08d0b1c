/*
 * Converts "HH:mm" text to seconds since midnight, uses that to test whether a "start-end" range
 * clashes with any range in a list, and checks that one "yyyy-MM-dd" date is not after another.
 * Parse errors in convertToSecond and equalDateTime are printed and become 0 or false instead of
 * being thrown.
 */
package com.caltefen.ydgjapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TimeUtils {

	/**
	 * Gives hours*3600 + minutes*60, e.g. "09:30" gives 32400 + 1800 = 33300, and any third part
	 * is ignored. A null time, a missing part or a non-numeric part prints the error and returns
	 * 0.
	 */
	public static int convertToSecond(String time){
		
		int second = 0;
		
		try {
			
			String[] times = time.split(":");
			int hourSecond = Integer.parseInt(times[0]) * 60 * 60;
			second = hourSecond + Integer.parseInt(times[1]) * 60;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return second;
	}
	
	
	/**
	 * Returns true when the "start-end" range starts or ends inside an item of the list, or
	 * encloses one. Shared endpoints don't count, so "09:00-10:00" and "10:00-11:00" don't clash.
	 * A null list gives false.
	 */
	public static boolean alreadyTime(List<String> list, String time){
		
		
		boolean isAlready = false;
		
		if(list != null){
			
			// A range or list item without "-" makes index 1 throw here, and that exception is not
			// caught.
			String[] times = time.split("-");
			
			int startSecond = convertToSecond(times[0]);
			int endSecond = convertToSecond(times[1]);
			
			for(String item : list){
				
				String[] itemTimes = item.split("-");
				
				int itemStartSecond = convertToSecond(itemTimes[0]);
				int itemEndSecond = convertToSecond(itemTimes[1]);
				
				if(startSecond >= itemStartSecond  && startSecond < itemEndSecond ){
					isAlready = true;
					return isAlready;
				}
				
				if(endSecond <= itemEndSecond && endSecond > itemStartSecond ){
					isAlready = true;
					return isAlready;
				}
				
				if(startSecond <= itemStartSecond && endSecond >= itemEndSecond ){
					isAlready = true;
					return isAlready;
				}
				
			}
			
		}
		
		return isAlready;
	}
	
	
	/**
	 * Parses both as "yyyy-MM-dd" and returns true when start is on or before end, so the same day
	 * gives true. Text that can't be parsed gives false.
	 */
	public static boolean equalDateTime(String startTime, String endTime){
		
		try {
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			
			Date dateStartTime = sdf.parse(startTime);
			Date dateEndTime = sdf.parse(endTime);
			
			long dateStartTimeL = dateStartTime.getTime();
			long dateEndTimeL = dateEndTime.getTime();
			
			
			if(dateStartTimeL <= dateEndTimeL){
				return true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
		
	}
	
	
	
}
