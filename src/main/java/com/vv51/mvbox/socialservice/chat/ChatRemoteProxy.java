/*
 * Implements MessageDao by passing every call unchanged to one SocialDatabase, which is created
 * from the context at construction. No caching, checking or translation happens in between, so
 * each return value, including a false, a zero or a null, is exactly what SocialDatabase returns.
 */
package com.vv51.mvbox.socialservice.chat;

import android.content.Context;

import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.MessageDao;
import com.vv51.mvbox.socialservice.core.SocialDatabase;

import java.util.List;

/**
 * The main process's store: the same database file that the push process writes.
 */
public class ChatRemoteProxy implements MessageDao {
    /**
     * One database object per proxy, fixed for the proxy's lifetime, so every call made through
     * the same proxy reaches the same store.
     */
    private final SocialDatabase database;

    public ChatRemoteProxy(Context context) {
        // The context goes straight to SocialDatabase; what is kept from it is decided there.
        this.database = new SocialDatabase(context);
    }

    @Override
    public boolean saveUser(ChatSession userInfo) {
        return database.saveUser(userInfo);
    }

    @Override
    public List<ChatSession> listUsers(String filterName) {
        // The filter is passed on as given, so how a null or empty filter is treated depends
        // entirely on SocialDatabase.
        return database.listUsers(filterName);
    }

    @Override
    public boolean deleteSession(DynamicStats session) {
        return database.deleteSession(session);
    }

    @Override
    public boolean saveSession(DynamicStats session) {
        return database.saveSession(session);
    }

    @Override
    public DynamicStats findSessionByUser(String userId) {
        return database.findSessionByUser(userId);
    }

    @Override
    public int saveMessages(List<ChatMessage> messageList) {
        return database.saveMessages(messageList);
    }

    @Override
    public IPCUserMessageStateInfo saveMessageState(IPCUserMessageStateInfo stateInfo) {
        // This returns whatever state object the database returns, which may or may not be the
        // same object as the argument.
        return database.saveMessageState(stateInfo);
    }

    @Override
    public boolean updateStoredState(IPCUserMessageStateInfo stateInfo) {
        return database.updateStoredState(stateInfo);
    }

    @Override
    public long queryLatestTime(String userId, String type) {
        return database.queryLatestTime(userId, type);
    }
}
