/*
 * Stores and reads chat messages in the chat_message_info table, one row per message, keyed for
 * lookups by a UserId/ToUserId pair and, for single messages, also by CreateTime. Reads and writes
 * go through one shared ChatMessageRecord converter: each call first hands it the target
 * ChatMessage with setSession, then fills it from a cursor or turns it into ContentValues, so the
 * set step must come before fromCursor, getSession or toContentValues. Queries go to readDb and
 * changes to writeDb, which the one-argument constructor makes the same database. insertAll wraps
 * repeated insert calls in one transaction on writeDb.
 */
package com.vv51.mvbox.socialservice.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.database.table.ChatMessageRecord;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息Dao操作
 */

public class ChatMessageDao {
    /**
     * Table DDL: an autoincrement Id, the columns supplied by ChatMessageRecord, and a trailing
     * External text column.
     */
    public static final String CREATE_TABLE_SQL = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s, %s TEXT)",
            "chat_message_info", "Id", ChatMessageRecord.getCreateSql(), "External");
    private final SQLiteDatabase readDb;
    private final SQLiteDatabase writeDb;
    /**
     * Holds the ChatMessage currently being read or written, so every method sets it before using
     * it.
     */
    private ChatMessageRecord converter = new ChatMessageRecord();

    public ChatMessageDao(SQLiteDatabase db){
        readDb = db;
        writeDb = db;
    }

    public ChatMessageDao(SQLiteDatabase readDB, SQLiteDatabase writeDB){
        readDb = readDB;
        writeDb = writeDB;
    }

    /**
     * The query has no ORDER BY, so "first" and "last" follow the cursor's row order; direction 3
     * or 4 takes the last row's CreateTime and any other value the first. Returns -1 when no row
     * matches or the query throws.
     */
    public long getCreateTime(String userId, String toUserId, int direction){
        String[] param = new String[2];
        param[0] = userId;
        param[1] = toUserId;
        Cursor cursor = null;
        try {
            cursor = writeDb.query("chat_message_info", new String[]{"CreateTime"},
                    "UserId=? and ToUserId=?", param, null, null, null);

            if (cursor.getCount() == 0) {
                return -1;
            }

            if (direction == 3 || direction == 4){
                cursor.moveToLast();
            }else {
                cursor.moveToFirst();
            }

            return cursor.getLong(cursor.getColumnIndex("CreateTime"));
        }catch ( Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null)
                cursor.close();
        }

        return -1;
    }

    /**
     * 获取聊天内容
     * @param limit 最大记录条数
     * @param offset 偏移
     */
    public List<ChatMessage> queryMessages(String userId, String toUserId, int limit, int offset){
        // The limit is only an initial capacity; the real row cap comes from the query's limit
        // clause.
        List<ChatMessage> chatMessages = new ArrayList<ChatMessage>(limit);

        String[] param = new String[2];
        param[0] = userId;
        param[1] = toUserId;

        try {
            // The limit string "offset,limit" is SQLite's "LIMIT offset, count", applied after
            // sorting by Id descending, so offset 0 gives the newest rows.
            Cursor cursor = readDb.query("chat_message_info", null,
                    "UserId=? and ToUserId=?", param, null, null, "Id desc", offset + "," + limit);

            int count = cursor.getCount();
            if (count != 0) {
                // Walking from the last row back to the first reverses the descending page into
                // ascending Id order: with Ids 1..10, limit 3 and offset 0 the cursor holds 10, 9,
                // 8 and the list becomes 8, 9, 10.
                cursor.moveToLast();
                // Create a new {@link ChatMessage} object from the data in the Cursor for the current position
                for (int i = 0; i < count; i++) {
                    // A fresh ChatMessage per row keeps the list entries distinct, because the
                    // converter is reused.
                    converter.setSession(new ChatMessage());
                    converter.fromCursor(cursor);
                    chatMessages.add(converter.getSession());
                    cursor.moveToPrevious();
                }
            }
            cursor.close();
        }catch (Exception e){
            // On failure the list is returned with whatever rows were added before the exception.
            e.printStackTrace();
        }

        return chatMessages;
    }

    public boolean deleteConversation(ChatSession session){
        String[] param = new String[2];
        // The session's receiver id is matched against UserId and its sender id against ToUserId.
        param[0] = session.getReceiverId();
        param[1] = session.getSenderId();
        int count = writeDb.delete("chat_message_info", "UserId=? and ToUserId=?", param);
        return count > 0;
    }

    public boolean insert(ChatMessage message){
        converter.setSession(message);
        ContentValues values = new ContentValues();
        long id = writeDb.insert("chat_message_info", null, converter.toContentValues(values));
        // A failed insert returns -1 and autoincrement ids start at 1, so a positive id means the
        // row was written.
        return id > 0;
    }

    public boolean markRead(String userId, String toUserId){
        ContentValues values = new ContentValues();
        values.put("NotRead", 0);
        String[] param = new String[2];
        // The arguments bind in swapped order: ToUserId must equal userId and UserId must equal
        // toUserId.
        param[0] = toUserId;
        param[1] = userId;
        int count = writeDb.update("chat_message_info", values, "NotRead=1 and ToUserId=? and UserId=?", param);
        // Any non-negative count is success, including zero rows changed when nothing was unread.
        return count >= 0;
    }

    public boolean updateSendState(ChatMessage chatMessage) {
        converter.setSession(chatMessage);
        ContentValues values = new ContentValues();
        // The SendOk column takes the message's getUnreadCount value.
        values.put("SendOk", chatMessage.getUnreadCount());
        String[] param = new String[3];
        // CreateTime is bound as its decimal string; together with the two ids it identifies one
        // message row.
        param[0] = chatMessage.getCreatedTime() + "";
        param[1] = chatMessage.getReceiverId();
        param[2] = chatMessage.getSenderId();
        int count = writeDb.update("chat_message_info", values, "CreateTime=? and UserId=? and ToUserId=?", param);
        return count > 0;
    }

    public int insertAll(List<ChatMessage> chatMessages){
        int index = 0;
        try{
            writeDb.beginTransaction();
            for (ChatMessage message : chatMessages){
                if (insert(message)){
                    index++;
                }else {
                    // The first failed insert aborts the loop, so later messages are not
                    // attempted.
                    throw new Exception("insert error at " + index);
                }
            }
            // Only when every insert succeeded is the transaction marked successful; otherwise
            // endTransaction rolls back all rows written in this call.
            writeDb.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
            // Reset to 0 because the rollback discards the rows counted so far.
            index = 0;
        }finally {
            try{
                writeDb.endTransaction();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return index;
    }

    /**
     * Deletes by the same CreateTime/UserId/ToUserId key as updateSendState and reports nothing
     * back.
     */
    public void delete(ChatMessage message){
        String[] param = new String[3];
        param[0] = message.getCreatedTime() + "";
        param[1] = message.getReceiverId();
        param[2] = message.getSenderId();
        writeDb.delete("chat_message_info", "CreateTime=? and UserId=? and ToUserId=?", param);
    }
}
