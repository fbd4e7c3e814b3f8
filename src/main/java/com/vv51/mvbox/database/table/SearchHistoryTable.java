/*
 * Stores search history in an SQLite table, one row per search text and type, with a creation
 * time. A TimedEntry carries each row, and its count field holds the type. Inserting first updates
 * a row with the same text and type, so a repeated search refreshes its time instead of adding a
 * row. Reads return one type's entries newest first, and deletes remove rows by type or by text
 * and type.
 */
package com.vv51.mvbox.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.TimedEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史的表操作
 * 
 *
 */
public class SearchHistoryTable {
	/**
	 * The external column is defined here but is never written or read by the methods below.
	 */
	public static final String CREATE_TABLE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT,%s BIGINT,%s BIGINT,%s TEXT)",
			"table_search_history_ext",
			"id",
			"history",
			"CreateTime",
			"type",
			"external");
	
	private Logger  logger = new Logger(this.getClass().getName());
	private SQLiteDatabase db = null;

	public SearchHistoryTable(SQLiteDatabase db) {
		this.db = db;
	}

	public List<TimedEntry> getSearchHistory(int type) {
		List<TimedEntry> list = new ArrayList<TimedEntry>();
		Cursor cursor = null;
		try {
			// All rows are fetched newest first and the loop below filters them by type; for rows
			// of types 1, 2, 1 and type 1, the list gets the two type-1 rows in that order.
			cursor = db.query("table_search_history_ext", null, null, null, null, null, "CreateTime desc");
			int count = cursor.getCount();
			logger.info("getAllSearchHistoryInfo ok count is --> " + count);
			if (count != 0) {
				cursor.moveToFirst();
				TimedEntry searchHistoryInfo = null;
				for (int loop = 0; loop < count; loop++) {
					searchHistoryInfo = new TimedEntry();
					searchHistoryInfo.setName(
							cursor.getString(cursor.getColumnIndex("history")));
					searchHistoryInfo.setTimestamp(
							cursor.getLong(cursor.getColumnIndex("CreateTime")));
					searchHistoryInfo.setCount(
							cursor.getInt(cursor.getColumnIndex("type")));
					if (searchHistoryInfo.getCount() == type) {
						list.add(searchHistoryInfo);
					}
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			// A failure part way through returns the entries gathered so far, and the cursor is
			// still closed in finally.
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	public boolean insertSearchHistory(TimedEntry searchHistoryInfo) {
		logger.debug("insertSearchHistoryInfoExt --> " + searchHistoryInfo.getName());
		ContentValues values = new ContentValues();
		values.put("history", searchHistoryInfo.getName());
		values.put("CreateTime", searchHistoryInfo.getTimestamp());
		values.put("type", searchHistoryInfo.getCount());

		boolean ret = false;
		int key = -1;
		try {
			// Any exception from the update is dropped and key stays -1, so the insert below is
			// tried.
			key = db.update("table_search_history_ext", values, "history=? and type=?",
					new String[] { searchHistoryInfo.getName(),
					String.valueOf(searchHistoryInfo.getCount()) });
		} catch (Exception e) {
		}
		// Update an existing entry first, insert only when nothing matched
		if (key > 0)
			ret = true;
		else {
			// insert returns -1 on failure, so only that case gives false.
			if (db.insert("table_search_history_ext", null, values) < 0)
				ret = false;
			else
				ret = true;
		}
		return ret;
	}

	public void deleteSearchHistoryByType(int type) {
		TimedEntry searchHistoryInfo = new TimedEntry();
		searchHistoryInfo.setCount(type);
		try {
			// On an exception setTransactionSuccessful is skipped, so endTransaction in finally
			// rolls the delete back.
			db.beginTransaction();
			db.delete("table_search_history_ext", "type=?",
					new String[] { String.valueOf(type) });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	public boolean deleteSearchHistory(TimedEntry searchHistoryInfo) {
		logger.info("deleteSearchHistoryInfoExt" + searchHistoryInfo.getName());
		return db.delete("table_search_history_ext", "history=? and type=?",
				new String[] { searchHistoryInfo.getName(), String.valueOf(searchHistoryInfo.getCount()) }) != -1;
	}

}
