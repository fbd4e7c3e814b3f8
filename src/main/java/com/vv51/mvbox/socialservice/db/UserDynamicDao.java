/*
 * Stores per-user dynamic statistics (DynamicStats) in user_dynamic, keyed by UserId. getDynamic
 * reads one row, while update and insert write one; update matches rows on the stats label, so a
 * record must already exist, via insert, before update can change it. All three share a
 * UserStatsTable converter that is given its target object first.
 */
package com.vv51.mvbox.socialservice.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.database.table.UserStatsTable;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.util.StringUtils2;

/**
 * 保存用户动态统计
 */
public class UserDynamicDao {
    /**
     * Table DDL: Id, the UserStatsTable column definitions, and an External text column.
     */
    public static final String CREATE_TABLE_SQL = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s, %s TEXT)",
            "user_dynamic", "Id", UserStatsTable.columnDefinitions(), "External");
    private final SQLiteDatabase readDb;
    private final SQLiteDatabase writeDb;
    private final UserStatsTable converter = new UserStatsTable();

    public UserDynamicDao(SQLiteDatabase db){
        readDb = db;
        writeDb = db;
    }

    public UserDynamicDao(SQLiteDatabase readDB, SQLiteDatabase writeDB){
        readDb = readDB;
        writeDb = writeDB;
    }

    /**
     * Returns null when no row has this UserId; with several matches only the first is read.
     */
    public DynamicStats getDynamic(String userId){
        DynamicStats dynamicStats = null;
        String[] param = new String[1];
        param[0] = userId;
        Cursor cursor = readDb.query("user_dynamic", null, "UserId=?", param, null, null, null);

        if (cursor.getCount() != 0){
            cursor.moveToFirst();
            converter.setUserStats(new DynamicStats());
            converter.fromCursor(cursor);
            dynamicStats = converter.getUserStats();
        }
        cursor.close();

        return dynamicStats;
    }

    public boolean update(DynamicStats stats){
        boolean isSuccess = false;
        converter.setUserStats(stats);
        ContentValues values = new ContentValues();
        String[] param = new String[1];
        // The label is the UserId value of the row to update.
        param[0] = stats.getLabel();
        // A null or empty label returns false before the database is touched.
        if (stats.getLabel() == null || StringUtils2.isEmpty(stats.getLabel())){
            return isSuccess;
        }
        try {
            // Zero rows updated, such as when no row exists for the label yet, leaves the result
            // false.
            int count = writeDb.update("user_dynamic", converter.toContentValues(values), "UserId=?", param);
            if (count > 0){
                isSuccess = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Positive ids are success since autoincrement starts at 1 and failure returns -1.
     */
    public boolean insert(DynamicStats stats){
        converter.setUserStats(stats);
        ContentValues values = new ContentValues();
        long id = writeDb.insert("user_dynamic", null, converter.toContentValues(values));
        return id > 0;
    }
}
