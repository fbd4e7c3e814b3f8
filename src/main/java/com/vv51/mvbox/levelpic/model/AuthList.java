/*
 * Builds AuthItem objects from a JSON array string and keeps them in one list that callers read or
 * clear.
 */
package com.vv51.mvbox.levelpic.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AuthList {

	private List<AuthItem> items = null;

	@SuppressWarnings("unused")
	public void parseAuthList(String strUrls) {

		try {

			JSONArray array = JSON.parseArray(strUrls);
			if (array != null) {
				for (Object element : array) {
					JSONObject item = (JSONObject) element;
					AuthItem authItem = new AuthItem(this);
					// getInteger returns an Integer, so a missing authType throws on unboxing; the
					// catch then ends the loop and keeps the items added before it.
					authItem.setAuthType(item.getInteger("authType"));
					authItem.setAuthImg(item.getString("authImg"));
					authItem.setAuthLongImg(item.getString("authLongImg"));
					items.add(authItem);
				}
			}
		} catch (Throwable e) {
		}
	}

	public void clearItems() {
		items.clear();
	}

	/**
	 * Returns the internal list itself, so changes made by a caller act on this object.
	 */
	public List<AuthItem> getItems() {
		return items;
	}

	public AuthList() {
		items = new ArrayList<AuthItem>();
	}
}
