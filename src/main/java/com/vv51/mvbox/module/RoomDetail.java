/*
 * Holds a room's full record and maps it to and from fastjson: ids, icon, name, counts, password
 * and collect flags, access time in raw and formatted form, and a user id. fillFromJson and toJson
 * use the same ten keys, so an object written by toJson refills an instance with the same values.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class RoomDetail {
	public long getAccessTime() {
		return accessTime;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	public void setAccessTime(long value) {
		this.accessTime = value;
	}

	/**
	 * detail must not be null. Absent numbers become 0 and absent strings become null.
	 * isNeedPassword and isCollect are kept as plain ints, so any integer the server sends passes
	 * through unchanged, not only 0 or 1.
	 */
	public void fillFromJson(JSONObject detail) {
		setAccessTime(detail.getLongValue("accessTime"));
		setAccessTimeByFormat(detail.getString("accessTimeByFormat"));
		setNeedPassword(detail.getIntValue("isNeedPassword"));
		setMaxUserCount(detail.getIntValue("maxUserCount"));
		setRoomIcon(detail.getString("roomIcon"));
		setRoomId(detail.getIntValue("roomID"));
		setRoomOnlineCount(detail.getIntValue("roomOnlineCount"));
		setRoomName(detail.getString("roomName"));
		setCollect(detail.getIntValue("isCollect"));
		setUserId(detail.getLongValue("userID"));
	}

	public void setAccessTimeByFormat(String value) {
		this.accessTimeByFormat = value;
	}

	/**
	 * A null argument gets a fresh object. A given object has these ten keys replaced, keeps its
	 * other keys and is returned, so callers can add room data into a larger JSON object.
	 */
	public JSONObject toJson(JSONObject detail) {
		if (detail == null) {
			detail = new JSONObject();
		}

		detail.put("accessTime", Long.valueOf(getAccessTime()));
		detail.put("accessTimeByFormat", getAccessTimeByFormat());
		detail.put("isNeedPassword", Integer.valueOf(getNeedPassword()));
		detail.put("maxUserCount", Integer.valueOf(getMaxUserCount()));
		detail.put("roomIcon", getRoomIcon());
		detail.put("roomID", Integer.valueOf(getRoomId()));
		detail.put("roomOnlineCount", Integer.valueOf(getRoomOnlineCount()));
		detail.put("roomName", getRoomName());
		detail.put("isCollect", Integer.valueOf(getCollect()));
		detail.put("userID", Long.valueOf(getUserId()));
		return detail;
	}

	public String getAccessTimeByFormat() {
		return accessTimeByFormat;
	}

	public void setRoomIcon(String value) {
		this.roomIcon = value;
	}

	public void setNeedPassword(int value) {
		this.needPassword = value;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getCollect() {
		return collect;
	}

	public void setRoomName(String value) {
		this.roomName = value;
	}

	public void setMaxUserCount(int value) {
		this.maxUserCount = value;
	}

	public int getNeedPassword() {
		return needPassword;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getMaxUserCount() {
		return maxUserCount;
	}

	public void setRoomOnlineCount(int value) {
		this.roomOnlineCount = value;
	}

	public int getRoomId() {
		return roomId;
	}

	public String getRoomIcon() {
		return roomIcon;
	}

	public String getRoomName() {
		return roomName;
	}

	public int getRoomOnlineCount() {
		return roomOnlineCount;
	}

	public long getUserId() {
		return userId;
	}

	private int maxUserCount;
	private int collect;
	private String accessTimeByFormat;
	private long accessTime;
	private long userId;
	private String roomName;
	private int roomId;
	private String roomIcon;
	private int roomOnlineCount;
	private int needPassword;
}
