/*
 * Formats epoch milliseconds as strings with Chinese year, month and day markers, and parses
 * strings back to milliseconds, building a fresh SimpleDateFormat in the default time zone on each
 * call.
 */
package com.im.imsdk.log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	/**
	 * 24 hours in milliseconds: 86,400,000.
	 */
	public static final long ONE_DAY_TIME=1000*60*60*24;
	// 获取系统当前日期的字符串
	public static String getCurrentDate() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(d);
	}
	public static String getDateToMSString(long time){
		Date d=new Date(time);
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss SSS");
		return sdf.format(d);
	}
	public static String getDateToString(long time) {
		Date d = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		return sdf.format(d);
	}
	 
	//将字符串转为时间戳，解析失败时返回当前时间
	public static long getStringToDateTime(String user_time,String formatString) {
		 
	      SimpleDateFormat sdf = new SimpleDateFormat(formatString);
	      // d starts as the current time, so a ParseException returns now instead of failing, and
	      // the stack trace is only printed.
	      Date d = new Date();
	      
	      try {
			  d = sdf.parse(user_time);
		  } catch (ParseException e) {
				e.printStackTrace();
		  }
	      return d.getTime();
	}
}
