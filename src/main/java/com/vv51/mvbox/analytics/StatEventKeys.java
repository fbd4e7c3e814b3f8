/*
 * Five String keys, each the lower-case underscore form of its constant name, and two int codes,
 * 10901 and 10902; the Strings go as text, the ints as codes.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for the search screens, passed to StatsReporter.
 * A few are String values, for callers that pass them as the extra text.
 */
public class StatEventKeys {
	public static final String ASSOCIATE_CLICK = "associate_click";
	public static final String CLEAR_SEARCH_HISTORY = "clear_search_history";
	public static final String FIRST_SCREEN_CLICK = "first_screen_click";
	public static final String RECOMMEND_MARK = "recommend_mark";
	public static final String RECORD = "record";
	public static final int SELECT = 10901;
	public static final int SHOW = 10902;
}
