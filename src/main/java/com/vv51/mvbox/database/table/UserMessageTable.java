/*
 * Maps an IPCUserMessageInfo to and from a user message table row. columnDefinitions gives the
 * column list, toContentValues copies the object's fields into a ContentValues map, and fromCursor
 * copies the current cursor row back into the object. The object must be set with setMessageInfo
 * before either copy, because both dereference the field.
 */
package com.vv51.mvbox.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;

/**
 * 用户消息数据库表操作
 * 
 *
 */
public class UserMessageTable {
	private IPCUserMessageInfo messageInfo;

	public static String columnDefinitions() {
		// UserId is UNIQUE, so a plain insert of a second row with the same user id is rejected.
		// ExpirationTime is the only BIGINT column; the rest are TEXT.
		return String.format("%s TEXT UNIQUE, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s BIGINT,"
				+ "%s TEXT, %s TEXT, %s TEXT, %s TEXT",
				"UserId", "Xac", "Xcid",
				"Version", "AppName",
				"ExpirationTime", "MessageUrl",
				"AutoLoginUrl", "UserAgent",
				"DynamicUrl");
	}

	/**
	 * Fills the given map and returns that same map, so the caller can pass in its own values and
	 * add more puts.
	 */
	public ContentValues toContentValues(ContentValues values) {
		values.put("UserId", messageInfo.getUserId());
		values.put("Xac", messageInfo.getXac());
		values.put("Xcid", messageInfo.getXcid());
		values.put("Version", messageInfo.getVersion());
		values.put("AppName", messageInfo.getAppName());
		values.put("DynamicUrl", messageInfo.getDynamicUrl());
		values.put("MessageUrl", messageInfo.getMessageUrl());
		values.put("AutoLoginUrl", messageInfo.getAutoLoginUrl());
		values.put("ExpirationTime", messageInfo.getExpirationTime());
		values.put("UserAgent", messageInfo.getUserAgent());
		return values;
	}

	/**
	 * Reads the row the cursor currently points at, so the caller must have moved it onto a row
	 * and selected all ten columns.
	 */
	public void fromCursor(Cursor cursor) {
		messageInfo.setUserId(cursor.getString(cursor.getColumnIndex("UserId")));
		messageInfo.setXac(cursor.getString(cursor.getColumnIndex("Xac")));
		messageInfo.setXcid(cursor.getString(cursor.getColumnIndex("Xcid")));
		messageInfo.setVersion(cursor.getString(cursor.getColumnIndex("Version")));
		messageInfo.setAppName(cursor.getString(cursor.getColumnIndex("AppName")));
		messageInfo.setDynamicUrl(cursor.getString(cursor.getColumnIndex("DynamicUrl")));
		messageInfo.setMessageUrl(cursor.getString(cursor.getColumnIndex("MessageUrl")));
		messageInfo.setAutoLoginUrl(cursor.getString(cursor.getColumnIndex("AutoLoginUrl")));
		messageInfo.setExpirationTime(cursor.getLong(cursor.getColumnIndex("ExpirationTime")));
		messageInfo.setUserAgent(cursor.getString(cursor.getColumnIndex("UserAgent")));
	}

	public final void setMessageInfo(IPCUserMessageInfo messageInfo) {
		this.messageInfo = messageInfo;
	}

	public final IPCUserMessageInfo getMessageInfo() {
		return this.messageInfo;
	}

}
