/*
 * Callers read the one constant statically; the class keeps no state.
 */
package com.vv51.mvbox.analytics;

/**
 * Event code for the work detail source, passed to StatsReporter.
 */
public class SourceTag {
	public static final int WORK_DETAIL = 11501;
}
