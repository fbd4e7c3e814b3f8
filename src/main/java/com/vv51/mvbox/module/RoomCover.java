/*
 * Wraps a room's icon, which fromJson reads from a fastjson object.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class RoomCover {
	/**
	 * detail must not be null; a missing roomIcon replaces the empty default with null.
	 */
	public static RoomCover fromJson(JSONObject detail) {
		RoomCover rc = new RoomCover();
		rc.setRoomIcon(detail.getString("roomIcon"));
		return rc;
	}

	public String getRoomIcon() {
		return roomIcon;
	}

	public void setRoomIcon(String roomIcon) {
		this.roomIcon = roomIcon;
	}


	private String roomIcon = "";
}
