/*
 * Keeps a searchable copy of singers in the SQLite table table_singer_search and matches them
 * against a typed key. updateSingers replaces the whole table with the given singers, leaving out
 * those whose extra JSON flags isHot. searchSingers builds four LIKE patterns from the key and
 * maps the matching rows to ArtistInfo objects. A row matches if the key appears in name or
 * pinyini, or if pinyini holds the key's first letter and pinyins holds a '|'-led prefix followed
 * by the key.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 歌手搜索表
 */
public class SingerSearchTable
{

    /**
     * 歌手搜索的表
     */
    public static final String createTableSql = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT,%s INTEGER,%s TEXT,%s TEXT,%s INTEGER,%s INTEGER,%s TEXT,%s TEXT,%s INTEGER,%s INTEGER,%s TEXT,%s TEXT)", 
                                            "table_singer_search", 
                                            "id", "aid", "name", "new_time", 
                                            "nmv", "nsong", "pic_link", "pinyini", 
                                            "song_num", "sid", "pinyins", "external");
    
    private Logger logger = new Logger(this.getClass().getName());
    private SQLiteDatabase db = null;

    /**
     * Instantiates a new singer search table.
     * 
     * @param db
     *            the db
     */
    public SingerSearchTable(SQLiteDatabase db)
    {
        logger.info("DBSingerSearchTable");
        this.db = db;
    }

    public List<ArtistInfo> searchSingers(String key)
    {
        logger.info("getSearchSingerInfo key is --> " + key);

        List<ArtistInfo> infoList = new ArrayList<ArtistInfo>();
        // AND binds tighter than OR, so this reads as name LIKE ?1 OR pinyini LIKE ?2 OR (pinyini
        // LIKE ?3 AND pinyins LIKE ?4).
        String sel = "name like ? or pinyini like ? or pinyini like ? and pinyins like ?";

        // An empty key returns the empty list before any query runs.
        if (StringUtils2.isEmpty(key))
        {
            return infoList;
        }

        List<String> list = new ArrayList<String>();
        String initialPattern = "";
        String prefixPattern = "";
        String prefix = key;
        // 取关键字的前缀，并把前缀中的"ng"替换为"n|g"
        if (key.length() > 1)
        {
            // When "ng" first appears at index 1, as in "ang", the prefix takes three characters;
            // the key is then at least 3 long.
            if (key.indexOf("ng") == 1)
            {
                prefix = key.substring(0, 3);
            }
            else
            {
                // Otherwise, a key that starts with 'a' and whose second letter is not n, i or o
                // keeps one letter ("ab" gives "a"). Any other key keeps two letters ("zhang"
                // gives "zh", "an" gives "an").
                if (key.charAt(0) == 'a' && key.charAt(1) != 'n' && key.charAt(1) != 'i' && key.charAt(1) != 'o')
                {
                    prefix = key.substring(0, 1);
                }
                else
                {
                    prefix = key.substring(0, 2);
                }
            }
            // Each "ng" in the prefix becomes "n|g", so "ang" becomes "an|g". A single-letter key
            // skips all of this, and its prefix is the key itself.
            prefix = prefix.replace("ng", "n|g");
        }

        // The same contains-pattern is bound for both the name test and the first pinyini test.
        list.add(getLikeString(key));
        list.add(getLikeString(key));

        initialPattern = getLikeString(key.charAt(0));
        // Worked example for the key "zhang": the patterns are "%zhang%", "%zhang%", "%z%" and
        // "%|zh%zhang%". The last one needs a '|' followed by "zh" in pinyins, with "zhang"
        // somewhere after it. A % or _ inside the key acts as a LIKE wildcard.
        prefixPattern = getLikeString("|" + prefix + "%" + key);

        list.add(initialPattern);
        list.add(prefixPattern);

        logger.debug(list.get(0) + " " + list.get(1) + " " + list.get(2) + " " + list.get(3));
        logger.debug("sel is --> " + sel + " : " + list.get(0));
        Cursor c = null;

        try
        {
            // Only SQLiteException is caught; the cursor is closed in finally in every case.
            c = db.query("table_singer_search", null, sel, list
                    .toArray(new String[list.size()]), null, null, null);

            int iAll = c.getCount();

            if (iAll == 0)
            {
                // 数据库无数据
            }
            else
            {
                c.moveToFirst();
                for (int i = 0; i < iAll; i++)
                {
                    // The external column is not read, so the returned singers carry no extra
                    // value.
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
                    infoList.add(data);
                    c.moveToNext();
                }
            }
            logger.debug("-----------------------------ok-----------------------------");
        }
        catch (SQLiteException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (c != null)
            {
                c.close();
            }
        }
        return infoList;
    }

    public boolean updateSingers(List<ArtistInfo> infoList)
    {
        logger.info("DBSingerSearchTable updateSingerInfos");
        String tableName  = "table_singer_search";
        boolean result = false;
        try
        {
            db.beginTransaction();
            // Clears the whole table first. If an exception escapes later, endTransaction runs
            // without setTransactionSuccessful, the old rows are restored, and false is returned.
            db.delete(tableName, null, null);

            ContentValues values = new ContentValues();
            Iterator<ArtistInfo> iter = infoList.iterator();
            while (iter.hasNext())
            {
                ArtistInfo data = (ArtistInfo) iter.next();
                // A singer is skipped only when its extra parses to a non-empty JSON object whose
                // isHot is true; getBooleanValue gives false for a missing key.
                JSONObject jsonObject = JSONObject.parseObject(data.getExtra());
                if (jsonObject != null && !jsonObject.isEmpty() && jsonObject.getBooleanValue("isHot"))
                {
                    logger.info("isHot updateSingerInfos ---> "  + data.getArtistName()+" "+data.getExtra());
                    continue;
                }
                else
                {
                    // external is never put, so inserted rows leave it NULL. The reused
                    // ContentValues has all ten keys overwritten on each pass, so no value leaks
                    // from one singer to the next.
                    values.put("aid", data.getArtistId());
                    values.put("name", data.getArtistName());
                    values.put("new_time", data.getNewTime());
                    values.put("nmv", data.getMvCount());
                    values.put("nsong", data.getSongCount());
                    values.put("pic_link", data.getPic1Link());
                    values.put("pinyini", data.getPinYinInitial());
                    values.put("song_num", data.getSongNum());
                    values.put("sid", data.getSpaceId());
                    values.put("pinyins", data.getInitial());
                    db.insert(tableName, null, values);
                }        
            }
            db.setTransactionSuccessful();
            result = true;
            logger.info("updateSingerInfos table ok! " + tableName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            db.endTransaction();
        }

        return result;
    }

    /**
     * 获取子字符串匹配表达式
     * 
     * @param words
     *            查询的关键字
     * @return like表达式
     */
    private String getLikeString(String words)
    {
        // Wraps the key in % so that LIKE matches it anywhere in the column.
        return "%" + words + "%";
    }

    /**
     * 获取首字母匹配表达式
     * 
     * @param words
     *            查询的关键字
     * @return like表达式
     */
    private String getLikeString(char words)
    {
        // The leading String makes + append the char as a character, so 'z' gives "%z%" and not
        // its numeric code.
        return "%" + words + "%";
    }
}
