/*
 * A lone compile-time constant, inlined into each class reading it.
 */
package com.vv51.mvbox.analytics;

/**
 * Event code for network requests, passed to StatsReporter.
 */
public class StatsCode {
	public static final int NET_REQUEST = 11201;
}
