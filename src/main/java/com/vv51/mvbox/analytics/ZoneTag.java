/*
 * Returns the constant category string "Zone" for statistics logging.
 */
package com.vv51.mvbox.analytics;

public class ZoneTag {
	public static String getValue() {
		return "Zone";
	}
}
