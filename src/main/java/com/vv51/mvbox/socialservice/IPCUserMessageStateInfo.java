/*
 * Holds the client's message-sync state: several int state codes, a page size, unread and error
 * counts, and a list of chat message ids. writeToParcel flattens the ids into one comma-separated
 * string for binder transfer. reset, resetChatState and setIdleState each set a fixed group of
 * fields.
 */
package com.vv51.mvbox.socialservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class IPCUserMessageStateInfo implements Parcelable {
	private static final Logger log = new Logger(IPCUserMessageStateInfo.class.getName()); 
	private int messageState = 0;
	private int chatState = 2;
	private int dynamicState = 3;
	private int pageSize = 10;
	private int unreadCount = 0;
	private int syncState = 0;
	private int errorCount = 0;
	/**
	 * setChatMessageFromString appends ids here, and reset or clearChatMessages empties the list.
	 * getChatMessages hands out this same list, so callers change it in place.
	 */
	private final List<Long> chatMessages = new ArrayList<Long>();
		
	public final int getMessageState() {
		return messageState;
	}
	
	public final void setMessageState(int messageState) {
		this.messageState = messageState;
	}
	
	/**
	 * Appends rather than replaces. Each non-empty comma-separated item is parsed as a long, so
	 * "3,,7" adds 3 and 7. A non-numeric item throws NumberFormatException.
	 */
	public void setChatMessageFromString(String chatMessage) {
		log.debug("setChatMessageFromString " + chatMessage);
		String[] items = chatMessage.split(",");
		for(String item: items) {
			if(!StringUtils2.isEmpty(item)) {
				chatMessages.add(Long.valueOf(item));
			}
		}
		log.debug("setChatMessageFromString end " + chatMessages.size());
	}
	
	public final int getChatState() {
		return chatState;
	}
	
	public final void setChatState(int chatState) {
		this.chatState = chatState;
	}
	
	public final int getDynamicState() {
		return dynamicState;
	}
	
	public final void setDynamicState(int dynamicState) {
		this.dynamicState = dynamicState;
	}
	
	public final int getPageSize() {
		return pageSize;
	}
	
	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public static final Parcelable.Creator<IPCUserMessageStateInfo> CREATOR = new IPCUserMessageStateInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}
	
	public final int getUnreadCount() {
		return unreadCount;
	}

	public final void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public int getSyncState() {
		return syncState;
	}

	public void setSyncState(int syncState) {
		this.syncState = syncState;
	}

	public int getErrorCount() {
		return errorCount;
	}
	
	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public List<Long> getChatMessages() {
		return chatMessages;
	}
	
	public String chatMessagesToString() {
		if(chatMessages.size() == 0) {
			return "";
		} else {
			StringBuilder builder = new StringBuilder();
			// Writes every id but the last, each followed by a comma, and then the last id alone.
			// So [3, 7] gives "3,7" with no trailing comma.
			for(int i=0, len=chatMessages.size()-1; i<len; ++i) {
				builder.append(chatMessages.get(i));
				builder.append(",");
			}
			builder.append(chatMessages.get(chatMessages.size()-1));
			return builder.toString();
		}
	}
	
	/**
	 * Restores the initial values except that pageSize becomes 5, not the initial 10. syncState
	 * and errorCount keep their values.
	 */
	public synchronized void reset() {
		messageState = 0;
		chatState = 2;
		dynamicState = 3;
		pageSize = 5;
		unreadCount = 0;
		chatMessages.clear();
	}
	
	public void clearChatMessages() {
		chatMessages.clear();
	}
	
	public void resetChatState() {
		// Only the chat, dynamic, error and sync fields change here; messageState, pageSize,
		// unreadCount and the ids stay as they are.
		chatState = 1;
		dynamicState = 0;
		errorCount = 0;
		syncState = 0;
	}
	
	public void setIdleState() {
		dynamicState = 2;
		chatState = 2;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		log.debug("writeToParcel");
		// This write order is the wire order: any reader must take the seven ints and then the id
		// string in exactly this sequence.
		out.writeInt(messageState);
		out.writeInt(chatState);
		out.writeInt(dynamicState);
		out.writeInt(pageSize);
		out.writeInt(unreadCount);
		out.writeInt(syncState);
		out.writeInt(errorCount);
		out.writeString(chatMessagesToString());
	}
}
