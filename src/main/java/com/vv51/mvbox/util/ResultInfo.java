/*
 * Immutable result of ResultHelper.parseResult: the numeric code, its looked-up message and the
 * parsed JSON, which may be null.
 */
package com.vv51.mvbox.util;

import com.alibaba.fastjson.JSONObject;

public class ResultInfo {
	/**
	 * Code values that ResultHelper's parsing produces on its own, apart from codes read from the
	 * reply.
	 */
	public static int CODE_SUCCESS = 1000;
	public static int CODE_NULL = 0;
	public static int CODE_UNKNOWN = -2;
	private final int retCode;
	private final String message;
	private final JSONObject json;

	public ResultInfo(int retCode, String message,JSONObject json) {
		this.retCode = retCode;
		this.message = message;
		this.json = json;
	}
	public int getRetCode() {
		return retCode;
	}
	public String getMessage() {
		return message;
	}
	public JSONObject getJson() {
		return json;
	}
}
