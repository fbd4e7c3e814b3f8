/*
 * A lone constant, 11401, copied into callers at compile time.
 */
package com.vv51.mvbox.analytics;

/**
 * Event code for the space photo album, passed to StatsReporter.
 */
public class StatsEvent {
	public static final int SPACE_PHOTO_ALBUM = 11401;
}
