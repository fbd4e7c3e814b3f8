/*
 * Keeps an in-memory map of the rows in table_singer_info_index, keyed by the tag column, and
 * keeps the map and the table in step when a singer is saved. The constructor reads every row
 * once. After that, checkSingerState compares the cached time string with the incoming one to
 * choose between insert, updating the time, or no write. saveSingerInfo runs that choice inside a
 * transaction and then replaces the cached entry. The map is filled only in the constructor and
 * changed afterwards only by saveSingerInfo.
 */
package com.vv51.mvbox.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.KeyedItem;

import java.util.HashMap;
import java.util.Map;

public class SingerTableIndex {
    private Logger logger = new Logger(getClass().getName());
    private SQLiteDatabase database = null;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, KeyedItem> singers = new HashMap();
    /**
     * tag is the INTEGER PRIMARY KEY, so the table holds at most one row per singer id and the map
     * cannot receive duplicate keys from it.
     */
    public static final String createTableSql = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY,%s TEXT,%s TEXT)", new Object[]{"table_singer_info_index", "tag", "time", "name"});

    public SingerTableIndex(SQLiteDatabase db) {
        this.database = db;
        this.logger.info("DBSingerTableIndex()");
        Cursor cur = this.database.query("table_singer_info_index", null, null, null, null, null, null);
        int count = cur.getCount();
        this.logger.info("DBSingerTableIndex query count --> " + count);
        // An empty table skips the loop, but the cursor is still closed below.
        if (count != 0) {
            cur.moveToFirst();
            for (int i = 0; i < count; i++) {
                KeyedItem s = new KeyedItem();
                s.setId(Integer.valueOf(cur.getInt(cur.getColumnIndex("tag"))));
                s.setKey(cur.getString(cur.getColumnIndex("time")));
                s.setValue(cur.getString(cur.getColumnIndex("name")));
                this.singers.put(s.getId(), s);
                cur.moveToNext();
            }
        }
        cur.close();
    }

    public boolean saveSingerInfo(KeyedItem singer) {
        this.logger.info("updateSingerTableInfo");
        boolean result = true;
        try {
            this.database.beginTransaction();
            int state = checkSingerState(singer);
            // State 1 (unchanged) matches neither case, so nothing is written, yet the transaction
            // is still marked successful and the cache entry is replaced.
            switch (state) {
                case -1:
                    this.logger.info("save singer table info");
                    ContentValues values = new ContentValues();
                    values.put("tag", singer.getId());
                    values.put("time", singer.getKey());
                    values.put("name", singer.getValue());
                    this.database.insert("table_singer_info_index", null, values);
                    break;
                case 0:
                    KeyedItem table = this.singers.get(singer.getId());
                    this.logger.info("singer info time --> old :" + table.getKey() + " new :" + singer.getKey());
                    String time = singer.getKey();
                    ContentValues timeValues = new ContentValues();
                    timeValues.put("time", time);
                    // Only the time column is rewritten; a changed name is stored in the cache but
                    // not in the row.
                    this.database.update("table_singer_info_index", timeValues, "tag=?", new String[]{table.getId().toString()});
                    break;
            }
            this.database.setTransactionSuccessful();
            // Runs only when every step before it succeeded; on an exception the transaction rolls
            // back and the old cache entry stays.
            this.singers.put(singer.getId(), singer);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            this.database.endTransaction();
        }
        return result;
    }

    // -1: not stored yet, 0: stored with a different time, 1: stored and unchanged
    public int checkSingerState(KeyedItem singer) {
        if (this.singers.containsKey(singer.getId())) {
            KeyedItem table = this.singers.get(singer.getId());
            this.logger.info("singer info time --> old :" + table.getKey() + " new :" + singer.getKey());
            // Example: cached time "a" and incoming "a" give 1; cached "a" and incoming "b" give
            // 0.
            if (table.getKey().equals(singer.getKey())) {
                return 1;
            }
            return 0;
        }
        return -1;
    }
}
