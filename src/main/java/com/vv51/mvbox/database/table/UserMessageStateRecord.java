/*
 * Maps a user's message-state object to and from one row of eight columns: seven integers and one
 * text column that holds the chat messages as a string. The object is held in stateInfo, which
 * setStateInfo must fill before toContentValues or fromCursor, because both dereference it.
 */
package com.vv51.mvbox.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;

public class UserMessageStateRecord
{
    private IPCUserMessageStateInfo stateInfo;
    
    public static String getCreateSql()
    {
        return String.format("%s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s TEXT",
        "MsgFilter",
        "MsgFqcy",
        "UserStatus",
        "CurInteval",
        "NotReadSize",
        "GreetCount",
        "ChatCount",
        "ChatMessage");
    }
    
    public ContentValues toContentValues(ContentValues cv)
    {
        cv.put("MsgFilter", stateInfo.getMessageState());
        cv.put("MsgFqcy", stateInfo.getChatState());
        cv.put("UserStatus", stateInfo.getDynamicState());
        cv.put("CurInteval", stateInfo.getPageSize());
        cv.put("NotReadSize", stateInfo.getUnreadCount());
        cv.put("GreetCount", stateInfo.getSyncState());
        cv.put("ChatCount", stateInfo.getErrorCount());
        // The chat messages are turned into one string here and rebuilt from it by
        // setChatMessageFromString in fromCursor, so the two formats must stay in step.
        cv.put("ChatMessage", stateInfo.chatMessagesToString());
        return cv;
    }
    
    /**
     * Reads the cursor's current row. Each column is looked up by name, and getColumnIndex returns
     * -1 for a name the query did not select.
     */
    public void fromCursor(Cursor cursor)
    {
        stateInfo.setMessageState(cursor.getInt(cursor.getColumnIndex("MsgFilter")));
        stateInfo.setChatState(cursor.getInt(cursor.getColumnIndex("MsgFqcy")));
        stateInfo.setDynamicState(cursor.getInt(cursor.getColumnIndex("UserStatus")));
        stateInfo.setPageSize(cursor.getInt(cursor.getColumnIndex("CurInteval")));
        stateInfo.setUnreadCount(cursor.getInt(cursor.getColumnIndex("NotReadSize")));
        stateInfo.setSyncState(cursor.getInt(cursor.getColumnIndex("GreetCount")));
        stateInfo.setErrorCount(cursor.getInt(cursor.getColumnIndex("ChatCount")));
        stateInfo.setChatMessageFromString(cursor.getString(cursor.getColumnIndex("ChatMessage")));
    }
    
    public void setStateInfo(IPCUserMessageStateInfo stateInfo)
    {
        this.stateInfo = stateInfo;
    }
    
    public IPCUserMessageStateInfo getStateInfo()
    {
        return stateInfo;
    }
}
