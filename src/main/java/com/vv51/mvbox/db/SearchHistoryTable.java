/*
 * Keeps search history in the SQLite table table_search_history, one row per distinct text along
 * with its timestamp. Entries are read back newest first as TimedEntry objects, added one at a
 * time, deleted by exact text, or cleared all at once, always through the database handle passed
 * to the constructor.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.TimedEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史表
 */
public class SearchHistoryTable
{
    /**
     * 搜索历史的表
     */
    public static final String createTableSql = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT,%s TEXT UNIQUE,%s BIGINT,%s TEXT)", 
                                            "table_search_history", "id", "history", "CreateTime", "external");
    
    private Logger logger = new Logger(this.getClass().getName());
    private SQLiteDatabase db = null;

    /**
     * Instantiates a new search history table.
     * 
     * @param db
     *            the db
     */
    public SearchHistoryTable(SQLiteDatabase db)
    {
        this.db = db;
    }

    public List<TimedEntry> getAllSearchHistory()
    {
        // An exception while reading is printed, and the entries read before it are still
        // returned. The cursor is closed in finally either way.
        List<TimedEntry> infoList = new ArrayList<TimedEntry>();
        Cursor cursor = null;
        int i;
         
        try
        {
            // Ordered by CreateTime descending, so the entry with the largest timestamp comes
            // first.
            cursor = db.query("table_search_history", null, null,
                    null, null, null, "CreateTime desc");

            int iAll = cursor.getCount();
            logger.info("getAllSearchHistoryInfo ok count is --> " + iAll);

            if (iAll!=0)
            {
                cursor.moveToFirst();
                for (i = 0; i < iAll; i++)
                {
                    TimedEntry data = new TimedEntry();
                    data.setName(cursor.getString(cursor.getColumnIndex("history")));
                    data.setTimestamp(cursor.getLong(cursor.getColumnIndex("CreateTime")));
                    infoList.add(data);
                    cursor.moveToNext();
                }
                
            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return infoList;
    }

    public boolean insertSearchHistory(TimedEntry data)
    {
        logger.debug("insertSearchHistoryInfoExt --> " + data.getName());       
        
        try
        {
            // history is UNIQUE, so inserting text that already exists fails inside insert. insert
            // returns -1 instead of throwing, so the old row and its timestamp stay and this
            // method still returns true.
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("history", data.getName());
            values.put("CreateTime", data.getTimestamp());
            db.insert("table_search_history", null, values);
            db.setTransactionSuccessful();
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            db.endTransaction();
        }

        return false;
    }

    public void clearSearchHistory()
    {
        try
        {
            db.beginTransaction();
            // Deletes every row. The transaction commits only if setTransactionSuccessful was
            // reached before endTransaction.
            db.delete("table_search_history", null, null);
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            db.endTransaction();
        }     
    }

    /**
     * Matches the stored text exactly. delete returns a row count, so the result is true even when
     * no row had that text.
     */
    public boolean deleteSearchHistory(TimedEntry data)
    {
        logger.info("deleteSearchHistoryInfoExt" + data.getName());        
        
        return db.delete("table_search_history", "history=?", new String[]{data.getName()})!=-1;
    }
}
