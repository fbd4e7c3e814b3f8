/*
 * Builds one speaker entry from a speaker struct and fills in its user details from the owning
 * WheatOnlineDataSet's user manager, so lists can show the speaker directly. The audio and video
 * parts are always wrapped whatever the contain flags say, and the flags are kept alongside them.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;
import com.vv51.vvim.roomcon.STRU_CL_CRS_SPEAKER_INFO;

public class SpeakerInfo {
	final WheatOnlineDataSet owner;
	public SpeakerInfo(WheatOnlineDataSet theOwner, STRU_CL_CRS_SPEAKER_INFO speakerInfo) {
		owner = theOwner;
		userInfo = new UserFlags();
		dstUserId = speakerInfo.getMi64DstUserID();
		micIndex = speakerInfo.getMbyMicIndex();
		speakerUserId = speakerInfo.getMi64SpeakerUserID();
		containAudio = speakerInfo.getMbContainAudioInfo();
		audioInfo = new SpeakerAudioInfo(this, speakerInfo.getMstrAudioInfo());
		containVideo = speakerInfo.getMbContainVideoInfo();
		videoInfo = new SpeakerVideoInfo(this, speakerInfo.getMstrVideoInfo());
		reserved1 = speakerInfo.getMpReserved1();
		reserved2 = speakerInfo.getMpReserved2();
		
		// When the owner has a user manager, the cached user with this speaker id is copied in.
		// Without a manager, only the sequence is set to the speaker id, so sequence lookups such
		// as updateUserInfo can still match.
		if (owner.dataSet != null) {
			UserFlags cachedUser = owner.dataSet.getUserById(speakerUserId);
			if (cachedUser != null) {
				copyUserInfo(cachedUser);
			}
		} else {
			userInfo.setSequence(speakerUserId);
		}
	}
	
	/**
	 * Copies field by field into the existing userInfo object instead of replacing it, so anything
	 * holding a reference to userInfo sees the new values.
	 */
	public void copyUserInfo(UserFlags user) {
		userInfo.setSequence(user.getSequence());
		userInfo.setText(user.getText());
		userInfo.setBeta(user.getBeta());
		userInfo.setAlpha(user.getAlpha());
		userInfo.setDepth(user.getDepth());
		userInfo.setWidth(user.getWidth());
		userInfo.setHeight(user.getHeight());
		userInfo.setTypeCode(user.getTypeCode());
		userInfo.setOffsetX(user.getOffsetX());
		userInfo.setOffsetY(user.getOffsetY());
		userInfo.setFlags(user.getFlags());
		userInfo.setBuffer(user.getBuffer());
		userInfo.setKind(user.getKind());
		userInfo.setStartIndex(user.getStartIndex());
		userInfo.setEndIndex(user.getEndIndex());
	}
	
	public UserFlags userInfo;
	/** 目的用户 ID */
	public long dstUserId;
	/** 麦号 */
	public short micIndex;
	/** 上麦用户 ID */
	public long speakerUserId;
	/** 是否包含音频信息 */
	public boolean containAudio;
	/** 音频信息 */
	public SpeakerAudioInfo audioInfo;
	/** 是否包含视频信息 */
	public boolean containVideo;
	/** 视频信息 */
	public SpeakerVideoInfo videoInfo;
	
	/** 麦时: 秒数, -1 手动, -2 自动 (set by the show screens) */
	public int micTime;
	
	public int reserved1;
	public int reserved2;
}
