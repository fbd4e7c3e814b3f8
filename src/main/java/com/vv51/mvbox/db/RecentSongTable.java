/*
 * Stores the songs a user recently picked in the SQLite table "recent" and reads them back as
 * SongBase objects. The caller passes an open SQLiteDatabase to the constructor, and every method
 * works through that one handle. Writes go through toContentValues, which builds a full row, or
 * toBriefValues, which builds three columns. Reads query with "_ID desc" and hand the cursor to
 * readSongs, which maps each row to a song and closes the cursor. addRecent first deletes rows
 * with the same mKscSongID, so a re-added song gets a new autoincrement _ID and sorts to the top.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近点歌的歌曲表
 */
public class RecentSongTable
{
    /**
     * Column names in table order. createTableSql pairs columns[i] with the i-th type in its
     * format string, and the queries use this array as their projection. A new column must
     * therefore be added to the array and to the type list at the same index.
     */
    private static final String[] columns = new String[] { "_ID", "ImageUrl", "IsNative", "mFileName", "mFileTitle", "mDuration", "mSinger", "mAlbum", "mYear", "mFileType", 
        "mFileSize", "mfilePath", "mPic", "mUserId", "mIsSynchronized", "mVocalID", "mSource", "mSongSrc", "mSongUrl", "mKscUrl", 
        "mMVUrl", "mOLUrl", "mNetSongType", "mPhotoBig", "mPhotoSmall", "mSingerID", "mWritedTime", "mKscSongID", "external" };
    /**
     * 最近点歌的表
     */
    public static final String createTableSql = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER,"
                                                  +"%s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT)", 
                                                  "recent", 
                                                  columns[0], columns[1], columns[2], columns[3], columns[4], columns[5], columns[6], columns[7], columns[8], 
                                                  columns[9], columns[10], columns[11], columns[12], columns[13], columns[14], columns[15], columns[16], columns[17], columns[18], 
                                                  columns[19], columns[20], columns[21], columns[22], columns[23], columns[24], columns[25], columns[26], columns[27], columns[28]);

    Logger logger = new Logger(this.getClass().getName());
    /**
     * Handle supplied by the caller; this class neither opens nor closes it.
     */
    private SQLiteDatabase db = null;

    /**
     * Recent songs.
     * @param db the db
     */
    public RecentSongTable(SQLiteDatabase db)
    {
        this.db = db;
    }

    /**
     * 从游标读取歌曲列表，读取后关闭游标
     */
    private List<SongBase> readSongs(Cursor cursor)
    {
        // Each row becomes one song from SongFactory.createSong(true), with both its base fields
        // and its online-song part filled by column name. The cursor is closed on both paths, so
        // the caller must not use it afterwards.
        List<SongBase> list = new ArrayList<SongBase>();
        SongBase info;
        Cursor c = cursor;
        // moveToFirst is false when the result has no rows, so the list stays empty and the cursor
        // is only closed.
        if (!c.moveToFirst())
        {
            if (c != null)
            {
                c.close();
            }
        }
        else 
        {
            
            do
            {
                // Columns are looked up with getColumnIndex, so their order in the projection does
                // not matter, but every column read here must be in the projection passed to the
                // query.
                info = SongFactory.createSong(true);
                info.setId(c.getInt(c.getColumnIndex("_ID")));
                // ImageUrl is stored in, and restored to, the online song's extra field.
                info.getOnlineSong().setExtra(c.getString(c.getColumnIndex("ImageUrl")));
                info.setFileName(c.getString(c.getColumnIndex("mFileName")));
                info.setSongName(c.getString(c.getColumnIndex("mFileTitle")));
                info.setDuration(c.getInt(c.getColumnIndex("mDuration")));
                info.setSinger(c.getString(c.getColumnIndex("mSinger")));
                info.setAlbum(c.getString(c.getColumnIndex("mAlbum")));
                info.setYear(c.getString(c.getColumnIndex("mYear")));
                info.setFileType(c.getInt(c.getColumnIndex("mFileType")));
                info.setFileSize(c.getInt(c.getColumnIndex("mFileSize")));
                info.setUserId(c.getInt(c.getColumnIndex("mUserId")));
                info.setFilePath(c.getString(c.getColumnIndex("mfilePath")));
                
                info.getOnlineSong().setIsNative(c.getInt(c.getColumnIndex("IsNative")));
                info.getOnlineSong().setVocalId(c.getInt(c.getColumnIndex("mVocalID")));
                info.getOnlineSong().setSongSrc(c.getString(c.getColumnIndex("mSongSrc")));
                info.getOnlineSong().setSongUrl(c.getString(c.getColumnIndex("mSongUrl")));
                info.getOnlineSong().setKscUrl(c.getString(c.getColumnIndex("mKscUrl")));
                info.getOnlineSong().setMvUrl(c.getString(c.getColumnIndex("mMVUrl")));
                info.getOnlineSong().setOlUrl(c.getString(c.getColumnIndex("mOLUrl")));
                
                info.getOnlineSong().setSource(c.getInt(c.getColumnIndex("mSource")));
                info.getOnlineSong().setNetSongType(c.getInt(c.getColumnIndex("mNetSongType")));
                info.getOnlineSong().setPhoto1(c.getString(c.getColumnIndex("mPhotoBig")));
                info.getOnlineSong().setPhotoSmall(c.getString(c.getColumnIndex("mPhotoSmall")));
                info.getOnlineSong().setSingerId(c.getString(c.getColumnIndex("mSingerID")));
                info.getOnlineSong().setKscSongId(c.getString(c.getColumnIndex("mKscSongID")));
                // mWritedTime holds the milliseconds from System.currentTimeMillis that
                // toContentValues wrote.
                info.getOnlineSong().setWritedTime(c.getLong(c.getColumnIndex("mWritedTime")));
                list.add(info);
            } while (c.moveToNext());
            
            if (c != null)
            {
                c.close();
            }
        }
        return list;
    }

    /**
     * SongInfo转成ContentValues时要注意字段之间的映射关系
     * 
     * @param info
     *            the info
     * @return the content values
     */
    private ContentValues toContentValues(SongBase info)
    {
        // Songs that report isLocal get null here instead of a row of values.
        if (info.isLocal())
        {
            return null;
        }
        SongItem song = info.getOnlineSong();

        // _ID is left out, so SQLite's AUTOINCREMENT assigns a new id, larger than any used
        // before, on each insert.
        ContentValues values = new ContentValues();
        values.put("ImageUrl", info.getOnlineSong().getExtra());
        values.put("IsNative", song.getIsNative());
        values.put("mFileName", song.getFileName());
        values.put("mfilePath", song.getFilePath());
        values.put("mFileTitle", song.getSongName());
        values.put("mDuration", song.getDuration());
        values.put("mSinger", song.getSinger());
        values.put("mAlbum", song.getAlbum());
        values.put("mYear", song.getYear());
        values.put("mFileType", song.getFileType());
        values.put("mFileSize", song.getFileSize());
        values.put("mUserId", song.getUserId());
        values.put("mVocalID", song.getVocalId());
        values.put("mSongSrc", song.getSongSrc());

        // mSource is always written as 5, whatever source the song carries; readSongs reads it
        // back into setSource.
        values.put("mSource", 5);
        values.put("mSongUrl", song.getSongUrl());
        values.put("mKscUrl", song.getKscUrl());
        values.put("mMVUrl", song.getMvUrl());
        values.put("mOLUrl", song.getOlUrl());
        
        values.put("mSongSrc", song.getSongSrc());
        values.put("mNetSongType", song.getNetSongType());
        values.put("mPhotoBig", song.getPhoto1());
        values.put("mPhotoSmall", song.getPhotoSmall());
        values.put("mSingerID", song.getSingerId());
        values.put("mKscSongID", song.getKscSongId());
        // The write time is the moment of conversion, not a value taken from the song, so adding
        // the song again refreshes it.
        values.put("mWritedTime", System.currentTimeMillis());

        values.put("external", "");
        return values;
    }

    /**
     * Only ImageUrl, IsNative and mKscUrl are filled, so an update with these values leaves every
     * other column of the matched rows unchanged.
     */
    private ContentValues toBriefValues(SongBase info)
    {
        ContentValues values = new ContentValues();
        values.put("ImageUrl", info.getOnlineSong().getExtra());
        values.put("IsNative", info.getOnlineSong().getIsNative());

        values.put("mKscUrl", info.getOnlineSong().getKscUrl());
        return values;
    }

    /**
     * 获取最近点歌的歌曲列表
     * 
     * @return the recent songs
     */
    public List<SongBase> getRecentSongs()
    {
        // AUTOINCREMENT ids only grow, so ordering by _ID descending lists the most recently
        // inserted song first.
        Cursor c = db.query("recent", columns, null, null, null, null, "_ID desc");
        return readSongs(c);
    }

    /**
     * Add recent.
     * 
     * @param song
     *            the song
     * @return true, if add recent
     */
    public boolean addRecent(SongBase song)
    {
        // Rows with the same mKscSongID are removed before the insert, which keeps one row per
        // song id and moves a repeated song to the newest position. The result of the delete is
        // ignored.
        deleteRecent(song);
        // insert returns the new row id, or -1 when SQLite reports an error; the boolean result
        // reflects which one came back.
        long id = db.insert("recent", null, toContentValues(song));
        logger.info("ret:" + id);
        return id != -1;
    }

    /**
     * Deletes each song of the list from the records.
     * 
     * @param songInfoList
     *            the song info list
     * @return true if every deletion succeeded.
     */
    public boolean addRecentList(List<SongBase> songInfoList)
    {
        // Starts true, so an empty list reports success.
        boolean ret = true;

        for (SongBase info : songInfoList)
        {
            // The non-short-circuit & still calls deleteRecent for every song after a failure. For
            // example, with three songs where the second fails, all three deletes run and the
            // result is false.
            ret = deleteRecent(info) & ret;
        }
        return ret;
    }

    /**
     * Returns the rows whose mNetSongType is 4, newest first. The number is bound as the text "4",
     * and SQLite compares it numerically against the INTEGER column.
     */
    public List<SongBase> getNetRecentSongs()
    {
        Cursor c = db.query("recent", columns, "mNetSongType=?", new String[] { String.valueOf(4) }, null, null,
                "_ID desc");
        return readSongs(c);
    }

    /**
     * delete returns the number of rows removed, so this returns true whenever no exception
     * occurs, even if no row matched. An exception is printed and gives false.
     */
    public boolean deleteRecent(SongBase info)
    {
        try
        {
            return db.delete("recent", "mKscSongID=?", new String[] { String.valueOf(info.getOnlineSong().getKscSongId()) }) != -1;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Works like getNetRecentSongs, but for mNetSongType 5.
     */
    public List<SongBase> getMvRecentSongs()
    {
        Cursor c = db.query("recent", columns, "mNetSongType=?", new String[] { String.valueOf(5)}, null, null,
                "_ID desc");
        return readSongs(c);
    }

    /**
     * Rewrites ImageUrl, IsNative and mKscUrl on every row whose mMVUrl and mOLUrl both equal the
     * song's. Failures are only printed, and the caller gets no result.
     */
    public void updateRecentMv(SongBase info)
    {
        try
        {
            ContentValues values = toBriefValues(info);
            db.update("recent", values, "mMVUrl=? and mOLUrl=?",
                    new String[] { info.getOnlineSong().getMvUrl(), info.getOnlineSong().getOlUrl() });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
