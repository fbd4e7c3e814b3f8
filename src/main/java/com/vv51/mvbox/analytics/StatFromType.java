/*
 * PLAYER, 10701, is the only int; each String equals its constant name in lower case, so reported
 * text maps straight back.
 */
package com.vv51.mvbox.analytics;

/**
 * Where a work was opened from, passed to StatsReporter.
 * A few are String values, for callers that pass them as the extra text.
 */
public class StatFromType {
	public static final String DISCOVER_PLAYER = "discover_player";
	public static final String MY_WORKS = "my_works";
	public static final int PLAYER = 10701;
	public static final String WORKS_TAB_FIRST = "works_tab_first";
	public static final String WORKS_TAB_OTHER = "works_tab_other";
}
