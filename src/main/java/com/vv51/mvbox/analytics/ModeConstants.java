/*
 * Three mutable static integer mode values, numbered 1 to 3.
 */
package com.vv51.mvbox.analytics;

public class ModeConstants {
	public static int modeOne = 1;
	public static int modeTwo = 2;
	public static int modeThree = 3;
}
