/*
 * Declares storage operations for chat sessions, per-user session statistics, chat messages and
 * the sync state object, plus a query for the latest time stored for a user and type.
 */
package com.vv51.mvbox.socialservice;

import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.DynamicStats;

import java.util.List;

public interface MessageDao {
	boolean saveUser(ChatSession userInfo);
	List<ChatSession> listUsers(String filterName);
	boolean deleteSession(DynamicStats session);
	boolean saveSession(DynamicStats session);
	DynamicStats findSessionByUser(String userId);
	int saveMessages(List<ChatMessage> messageList);
	IPCUserMessageStateInfo saveMessageState(IPCUserMessageStateInfo stateInfo);
	boolean updateStoredState(IPCUserMessageStateInfo stateInfo);
	long queryLatestTime(String userId, String type);
}
