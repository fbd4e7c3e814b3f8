/*
 * Holds a room as shown in a list, with the room id as a String plus a nick name. It is built
 * through the static fromJson.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class RoomInfo {
	/**
	 * accessTime must be present: getLong returns a null Long for a missing key, and longValue
	 * would then throw NullPointerException. roomID is read with getString, so a numeric 1024
	 * arrives as "1024", whereas RoomDetail keeps it as an int. Other missing ints become 0 and
	 * missing strings become null.
	 */
	public static RoomInfo fromJson(JSONObject info) {
		RoomInfo item = new RoomInfo();
		item.setAccessTime(info.getLong("accessTime").longValue());
		item.setAccessTimeByFormat(info.getString("accessTimeByFormat"));
		item.setNeedPassword(info.getIntValue("isNeedPassword"));
		item.setMaxUserCount(info.getIntValue("maxUserCount"));
		item.setRoomIcon(info.getString("roomIcon"));
		item.setRoomId(info.getString("roomID"));
		item.setRoomOnlineCount(info.getIntValue("roomOnlineCount"));
		item.setRoomName(info.getString("roomName"));
		item.setCollect(info.getIntValue("isCollect"));
		item.setNickName(info.getString("nickName"));
		return item;
	}

	public int getCollect() {
		return collect;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	public void setAccessTime(long value) {
		this.accessTime = value;
	}

	public void setAccessTimeByFormat(String value) {
		this.accessTimeByFormat = value;
	}

	public String getAccessTimeByFormat() {
		return accessTimeByFormat;
	}

	public void setNeedPassword(int value) {
		this.needPassword = value;
	}

	public void setNickName(String value) {
		this.nickName = value;
	}

	public String getNickName() {
		return nickName;
	}

	public void setMaxUserCount(int value) {
		this.maxUserCount = value;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public int getNeedPassword() {
		return needPassword;
	}

	public void setRoomOnlineCount(int value) {
		this.roomOnlineCount = value;
	}

	public void setRoomIcon(String value) {
		this.roomIcon = value;
	}

	public int getMaxUserCount() {
		return maxUserCount;
	}

	public void setRoomName(String value) {
		this.roomName = value;
	}

	public String getRoomId() {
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

	private int maxUserCount;
	private int collect;
	private String accessTimeByFormat;
	private long accessTime;
	private String roomId;
	private String nickName;
	private String roomName;
	private String roomIcon;
	private int roomOnlineCount;
	private int needPassword;
}
