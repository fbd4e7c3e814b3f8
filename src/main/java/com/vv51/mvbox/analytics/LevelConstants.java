/*
 * Three mutable static integer levels, from low 1 to high 3.
 */
package com.vv51.mvbox.analytics;

public class LevelConstants {
	public static int levelLow = 1;
	public static int levelMid = 2;
	public static int levelHigh = 3;
}
