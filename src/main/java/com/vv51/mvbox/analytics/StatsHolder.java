/*
 * Declares an empty public class that holds no state or behavior.
 */
package com.vv51.mvbox.analytics;

public class StatsHolder {
}
