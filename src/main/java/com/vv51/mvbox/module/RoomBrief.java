/*
 * Carries the short form of a room (id, icon, name and online count), which fromJson builds from a
 * fastjson object.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class RoomBrief {
	/**
	 * Returns null when detail is null, so callers must check for it. Otherwise a missing roomID
	 * or roomOnlineCount becomes 0 and a missing string becomes null.
	 */
	public static RoomBrief fromJson(JSONObject detail) {
		RoomBrief brief = null;

		if (detail != null) {
			brief = new RoomBrief();
			brief.setRoomId(detail.getIntValue("roomID"));
			brief.setRoomIcon(detail.getString("roomIcon"));
			brief.setRoomName(detail.getString("roomName"));
			brief.setRoomOnlineCount(detail.getIntValue("roomOnlineCount"));
		}
		return brief;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public void setRoomIcon(String value) {
		this.roomIcon = value;
	}

	public String getRoomIcon() {
		return roomIcon;
	}

	public void setRoomName(String value) {
		this.roomName = value;
	}

	public void setRoomOnlineCount(int value) {
		this.roomOnlineCount = value;
	}

	public String getRoomName() {
		return roomName;
	}

	public int getRoomOnlineCount() {
		return roomOnlineCount;
	}

	public int roomId;
	public String roomIcon;
	public String roomName;
	private int roomOnlineCount;

}
