/*
 * Turns server JSON replies into ResultInfo objects and collects JSON bodies per thread.
 * parseResult parses the text with parseJson, derives a code with parseRetCode, and looks up a
 * message in a table filled from string resources when the singleton is built. A synchronized
 * store keyed by thread id lets a thread add fields with putThreadJsonValue, then read them back
 * as a string or an object and optionally clear its entry. The other helpers wrap fastjson lookups
 * so that a failure returns null instead of throwing.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

public class ResultHelper {
	private final Logger logger = new Logger(getClass().getName());
	/**
	 * Message table keyed by result code; only initRetCodeMessages fills it.
	 */
	private final SparseArray<String> retCodeMessages = new SparseArray<String>();
	/**
	 * One JSON body per thread id, touched only inside synchronized methods; an entry stays until
	 * a getter is called with true.
	 */
	private final LongSparseArray<JSONObject> threadJsonData = new LongSparseArray<JSONObject>();
	
	/**
	 * Private: instances come only from getInstance. With a null context the table stays empty and
	 * every message lookup gives "".
	 */
	private ResultHelper(Context context){
		if(context != null)
			initRetCodeMessages(context);
	}
	/**
	 * With null JSON the code is CODE_NULL (0), and with is false any parsed object counts as
	 * CODE_SUCCESS (1000). With is true the "retCode" field is read, and the code stays
	 * CODE_UNKNOWN (-2) when that field is absent or empty. Example: {"retCode":"1003"} gives
	 * 1003. A non-numeric value makes Integer.valueOf throw out of parseResult.
	 */
	private int parseRetCode(JSONObject jsonObject,boolean is){
		int result = ResultInfo.CODE_UNKNOWN;
		if(jsonObject==null){
			result = ResultInfo.CODE_NULL;
		}else{
			if(is){
				String retCode = jsonObject.getString("retCode");
				if(!StringUtils2.isEmpty(retCode))
					result = Integer.valueOf(retCode);
			}else{
				result = ResultInfo.CODE_SUCCESS;
			}
		}
		return result;
	}
	
	private static volatile ResultHelper instance = null;
	/**
	 * The first call with a non-null context creates the singleton and fixes its messages; later
	 * contexts are ignored. Before that, a call with a null context returns null.
	 */
	public static ResultHelper getInstance(Context context){
		if(instance == null){
			synchronized(NetworkTypeHelper.class){
				if(instance == null && context != null){
					instance = new ResultHelper(context);
				}
			}
		}
		return instance;
	}
	
	/**
	 * Maps codes 0, -1, 1000 to 1040 and 1100 to 1105 to string resources of the given context.
	 */
	private void initRetCodeMessages(Context context){
		logger.info("init start...");
		retCodeMessages.put(0, context.getString(R.string.retCode_error));
		retCodeMessages.put(-1, context.getString(R.string.retCode_null));
		retCodeMessages.put(1000, context.getString(R.string.retCode_1000));
		retCodeMessages.put(1001, context.getString(R.string.retCode_1001));
		retCodeMessages.put(1002, context.getString(R.string.retCode_1002));
		retCodeMessages.put(1003, context.getString(R.string.retCode_1003));
		retCodeMessages.put(1004, context.getString(R.string.retCode_1004));
		retCodeMessages.put(1005, context.getString(R.string.retCode_1005));
		retCodeMessages.put(1006, context.getString(R.string.retCode_1006));
		retCodeMessages.put(1007, context.getString(R.string.retCode_1007));
		retCodeMessages.put(1008, context.getString(R.string.retCode_1008));
		retCodeMessages.put(1009, context.getString(R.string.retCode_1009));
		retCodeMessages.put(1010, context.getString(R.string.retCode_1010));
		retCodeMessages.put(1011, context.getString(R.string.retCode_1011));
		retCodeMessages.put(1012, context.getString(R.string.retCode_1012));
		retCodeMessages.put(1013, context.getString(R.string.retCode_1013));
		retCodeMessages.put(1014, context.getString(R.string.retCode_1014));
		retCodeMessages.put(1015, context.getString(R.string.retCode_1015));
		retCodeMessages.put(1016, context.getString(R.string.retCode_1016));
		retCodeMessages.put(1017, context.getString(R.string.retCode_1017));
		retCodeMessages.put(1018, context.getString(R.string.retCode_1018));
		retCodeMessages.put(1019, context.getString(R.string.retCode_1019));
		retCodeMessages.put(1020, context.getString(R.string.retCode_1020));
		retCodeMessages.put(1021, context.getString(R.string.retCode_1021));
		retCodeMessages.put(1022, context.getString(R.string.retCode_1022));
		retCodeMessages.put(1023, context.getString(R.string.retCode_1023));
		retCodeMessages.put(1024, context.getString(R.string.retCode_1024));
		retCodeMessages.put(1025, context.getString(R.string.retCode_1025));
		retCodeMessages.put(1026, context.getString(R.string.retCode_1026));
		retCodeMessages.put(1027, context.getString(R.string.retCode_1027));
		retCodeMessages.put(1028, context.getString(R.string.retCode_1028));
		retCodeMessages.put(1029, context.getString(R.string.retCode_1029));
		retCodeMessages.put(1030, context.getString(R.string.retCode_1030));
		retCodeMessages.put(1031, context.getString(R.string.retCode_1031));
		retCodeMessages.put(1032, context.getString(R.string.retCode_1032));
		retCodeMessages.put(1033, context.getString(R.string.retCode_1033));
		retCodeMessages.put(1034, context.getString(R.string.retCode_1034));
		retCodeMessages.put(1035, context.getString(R.string.retCode_1035));
		retCodeMessages.put(1036, context.getString(R.string.retCode_1036));
		retCodeMessages.put(1037, context.getString(R.string.retCode_1037));
		retCodeMessages.put(1038, context.getString(R.string.retCode_1038));
		retCodeMessages.put(1039, context.getString(R.string.retCode_1039));
		retCodeMessages.put(1040, context.getString(R.string.retCode_1040));
		retCodeMessages.put(1100, context.getString(R.string.retCode_1100));
		retCodeMessages.put(1101, context.getString(R.string.retCode_1101));
		retCodeMessages.put(1102, context.getString(R.string.retCode_1102));
		retCodeMessages.put(1103, context.getString(R.string.retCode_1103));
		retCodeMessages.put(1104, context.getString(R.string.retCode_1104));
		retCodeMessages.put(1105, context.getString(R.string.retCode_1105));
		
		logger.info("init end..");
	}
	
	/**
	 * Returns null when json is null or the key's value cannot be read as an object.
	 */
	public JSONObject getJSONObject(JSONObject json,String key){
		JSONObject jsonObject = null;
		try {
			jsonObject = json.getJSONObject(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * Text that StringUtils2.isEmpty rejects, or that fails to parse, gives null; parseRetCode
	 * then reports it as CODE_NULL.
	 */
	public JSONObject parseJson(String json){
		JSONObject jsonObject = null;
		try {
			if(!StringUtils2.isEmpty(json))
				jsonObject = JSON.parseObject(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return jsonObject;
	}
	
	
	/**
	 * The parsed object is kept whatever the code is; for unparsable text it is null.
	 */
	public ResultInfo parseResult(String json,boolean is){
		JSONObject jsonObject = parseJson(json);
		int retCode = parseRetCode(jsonObject,is);
		return new ResultInfo(retCode, getRetCodeMessage(retCode), jsonObject);
	}
	
	/**
	 * Codes without a table entry, including CODE_UNKNOWN (-2), map to "" rather than null.
	 */
	public String getRetCodeMessage(int retCode){
		return retCodeMessages.get(retCode)==null?"":retCodeMessages.get(retCode);
	}
	public String toJsonString(Object object){
		return JSON.toJSONString(object);
	}
	
	/**
	 * Serializes this thread's collected fields, or returns "{}" when there are none. With is true
	 * the entry is dropped afterwards, so the next put starts a fresh object.
	 */
	public synchronized String getThreadJsonString(boolean is){
		long id = Thread.currentThread().getId();
		JSONObject jsonObject = threadJsonData.get(id);
		String result;
		if(jsonObject != null){
			result = jsonObject.toJSONString();
			if(is)
				threadJsonData.remove(id);
		}else
			result = "{}";
		
		return result;
	}
	
	/**
	 * Creates this thread's object on first use, then adds the key or overwrites its value.
	 */
	public synchronized void putThreadJsonValue(String key,Object value){
		long id = Thread.currentThread().getId();
			JSONObject jsonObject = threadJsonData.get(id);
		if(jsonObject == null){
			jsonObject = new JSONObject();
			threadJsonData.put(id, jsonObject);
		}
		
		jsonObject.put(key, value);
	}
	
	/**
	 * Works like getJSONObject, but for arrays.
	 */
	public JSONArray getJSONArray(JSONObject json,String key){
		JSONArray jsonArray = null;
		try {
			jsonArray = json.getJSONArray(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonArray;
	}
	
	
	/**
	 * Unlike getThreadJsonString, this returns the live stored object, so the caller's changes
	 * show up in later reads unless is was true. An absent entry yields a new empty object that is
	 * not stored.
	 */
	public synchronized JSONObject getThreadJsonObject(boolean is){
		long id = Thread.currentThread().getId();
		JSONObject jsonObject = threadJsonData.get(id);
		if(jsonObject == null){
			jsonObject = new JSONObject();
		}
		if(is){
			threadJsonData.remove(id);
		}
		return jsonObject;
	}
	
	/**
	 * Malformed text gives null.
	 */
	public JSONArray parseJsonArray(String jsonString){
		JSONArray array;
		try {
			array = JSON.parseArray(jsonString);
		} catch (Exception e) {
			array = null;
			e.printStackTrace();
		}
		return array;
	}
}
