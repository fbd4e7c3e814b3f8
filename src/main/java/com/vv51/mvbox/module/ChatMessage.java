/*
 * Holds one chat message parsed from a JSON object: sender and receiver ids, type, creation time,
 * message id, an unread counter and an extra object. Text lives in two parallel two-slot arrays,
 * one for shown content and one for rich text, and currentIndex picks the slot that
 * getCurrentContent, setCurrentContent, getRichText and setRichText use. parseFrom always fills
 * slot 1 and points currentIndex at it, while slot 0 is reached only through setTextContent and
 * getTextContent.
 */
package com.vv51.mvbox.module;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.DateTimeUtil;

import net.m618070.k70e43.R;

public class ChatMessage {
	/**
	 * Must stay 0 or 1; any other value makes the slot-based accessors throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int currentIndex;
	
	private int loadState;

	private final UnreadCounter counter = new UnreadCounter();
	
	private final String[] contents = new String[2];

	private final String[] richTexts = new String[2];
	
	private boolean read = false;
	
	private String senderId;
	
	private String receiverId;
	
	private int msgType;
	
	private long createdTime;
	
	/**
	 * -1 until parseFrom or setMsgId runs; fastjson's getLongValue yields 0 for a missing msgId
	 * key.
	 */
	private long msgId = -1L;
	
	private Object extraData;
	
	public String getRichText() {
		return this.richTexts[this.currentIndex];
	}

	public final void setCurrentIndex(int pIndex) {
		this.currentIndex = pIndex;
	}

	public final void setCreatedTime(long pCreatedTime) {
		createdTime = pCreatedTime;
	}

	public void parseFrom(JSONObject pMsgObj, Context context) {
	    String shownContent;

		loadState = 1;
		senderId = pMsgObj.getString("sndrID");
		receiverId = pMsgObj.getString("rcvrID");
		
		// Parsed text always goes to slot 1, and the index is set before the switch so contents
		// and richTexts below land there.
		currentIndex = 1;
		
		msgType = pMsgObj.getIntValue("msgType");
		String content = pMsgObj.getString("content");
		String richContent = pMsgObj.getString("richContent");
		switch (msgType) {
		    case 6:
		        // richContent must be present for type 6, since its length is read; a
		        // 120-character value shows its first 50 characters, a 30-character one shows all
		        // 30.
		        int length = Math.min(50, richContent.length());
		        shownContent = richContent.substring(0, length);
		        break;
		    case 7:
		        // context is used only for types 7 and 8, so a null context fails only on those
		        // types.
		        shownContent = context.getString(R.string.social_chat_share_song);
		        break;
        	case 8:
        	    shownContent = context.getString(R.string.social_chat_share_works);
        	    break;
		    default:
		        shownContent = content;
		}

		contents[currentIndex] = shownContent;
		richTexts[currentIndex] = richContent;
		createdTime = DateTimeUtil.parseDateTime(pMsgObj.getString("createdTime"));
		
		// A freshly parsed message starts with zero unread, overwriting any earlier count on the
		// counter.
		setUnreadCount(0);
		msgId = pMsgObj.getLongValue("msgId");
	}

	public void setExtraData(Object extraData) {
		this.extraData = extraData;
	}

	public void setRichText(String richText) {
		this.richTexts[this.currentIndex] = richText;
	}

	public final void setRead(boolean pRead) {
		this.read = pRead;
	}

	public final void setLoadState(int pLoadState) {
		this.loadState = pLoadState;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}
	
	public final void setReceiverId(String pReceiverId) {
		this.receiverId = pReceiverId;
	}
	
	public final boolean isRead() {
		return this.read;
	}

	public final String getReceiverId() {
		return this.receiverId;
	}

	public final void setUnreadCount(int pUnreadCount) {
		this.counter.setCount(pUnreadCount);
	}
	
	public final void setSenderId(String pSenderId) {
		this.senderId = pSenderId;
	}
	
	public final String getSenderId() {
		return this.senderId;
	}

	public final void setMsgType(int pMsgType) {
		this.msgType = pMsgType;
	}
	
	public final void setTextContent(String pContent) {
		contents[0] = pContent;
	}
	
	public final String getTextContent() {
		return contents[0];
	}
	
	public final void setAltContent(String pContent) {
		contents[1] = pContent;
	}

	public final String getAltContent() {
		return contents[1];
	}
	
	public final void setCurrentContent(String pContent) {
		contents[currentIndex] = pContent;
	}
	
	public final int getCurrentIndex() {
		return this.currentIndex;
	}
	
	public final int getLoadState() {
		return this.loadState;
	}

	/**
	 * Returns the live counter, not a copy, so setCount on it changes what getUnreadCount reports.
	 */
	public UnreadCounter getCounter() {
		return this.counter;
	}

	public final int getUnreadCount() {
		return this.counter.getCount();
	}

	public final int getMsgType() {
		return this.msgType;
	}

	public final long getCreatedTime() {
		return createdTime;
	}
	
	public long getMsgId() {
		return this.msgId;
	}
	
	public final String getCurrentContent() {
		return contents[currentIndex];
	}
	
	public Object getExtraData() {
		return extraData;
	}
}
