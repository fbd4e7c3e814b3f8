/*
 * Static conversions between timestamps and display strings: parsing and formatting the yyyy-MM-dd
 * HH:mm:ss layout, weekday names, elapsed-time breakdowns, and three relative styles for feeds,
 * chats and posts. The relative formatters compare the calendar fields of now and of the target in
 * the device's default time zone. They check year, then month, then finer fields, and stop at the
 * first field that differs. Only parseDateTime fixes a zone, GMT+8; every formatter uses the
 * default zone.
 */
package com.vv51.mvbox.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间处理通用类
 */
public class DateTimeUtil
{
    /**
     * 解析日期字符串为UTC时间戳（单位为毫秒）
     */
    public static long parseDateTime(String date)
    {
        // Returns 0 for null, empty or unparsable input; otherwise the instant is read as GMT+8,
        // so "1970-01-01 08:00:00" gives 0.
        long timestamp = 0;
        
        if ((date == null) || (date.equals("")))
            return timestamp;
        
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            sdf.parse(date);
            timestamp = sdf.getCalendar().getTimeInMillis();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        
        return timestamp;
    }
    
    /**
     * 获取当前时间字符串
     */
    public static String currentDateTime()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return sdf.format(date);
    }
    
    /**
     * 获取星期几信息
     */
    public static String weekdayName(int weekday)
    {
        // Uses the Calendar.DAY_OF_WEEK numbering, 1 for Sunday through 7 for Saturday; any other
        // value gives an empty string.
        String dayOfWeek = "";
        
        switch (weekday)
        {
            case 1:
                dayOfWeek = "周日";
                break;
            case 2:
                dayOfWeek = "周一";
                break;
            case 3:
                dayOfWeek = "周二";
                break;
            case 4:
                dayOfWeek = "周三";
                break;
            case 5:
                dayOfWeek = "周四";
                break;
            case 6:
                dayOfWeek = "周五";
                break;
            case 7:
                dayOfWeek = "周六";
                break;
        }
        
        return dayOfWeek;
    }
    
    /**
     * “yyyy-MM-dd HH:mm:ss”（时间戳）
     */
    public static String formatDateTime(long timestamp)
    {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    
    /**
     * 格式化时间间隔
     */
    public static String formatDuration(long dateTo, long dateFrom)
    {
        long from = new Date(dateFrom).getTime();
        long to = new Date(dateTo).getTime();
        
        // Each unit subtracts the larger units already counted. Example: 90061000 ms splits into 1
        // day, 1 hour, 1 minute and 1 second; a negative span gives negative parts.
        long days = (to - from) / (24 * 60 * 60 * 1000);
        long hours = (to - from) / (60 * 60 * 1000) - 24 * days;
        long minutes = ((to - from) / (60 * 1000)) - 24 * days * 60 - 60 * hours;
        long seconds = (to - from) / 1000 - 24 * days * 60 * 60 - 60 * hours * 60 - 60 * minutes;
        
        String duration = "";
        duration = days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
        
        return duration;
    }
    
    /**
     * “yyyy-MM-dd HH_mm_ss”（当前时间）
     */
    public static String currentFileTimestamp()
    {
        // Underscores take the place of colons so the string can go into a file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH_mm_ss");
        Date date = new Date();
        return sdf.format(date);
    }
    
    /**
     * “yyyy-MM-dd HH:mm:ss SSS”（时间戳 精确到毫秒）
     */
    public static String formatDateTimeMillis(long timestamp)
    {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        return sdf.format(date);
    }
    
    /**
     * 将时间戳转化为时间描述， 比如：刚刚，x分钟前，x个小时前，昨天，前天，MM-dd，x年前
     */
    @SuppressLint("DefaultLocale")
    public static String formatRelativeTime(long timestamp) 
    {
    	Calendar currentCal = Calendar.getInstance();
        String relativeTime;
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(timestamp);
    	int targetTimestampMonth = targetCal.get(Calendar.MONTH);
    	int targetTimestampDay  = targetCal.get(Calendar.DAY_OF_MONTH);
    	int targetTimestampHour  = targetCal.get(Calendar.HOUR_OF_DAY);
    	int targetTimestampMinute = targetCal.get(Calendar.MINUTE);
    	
    	int currentYear = currentCal.get(Calendar.YEAR);
    	int timestampYear = targetCal.get(Calendar.YEAR);
    	int dateOffset = currentYear - timestampYear;
    	// Only calendar years are compared, so December 31 against January 1 of the next year
    	// already reads 1年前.
    	if (dateOffset >= 1)
    	{
    		// 大于等于1年的时候
    		relativeTime = String.format("%d年前", dateOffset);		
    	}
    	else
    	{
    		// 小于1年的时候
        	int currentMonth = currentCal.get(Calendar.MONTH);
    		// Within the same year a different month shows MM-dd, with month + 1 because
    		// Calendar.MONTH counts from 0.
    		if (currentMonth - targetTimestampMonth != 0)
    		{
    			// 不同月的时候
    			relativeTime = String.format("%02d-%02d", targetTimestampMonth + 1, targetTimestampDay);	
    		} else
    		{
    			// 同一个月
    	    	int currentDay  = currentCal.get(Calendar.DAY_OF_MONTH);
    			dateOffset = currentDay - targetTimestampDay ;
    			// By day difference: more than 2 shows MM-dd, 2 and 1 show the day words, and 0 or
    			// a negative value falls through to the hour check.
    			if (dateOffset > 2)
    	    	{
    				// 超过2天前
    				relativeTime = String.format("%02d-%02d", targetTimestampMonth + 1, targetTimestampDay);	
    	    	}
    			else if (dateOffset == 2)
    			{
    				// 2天前，也即前天
    				relativeTime = String.format("前天");	
    			}
    			else if (dateOffset == 1)
    			{
    				// 1天前，也即昨天
    				relativeTime = String.format("昨天");	
    			} else
    			{
    	    		// 同一天
    	        	int currentHour  = currentCal.get(Calendar.HOUR_OF_DAY);
    	        	// The hour difference ignores minutes, so 10:59 checked at 11:01 already reads
    	        	// 1个小时前.
    	        	dateOffset = currentHour - targetTimestampHour;
    	        	if (dateOffset != 0)
    				{
    					// 不同一小时
    					relativeTime = String.format("%d个小时前", dateOffset);	
    				} else
    				{
    					// 同一小时
                    	int currentMinute  = currentCal.get(Calendar.MINUTE);
                    	dateOffset = currentMinute - targetTimestampMinute;
                    	// A difference of 0 or 1 minute, or a negative one, reads 刚刚; 2 or more
                    	// shows the count.
                    	if (dateOffset > 1)
    					{
    						// 超过一分钟
    						relativeTime = String.format("%d分钟前", dateOffset);	
    					}
    					else
    					{
    						// 一分钟内
    						relativeTime = String.format("刚刚");	
    					}
    				}
    			}
    		}
    	}
    	
        return relativeTime;	
    }
    
    /**
     * 将时间戳转换为时间：同月且处于当月相同的第几个七天内时，当天只显示时间，前一天显示“昨天”加时间，更早显示周几加时间；
     * 同年的其他时间显示“MM月dd日 HH:mm”；不同年的显示“yyyy年 MM月dd日 HH:mm”
     */
    @SuppressLint({ "DefaultLocale", "SimpleDateFormat" })
	public static String formatChatTime(long timestamp) 
    {
        String time;
        Date date = new Date(timestamp);

        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(timestamp);
        Calendar currentCal = Calendar.getInstance();
        
        int currentYear = currentCal.get(Calendar.YEAR);
        int targetYear = targetCal.get(Calendar.YEAR);
        int dateOffset = currentYear - targetYear;
        // Only an earlier calendar year shows the full date. A later year gives a negative
        // difference and goes on to the same-year branches.
        if (dateOffset >= 1)
        {
        	// 当前时间与目标时间年度相差大于等于1年时，显示年月日
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年 MM月dd日 HH:mm");
        	time = sdf.format(date);
        	return time;
        }
        else
        {
        	int currentMonth = currentCal.get(Calendar.MONTH);
        	int targetMonth = targetCal.get(Calendar.MONTH);
        	// DAY_OF_WEEK_IN_MONTH is 1 for days 1-7, 2 for days 8-14 and so on, so the 10th and
        	// the 12th share a block while the 7th and the 8th do not.
        	int currentWeek = currentCal.get(Calendar.DAY_OF_WEEK_IN_MONTH);
        	int targetWeek = targetCal.get(Calendar.DAY_OF_WEEK_IN_MONTH);
        	if (currentMonth == targetMonth && currentWeek == targetWeek)
        	{
            	// 同一月中相同的第几个七天
            	int dayFromLastWeek = targetCal.get(Calendar.DAY_OF_WEEK);
            	int currentDayOfWeek = currentCal.get(Calendar.DAY_OF_WEEK);
            	// Weekday difference inside the block: 2 or more shows the target's weekday name,
            	// 1 shows 昨天, and 0 or less shows only the time, which keeps its leading space.
            	dateOffset = currentDayOfWeek - dayFromLastWeek;
            	if (dateOffset > 1)
            	{
            		// 大于一天前，显示周几加上时间
                	time = weekdayName(dayFromLastWeek) +  new SimpleDateFormat(" HH:mm").format(date);
            	}
            	else if (dateOffset > 0)
        		{
            		// 一天前，显示“昨天”加上时间
        			time = "昨天" +  new SimpleDateFormat(" HH:mm").format(date);
        		}
            	else
        		{
            		// 同一天，显示时间
            		time = new SimpleDateFormat(" HH:mm").format(date);
        		}
        	}
        	else
        	{
        		// 同一年的其他时间
        		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
            	time = sdf.format(date);
        	}
        }

        return time;
    }
    
    /**
     * 将时间戳转换为时间, 比如今天是1月28日, 发贴时间会显示“今天 11:36”“昨天 12:45”“前天 15:00”“02-25 16:37”, 更早的显示月日,
     * 不同年的显示年月日
     */
    public static String formatPostTime(long timestamp) 
    {
    	String relativeTime;
        Calendar currentCal = Calendar.getInstance();
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(timestamp);
    	int targetTimestampYear  = targetCal.get(Calendar.YEAR);
    	int targetTimestampMonth = targetCal.get(Calendar.MONTH);
    	int targetTimestampDay  = targetCal.get(Calendar.DAY_OF_MONTH);
    	int targetTimestampHour  = targetCal.get(Calendar.HOUR_OF_DAY);
    	int targetTimestampMinute = targetCal.get(Calendar.MINUTE);
    	
    	int currentYear = currentCal.get(Calendar.YEAR);
    	int dateOffset = currentYear - targetTimestampYear;
    	// Any year difference, earlier or later, shows the full date with the year.
    	if (dateOffset != 0)
    	{
    		// 不同年的时候
    		relativeTime = String.format( "%d-%02d-%02d %02d:%02d", targetTimestampYear, targetTimestampMonth + 1, targetTimestampDay, targetTimestampHour, targetTimestampMinute);
    	}
    	else
    	{
    		// 同一年的时候
        	int currentMonth = currentCal.get(Calendar.MONTH);
    		if (currentMonth - targetTimestampMonth != 0)
    		{
    			// 不同月的时候
    			relativeTime = String.format("%02d-%02d %02d:%02d", targetTimestampMonth + 1, targetTimestampDay, targetTimestampHour, targetTimestampMinute);	
    		} else
    		{
    			// 同一个月
    	    	int currentDay  = currentCal.get(Calendar.DAY_OF_MONTH);
    			dateOffset = currentDay - targetTimestampDay ;
    			// Day difference within the month: 0, 1 and 2 give 今天, 昨天 and 前天 with the time.
    			// Anything else, including later days, shows MM-dd with the time. Example: the
    			// 28th checked on the 30th gives 前天.
    			switch (dateOffset)
    			{
					case 2:
					{
						 // 2天前
						relativeTime = String.format("前天 %02d:%02d", targetTimestampHour, targetTimestampMinute);
					}
    				break;
					
					case 1:
					{
						// 昨天
						relativeTime = String.format("昨天 %02d:%02d", targetTimestampHour, targetTimestampMinute);
					}
    				break;
					
					case 0:
    				{
						// 今天
						relativeTime = String.format("今天 %02d:%02d", targetTimestampHour, targetTimestampMinute);
    				}
    				break;
					
					default:
					{
						// 时间不明确, 显示月日加上hh:mm
    					relativeTime = String.format("%02d-%02d %02d:%02d", targetTimestampMonth + 1, targetTimestampDay, targetTimestampHour, targetTimestampMinute);	
					}
					break;
    			}    			
    		}
    	}
    	
        return relativeTime;
    }
    
}
