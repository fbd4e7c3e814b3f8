/*
 * Stores singer lists in the SQLite table table_singer_info, grouped by the pid column, which
 * holds the key of a KeyedItem tag. replaceSingers swaps the whole group for one tag inside a
 * transaction, and getSingersByTag reads that group back as ArtistInfo objects. The external
 * column also serves as a hot flag. getSingersByTag matches it against two exact JSON strings and
 * returns the hot singers ahead of the others.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.module.KeyedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 歌手列表表
 */
public class SingerInfoTable
{
    /**
     * 歌手列表的表
     */
    public static final String createTableSql = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER,%s TEXT,%s TEXT,%s INTEGER,%s INTEGER,%s TEXT,%s TEXT,%s INTEGER,%s INTEGER,%s INTEGER,%s TEXT,%s TEXT)", 
                                            "table_singer_info", 
                                            "id", "aid", "name", "new_time", 
                                            "nmv", "nsong", "pic_link", "pinyini", 
                                            "song_num", "sid", "pid", "pinyins", "external");  
    
    private Logger logger = new Logger(this.getClass().getName());
    private SQLiteDatabase db = null;

    /**
     * Instantiates a new singer info table.
     * 
     * @param db
     *            the db
     */
    public SingerInfoTable(SQLiteDatabase db)
    {
        this.db = db;
    }

    public List<ArtistInfo> getSingersByTag(KeyedItem info)
    {
        logger.info("getAllSingerInfo info --> " + info.getValue() + " tag : " + info.getKey());
        List<ArtistInfo> infoList = new ArrayList<ArtistInfo>();
        // external must equal this string exactly. A row whose extra is any other text, even
        // equivalent JSON with different spacing, matches neither this query nor the second one
        // and is left out of the result.
        String[] args = new String[] { info.getKey().toString(), "{\"isHot\":true}" };
        logger.info("hot sel is --> pid=? and external=? t is --> " + args[1]);
        // No ORDER BY is given, so the order within each group is whatever SQLite returns.
        Cursor c = (db.query("table_singer_info", null, "pid=? and external=?", args, null, null, null));
        int iAll = c.getCount();
        logger.info("getAllSingerInfo hot ok count is --> " + iAll);

        if (iAll == 0)
        {
            // 数据库无数据
        }
        else
        {
            c.moveToFirst();
            for (int i = 0; i < iAll; i++)
            {
                ArtistInfo data = new ArtistInfo();
                data.setArtistId(c.getInt(c.getColumnIndex("aid")));
                data.setArtistName(c.getString(c.getColumnIndex("name")));
                data.setNewTime(c.getString(c.getColumnIndex("new_time")));
                data.setMvCount(c.getInt(c.getColumnIndex("nmv")));
                data.setSongCount(c.getInt(c.getColumnIndex("nsong")));
                data.setPic1Link(c.getString(c.getColumnIndex("pic_link")));
                data.setPinYinInitial(c.getString(c.getColumnIndex("pinyini")));
                data.setSongNum(c.getInt(c.getColumnIndex("song_num")));
                data.setSpaceId(c.getInt(c.getColumnIndex("sid")));
                data.setInitial(c.getString(c.getColumnIndex("pinyins")));
                data.setExtra(c.getString(c.getColumnIndex("external")));
                infoList.add(data);
                c.moveToNext();
            }

        }
        // The first cursor is closed before c is reused for the query on non-hot singers.
        c.close();

        // The second pass uses the same tag and appends the non-hot singers after the hot ones.
        // For example, 2 hot rows and 5 other rows give a list of 7 with the 2 hot singers first.
        args = new String[] { info.getKey().toString(), "{\"isHot\":false}" };
        c = (db.query("table_singer_info", null, "pid=? and external=?", args, null, null, null));
        iAll = c.getCount();

        if (iAll == 0)
        {
            // 数据库无数据
        }
        else
        {
            c.moveToFirst();
            for (int i = 0; i < iAll; i++)
            {
                ArtistInfo data = new ArtistInfo();
                data.setArtistId(c.getInt(c.getColumnIndex("aid")));
                data.setArtistName(c.getString(c.getColumnIndex("name")));
                data.setNewTime(c.getString(c.getColumnIndex("new_time")));
                data.setMvCount(c.getInt(c.getColumnIndex("nmv")));
                data.setSongCount(c.getInt(c.getColumnIndex("nsong")));
                data.setPic1Link(c.getString(c.getColumnIndex("pic_link")));
                data.setPinYinInitial(c.getString(c.getColumnIndex("pinyini")));
                data.setSongNum(c.getInt(c.getColumnIndex("song_num")));
                data.setSpaceId(c.getInt(c.getColumnIndex("sid")));
                data.setInitial(c.getString(c.getColumnIndex("pinyins")));
                data.setExtra(c.getString(c.getColumnIndex("external")));
                infoList.add(data);
                c.moveToNext();
            }
        }

        // iAll now holds only the non-hot count, not the size of the list.
        logger.info("getAllSingerInfo ok count is --> " + iAll);
        c.close();
        return infoList;
    }

    /**
     * Deletes every row of this tag and inserts the given list, all in one transaction. If an
     * exception escapes, endTransaction runs without setTransactionSuccessful, the old rows come
     * back, and false is returned.
     */
    public boolean replaceSingers(KeyedItem info, List<ArtistInfo> infoList)
    {
        String tableName = "table_singer_info";
        logger.info("updateSingerInfos table name --> " + tableName);
        
        try
        {
            String[] args = new String[] { info.getKey().toString() };
            db.beginTransaction();
            db.delete(tableName, "pid=?", args);
            logger.info("delete singer info ok");

            // One ContentValues is reused. Every key is put again on each pass, so no value
            // carries over from the previous singer.
            ContentValues values = new ContentValues();
            Iterator<ArtistInfo> iter = infoList.iterator();
            while (iter.hasNext())
            {
                ArtistInfo data = (ArtistInfo) iter.next();

                values.put("aid", data.getArtistId());
                values.put("name", data.getArtistName());
                values.put("new_time", data.getNewTime());
                values.put("nmv", data.getMvCount());
                values.put("nsong", data.getSongCount());
                values.put("pic_link", data.getPic1Link());
                values.put("pinyini", data.getPinYinInitial());
                values.put("song_num", data.getSongNum());
                values.put("sid", data.getSpaceId());
                // pid comes from the tag, not from the singer, and it is the column
                // getSingersByTag filters on.
                values.put("pid", info.getKey());
                values.put("pinyins", data.getInitial());
                values.put("external", data.getExtra());
                
                // insert reports a failed row as -1 without throwing, so a single bad row is
                // skipped and the rest still commit.
                db.insert(tableName, null, values);
            }
            db.setTransactionSuccessful();
            logger.info("updateSingerInfos table ok!");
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
}
