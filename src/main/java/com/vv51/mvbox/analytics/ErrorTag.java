/*
 * Returns the constant category string "Error" for statistics logging.
 */
package com.vv51.mvbox.analytics;

public class ErrorTag {
	public static String getValue() {
		return "Error";
	}
}
