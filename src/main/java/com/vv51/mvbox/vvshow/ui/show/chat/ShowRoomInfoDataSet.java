/*
 * Each mic entry is rebuilt from the server list with this set as its owner; setMicFlag and
 * getMicFlag then find entries by mic index to override or read the timeUnlimited flag that
 * MicInfo first derives from the mic time length.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.vvim.roomcon.STRU_CL_CRS_MIC_INFO;
import com.vv51.vvim.roomcon.STRU_CL_CRS_MIC_INFO_LIST_ID;
import com.vv51.vvim.roomcon.STRU_CRS_RMS_ROOM_INFO_ID;

import java.util.ArrayList;

/**
 * Holds the current room info and the per-mic settings list; loading room info notifies observers.
 */
public class ShowRoomInfoDataSet extends UserListObservable {

	private static String tag = "ShowRoomInfoDataSet";
	private RoomInfo roomInfo;
	private ArrayList<MicInfo> micList;
	
	public ShowRoomInfoDataSet() {
		super();

		micList = new ArrayList<MicInfo>();
	}
	
	public RoomInfo getRoomInfo() {
		return roomInfo;
	}
	
	/**
	 * Sets the flag on every entry with this mic index, not only the first; an index with no entry
	 * changes nothing.
	 */
	public void setMicFlag(int micIndex, boolean flag) {
		if (micList != null) {
			for (int i = 0; i < micList.size(); i++) {
				MicInfo micInfo = micList.get(i);
				if (micInfo.micIndex == micIndex) {
					micInfo.timeUnlimited = flag;
				}
			}
		}
	}
	
	/**
	 * Replaces the whole list; it notifies no observers, unlike loadRoomInfo.
	 */
	public void loadMicList(STRU_CL_CRS_MIC_INFO_LIST_ID micList) {
		this.micList.clear();

		// The loop is bounded by the reported count, so the record list must hold at least that
		// many entries.
		int count = micList.getMwMicCount();
		for (int i = 0; i < count; i++) {
			STRU_CL_CRS_MIC_INFO micInfo = micList.getMpMicInfoList_getter().get(i);
			MicInfo info = new MicInfo(this, micInfo);
			this.micList.add(info);
		}
	}
	
	public void loadRoomInfo(STRU_CRS_RMS_ROOM_INFO_ID roomInfo) {
		this.roomInfo = new RoomInfo(this, roomInfo);
		notifyDataChanged();
	}
	
	public boolean getMicFlag(int micIndex) {
		if (micList != null) {
			for (int i = 0; i < micList.size(); i++) {
				MicInfo micInfo = micList.get(i);
				if (micInfo.micIndex == micIndex) {
					return micInfo.timeUnlimited;
				}
			}
		}
		// An unknown mic index gives false, the same answer as a mic with a time limit.
		return false;
	}
	
	/**
	 * Gives 0 until room info is loaded or after clear.
	 */
	public int getSmallMicNum() {
		return (roomInfo == null) ? 0 : roomInfo.smallMicNum;
	}
	
	public void clear() {
		roomInfo = null;
		micList.clear();
	}
}
