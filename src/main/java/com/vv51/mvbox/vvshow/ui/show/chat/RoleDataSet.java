/*
 * Holds the logged-in user's own room record and keeps it in step with server replies. loadLogin
 * fills the record from the login reply. The apply methods change role, coins or points only when
 * the reply carries this user's id and a result of 1. Each change that is applied ends with
 * notifyDataChanged, so UserListObservable observers refresh; clear resets the record without
 * notifying.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.mvbox.vvshow.ui.show.chat.data.RoomLoginUserInfo;
import com.vv51.vvim.roomcon.STRU_CL_CRS_LOGIN_ROOM_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MANAGER_CONVERT_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_POINTS_EXCHANGE_RS;
import com.vv51.vvim.roomcon.STRU_CL_CRS_ROOM_MANAGER_RS;

public class RoleDataSet extends UserListObservable {
	
	private RoomLoginUserInfo userDataSet;
	
	public RoleDataSet() {
		userDataSet = new RoomLoginUserInfo();
	}
	
	public void clear() {
		userDataSet.reset();
	}
	
	public void loadLogin(STRU_CL_CRS_LOGIN_ROOM_RS roomRs) {
		userDataSet.setRoomId(roomRs.getMlRoomID());
		userDataSet.setUserId(roomRs.getMi64UserId());
		userDataSet.setRole(roomRs.getMiUserPopdom());
		userDataSet.setBadges(roomRs.getMuszRole());
		userDataSet.setSeatIndex(roomRs.getMiRoleLeve());
		userDataSet.setPoints(roomRs.getMi64Score());
		userDataSet.setCoins(roomRs.getMi64CUMoney());
		
		userDataSet.setNickname(roomRs.getMszVoiceIp());
		userDataSet.setLevel(roomRs.getMusVoicePort());
		notifyDataChanged();
	}
	
	/**
	 * The user id is compared first, then the result. A reply for another user, or one with any
	 * result other than 1, changes nothing and sends no notification.
	 */
	public void applyManagerConvert(STRU_CL_CRS_MANAGER_CONVERT_RS rs) {
		if (rs.getMi64UserId() == userDataSet.getUserId()) {
			if (rs.getMiResult() == 1) {
				userDataSet.setRole(rs.getMiPopdom());
				notifyDataChanged();
			}
		}
	}
	
	/**
	 * Checks in the opposite order from applyManagerConvert, result first and then user id, with
	 * the same effect. Coins and points are replaced by the totals in the reply, not added to.
	 */
	public void applyPointsExchange(STRU_CL_CRS_POINTS_EXCHANGE_RS rs) {
		if (rs.getMiResult() == 1) {
			if (rs.getMi64UserId() == userDataSet.getUserId()) {
				userDataSet.setCoins(rs.getMi64TotalGolden());
				userDataSet.setPoints(rs.getMi64LeftPoints());
				notifyDataChanged();
			}
		}
	}

	/**
	 * Returns true only when the reply was applied. Operator 1 copies the level into the role, and
	 * operator 2 sets the role to 10. Any other operator still notifies and returns true but
	 * leaves the role unchanged.
	 */
	public boolean applyRoomManager(STRU_CL_CRS_ROOM_MANAGER_RS rs) {
		if (rs.getMi64UserId() == userDataSet.getUserId()) {
			if (rs.getMiResult() == 1) {
				if (rs.getMiOperator() == 1) {
					userDataSet.setRole(rs.getMiLevel());
				} else if (rs.getMiOperator() == 2) {
					userDataSet.setRole(10);
				}
				notifyDataChanged();
				return true;
			}
		}
		return false;
	}
	
	public RoomLoginUserInfo getUserDataSet() {
		return userDataSet;
	}
}
