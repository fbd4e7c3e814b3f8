/*
 * Supplies a start and end time; UserMessageCollector replaces either one with the current time
 * when it is negative.
 */
package com.vv51.mvbox.socialservice;

public interface TimeRange {
	long getStartTime();
	long getEndTime();
}
