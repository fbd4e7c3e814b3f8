/*
 * Keeps one message-state record in the chat_state table as a single row whose Id is fixed at 0.
 * getState fills a caller-supplied IPCUserMessageStateInfo from that row, and saveState writes it
 * back by updating Id 0 or, when no such row exists yet, inserting it with Id 0. Both go through
 * one shared UserMessageStateRecord converter, which is given the state object first.
 */
package com.vv51.mvbox.socialservice.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.database.table.UserMessageStateRecord;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;

/**
 * 表中只保存一份数据，主键Id固定为0
 */
public class ChatStateDao {
    /**
     * Table DDL: Id, the UserMessageStateRecord columns, and an External text column.
     */
    public static final String CREATE_TABLE_SQL = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s, %s TEXT)",
            "chat_state", "Id", UserMessageStateRecord.getCreateSql(), "External");
    private final SQLiteDatabase readDb;
    private final SQLiteDatabase writeDb;
    private final UserMessageStateRecord converter = new UserMessageStateRecord();

    public ChatStateDao(SQLiteDatabase db){
        readDb = db;
        writeDb = db;
    }

    public ChatStateDao(SQLiteDatabase readDB, SQLiteDatabase writeDB){
        readDb = readDB;
        writeDb = writeDB;
    }

    /**
     * The passed object is the fill target; when the table is empty fromCursor is skipped and the
     * converter's current state is returned without reading any row.
     */
    public IPCUserMessageStateInfo getState(IPCUserMessageStateInfo state){
        converter.setStateInfo(state);
        Cursor cursor = null;

        try {
            // No filter is applied, since only the first row is read.
            cursor = readDb.query("chat_state", null, null, null, null, null, null);
            if (cursor.getCount() > 0){
                cursor.moveToFirst();
                converter.fromCursor(cursor);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null)
                cursor.close();
        }

        return converter.getStateInfo();
    }

    public boolean saveState(IPCUserMessageStateInfo state){
        boolean isSuccess = false;
        try{
            converter.setStateInfo(state);
            ContentValues values = new ContentValues();
            values = converter.toContentValues(values);
            // Tries the row with Id 0 first; zero rows changed means it does not exist yet.
            isSuccess = writeDb.update("chat_state", values, "Id=?", new String[]{"0"}) > 0;
            if (!isSuccess) {
                values.put("Id", 0);
                // insert returns the rowid, which is 0 here, or -1 when the insert fails.
                isSuccess = writeDb.insert("chat_state", null, values) >= 0L;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Stays false when the converter or the database call throws.
        return isSuccess;
    }
}
