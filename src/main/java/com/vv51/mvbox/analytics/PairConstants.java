package com.vv51.mvbox.analytics;

/**
 * Two type values, "1" and "2", passed as the extra text.
 */
public class PairConstants {
	public static String typeOne = "1";
	public static String typeTwo = "2";
}
