/*
 * Static helpers for lyric data. They turn a minutes:seconds.fraction time into milliseconds, sort
 * items by start time, split lyric text into pieces while keeping bracketed groups whole, strip
 * brackets, and pick a line color from singer words. decodeKsc turns an encoded lyric payload into
 * text: it calls Tools.parse, decodes Base64, then picks a charset from the last byte.
 */
package com.vv51.mvbox.player.ksc;

import android.util.Base64;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class KscUtil {

	private static Logger logger = new Logger("KSCUtil");
	private static KscItemComparator itemComparator = new KscItemComparator();

	/**
	 * Maps the male and duet colors from detectColor to darker shades; every other value gets the
	 * default.
	 */
	public static int mapColor(int color) {
		int result = 0xffc10a08;
		switch (color) {
		case 0xff1efdb2:
			result = 0xff03754f;
			break;
		case 0xff4ce6fb:
			result = 0xff045764;
			break;
		}
		return result;
	}

	/**
	 * Splits on a colon or a dot and adds the third part as written. For example, "01:23.456"
	 * gives 60000 + 23000 + 456 = 83456. Fewer than three parts, or any part that is not a number,
	 * throws.
	 */
	public static int parseTimeMillis(String time) {
		logger.info("formatTimeToInt time:" + time);
		String[] arr = time.split(":|\\.");
		int min2MillSec = Integer.valueOf(arr[0]) * 60 * 1000;
		int sec2MillSec = Integer.valueOf(arr[1]) * 1000;

		return min2MillSec + sec2MillSec + Integer.valueOf(arr[2]);
	}

	/**
	 * Sorts the given list in place and returns that same list.
	 */
	public static List<KscItem> sortItems(List<KscItem> items) {
		new LinkedHashMap<Integer, KscItem>();
		Collections.sort(items, itemComparator);
		return items;
	}

	/**
	 * Each match is one of three things: a parenthesised run ending in a colon and optional
	 * spaces, a bracketed group, or one character; brackets are then removed. For example,
	 * "(A:)xy[zw]" gives "A:", "x", "y", "zw".
	 */
	public static List<String> splitCharacters(String text) {

		List<String> characterList = new ArrayList<String>();

		String patternStr = "\\(.+:\\s*\\)|\\[.+?\\]|.";

		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(text);

		String character = "";
		while (matcher.find()) {

			character = matcher.group();
			character = character.replaceAll("\\(|\\)|\\[|\\]", "");
			characterList.add(character);
		}

		return characterList;
	}

	public static String stripBrackets(String text) {
		return text.replaceAll("\\(|\\)|\\[|\\]", "");
	}

	/**
	 * Male words win over female ones, and the duet color applies only when neither male nor
	 * female words are found; female-only text keeps the default color.
	 */
	public static int detectColor(String text) {
		int color = 0xffff514d;
		if (!StringUtils.isEmpty(text)) {
			boolean isMale = false;
			boolean isFemale = false;
			boolean isDuet = false;

			Pattern pattern = Pattern.compile("男|male");
			Matcher matcher = pattern.matcher(text);
			isMale = matcher.find();

			pattern = Pattern.compile("女|female");
			matcher = pattern.matcher(text);
			isFemale = matcher.find();

			pattern = Pattern.compile("合|duet");
			matcher = pattern.matcher(text);
			isDuet = matcher.find();

			if (isMale)
				color = 0xff4ce6fb;
			else if (!isFemale) {
				if (isDuet)
					color = 0xff1efdb2;
			}

		}
		return color;
	}

    /**
     * @MethodDescription 解码歌词
     */
	public static String decodeKsc(String sKsc) {
		String ret_str = "";
		// Null or empty input returns an empty string rather than null.
		if(StringUtils2.isEmpty(sKsc)){
			return ret_str;
		}
		
		// 下面的函数对歌词需要做一次转换
        String base64Ksc = new Tools().parse(sKsc);
        try {
            byte[] decodeArr = Base64.decode(base64Ksc, Base64.DEFAULT); 
            
            // 解码
			String deKsc = null;
			// A last byte of -1 selects UTF-8, and any other value selects GBK. That byte is then
			// set to 0, so the string ends with a NUL character. An empty decoded array or any
			// failure yields null.
			if (decodeArr[decodeArr.length - 1] == -1) {
				deKsc = "UTF-8";
			} else {
				deKsc = "gbk";
			}
            decodeArr[decodeArr.length - 1] = 0;
			ret_str = new String(decodeArr, deKsc); 
			
        } catch (UnsupportedEncodingException e1) {
        	ret_str = null;
			e1.printStackTrace();
        } catch (Exception e) {
		    ret_str = null;
			e.printStackTrace();
		}
		
		logger.info("getKSC decode decodeKsc:"+ret_str);
		return ret_str;
	}	
}
