/*
 * Supplies the fixed category string "BaseSta" for statistics logging.
 */
package com.vv51.mvbox.analytics;

/**
 * 基础统计模块
 */
public class BaseStaTag {
	public static String getValue() {
		return "BaseSta";
	}
}
