/*
 * Maps one chat message to and from a database row: getCreateSql gives the column definitions,
 * toContentValues copies the held ChatMessage into ContentValues for a write, and fromCursor
 * copies the current cursor row back into that same object. setSession must fill session before
 * either conversion, because both dereference it.
 */
package com.vv51.mvbox.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.vv51.mvbox.module.ChatMessage;

public class ChatMessageRecord
{
    private ChatMessage session;
    
    /**
     * Returns only a comma-separated list of column names and types, with no table name or CREATE
     * keywords, so a caller can embed it in a full statement.
     */
    public static String getCreateSql()
    {
        return String.format(
                "%s TEXT, %s TEXT, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s TEXT, %s TEXT, %s BIGINT, %s TEXT",
                "UserId",
                "ToUserId",
                "WhoSend",
                "NotRead",
                "MessageType",
                "SendOk",
                "CreateTime",
                "SelfContent", 
                "MsgId", 
                "OtherContent");
    }
    
    public ContentValues toContentValues(ContentValues cv)
    {
        // Columns and getters are paired by hand, and fromCursor must use the same pairing or a
        // value reloads into the wrong field.
        cv.put("UserId", session.getReceiverId());
        cv.put("ToUserId", session.getSenderId());
        cv.put("WhoSend", session.getCurrentIndex());
        cv.put("NotRead", session.getLoadState());
        cv.put("MessageType", session.getMsgType());
        cv.put("CreateTime", session.getCreatedTime());
        cv.put("SelfContent", session.getTextContent());
        cv.put("OtherContent", session.getAltContent());
        cv.put("MsgId", session.getMsgId());
        int unreadCount = session.getUnreadCount();
        // An unread count of exactly 1 is stored as 2, and every other value, such as 0 or 3, is
        // stored unchanged; fromCursor does not map 2 back, so a 1 written here reads back as 2.
        if(unreadCount == 1) {
        	unreadCount = 2;
        }
        cv.put("SendOk", unreadCount);
        cv.put("External", session.getRichText());
        return cv;
    }
    
    /**
     * Reads the row the cursor currently points at; getColumnIndex returns -1 for a column the
     * query did not select.
     */
    public void fromCursor(Cursor cursor)
    {
        session.setReceiverId(cursor.getString(cursor.getColumnIndex("UserId")));
        session.setSenderId(cursor.getString(cursor.getColumnIndex("ToUserId")));
        session.setCurrentIndex(cursor.getInt(cursor.getColumnIndex("WhoSend")));
        session.setLoadState(cursor.getInt(cursor.getColumnIndex("NotRead")));
        session.setMsgType(cursor.getInt(cursor.getColumnIndex("MessageType")));
        session.setCreatedTime(cursor.getLong(cursor.getColumnIndex("CreateTime")));
        session.setTextContent(cursor.getString(cursor.getColumnIndex("SelfContent")));
        session.setAltContent(cursor.getString(cursor.getColumnIndex("OtherContent")));
        session.setMsgId(cursor.getLong(cursor.getColumnIndex("MsgId")));
        session.setUnreadCount(cursor.getInt(cursor.getColumnIndex("SendOk")));
        session.setRichText(cursor.getString(cursor.getColumnIndex("External")));
    }
    
    public final void setSession(ChatMessage session)
    {
        this.session = session;
    }
    
    public final ChatMessage getSession()
    {
        return session;
    }
}
