/*
 * Holds two String keys and one int code, 11101, as compile-time constants used by name.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for the friend search pages, passed to StatsReporter.
 * A few are String values, for callers that pass them as the extra text.
 */
public class PageTags {
	public static final String HOBBY = "hobby";
	public static final String SEARCH = "search";
	public static final int SOURCE = 11101;
}
