/*
 * Date helpers built on SimpleDateFormat, Calendar, Timestamp and Android's DateFormat, all using
 * the device's default time zone and locale. They format today, or a date a fixed span back, as
 * yyyy-MM-dd strings; reformat date and timestamp strings; and convert between strings and epoch
 * milliseconds. formatDate(String,int) relies on splitTime to pull out year, month and day. Many
 * methods wrap their work in try/catch and fall back to an empty string or 0.
 */
package com.caltefen.ydgjapp.utils;

import android.text.format.DateFormat;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间相关工具
 */
public class DateUtils {
	public static final String FORMAT_HH_mm = "HH:mm";
	public static final String FORMAT_yyyy_MM_dd = "yyyy-MM-dd";
	/** yyyy-MM-dd HH:mm:ss */
	public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * "yyMMddHHmmssSSS"
	 */
	public static final String MILLI_TIMESTAMP_FORMAT = "yyMMddHHmmssSSS";
	/**
	 * WAY_1 and WAY_2 choose the output pattern of formatDate(String,int); any other value yields
	 * an empty string.
	 */
	public static final int WAY_1 = 1;
	public static final int WAY_2 = 2;
	
	public static String formatDate(String originalDate,int way){
		String result = "";
		switch(way){
		case WAY_1:
			try {
				int year = DateUtils.splitTime(originalDate, "-", 0);
				int moth = DateUtils.splitTime(originalDate, "-", 1);
				int day = DateUtils.splitTime(originalDate, "-", 2);
				// Date months are zero-based, hence moth-1. The pattern shows only month and day,
				// so 2016-05-09 becomes 5月09日.
				result = (String) DateFormat.format("M月dd日",new Date(year,moth-1,day));
			}catch(Exception e) {
			}
			break;
		case WAY_2:
			try {
				int year = DateUtils.splitTime(originalDate, "-", 0);
				int moth = DateUtils.splitTime(originalDate, "-", 1);
				int day = DateUtils.splitTime(originalDate, "-", 2);
				// Same parsing as WAY_1 but only the day is kept: 2016-05-09 gives 09日.
				result = (String) DateFormat.format("dd日",new Date(year,moth-1,day));
			} catch(Exception e){
				
			}
			break;
		}
		
		return result;
	}

	
	/**
	 * regular is a regular expression passed to String.split. Null input, a missing position or a
	 * non-numeric part all give 0; splitTime("2016-05-09", "-", 1) returns 5.
	 */
	public static int splitTime(String time,String regular,int position){
		int num = 0;
		try{
			String[] dates = time.split(regular);
			String date = dates[position];
			num = Integer.valueOf(date);
		} catch(Exception e){
		}
		
		return num;
	}
	
	/**
	 * dateTime is a Timestamp string such as "2016-05-09 10:30:00". Only FORMAT_HH_mm and
	 * FORMAT_yyyy_MM_dd produce output. Any other format, empty input or unparsable input yields
	 * "".
	 */
	public static CharSequence formatDateTime(String dateTime, String format) {
		CharSequence result = "";
		if (!android.text.TextUtils.isEmpty(dateTime)) {
			try {
				// Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and throws
				// IllegalArgumentException otherwise. That exception, and the one from a null
				// format, are caught, leaving an empty result.
				Timestamp time = Timestamp.valueOf(dateTime);
				if (format.equals(FORMAT_HH_mm)) {
					SimpleDateFormat sdf = new SimpleDateFormat(format);
					result = sdf.format(new Date(time.getTime()));
				} else if (format.equals(FORMAT_yyyy_MM_dd)) {
					SimpleDateFormat sdf = new SimpleDateFormat(format);
					result = sdf.format(new Date(time.getTime()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static long getMillis(String dateTime) {
		long result = 0;
		if (!android.text.TextUtils.isEmpty(dateTime)) {
			try {
				// Milliseconds are counted from the epoch, with the string read in the default
				// time zone; empty or unparsable input returns 0.
				Timestamp time = Timestamp.valueOf(dateTime);
				result = time.getTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Takes epoch milliseconds as a decimal string and renders them as yyyy-MM-dd HH:mm in the
	 * local zone; empty or non-numeric input gives an empty string.
	 */
	public static String formatDate(String millis) {
		if (android.text.TextUtils.isEmpty(millis)) return "";
		String format = "";
		try {
			format = DateFormat.format("yyyy-MM-dd HH:mm", Long.parseLong(millis)).toString();
		} catch (Exception e) {
		}
		return format;
	}
	
	/**
	 * 去年的今天
	 */
	public static String lastYear() {
		String lastYear = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Moves back one calendar year, so 2016-03-15 becomes 2015-03-15 and a leap day
			// becomes February 28.
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.YEAR, -1);
			lastYear = sdf.format(cal.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastYear;
	}
	
	/**
	 * 今天:2013-11-26
	 */
	public static String today() {
		String today = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String currentTime = sdf.format(new Date());
			today = currentTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return today;
	}
	/**
	 * 今天 yyyy-MM-dd HH:mm
	 */
	public static String formatToday() {
		String today = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String currentTime = sdf.format(new Date());
			today = currentTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return today;
	}
	
	/**
	 * 当前年份
	 */
	public static String currentYear() {
		String currentYear = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			String currentTime = sdf.format(new Date());
			currentYear = currentTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentYear;
	}
	/**昨天*/
	public static String yestoday(){
	 	Calendar     cal   =   Calendar.getInstance();
	    // Calendar.add carries across month and year ends, so on 2016-03-01 this returns
	    // 2016-02-29.
	    cal.add(Calendar.DATE,-1);
	 	String    yesterday  =   new   SimpleDateFormat( "yyyy-MM-dd" ).format(cal.getTime());
	    return yesterday;   
	}
	public static String lastthird(){
	 	Calendar     cal   =   Calendar.getInstance();
	    // Going back 29 days gives the start of a 30-day range that counts today; for example,
	    // 2016-05-30 yields 2016-05-01.
	    cal.add(Calendar.DATE,-29);
	 	String    lastthird  =   new   SimpleDateFormat( "yyyy-MM-dd" ).format(cal.getTime());
	    return lastthird;   
	}
	//时间差90天
	public static String lastthreemontn(){
	 	Calendar     cal   =   Calendar.getInstance();
	    // Going back 89 days gives a 90-day range that includes today.
	    cal.add(Calendar.DATE,-89);
	 	String    lastthreemontn  =   new   SimpleDateFormat( "yyyy-MM-dd" ).format(cal.getTime());
	    return lastthreemontn;   
	}
	
	//上一周
	public static String lastWeek(){
	 	Calendar     cal   =   Calendar.getInstance();
	    // One week back lands on the same weekday seven days earlier, unlike lastSeven, which goes
	    // back six days.
	    cal.add(Calendar.WEEK_OF_YEAR,-1);
	 	String    yesterday  =   new   SimpleDateFormat( "yyyy-MM-dd" ).format(cal.getTime());
	 	return yesterday;   
	}
	public static String lastSeven(){
	 	Calendar     cal   =   Calendar.getInstance();
	    // Six days back makes a seven-day window that includes today; for example, 2016-05-09
	    // yields 2016-05-03.
	    cal.add(Calendar.DATE,-6);
	 	String    lastseven  =   new   SimpleDateFormat( "yyyy-MM-dd" ).format(cal.getTime());
	    return lastseven;   
	}
	
	public static String getMonthFirstDay(){
		String firstDay = "";
		try {
			// Digits are not pattern letters in SimpleDateFormat, so 01 is copied literally and
			// the result is the first day of the current month.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-01");
			String currentTime = sdf.format(new Date());
			firstDay = currentTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return firstDay;
	}
	
	
	//yyyy-MM-dd HH:mm:ss
	public static String getDate(){
		String startDay = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String currentTime = sdf.format(new Date());
			startDay = currentTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return startDay;
	}
	/**
	 * 年第一天
	 */
	public static String getYearFirstDay() {
		String firstDay = "";
		try {
			// Uses the same literal-digit technique as getMonthFirstDay, giving January 1 of the
			// current year.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-01-01");
			String currentTime = sdf.format(new Date());
			firstDay = currentTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return firstDay;
	}
	
	public static String format(Date date, String formatString) {
		// A null date returns null; an empty or null pattern falls back to DATETIME_FORMAT.
		if (date == null) return null;
		if (android.text.TextUtils.isEmpty(formatString)) {
			formatString = DATETIME_FORMAT;
		}
		SimpleDateFormat format = new SimpleDateFormat(formatString);
		return format.format(date);
	}
	 
	
	/** 
     *  
     * @param specifiedDay 
     * @return  获取指定日期的前一天  
     */  
    public static String getSpecifiedDayBefore(String specifiedDay){  
        Calendar c = Calendar.getInstance();  
        Date date=null;  
        try {  
            date = new SimpleDateFormat("yyyy-MM-dd").parse(specifiedDay);  
        } catch (ParseException e) {  
            e.printStackTrace();  
        }  
        c.setTime(date);  
        int day=c.get(Calendar.DAY_OF_MONTH);  
        // The Calendar is lenient, so day 0 rolls back to the last day of the previous month:
        // 2016-03-01 gives 2016-02-29. specifiedDay must be in yyyy-MM-dd form.
        c.set(Calendar.DAY_OF_MONTH,day-1);  
          
        String dayBefore=new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());  
        return dayBefore;  
    }  
}
