/*
 * Declares the social sync controller. It parses server results into a ResultCode and runs
 * automatic sync at an interval, with pause, resume and release. It also tracks the account,
 * current session and sync times, adds messages and clears unread counts.
 */
package com.vv51.mvbox.socialservice;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.socialservice.core.SocialMessage;

import java.util.List;

public interface SocialManager {
	ResultCode parseResultText(String resultText);
	ResultCode parseResult(JSONObject jsonObject);
	void setAutoSync(boolean enabled, int interval);
	void setSyncInterval(int interval);
	void setListener(SocialMessage listener);
	void setCurrentSession(DynamicStats session);
	ChatSession getAccount();
	DynamicStats getCurrentSession();
	void pause();
	void resume();
	void release();
	long getLastSyncTime();
	long getNextSyncTime();
	void stopSync();
	void startSync();
	void reconnect();
	void addMessage(IPCUserMessageInfo userMessageInfo);
	void clearUnread();
	List<ChatMessage> getContacts();
}
