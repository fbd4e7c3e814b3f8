/*
 * CLICK is the String "click" here, unlike the int CLICK codes of StatAction and StatEvents; the
 * other five are ints 10801 to 10805.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for the photo album screens, passed to StatsReporter.
 * A few are String values, for callers that pass them as the extra text.
 */
public class StatsAction {
	public static final String CLICK = "click";
	public static final int CONFIRM = 10801;
	public static final int CONFIRM_SELECTION = 10802;
	public static final int MANAGE_PHOTOS = 10803;
	public static final int SELECT_PHOTO = 10804;
	public static final int UPLOAD = 10805;
}
