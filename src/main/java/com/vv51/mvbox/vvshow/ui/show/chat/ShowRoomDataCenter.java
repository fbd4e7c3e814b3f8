/*
 * Builds and owns every data set of a show room and wires them into one graph. allDataSet is the
 * info provider and callback for the mic queue, feeds WheatOnlineDataSet as both data set and
 * listener, and is the parent of mgrDataSet. One ChatMsgFormatter built over the queue and both
 * user managers is the source for both event handlers and for the recent-user list. setUserId and
 * setRoomId push ids into the parts that need them, and resetAll or resetPartial clear those
 * parts.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.content.Context;

import com.vv51.mvbox.vvshow.ui.show.ChatMemberCache;

public class ShowRoomDataCenter {
	private static String tag = "ShowRoomDataCenter";
	
	/**
	 * These are copies of the last ids passed in, and the shown methods only write them.
	 */
	private long userId = 0;
	private long roomId = 0;
	
	private RoomEventHandler micDataSet;
	private RoomEventHandler speakerDataSet;
	private MicQueue roomData;
	/** 管理员 用户数据 */
	private RoomUserManager mgrDataSet;
	private RoomUserManager allDataSet;
	/** 上麦用户 */
	private WheatOnlineDataSet wheatOnlineDataSet;
	/** 房间信息 */
	private ShowRoomInfoDataSet roomInfoDataSet;
	
	private RecentUserList micHub;
	
	/** 角色数据 */
	private RoleDataSet roleDataSet;
	/** 房间限制 */
	private RoomLimitDataSet roomLimitDataSet;
	
	private ChatMsgFormatter combinedData;
	private ChatMemberCache displayCon;
	
	public ShowRoomDataCenter(Context context) {
		micDataSet = new RoomEventHandler(RoomEventHandler.roleOwner);
		speakerDataSet = new RoomEventHandler(RoomEventHandler.roleAdmin);
		roomData = new MicQueue();
		mgrDataSet = new RoomUserManager("MgrDataSet");
		allDataSet = new RoomUserManager("AllDataSet");
		wheatOnlineDataSet = new WheatOnlineDataSet();
		roomInfoDataSet = new ShowRoomInfoDataSet();
		micHub = new RecentUserList();
		roleDataSet = new RoleDataSet();
		roomLimitDataSet = new RoomLimitDataSet();
		
		// The two managers differ only in mode and name. mgrDataSet is then given allDataSet as
		// parent.
		mgrDataSet.setMode(RoomUserManager.MODE_ADMIN);
		allDataSet.setMode(RoomUserManager.MODE_VIEW);
		roomData.setInfoProvider(allDataSet);
		
		// allDataSet must be set here before any speaker list loads, because each new SpeakerInfo
		// copies cached user data from it while it is being built.
		wheatOnlineDataSet.setDataSet(allDataSet);
		
		allDataSet.setCallback(roomData);
		allDataSet.setListener(wheatOnlineDataSet);
		mgrDataSet.setParent(allDataSet);
		
		// The formatter is created after the queue and managers are wired and is then handed to
		// both handlers and the recent list, so all three share one instance.
		combinedData = new ChatMsgFormatter(roomData, mgrDataSet, allDataSet);
		
		micDataSet.setSource(combinedData);
		speakerDataSet.setSource(combinedData);
		micHub.setFormatter(combinedData);
		
		// The member cache needs the Android context, and it gets its room id only through
		// setRoomId.
		displayCon = new ChatMemberCache(context);
	}
	
	/**
	 * Returns the same ChatMemberCache instance as getChatMemberCache.
	 */
	public ChatMemberCache getMemberCache() {
		return displayCon;
	}
	
	/**
	 * Passes the same id on to the event handlers and the formatter.
	 */
	public void setUserId(long userId) {
		this.userId = userId;
		
		micDataSet.setUserId(userId);
		speakerDataSet.setUserId(userId);
		
		combinedData.setSelfUserId(userId);
	}
	
	public RoomEventHandler getMicDataSet() {
		return micDataSet;
	}
	
	/**
	 * Passes the room id on to the queue, both user managers and the member cache; the event
	 * handlers and the formatter keep what setUserId gave them.
	 */
	public void setRoomId(long roomId) {
		this.roomId = roomId;

		roomData.setRoomId(roomId);
		mgrDataSet.setChatroomId(roomId);
		allDataSet.setChatroomId(roomId);
		
		displayCon.setRoomId(roomId);
	}

	public RecentUserList getMicHub() {
		return micHub;
	}
	
	public RoomEventHandler getSpeakerDataSet() {
		return speakerDataSet;
	}
	
	public MicQueue getRoomData() {
		return roomData;
	}
	
	public RoomUserManager getMgrDataSet() {
		return mgrDataSet;
	}
	
	public RoomUserManager getAllDataSet() {
		return allDataSet;
	}
	
	public WheatOnlineDataSet getWheatOnlineDataSet() {
		return wheatOnlineDataSet;
	}
	
	public ShowRoomInfoDataSet getRoomInfoDataSet() {
		return roomInfoDataSet;
	}
	
	public RoomLimitDataSet getRoomLimitDataSet() {
		return roomLimitDataSet;
	}
	
	public RoleDataSet getRoleDataSet() {
		return roleDataSet;
	}
	
	public ChatMsgFormatter getCombinedData() {
		return combinedData;
	}
	
	public ChatMemberCache getChatMemberCache() {
		return displayCon;
	}
	
	/**
	 * Clears every data set and the member cache. The userId and roomId fields of this class keep
	 * their values.
	 */
	public void resetAll() {
		micDataSet.clear();
		speakerDataSet.clear();
		roomData.clearEntries();
		mgrDataSet.clear();
		allDataSet.clear();
		wheatOnlineDataSet.clear();
		roomInfoDataSet.clear();
		micHub.clearEntries();
		roleDataSet.clear();
		roomInfoDataSet.clear();
		roomLimitDataSet.clear();
		
		displayCon.clearCache();
	}
	
	/**
	 * Clears only the queue, both user managers, the speaker list, the recent list and the member
	 * cache. The event handlers, room info, role and room-limit sets are left intact.
	 */
	public void resetPartial() {
		roomData.clearEntries();
		mgrDataSet.clear();
		allDataSet.clear();
		wheatOnlineDataSet.clear();
		micHub.clearEntries();
		displayCon.clearCache();
	}
}
