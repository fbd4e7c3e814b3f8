/*
 * Four int codes, 11301 to 11304, in alphabetical order of name; none repeats another here.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for finding friends from the phone book, Sina and Renren, passed to StatsReporter.
 */
public class StatsConstants {
	public static final int MODULE = 11301;
	public static final int PHONE = 11302;
	public static final int RENREN = 11303;
	public static final int SINA = 11304;
}
