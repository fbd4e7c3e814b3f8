package com.vv51.mvbox.analytics;

/**
 * Event codes for the account binding screens, passed to StatsReporter.
 */
public class StatsConstants {
	public static final int MODULE = 11301;
	public static final int PHONE = 11302;
	public static final int RENREN = 11303;
	public static final int SINA = 11304;
}
