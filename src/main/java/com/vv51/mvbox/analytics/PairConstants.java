package com.vv51.mvbox.analytics;

/**
 * Two type numbers, 1 and 2.
 */
public class PairConstants {
	public static int typeOne = 1;
	public static int typeTwo = 2;
}
