/*
 * Keeps a single IPCUserMessageInfo snapshot in user_message_info. save replaces the whole table
 * with one row, get reads the first row back, and clear empties the table. A shared
 * UserMessageTable converter holds the object being read or written between calls.
 */
package com.vv51.mvbox.socialservice.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.database.table.UserMessageTable;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;

public class UserMessageDao {
    public static final String CREATE_TABLE_SQL = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s, %s TEXT)",
            "user_message_info", "Id", UserMessageTable.columnDefinitions(), "External");
    private final SQLiteDatabase readDb;
    private final SQLiteDatabase writeDb;
    private UserMessageTable converter = new UserMessageTable();

    public UserMessageDao(SQLiteDatabase readDB, SQLiteDatabase writeDB){
        readDb = readDB;
        writeDb = writeDB;
    }

    /**
     * Returns null for an empty table; if the query or conversion throws, it returns whatever
     * message info the converter holds from its last use.
     */
    public IPCUserMessageInfo get(){
        try{
            Cursor cursor = readDb.query("user_message_info", null, null, null, null, null, null);

            if (cursor.getCount() == 0){
                cursor.close();
                return null;
            }

            cursor.moveToFirst();
            converter.setMessageInfo(new IPCUserMessageInfo());
            converter.fromCursor(cursor);
            cursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return converter.getMessageInfo();
    }

    public boolean save(IPCUserMessageInfo messageInfo){

        converter.setMessageInfo(messageInfo);
        // Deleting every row first keeps at most one row in the table; the delete and insert are
        // not in one transaction.
        writeDb.delete("user_message_info", null, null);
        ContentValues values = new ContentValues();
        long id = writeDb.insert("user_message_info", null, converter.toContentValues(values));
        return  id > 0;
    }

    /**
     * 清空数据
     */
    public boolean clear(){
        int count = writeDb.delete("user_message_info", null, null);
        // Returns false when the table was already empty, even though nothing failed.
        return count > 0;
    }
}
