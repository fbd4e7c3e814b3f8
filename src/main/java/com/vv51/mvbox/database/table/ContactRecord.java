/*
 * Maps a chat contact, held as a ChatSession, to and from a database row. Plain fields go straight
 * to columns. The last message's auth data is packed by buildExternal into a JSON string in the
 * External column and unpacked by applyExternal when a row is read. Both directions read and write
 * the contact field, so setContact must fill it before toContentValues or fromCursor is called.
 */
package com.vv51.mvbox.database.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.AuthInfo;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.util.ResultHelper;

public class ContactRecord
{
    private ChatSession contact;
    
    public static String getCreateSql()
    {
        return String.format(
        "%s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s BIGINT, %s INTEGER, %s TEXT, %s INTEGER, %s INTEGER, %s TEXT",
        "SelfUserId",
        "UserId",
        "NickName",
        "Gender",
        "LastContent",
        "LastTime",
        "ShowType",
        "Age",
        "MsgCount",
        "SendOk",
        "Photo");
    }
    
    /**
     * Parses the stored External string. Only when it parses and its keyAuthInfo object has at
     * least one entry are the last message's auth fields filled from it; otherwise the contact is
     * left unchanged.
     */
    private void applyExternal(String json)
    {
        // The cast to Context selects the getInstance overload that takes a Context.
        ResultHelper rh = ResultHelper.getInstance((Context) null);
        JSONObject jsonObject = rh.parseJson(json);
        if(null != jsonObject)
        {
            JSONObject authInfoJso = jsonObject.getJSONObject("keyAuthInfo");
            if (authInfoJso.size() > 0) {
                contact.getLastMessage().parseAuth(authInfoJso);
            }
        }
    }
    
    /**
     * Builds the External string through ResultHelper's per-thread JSON object. The four auth
     * values are put first, and only then is the object fetched and stored under keyAuthInfo, the
     * key applyExternal reads back.
     */
    private String buildExternal()
    {
        AuthInfo authInfo = contact.getLastMessage();
        
        ResultHelper rh = ResultHelper.getInstance((Context) null);
        rh.putThreadJsonValue("authInfo", authInfo.getAuthInfo());
        rh.putThreadJsonValue("authState", authInfo.getAuthState());
        rh.putThreadJsonValue("authTime", authInfo.getAuthTime());
        rh.putThreadJsonValue("authType", authInfo.getAuthType());
        rh.putThreadJsonValue("keyAuthInfo", rh.getThreadJsonObject(true));
        return rh.getThreadJsonString(true);
    }
    
    public ContentValues toContentValues(ContentValues cv)
    {
        cv.put("SelfUserId", contact.getReceiverId());
        cv.put("UserId", contact.getSenderId());
        cv.put("NickName", contact.getSenderNickName());
        cv.put("Gender", contact.getSenderGender());
        cv.put("Photo", contact.getSenderPhoto());
        cv.put("ShowType", contact.getMsgShowType());
        cv.put("LastContent", contact.getLastContent());
        cv.put("LastTime", contact.getLastTime());
        cv.put("Age", contact.getSenderAge());
        cv.put("SendOk", contact.getUnreadCount());
        cv.put("MsgCount", contact.getMsgCount());
        cv.put("External", buildExternal());
        return cv;
    }
    
    public void fromCursor(Cursor cursor)
    {
        contact.setReceiverId(cursor.getString(cursor.getColumnIndex("SelfUserId")));
        contact.setSenderId(cursor.getString(cursor.getColumnIndex("UserId")));
        contact.setSenderNickName(cursor.getString(cursor.getColumnIndex("NickName")));
        contact.setSenderGender(cursor.getString(cursor.getColumnIndex("Gender")));
        contact.setSenderPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
        contact.setMsgShowType(cursor.getInt(cursor.getColumnIndex("ShowType")));
        contact.setUnreadCount(cursor.getInt(cursor.getColumnIndex("SendOk")));
        contact.setLastContent(cursor.getString(cursor.getColumnIndex("LastContent")));
        contact.setLastTime(cursor.getLong(cursor.getColumnIndex("LastTime")));
        contact.setSenderAge(cursor.getString(cursor.getColumnIndex("Age")));
        contact.setMsgCount(cursor.getInt(cursor.getColumnIndex("MsgCount")));
        // External is read last, after the plain fields, and it only touches the last message's
        // auth data.
        applyExternal(cursor.getString(cursor.getColumnIndex("External")));
    }
    
    public final void setContact(ChatSession session)
    {
        contact = session;
    }
    
    public final ChatSession getContact()
    {
        return contact;
    }
}
