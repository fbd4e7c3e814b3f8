/*
 * Mixes String and int constants, so each must go to the reporter argument of its own type;
 * SHARE_INFO, 11001, is the only int here.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for opening and sharing works, passed to StatsReporter.
 * A few are String values, for callers that pass them as the extra text.
 */
public class StatActionType {
	public static final String OPEN = "open";
	public static final String SHARE_COMMENT = "share_comment";
	public static final int SHARE_INFO = 11001;
	public static final String SHARE_TAB_FIRST = "share_tab_first";
	public static final String SHARE_TAB_SECOND = "share_tab_second";
}
