/*
 * Keeps the list of speakers on mic positions. Entries are added from speaker-list structs and
 * removed by speak-stop structs, and lookups by mic index or user id use linear scans. Every
 * change to the list notifies observers except clear. Each new SpeakerInfo reads dataSet to copy
 * cached user data. If dataSet is unset when a list loads, entries get only the speaker id as
 * their sequence.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAKER_INFO;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAKER_INFO_LIST_ID;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAK_STOP_ID;

import java.util.ArrayList;

public class WheatOnlineDataSet extends UserListObservable {

	private static String tag = "ShowWheatOnlineDataSet";
	
	private ArrayList<SpeakerInfo> wheatList;
	RoomUserManager dataSet;
	
	public WheatOnlineDataSet() {
		super();
		wheatList = new ArrayList<SpeakerInfo>();
	}
	
	public SpeakerInfo getWheatByMicIndex(int micIndex) {
		for (int i = 0; i < wheatList.size(); i++) {
			if (wheatList.get(i).micIndex == micIndex) {
				return wheatList.get(i);
			}
		}
		return null;
	}
	
	public void clear() {
		wheatList.clear();
	}
	
	public void setDataSet(RoomUserManager source) {
		dataSet = source;
	}
	
	/** 按用户序号查找上麦用户并更新其用户信息 */
	public void updateUserInfo(UserFlags user) {
		int theIndex = -1;
		for (int i = 0; i < wheatList.size(); i++) {
			if (wheatList.get(i).userInfo.getSequence() == user.getSequence()) {
				theIndex = i;
				break;
			}
		}
		
		if (theIndex != -1) {
			wheatList.get(theIndex).copyUserInfo(user);
			notifyDataChanged();
		}
	}
	
	/**
	 * Appends to the existing entries without clearing them. getMbySpeakerNum decides how many
	 * items are read from the list getter.
	 */
	public void loadSpeakerList(STRU_CL_CRS_SPEAKER_INFO_LIST_ID speakerList) {
		for (int i = 0; i < speakerList.getMbySpeakerNum(); i++) {
			STRU_CL_CRS_SPEAKER_INFO speakerInfo = speakerList.getMpSpeakerUserInfo_getter().get(i);
			SpeakerInfo info = new SpeakerInfo(this, speakerInfo);
			wheatList.add(info);
		}
		notifyDataChanged();
	}
	
	/**
	 * Removes only the first entry on the given mic index, and notifies only when such an entry
	 * was found.
	 */
	public void removeSpeaker(STRU_CL_CRS_SPEAK_STOP_ID speakerId) {
		int theIndex = -1;
		int micIndex = speakerId.getMiMicIndex();
		for (int i = 0; i < wheatList.size(); i++) {
			if (wheatList.get(i).micIndex == micIndex) {
				theIndex = i;
				break;
			}
		}
		
		if (theIndex != -1) {
			wheatList.remove(theIndex);
			notifyDataChanged();
		}
	}
	
	public boolean hasSpeaker(long userId) {
		for (int i = 0; i < wheatList.size(); i++) {
			if (wheatList.get(i).speakerUserId == userId) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns -1 as a short when no speaker has this user id.
	 */
	public short getMicIndexByUserId(long userId) {
		for (int i = 0; i < wheatList.size(); i++) {
			SpeakerInfo info = wheatList.get(i);
			if (info.speakerUserId == userId) {
				return info.micIndex;
			}
		}
		return -1;
	}
	
	/**
	 * Matches on speakerUserId against the user's sequence, whereas updateUserInfo matches on the
	 * sequence already cached in userInfo. A null user is ignored, and the loop stops after the
	 * first match.
	 */
	public void updateSpeakerUser(UserFlags user) {
		if (user != null) {
			for (int i = 0; i < wheatList.size(); i++) {
				SpeakerInfo info = wheatList.get(i);
				if (info.speakerUserId == user.getSequence()) {
					info.copyUserInfo(user);
					notifyDataChanged();
					break;
				}
			}
		}
	}
	
	/** 默认返回的是1 */
	public int getFirstSpeakerMicIndex() {
		// Skips entries whose speaker id is zero or negative, or equals 8001, 8002 or 8003, and
		// returns the mic index of the first remaining entry. For example, speakers 8001 on mic 2
		// and 5 on mic 3 give 3, and an empty list gives 1.
		for (int i = 0; i < wheatList.size(); i++) {
			long userId = wheatList.get(i).speakerUserId;
			if (userId > 0
					&& userId != 8001L
					&& userId != 8002L
					&& userId != 8003L)
			{
				return wheatList.get(i).micIndex;
			}
		}
		
		return 1;
	}
}
