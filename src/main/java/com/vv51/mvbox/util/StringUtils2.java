/*
 * Static helpers that format durations, byte sizes and counts for display, convert and detect text
 * charsets, URL-encode, mask phone numbers and escape LIKE patterns. Size formatting divides by
 * the shared KB, MB and GB fields, which are powers of 1024.
 */
package com.vv51.mvbox.util;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import net.m618070.k70e43.R;

public class StringUtils2 {
	
	public static long KB = 1024;
	public static long MB = KB * KB;
	public static long GB = KB * KB * KB;

	/**
	 * 按秒格式化成标准时间
	 * 
	 * @param second
	 * @return
	 */
	public static String formatDuration(int second) {
		// Example: 3725 seconds is 1 h, 2 min and 5 s, printed "01:02:05"; 125 prints "02:05"
		// because the hour part is dropped when it is zero.
		int iHour = second / 3600;
		int iMinute = (second % 3600) / 60;
		int iSecond = second % 60;

		if (iHour != 0) {
			return String.format("%02d:%02d:%02d", iHour, iMinute, iSecond);
		} else {
			return String.format("%02d:%02d", iMinute, iSecond);
		}
	}

	/**
	 * 转为可读的大小
	 * 
	 * @return
	 */
	public static String formatMegabytes(long bytes) {
		float downloaded = 1.0f * bytes / MB;

		// Above 100 MB the decimal is dropped; 1572864 bytes is 1.5 MB and prints "1.5 M".
		return String.format(downloaded > 100.0f ? "%.0f M" : "%.1f M",
				downloaded);
	}
	
	/**
	 * 格式化一般计数器
	 * 
	 * @param activity
	 * @param num
	 * @return
	 */
	public static String formatCount(Activity activity, int num) {
		DecimalFormat dcmFmt = new DecimalFormat("0.0");  
        // DOWN truncates toward zero: 1580 becomes 1.58 and prints "1.5" with the qian suffix, and
        // 12345 prints "1.2" with the million suffix.
        dcmFmt.setRoundingMode(RoundingMode.DOWN); 
		String numStr = "";
		if (num <= 9999) {
			numStr = dcmFmt.format(num * 1.0/1000) + activity.getString(R.string.qian);
		} else {
			numStr = dcmFmt.format(num * 1.0/10000) + activity.getString(R.string.million);
		}
		return numStr;
	}
	
	/**
	 * 将text由charsetName转化成gb2312
	 * @param gb2312
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static String convertToGb2312(String gb2312) throws UnsupportedEncodingException{
		return convertCharset(gb2312, "GB2312");
	}
	
	/**
	 * 将text由charsetName转成目标charset
	 * @param text
	 * @param charset
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static String convertCharset(String text,String charset) throws UnsupportedEncodingException{
		if(text != null){		    
		    // Encodes the text with the charset detectCharset picks, then decodes those bytes as
		    // the target charset.
		    return new String(text.getBytes(detectCharset(text)), charset);
		}else{
			return null;
		}
	}
	
	
	public static boolean isEmpty(String str){
		if(str == null || "".equals(str))
			return true;
		return false;
	}
	
	public static boolean isDigits(String str){
		int i = str.length();
		// Scans from the last character back to the first; an empty string returns true, and
		// Character.isDigit also accepts non-ASCII digits.
		do{
			if(--i < 0){
				return true;
			}
		} while (Character.isDigit(str.charAt(i)));
		return false;
	}
	
	/**
	 * 格式化带符号的数字，在正数时增加‘+’
	 * @param num
	 * @return
	 */
	public static String formatSignedInt(int num){
		// Zero and negative numbers come back without an added sign.
		if (num > 0) {
			return "+" + num;
		}else {
			return "" + num;
		}
	}
	
	/**
	 * 格式化文件大小
	 * @param bytes
	 * @return
	 */
	public static String formatFileSize(long bytes){
		// Example: 1536 bytes is 1.5 K and prints "1.5 K", 150 KB prints "150 K", and sizes of a
		// GB or more always show one decimal.
		if (bytes < KB) {
			return String.format("%d B", bytes);
		} else if (bytes < MB) {
			float file = 1.0f * bytes / KB;
			return String.format(file > 100.0f ? "%.0f K" : "%.1f K", file);
		} else if(bytes < GB){
			float file = 1.0f * bytes / MB;
			return String.format(file > 100.0f ? "%.0f M" : "%.1f M", file);
		} else {
			float file = 1.0f * bytes / GB;
			return String.format("%.1f G", file);
		}
	}
	
	/**
	 * 格式化一般计数器
	 * 
	 * @param activity
	 * @param num
	 * @return
	 */
	public static String formatCountWan(Activity activity, int num) {
		DecimalFormat dcmFmt = new DecimalFormat("0.0");
		String numStr = "";
		// Counts up to 9999 print as they are. Exact multiples of 10000 print a whole number with
		// the million suffix, and other counts print one decimal with the million_pluse suffix, so
		// 12345 gives "1.2".
		if (num <= 9999) {
			numStr = "" + num;
		} else if (num % 10000 == 0) {
			numStr = num / 10000 + activity.getString(R.string.million);
		} else {
			numStr = dcmFmt.format(num * 1.0 / 10000)
					+ activity.getString(R.string.million_pluse);
		}
		return numStr;
	}
	
	/**
	 * 对字符串进行URLEncoder
	 * @param str
	 * @return
	 */
	public static String urlEncode(String str){
		String encode = null;
		try {
			// The + that URLEncoder uses for spaces is replaced with %20.
			encode = URLEncoder.encode(str, "utf-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			encode = URLEncoder.encode(str);
		}
		return encode;
	}
	
	/**
	 * 探测String str的charset，仅用于GB2312，ISO-8859-1，UTF-8，GBK
	 * @param text
	 * @return
	 */
	public static String detectCharset(String text){
		String [] codes = {"GB2312","ISO-8859-1","UTF-8","GBK"};
		
		for(String code : codes){
			try {
				// The first charset in list order that encodes and decodes the text unchanged
				// wins; plain ASCII round-trips in GB2312, so it returns GB2312.
				if(text.equals(new String(text.getBytes(code),code))){
					return code;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return "GB2312";
		
	}
	
	/**
	 * 隐藏部分手机号码
	 * @param phone
	 * @return
	 */
	public static String maskPhone(String phone){
		String masked="";
		// Only an 11-character phone is masked, keeping the first two and last two characters:
		// "12345678901" gives "12* **** **01". Any other input returns an empty string.
		if (!StringUtils2.isEmpty(phone) && phone.length() == 11) {
			masked=phone.substring(0, 2);
			masked=masked+"* **** **"+phone.substring(9, 11);
		}
		return masked;
	}

	/**
	 * Escapes a LIKE pattern for "escape '/'": the escape character itself first, then % and _.
	 */
	public static String escapeLike(String str){
		// Slashes are doubled first so the slashes added for % and _ are not doubled again:
		// "5%_a/b" becomes "5/%/_a//b".
		return str.replace("/", "//").replace("%", "/%").replace("_", "/_");
	}
}
