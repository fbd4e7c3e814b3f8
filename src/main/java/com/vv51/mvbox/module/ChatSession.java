/*
 * Represents one chat conversation in a list: the other party's profile fields, the last message
 * text and time, a message count, a display type, an unread counter and an AuthInfo. It is filled
 * from a fastjson object, seeded from a SpaceUser profile, or updated by merging another
 * ChatSession into it. The unread count lives in a separate UnreadCounter object that the session
 * delegates to.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.DateTimeUtil;

import java.io.Serializable;

public class ChatSession implements Serializable {
	public AuthInfo getLastMessage() {
		return lastMessage;
	}

	/**
	 * Writes into the UnreadCounter currently held. If setUnread installed a counter that another
	 * object also holds, that object sees the new count too.
	 */
	public void setUnreadCount(int count) {
		unread.setCount(count);
	}

	public final void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * Missing integer keys become 0 through getIntValue, and msgLastTime passes through
	 * DateTimeUtil.parseDateTime before it is stored. receiverId and senderId are overwritten
	 * here, unlike in mergeFrom. The last step hands the same detail to parseSndrAuth on the
	 * AuthInfo already held; no new AuthInfo is created here.
	 */
	public final void fillFromJson(JSONObject detail) {
		setReceiverId(detail.getString("rcvrID"));
		setSenderId(detail.getString("sndrID"));
		// Assigned directly, so the null-to-empty rule in setSenderNickName does not apply and a
		// missing sndrNickName leaves null.
		this.senderNickName = detail.getString("sndrNickName");
		setSenderGender(detail.getString("sndrGender"));
		setSenderPhoto(detail.getString("sndrPhoto"));
		setLastContent(detail.getString("msgLastContent"));
		setLastTime(DateTimeUtil.parseDateTime(detail.getString("msgLastTime")));
		setMsgCount(detail.getIntValue("msgCount"));
		setMsgShowType(detail.getIntValue("msgShowType"));
		setSenderAge(detail.getString("sndrAge"));
		lastMessage.parseSndrAuth(detail);
	}
	/**
	 * Takes the profile fields, last content, last time and AuthInfo from chat and adds the counts
	 * (3 here plus 2 there gives 5). receiverId, senderId and the unread counter stay as they
	 * were.
	 */
	public void mergeFrom(ChatSession chat) {
		this.senderNickName = chat.getSenderNickName();
		setSenderGender(chat.getSenderGender());
		setSenderPhoto(chat.getSenderPhoto());
		setLastContent(chat.getLastContent());
		setLastTime(chat.getLastTime());
		setMsgCount(getMsgCount() + chat.getMsgCount());
		// A show type of 1 gives way to chat's type, and any other value is kept. So 1 with chat's
		// 2 becomes 2, while 2 with chat's 1 stays 2.
		setMsgShowType(getMsgShowType() == 1 ? chat.getMsgShowType() : getMsgShowType());
		setSenderAge(chat.getSenderAge());
		// Stores chat's AuthInfo object itself, so both sessions then hold the same instance.
		setLastMessage(chat.getLastMessage());
	}
	/**
	 * Seeds the session from a profile: age and last content become empty, the count 0 and the
	 * show type 2. lastTime, receiverId and the unread counter keep their current values.
	 */
	public void fillFromMessage(SpaceUser profile) {
		setSenderAge("");
		setSenderGender(profile.getGender());
		setLastContent("");
		setMsgCount(0);
		setSenderNickName(profile.getNickName());
		setSenderPhoto(profile.getPhoto());
		setMsgShowType(2);
		setSenderId(profile.getUserId());
		setLastMessage(profile.getStats());
	}
	public void setLastMessage(AuthInfo message) {
		this.lastMessage = message;
	}

	public void setUnread(UnreadCounter unread) {
		this.unread = unread;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public final String getReceiverId() {
		return receiverId;
	}

	public final void setMsgShowType(int msgShowType) {
		this.msgShowType = msgShowType;
	}

	public final void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public final String getSenderId() {
		return senderId;
	}

	public final void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public final void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public final String getSenderNickName() {
		return senderNickName;
	}

	public final void setSenderNickName(String senderNickName) {
		this.senderNickName = senderNickName == null ? "" : senderNickName;
	}

	public final String getSenderGender() {
		return senderGender;
	}

	public final void setSenderGender(String senderGender) {
		this.senderGender = senderGender;
	}

	@Override
	public boolean equals(Object object) {
		return object.equals(this.senderId);
	}

	public final  String getSenderPhoto() {
		return senderPhoto;
	}

	public final void setSenderPhoto(String senderPhoto) {
		this.senderPhoto = senderPhoto;
	}

	public final String getLastContent() {
		return lastContent;
	}

	public final void setSenderAge(String senderAge) {
		this.senderAge = senderAge;
	}

	@Override
	public int hashCode()
	{
		return this.senderId.hashCode();
	}

	public int getUnreadCount() {
		return unread.getCount();
	}


	public final long getLastTime() {
		return lastTime;
	}

	public final int getMsgShowType() {
		return msgShowType;
	}
	public final String getSenderAge() {
		return senderAge;
	}

	public final int getMsgCount() {
		return msgCount;
	}

	/**
	 * The strings start as empty text, so the getters return "" before any fill. Only
	 * setSenderNickName turns a later null back into "".
	 */
	private int msgShowType;
	private long lastTime;
	private String receiverId = "";
	private String senderId = "";
	private String senderNickName = "";
	private String senderGender = "";
	private String senderPhoto = "";
	private String senderAge = "";
	private String lastContent = "";
	private UnreadCounter unread = new UnreadCounter();
	private int msgCount = 0;
	private AuthInfo lastMessage = new AuthInfo();

}
