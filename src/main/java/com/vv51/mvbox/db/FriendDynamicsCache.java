/*
 * Caches one JSON payload per user id and relation code in a SQLite table, using RecordingTask as
 * the carrier: cover holds the user id, tempo the relation and note the JSON text. replace deletes
 * any existing row for the pair before inserting, so writes made through it leave one row per
 * pair. query reads rows back newest first, and exists and delete test or remove rows by the same
 * pair.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.RecordingTask;

import java.util.ArrayList;
import java.util.List;

/******************************************************
 * 缓存表
 ******************************************************/
public class FriendDynamicsCache
{
    public static final String TABLE = "friend_dynamics";
    public static final String Key_ID = "_ID";
    public static final String Key_UserID = "mUserID";
    public static final String Key_Relation = "mRelation";
    public static final String Key_JsonData = "mJsonData";
    public static final String Key_External = "external";

    /**
     * Key_Relation is INTEGER. The queries bind the relation as a string, which SQLite converts
     * under integer affinity before comparing.
     */
    public static final String createSql = String.format("CREATE TABLE %s(" +
            "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "%s TEXT, " +
            "%s INTEGER, " +
            "%s TEXT, " +
            "%s TEXT)",
            TABLE,
            Key_ID, Key_UserID, Key_Relation, Key_JsonData, Key_External);

    private static final String[] columns = new String[]{Key_ID, Key_UserID, Key_Relation, Key_JsonData, Key_External};
    com.vv51.mvbox.log.Logger log = new com.vv51.mvbox.log.Logger(this.getClass().getName());
    private SQLiteDatabase database = null;

    public FriendDynamicsCache(SQLiteDatabase datebase)
    {
        this.database = datebase;
    }

    /**
     * Reading maps fields differently from toContentValues: _ID goes to loopCount and the external
     * text goes to category, while the relation is not read back. Returns null rather than an
     * empty list when no rows match.
     */
    private List<RecordingTask> parseCursor(Cursor cursor){
        List<RecordingTask> list = new ArrayList<RecordingTask>();
        if(!cursor.moveToFirst()){
            if(cursor != null)cursor.close();
            list = null;
        }else {
            do {
                RecordingTask item = new RecordingTask();
                item.setCover(cursor.getString(cursor.getColumnIndex(Key_UserID)));
                item.setLoopCount(cursor.getInt(cursor.getColumnIndex(Key_ID)));
                item.setNote(cursor.getString(cursor.getColumnIndex(Key_JsonData)));
                item.setCategory(cursor.getString(cursor.getColumnIndex(Key_External)));
                list.add(item);
            } while (cursor.moveToNext());
            if(cursor != null)cursor.close();
        }
        return list;
    }

    private ContentValues toContentValues(RecordingTask info){
        ContentValues values = new ContentValues();
        values.put(Key_UserID, info.getCover());
        values.put(Key_Relation, info.getTempo());
        values.put(Key_JsonData, info.getNote());
        values.put(Key_External, "");
        return values;
    }

    /**
     * Deletes any row matching getCover() and getTempo() before inserting. The insert writes
     * getCover() as the user id, so the lookup and the stored row use the same field.
     */
    public boolean replace(RecordingTask info){
        if(exists(info.getCover(), info.getTempo())){
            delete(info.getCover(), info.getTempo());
        }
        long ret = database.insert(TABLE, null, toContentValues(info));
        log.info("ret:" + ret);
        return ret != -1;
    }

    /**
     * Any exception is swallowed and reported as false. Otherwise the result is true even when no
     * row matched, because the deleted-row count is compared only against -1.
     */
    public boolean delete(String mUserID, int mRelation){
        boolean ret = false;
        try {
            if(database.delete(TABLE, "mUserID =? and mRelation = ?", new String[]{mUserID,
                    String.valueOf(mRelation)}) != -1){
                ret = true;
            }
        }catch (Exception e){
        }
        return ret;
    }

    public List<RecordingTask> query(String userId, int relation){
        Cursor cursor = database.query(TABLE, columns, "mUserID =? and mRelation =?", new String[]{userId, String.valueOf(relation)}, null, null, Key_ID + " desc");
        return parseCursor(cursor);
    }

    /**
     * Opens a cursor only to test its row count, and closes it on both branches.
     */
    public boolean exists(String userId, int mRelation){
        Cursor cursor = database.query(TABLE, columns, "mUserID =? and mRelation = ?", new String[]{userId, String.valueOf(mRelation)}, null, null, null);
        boolean ret = false;
        if(cursor.getCount() == 0){
            cursor.close();
            ret = false;
        }else{
            cursor.close();
            ret = true;
        }
        return ret;
    }
}
