/*
 * A lone static constant; nothing here holds state or computes.
 */
package com.vv51.mvbox.analytics;

/**
 * Event code for the show room, passed to StatsReporter.
 */
public class StatTag {
	public static final int SHOW_ROOM = 11601;
}
