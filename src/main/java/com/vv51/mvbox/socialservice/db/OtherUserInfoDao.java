/*
 * Stores per-user chat contact records (ChatSession) in other_user_info, keyed by a
 * SelfUserId/UserId pair. getUser and getLastTime read one record, save updates it or falls back
 * to insert, and listUsers and listUsersWithContent return every record for a SelfUserId, newest
 * LastTime first. Every read and write goes through one shared ContactRecord converter, which is
 * given its target with setContact before fromCursor, getContact or toContentValues.
 */
package com.vv51.mvbox.socialservice.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.database.table.ContactRecord;
import com.vv51.mvbox.module.ChatSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天好友信息Dao操作
 */

public class OtherUserInfoDao {
    /**
     * Table DDL: Id, the ContactRecord columns, and an External text column.
     */
    public static final String CREATE_TABLE_SQL = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s, %s TEXT)",
            "other_user_info", "Id", ContactRecord.getCreateSql(), "External");
    private final SQLiteDatabase readDb;
    private final SQLiteDatabase writeDb;
    /**
     * Holds the ChatSession currently being read or written; each method sets it first.
     */
    private ContactRecord converter = new ContactRecord();

    public OtherUserInfoDao(SQLiteDatabase db){
        readDb = db;
        writeDb = db;
    }

    public OtherUserInfoDao(SQLiteDatabase readDB, SQLiteDatabase writeDB){
        readDb = readDB;
        writeDb = writeDB;
    }

    /**
     * userId is matched against SelfUserId and myId against UserId; returns null when no row
     * matches or the query throws.
     */
    public ChatSession getUser(String userId, String myId){
        Cursor cursor = null;
        try{
            String[] param = new String[2];
            param[0] = userId;
            param[1] = myId;
            cursor = readDb.query("other_user_info", null,
                    "SelfUserId=? and UserId=?", param, null, null, null);

            if (cursor.getCount() == 0)
                return null;

            cursor.moveToFirst();
            converter.setContact(new ChatSession());
            converter.fromCursor(cursor);
            // Closed here and again in finally; the early close happens before the converter's
            // result is returned.
            cursor.close();
            return converter.getContact();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Uses the same key binding as getUser but returns 0 when no row matches and -1 when the query
     * throws, so callers can tell the two apart.
     */
    public long getLastTime(String userId, String myId){
        Cursor cursor = null;
        try{
            String[] param = new String[2];
            param[0] = userId;
            param[1] = myId;
            cursor = readDb.query("other_user_info", null,
                    "SelfUserId=? and UserId=?", param, null, null, null);

            if (cursor.getCount() == 0)
                return 0;

            cursor.moveToFirst();
            converter.setContact(new ChatSession());
            converter.fromCursor(cursor);
            cursor.close();

            // Reads the whole row into a new ChatSession just to return its LastTime.
            return converter.getContact().getLastTime();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null)
                cursor.close();
        }
        return -1;
    }

    /**
     * Update-or-insert keyed by SelfUserId = receiver id and UserId = sender id; zero updated rows
     * falls through to insert.
     */
    public boolean save(ChatSession chatSession){
        boolean isSuccess = false;
        try{
            converter.setContact(chatSession);
            ContentValues values = new ContentValues();
            values = converter.toContentValues(values);
            String[] param = new String[2];
            param[0] = chatSession.getReceiverId();
            param[1] = chatSession.getSenderId();
            // The update sets every column produced by the converter, not just changed fields.
            isSuccess = writeDb.update("other_user_info", values, "SelfUserId=? and UserId=?", param) > 0;
            if (!isSuccess) {
                isSuccess = insert(chatSession);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Positive row ids mean success because autoincrement starts at 1 and failure returns -1.
     */
    public final boolean insert(ChatSession chatSession) {
        converter.setContact(chatSession);
        ContentValues values = new ContentValues();
        long id = writeDb.insert("other_user_info", null, converter.toContentValues(values));
        return id > 0;
    }

    public List<ChatSession> listUsers(String myId){
        List<ChatSession> users;
        String[] param = new String[1];
        param[0] = myId;
        // LastTime descending puts the most recent contact first; a missing or empty match yields
        // an empty list, never null.
        Cursor cursor = readDb.query("other_user_info", null, "SelfUserId=?", param, null, null, "LastTime desc");

        int count = cursor.getCount();
        if (count > 0) {
            users = new ArrayList<ChatSession>(count);
            cursor.moveToFirst();

            // Create a new {@link ChatSession} object from the data in the Cursor for the current position
            for (int i = 0; i < count; i++) {
                // A new ChatSession per row keeps list entries separate, since the converter
                // object is reused.
                converter.setContact(new ChatSession());
                converter.fromCursor(cursor);
                users.add(converter.getContact());
                cursor.moveToNext();
            }
        }else {
            users = new ArrayList<>();
        }

        cursor.close();
        return users;
    }

    /**
     * Same as listUsers but keeps only rows whose LastContent compares greater than 0.
     */
    public List<ChatSession> listUsersWithContent(String myId){
        List<ChatSession> users;
        String[] param = new String[1];
        param[0] = myId;
        Cursor cursor = readDb.query("other_user_info", null,
                "SelfUserId=? and LastContent>0", param, null, null, "LastTime desc");

        int count = cursor.getCount();
        if (count > 0) {
            users = new ArrayList<ChatSession>(count);
            cursor.moveToFirst();

            // Create a new {@link ChatSession} object from the data in the Cursor for the current position
            for (int i = 0; i < count; i++) {
                converter.setContact(new ChatSession());
                converter.fromCursor(cursor);
                users.add(converter.getContact());
                cursor.moveToNext();
            }
        }else {
            users = new ArrayList<>();
        }

        cursor.close();
        return users;
    }

    /**
     * Removes the contact row using the same SelfUserId/UserId binding as save.
     */
    public boolean deleteUser(ChatSession chatSession){
        String[] param = new String[2];
        param[0] = chatSession.getReceiverId();
        param[1] = chatSession.getSenderId();
        int count = writeDb.delete("other_user_info", "SelfUserId=? and UserId=?", param);
        return count > 0;
    }
}
