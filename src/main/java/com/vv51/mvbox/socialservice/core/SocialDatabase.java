/*
 * Implements MessageDao over one DatabaseHelper. The constructor opens readable and writable
 * handles once and shares them among four DAOs, and each method delegates to one of them. Chat
 * messages go to ChatMessageDao, per-contact session records to OtherUserInfoDao, dynamic stats to
 * UserDynamicDao and message state to ChatStateDao. saveUser is the only method with logic of its
 * own: it merges an incoming session into the stored one.
 */
package com.vv51.mvbox.socialservice.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.db.DatabaseHelper;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.MessageDao;
import com.vv51.mvbox.socialservice.db.ChatMessageDao;
import com.vv51.mvbox.socialservice.db.ChatStateDao;
import com.vv51.mvbox.socialservice.db.OtherUserInfoDao;
import com.vv51.mvbox.socialservice.db.UserDynamicDao;

import java.util.List;

public final class SocialDatabase implements MessageDao {
    private final ChatMessageDao messageDao;
    private final OtherUserInfoDao channelDao;
    private final Context context;
    private final ChatStateDao stateDao;
    private final UserDynamicDao userInfoDao;

    public SocialDatabase(Context context) {
        this.context = context;

        DatabaseHelper helper = new DatabaseHelper(this.context);
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();

        this.userInfoDao = new UserDynamicDao(readableDatabase, writableDatabase);
        this.messageDao = new ChatMessageDao(readableDatabase, writableDatabase);
        this.channelDao = new OtherUserInfoDao(readableDatabase, writableDatabase);
        this.stateDao = new ChatStateDao(readableDatabase, writableDatabase);
    }

    @Override
    public final int saveMessages(List<ChatMessage> messages) {
        return this.messageDao.insertAll(messages);
    }

    @Override
    public long queryLatestTime(String loginId, String receiverId) {
        return this.channelDao.getLastTime(loginId, receiverId);
    }


    @Override
    public final DynamicStats findSessionByUser(String loginId) {
        return userInfoDao.getDynamic(loginId);
    }

    @Override
    public IPCUserMessageStateInfo saveMessageState(IPCUserMessageStateInfo info) {
        return this.stateDao.getState(info);
    }

    @Override
    public final boolean saveUser(ChatSession user) {
        ChatSession exist = findChannel(user.getReceiverId(), user.getSenderId());
        if (exist != null) {
            // On a match, the stored show type is kept unless it is 1, in which case the incoming
            // type is used, and the two counts are added. Example: stored count 3, type 2, plus
            // incoming count 2, type 1, saves count 5, type 2. Stored type 1 with incoming type 3
            // saves type 3.
            user.setMsgShowType((exist.getMsgShowType() == 1) ? user.getMsgShowType() : exist.getMsgShowType());
            user.setMsgCount(exist.getMsgCount() + user.getMsgCount());
        }
        return channelDao.save(user);
    }

    @Override
    public final boolean saveSession(DynamicStats session) {
        return userInfoDao.insert(session);
    }


    public final ChatSession findChannel(String senderId, String receiverId) {
        return channelDao.getUser(senderId, receiverId);
    }

    @Override
    public List<ChatSession> listUsers(String userId) {
        return channelDao.listUsersWithContent(userId);
    }

    /**
     * Delegates to userInfoDao.update, and the boolean returned is that call's result.
     */
    @Override
    public final boolean deleteSession(DynamicStats session) {
        return userInfoDao.update(session);
    }

    @Override
    public boolean updateStoredState(IPCUserMessageStateInfo state) {
        return this.stateDao.saveState(state);
    }
}
