/*
 * Keeps the last room-limit reply for limit item 3 and patches its user level from later set
 * replies. Only updates notify observers, loading does not, so callers use reload to force a
 * refresh after a load.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.vvim.roomcon.STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS;

public class RoomLimitDataSet extends UserListObservable {
	private STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS roomLimit;

	public void clear() {
		roomLimit = null;
	}
	
	public void loadRoomLimit(STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS rs) {
		if (1 == rs.getMiResult()) {
			if (rs.getMiLimitItem() == 3) {
				roomLimit = rs;
			}
		}
	}
	
	/**
	 * Changes the stored reply object itself. It does nothing until loadRoomLimit has kept a reply
	 * with the same room id, and nothing for a result other than 1.
	 */
	public void updateLimitUserLevel(STRU_CL_CRS_SET_ROOM_LIMIT_ITEM_RS rs) {
		if (1 == rs.getMiResult()) {
			if (roomLimit != null) {
				if (rs.getMiLimitItem() == 3) {
					if (rs.getMlRoomId() == roomLimit.getMiRoomId()) {
						roomLimit.setMiLimitUserLv(rs.getMiLimitUserLv());
						notifyDataChanged();
					}
				}
			}
		}
	}
	
	public STRU_CL_CRS_GET_ROOM_LIMIT_ITEM_RS getRoomLimit() {
		return roomLimit;
	}
	
	public void reload() {
		notifyDataChanged();
	}
}
