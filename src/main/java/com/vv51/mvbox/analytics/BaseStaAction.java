/*
 * Holds three int codes, 11701 to 11703, with no String keys; unlike the other constant classes,
 * the names are in lower camel case.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes of the base statistics sent at start-up, passed to StatsReporter.
 */
public class BaseStaAction {
	public static final int appStart = 11701;
	public static final int channel = 11702;
	public static final int resolution = 11703;
}
