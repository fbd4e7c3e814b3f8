/*
 * Static helpers that parse JSON text with fastjson and return an object, a named array, or each
 * element of a named array in turn. On request, and always in parseArrayItems, the parsed object
 * must carry a retCode string equal to "1000". Failures show up as a null return or as no callback
 * at all, except that parseArrayItems lets parse exceptions escape.
 */
package com.vv51.mvbox.util.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import com.vv51.mvbox.log.Logger;

public class JsonResolver {

	private static Logger log = new Logger("WidgetResolveJson");

	/**
	 * Returns null when either argument is null or the lookup yields null; the logging runs only
	 * for a non-null result.
	 */
	public final static JSONArray getJsonArray(JSONObject jsonObject, String arrayName) {

		JSONArray jsonArray = null;

		if (jsonObject != null && arrayName != null) {
			jsonArray = jsonObject.getJSONArray(arrayName);
			if (jsonArray != null) {
				log.info("getJsonFromJsonToArray size --> " + jsonArray.size());
			}
		}

		return jsonArray;
	}

	/**
	 * @param jsonString 传入的json数据源
	 * @param arrayName 需要返回的json数组对象的name值
	 * @param success 是否需要验证"retCode":"1000"
	 * @return JSONArray对象
	 */
	public static JSONArray parseJsonArray(String jsonString, String arrayName, boolean success) {

		JSONArray jsonArray = null;
		JSONObject jsonObject;
		if (jsonString == null || arrayName == null) {
			return null;
		}

		try {
			log.info("resolve json start");
			jsonObject = JSON.parseObject(jsonString);

			// The retCode check runs before the lookup, so a failing code returns null even when
			// the array exists.
			if (success && !isRetCodeOk(jsonObject)) {
				return null;
			}

			jsonArray = getJsonArray(jsonObject, arrayName);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonArray;
	}

	/**
	 * @param jsonString 传入的json数据源
	 * @param success 是否需要验证"retCode":"1000"
	 * @return JSONObject对象
	 */
	public static JSONObject parseJsonObject(String jsonString, boolean success) {

		JSONObject jsonObject = null;
		if (jsonString == null) {
			return null;
		}

		try {
			log.info("resolve json start");
			jsonObject = JSON.parseObject(jsonString);

			if (success  && !isRetCodeOk(jsonObject)) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	public static void parseArrayItems(String jsonString, String arrayName, JsonItemCallback callback) {

		if (jsonString == null || jsonString.equals("")) {
			return;
		}

		log.info("resolve json start");
		JSONObject jsonObject;
		// There is no try block here, unlike the other parse methods, so a JSONException from
		// malformed text reaches the caller.
		jsonObject = JSON.parseObject(jsonString);

		if (jsonObject == null) {
			log.info("jsonObject is null");
			return;
		}

		String retCode = jsonObject.getString("retCode");
		if (retCode != null && retCode.equals("1000")) {

			JSONArray jsonArray;
			jsonArray = jsonObject.getJSONArray(arrayName);

			if (jsonArray == null) {
				log.info("json array is null");
				return;
			}

			log.info("getJsonToArray size --> " + jsonArray.size());

			// The callback runs once per element, in array order; for an empty array it is never
			// called.
			for (int i = 0; i < jsonArray.size(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				callback.convertItem(jsonObject);
			}

		} else {
			log.error("retCode is --> " + retCode);
		}
	}

	/**
	 * Returns false for a null object, a missing retCode, or any other value such as "1001"; only
	 * the exact string "1000" passes.
	 */
	private static boolean isRetCodeOk(JSONObject jsonObject) {
		if (jsonObject == null) {
			log.info("jsonObject is null");
			return false;
		}

		String retCode = jsonObject.getString("retCode");
		if (retCode == null) {
			log.info("json error retCode is null");
			return false;
		}

		if (!retCode.equals("1000")) {
			log.info("json error reCode is " + retCode);
			return false;
		}
		return true;
	}
}
