/*
 * Keeps the logged-in user's chat sessions and the message list of the one open session, backed by
 * three DAOs over one database helper. Storage is reached only through open(), which builds the
 * DAOs once a context exists and succeeds only when a user id is set. Before setContext and
 * createSession, every query therefore returns an empty list and every write is skipped. The
 * insert and delete methods update the in-memory list and the stored rows together, and the rows'
 * message counts feed getUnreadCount and the saved state.
 */
package com.vv51.mvbox.socialservice.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.db.DatabaseHelper;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.db.ChatMessageDao;
import com.vv51.mvbox.socialservice.db.ChatStateDao;
import com.vv51.mvbox.socialservice.db.OtherUserInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's chat sessions and the messages of the one that is open, kept in the
 * chat_message_info / other_user_info tables of the main process.
 */
class ChatSessionManager {
    private static final int PAGE_SIZE = 20;

    private final ServiceFactory serviceFactory;
    private Context context;
    private String userId;
    private ChatSession currentUser;
    /**
     * Replaced with a new list rather than cleared, so a list handed out earlier by
     * switchToForeground or getChatMessages keeps its old contents.
     */
    private List<ChatMessage> chatMessages = new ArrayList<>();
    /**
     * Starts empty and is replaced by the stored state in createSession and updateStateInfo, so
     * holders of an earlier reference from getStateInfo do not see later changes.
     */
    private IPCUserMessageStateInfo stateInfo = new IPCUserMessageStateInfo();
    private ChatMessageDao messageDao;
    private OtherUserInfoDao userDao;
    private ChatStateDao stateDao;

    ChatSessionManager(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    void setContext(Context context) {
        this.context = context;
    }

    private boolean open() {
        if (messageDao == null && context != null) {
            DatabaseHelper helper = new DatabaseHelper(context);
            SQLiteDatabase readDb = helper.getReadableDatabase();
            SQLiteDatabase writeDb = helper.getWritableDatabase();
            messageDao = new ChatMessageDao(readDb, writeDb);
            userDao = new OtherUserInfoDao(readDb, writeDb);
            stateDao = new ChatStateDao(readDb, writeDb);
        }
        // True only when both DAOs are built and a user is set: after clear(), or before
        // setContext, every caller takes its empty or no-op branch.
        return messageDao != null && userId != null;
    }

    synchronized void createSession(UserInfoManager user) {
        clear();
        userId = user.getVvNum();
        if (open()) {
            stateInfo = stateDao.getState(new IPCUserMessageStateInfo());
        }
    }

    IPCUserMessageStateInfo getStateInfo() {
        return stateInfo;
    }

    void updateStateInfo() {
        if (open()) {
            // From the stored state, which holds the greeting and reply counts startSync just kept.
            stateInfo = stateDao.getState(new IPCUserMessageStateInfo());
            // The unread total is recomputed from the session rows and written back, so the saved
            // state agrees with getUnreadCount.
            stateInfo.setUnreadCount(getUnreadCount());
            stateDao.saveState(stateInfo);
        }
    }

    List<ChatSession> getChatUsers() {
        return open() ? userDao.listUsers(userId) : new ArrayList<ChatSession>();
    }

    int getUnreadCount() {
        int count = 0;
        // Sums every session's stored count; no sessions, or no open database, gives 0. Example:
        // counts 2, 0 and 5 give 7.
        for (ChatSession session : getChatUsers()) {
            count += session.getMsgCount();
        }
        return count;
    }

    /**
     * Opens the session: its newest page of messages becomes the current list and its stored
     * unread count is cleared. The given session keeps its count for the caller.
     */
    synchronized List<ChatMessage> switchToForeground(ChatSession session) {
        currentUser = session;
        chatMessages = new ArrayList<>();
        if (open()) {
            chatMessages.addAll(messageDao.queryMessages(userId, session.getSenderId(), PAGE_SIZE, 0));
            // Runs after the query, so the loaded ChatMessage objects keep the read flags they had
            // in storage.
            messageDao.markRead(session.getSenderId(), userId);
            ChatSession stored = userDao.getUser(session.getSenderId(), userId);
            if (stored != null) {
                stored.setMsgCount(0);
                userDao.save(stored);
            }
        }
        return chatMessages;
    }

    synchronized void switchToBackground() {
        currentUser = null;
        chatMessages = new ArrayList<>();
    }

    ChatSession getCurrentUser() {
        return currentUser;
    }

    List<ChatMessage> getChatMessages() {
        return chatMessages;
    }

    /**
     * Older messages of the open session, offset counted back from the newest.
     */
    List<ChatMessage> loadRecentMessages(int offset) {
        if (currentUser == null || !open()) {
            return new ArrayList<>();
        }
        // Returns a separate page that is not added to chatMessages. Example: offset 20 asks for
        // the second page of 20.
        return messageDao.queryMessages(userId, currentUser.getSenderId(), PAGE_SIZE, offset);
    }

    synchronized void insertChatMessage(ChatMessage message) {
        if (currentUser == null) {
            return;
        }
        // Added to the list before the storage step, so it shows even when open() fails and
        // nothing is stored.
        chatMessages.add(message);
        insertChatMessageForUser(message, currentUser);
    }

    synchronized void insertChatMessageForUser(ChatMessage message, ChatSession session) {
        if (!open()) {
            return;
        }
        messageDao.insert(message);
        // Mutates the caller's session: its receiver, last content and time come from this
        // message.
        session.setReceiverId(userId);
        session.setLastContent(message.getCurrentContent());
        session.setLastTime(message.getCreatedTime());
        ChatSession stored = userDao.getUser(session.getSenderId(), userId);
        if (stored != null) {
            // An existing row takes the new fields through mergeFrom; either branch saves the
            // session with count 0, so any message inserted here leaves the session with no unread
            // count.
            stored.mergeFrom(session);
            stored.setMsgCount(0);
            userDao.save(stored);
        } else {
            session.setMsgCount(0);
            userDao.save(session);
        }
    }

    /**
     * Messages that arrive for the open session are shown at once and not counted as unread.
     */
    synchronized void insertChatMessageList(ChatSession account, List<ChatMessage> messages) {
        // Only messages for the open session are taken; others, or a null account or sender id,
        // are dropped with nothing stored.
        if (account == null || currentUser == null || account.getSenderId() == null
                || !account.getSenderId().equals(currentUser.getSenderId())) {
            return;
        }
        for (ChatMessage message : messages) {
            message.setRead(true);
        }
        chatMessages.addAll(messages);
        account.setMsgCount(0);
    }

    void updateChatMessage(ChatMessage message) {
        if (open()) {
            messageDao.updateSendState(message);
        }
    }

    synchronized void deleteChatMessage(ChatMessage message) {
        chatMessages.remove(message);
        if (open()) {
            messageDao.delete(message);
        }
    }

    synchronized void deleteChatUser(String senderId) {
        if (!open()) {
            return;
        }
        ChatSession session = userDao.getUser(senderId, userId);
        if (session != null) {
            // Messages go first, then the session row; the open session and its list are left as
            // they are.
            messageDao.deleteConversation(session);
            userDao.deleteUser(session);
        }
    }

    synchronized void clearChatUser(String senderId) {
        if (!open()) {
            return;
        }
        ChatSession session = userDao.getUser(senderId, userId);
        if (session != null) {
            messageDao.deleteConversation(session);
            // Unlike deleteChatUser, the row stays, emptied: blank last content and count 0.
            session.setLastContent("");
            session.setMsgCount(0);
            userDao.save(session);
        }
        if (currentUser != null && senderId.equals(currentUser.getSenderId())) {
            // Only the open session's list is emptied; clearing another session leaves it
            // unchanged.
            chatMessages = new ArrayList<>();
        }
    }

    synchronized void clear() {
        userId = null;
        currentUser = null;
        chatMessages = new ArrayList<>();
        stateInfo = new IPCUserMessageStateInfo();
    }
}
