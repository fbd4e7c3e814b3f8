/*
 * Stores user-made song lists ("forms") in a single SQLite table, userFormSong, where each form is
 * marked by a placeholder row whose mFormTag is "100" and each song is a row whose mFormTag stays
 * null. addForm writes the placeholder row. addSongs adds song rows only after formExists finds
 * that form name. insertSong skips any song that songExists finds with the same form name and the
 * same MV, OL and song URLs. Song rows carry mFormID, the MD5 of the form name, which the
 * getFormSongs family queries while excluding placeholders, and every song read goes through
 * readSongs, which maps cursor columns onto SongBase and may drop rows by mNetSongType. The
 * methods share only the database passed to the constructor, and most of them catch
 * SQLiteException and return an empty list, false or 0.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.Md5Util;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

public class UserFormSongDao {
    /**
     * Full CREATE TABLE statement for userFormSong, filled in by the static block at the end of
     * the class; its column names follow the same order as columns.
     */
    public static final String createTableSql;

    /**
     * Open database handle supplied by the constructor; every query, insert, update and delete
     * here runs on it, and this class neither opens nor closes it.
     */
    private SQLiteDatabase database = null;
    Logger log = new Logger(getClass().getName());

    /**
     * Projection used by every song query, so each column that readSongs looks up by name is
     * present in the cursor; mPic and mIsSynchronized are fetched but never read into SongBase.
     */
    private static final String[] columns = {
            "_ID",
            "ImageUrl", "mFormID", "mFormTag",  "mFormName", "IsNative", "mFileName",
            "mFileTitle", "mDuration", "mSinger", "mAlbum",
            "mYear", "mFileType", "mFileSize", "mfilePath", "mPic", "mUserId", "mIsSynchronized",
            "mVocalID", "mSource", "mSongUrl", "mKscUrl", "mMVUrl", "mOLUrl", "mLovedNum",
            "mNetSongType", "mPhotoBig", "mPhotoSmall", "mWritedTime", "mSingerID", "mKscSongID",
            "external"
    };

    /**
     * Marks the placeholder row that addForm writes for a form; song rows from toContentValues
     * leave mFormTag null, so queries filter on "mFormTag is null" to get songs and on this value
     * to get placeholders.
     */
    private final String formTag = "100";

    /**
     * Keeps the given handle without opening or checking it; queries only work if the userFormSong
     * table already exists in that database.
     */
    public UserFormSongDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 从cursor里读取歌曲名单
     *
     * @param cursor  查询结果，读完后关闭
     * @param filterNative 不取全部时，为true跳过类型4的歌曲，为false跳过类型5的歌曲
     * @param isNeedAll    表示是否想要全部歌曲
     * @return 读取到的歌曲
     */
    private List<SongBase> readSongs(Cursor cursor, boolean filterNative, boolean isNeedAll) {
        /**
         * 如果所有歌曲但一首都没有，返回空的名单。
         */
        List<SongBase> songs = new ArrayList<SongBase>();
        // moveToFirst returns false for an empty cursor, so no row is read and the empty list is
        // returned after the cursor is closed.
        if (cursor.moveToFirst()) {
            do {
                // 创建歌曲对象
                SongBase song = SongFactory.createSong(true);
                // Read before the filter so a row can be dropped without filling a SongBase; the
                // same value is stored again as the net song type below.
                int songType = cursor.getInt(cursor.getColumnIndex("mNetSongType"));
                // 如果type匹配，就继续，否则忽略此条数据。
                if ((isNeedAll || !filterNative || 4 != songType) && (isNeedAll || filterNative || 5 != songType)) {
                    // Each getColumnIndex lookup depends on the column being in the projection,
                    // which holds for every query here because they all pass the columns array.
                    song.setId(cursor.getInt(cursor.getColumnIndex("_ID")));
                    song.getOnlineSong().setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
                    song.setFileName(cursor.getString(cursor.getColumnIndex("mFileName")));
                    song.setFormId(cursor.getString(cursor.getColumnIndex("mFormID")));
                    song.setFormName(cursor.getString(cursor.getColumnIndex("mFormName")));
                    song.setFileName(cursor.getString(cursor.getColumnIndex("mFileName")));
                    song.setSongName(cursor.getString(cursor.getColumnIndex("mFileTitle")));
                    song.setDuration(cursor.getInt(cursor.getColumnIndex("mDuration")));
                    song.setSinger(cursor.getString(cursor.getColumnIndex("mSinger")));
                    song.setAlbum(cursor.getString(cursor.getColumnIndex("mAlbum")));
                    song.setYear(cursor.getString(cursor.getColumnIndex("mYear")));
                    song.setFileType(cursor.getInt(cursor.getColumnIndex("mFileType")));
                    song.setFileSize(cursor.getInt(cursor.getColumnIndex("mFileSize")));
                    song.setUserId(cursor.getInt(cursor.getColumnIndex("mUserId")));
                    song.getOnlineSong().setFilePath(cursor.getString(cursor.getColumnIndex("mfilePath")));
                    song.getOnlineSong().setIsNative(cursor.getInt(cursor.getColumnIndex("IsNative")));
                    song.getOnlineSong().setVocalId(cursor.getInt(cursor.getColumnIndex("mVocalID")));
                    song.getOnlineSong().setSongUrl(cursor.getString(cursor.getColumnIndex("mSongUrl")));
                    song.getOnlineSong().setKscUrl(cursor.getString(cursor.getColumnIndex("mKscUrl")));
                    song.getOnlineSong().setMvUrl(cursor.getString(cursor.getColumnIndex("mMVUrl")));
                    song.getOnlineSong().setOlUrl(cursor.getString(cursor.getColumnIndex("mOLUrl")));
                    song.getOnlineSong().setSource(cursor.getInt(cursor.getColumnIndex("mSource")));
                    song.getOnlineSong().setLovedNum(cursor.getInt(cursor.getColumnIndex("mLovedNum")));
                    song.getOnlineSong().setNetSongType(cursor.getInt(cursor.getColumnIndex("mNetSongType")));
                    song.getOnlineSong().setPhoto1(cursor.getString(cursor.getColumnIndex("mPhotoBig")));
                    song.getOnlineSong().setPhotoSmall(cursor.getString(cursor.getColumnIndex("mPhotoSmall")));
                    song.getOnlineSong().setSingerId(cursor.getString(cursor.getColumnIndex("mSingerID")));
                    song.getOnlineSong().setKscSongId(cursor.getString(cursor.getColumnIndex("mKscSongID")));
                    // mWritedTime holds the System.currentTimeMillis value written by
                    // toContentValues, hence getLong rather than getInt.
                    song.getOnlineSong().setWritedTime(cursor.getLong(cursor.getColumnIndex("mWritedTime")));
                    // The external column holds the JSON built by buildExternalJson;
                    // applyExternalInfo pulls authFlag back out of it.
                    applyExternalInfo(cursor.getString(cursor.getColumnIndex("external")), song);
                    songs.add(song);
                }
            }
            while (cursor.moveToNext());
            // The cursor is closed on both branches, so callers hand it over and must not use it
            // afterwards.
            if (cursor != null) {
                cursor.close();
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }

    /**
     * Reads {"external":{"authFlag":n}} as written by buildExternalJson and copies n onto the
     * online song. If parsing yields null or there is no external object, authFlag keeps whatever
     * SongFactory gave it; a missing authFlag key inside the object gives 0 through fastjson's
     * getIntValue.
     */
    private void applyExternalInfo(String json, SongBase songBase) {
        JSONObject jsonObject = ResultHelper.getInstance(null).parseJson(json);
        if (jsonObject != null) {
            JSONObject externalObj = jsonObject.getJSONObject("external");
            if (externalObj != null) {
                songBase.getOnlineSong().setAuthFlag(externalObj.getIntValue("authFlag"));
            }
        }
    }

    /**
     * Passes isNeedAll=true, so every row is kept whatever its mNetSongType.
     */
    private List<SongBase> readSongsExcludingNative(Cursor cursor) {
        return readSongs(cursor, false, true);
    }

    /**
     * Passes filterNative=true with isNeedAll=false, so rows whose mNetSongType is 4 are dropped.
     */
    private List<SongBase> readSongsNative(Cursor cursor) {
        return readSongs(cursor, true, false);
    }

    /**
     * Both flags are false, so rows whose mNetSongType is 5 are dropped.
     */
    private List<SongBase> readSongsNonNative(Cursor cursor) {
        return readSongs(cursor, false, false);
    }

    /**
     * Builds a full song row for insert. mFormID is the MD5 of the form name, the key the
     * getFormSongs family queries by. mFormTag is never set, so it stays null and the row counts
     * as a song, not a form placeholder. mSource is always 7 and mWritedTime is the insert time,
     * whatever the song holds.
     */
    private ContentValues toContentValues(SongBase song) {
        ContentValues values = new ContentValues();
        values.put("mFormID", Md5Util.md5(song.getFormName()));
        values.put("ImageUrl", song.getOnlineSong().getImageUrl());
        values.put("mFormName", song.getFormName());
        values.put("IsNative", song.getOnlineSong().getIsNative());
        values.put("mFileName", song.getFileName());
        values.put("mfilePath", song.getOnlineSong().getFilePath());
        values.put("mFileTitle", song.getSongName());
        values.put("mDuration", song.getDuration());
        values.put("mSinger", song.getSinger());
        values.put("mAlbum", song.getAlbum());
        values.put("mYear", song.getYear());
        values.put("mFileType", song.getFileType());
        values.put("mFileSize", song.getFileSize());
        values.put("mUserId", song.getUserId());
        values.put("mVocalID", song.getOnlineSong().getVocalId());
        values.put("mSongUrl", song.getOnlineSong().getSongUrl());
        values.put("mSource", Integer.valueOf(7));
        values.put("mKscUrl", song.getOnlineSong().getKscUrl());
        values.put("mMVUrl", song.getOnlineSong().getMvUrl());
        values.put("mOLUrl", song.getOnlineSong().getOlUrl());
        values.put("mLovedNum", song.getOnlineSong().getLovedNum());
        values.put("mNetSongType", song.getOnlineSong().getNetSongType());
        values.put("mPhotoBig", song.getOnlineSong().getPhoto1());
        values.put("mPhotoSmall", song.getOnlineSong().getPhotoSmall());
        values.put("mSingerID", song.getOnlineSong().getSingerId());
        values.put("mKscSongID", song.getOnlineSong().getKscSongId());
        values.put("mWritedTime", System.currentTimeMillis());
        values.put("external", buildExternalJson(song));
        return values;
    }

    /**
     * updateSong changes only the image URL, the native flag and the KSC URL; every other column
     * keeps its stored value.
     */
    private ContentValues toUpdateValues(SongBase song) {
        ContentValues values = new ContentValues();
        values.put("ImageUrl", song.getOnlineSong().getImageUrl());
        values.put("IsNative", song.getOnlineSong().getIsNative());
        values.put("mKscUrl", song.getOnlineSong().getKscUrl());
        return values;
    }

    /**
     * Builds a form's placeholder row from a newly created song that carries only the form name,
     * so its mFormID is the MD5 of that name and the other columns hold SongFactory defaults;
     * mFormTag is then set to formTag.
     */
    private ContentValues buildFormContentValues(String formName) {
        SongBase song = SongFactory.createSong(true);
        song.setFormName(formName);
        ContentValues values = toContentValues(song);
        values.put("mFormTag", formTag);
        return values;
    }

    /**
     * Wraps authFlag in an "external" object so applyExternalInfo can read it back; this nesting
     * must stay in step with that method.
     */
    private String buildExternalJson(SongBase songBase) {
        JSONObject jsonObject = new JSONObject();
        JSONObject external = new JSONObject();
        external.put("authFlag", songBase.getOnlineSong().getAuthFlag());
        jsonObject.put("external", external);
        return jsonObject.toJSONString();
    }

    /**
     * Has no selection, so placeholder rows from addForm come back too, newest _ID first; a
     * SQLiteException yields an empty list.
     */
    public List<SongBase> getAllSongs() {
        try {
            Cursor cursor = this.database.query("userFormSong", columns, null, null, null, null, "_ID desc");
            return readSongs(cursor, false, true);
        } catch (SQLiteException e) {
            e.printStackTrace();
            return new ArrayList<SongBase>();
        }
    }

    /**
     * Builds one FormInfo per cursor row from mFormName alone and closes the cursor; an empty
     * cursor gives an empty list.
     */
    public List<FormInfo> readFormNames(Cursor cursor) {
        List<FormInfo> formList = new ArrayList<FormInfo>();
        if (cursor.moveToFirst()) {
            do {
                FormInfo formName = new FormInfo();
                formName.setFormName(cursor.getString(cursor.getColumnIndex("mFormName")));
                formList.add(formName);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return formList;
    }

    /**
     * Returns false when the same form name and three URLs are already stored, when insert reports
     * -1, or when a SQLiteException is thrown, which is swallowed without logging. The form itself
     * is not checked here; addSongs does that.
     */
    public boolean insertSong(SongBase song) {
        try {
            if (!songExists(song)) {
                if (database.insert("userFormSong", null, toContentValues(song)) != -1L)
                    return true;
            }
        } catch (SQLiteException e) {
        }
        return false;
    }

    /**
     * Removes every row that carries the name, both the placeholder and all its songs. delete
     * returns a row count, so zero matches still gives true.
     */
    public boolean deleteForm(String formName) {

        log.info("deleteSongForm start formName:" + formName);
        int result = this.database.delete("userFormSong", "mFormName =? ", new String[]{formName});
        log.info("deleteSongForm end result d:" + result);
        if (result == -1) {
            return false;
        }
        return true;
    }

    public boolean insertSongs(List<SongBase> songs) {
        // 删除列表中的每首歌曲，全部成功时返回true
        boolean b = true;
        // &= does not short-circuit, so deleteSong runs for every song even after one fails; an
        // empty list returns true.
        for (SongBase song : songs) {
            b &= this.deleteSong(song);
        }
        return b;
    }

    public List<FormInfo> getFormNames() {
        try {
            // Distinct and grouped on mFormName, so each form appears once however many song rows
            // it has; errors give an empty list.
            Cursor cursor = this.database.query(true, "userFormSong", new String[]{"mFormName"}, null, null, "mFormName", null, "_ID desc", null);
            return readFormNames(cursor);
        } catch (SQLiteException e) {
            e.printStackTrace();
            return new ArrayList<FormInfo>();
        }
    }

    /**
     * formId must be the MD5 of the form name as stored by toContentValues, not the name itself;
     * placeholder rows are excluded and every mNetSongType is kept.
     */
    public List<SongBase> getFormSongs(String formId) {
        try {
            Cursor cursor = this.database.query("userFormSong", columns, "mFormID =? and mFormTag is null ", new String[]{formId}, null, null, "_ID desc");
            return readSongsExcludingNative(cursor);
        } catch (SQLiteException e) {
            e.printStackTrace();
            return new ArrayList<SongBase>();
        }
    }

    /**
     * A row matches only when the form name and all three URLs equal the song's, the same key
     * songExists uses. Because delete returns a count, true means the statement ran, not that a
     * row was removed; false follows only a SQLiteException.
     */
    public boolean deleteSong(SongBase song) {
        try {
            String[] whereArgs = new String[4];
            whereArgs[0] = song.getFormName();
            whereArgs[1] = song.getOnlineSong().getMvUrl();
            whereArgs[2] = song.getOnlineSong().getOlUrl();
            whereArgs[3] = song.getOnlineSong().getSongUrl();

            if (database.delete("userFormSong", "mFormName=? and mMVUrl=? and mOLUrl=? and mSongUrl=?", whereArgs) != -1)
                return true;
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stops at the first song whose form has no row and returns false, leaving the songs handled
     * before it in the table. Duplicates are skipped and insertSong's result is ignored, so true
     * means every form existed, not that every insert worked. An empty list returns true.
     */
    public boolean addSongs(List<SongBase> songs) {
        log.info("addList");
        for (SongBase song : songs) {
            if (!formExists(song.getFormName())) {
                log.info("addList err song:" + songs.toString());
                return false;
            }
            if (!songExists(song)) {
                insertSong(song);
            }
        }
        return true;
    }

    /**
     * Counts the rows whose mFormTag equals formTag, which are the placeholders that addForm
     * writes, one per form; song rows are not counted. Returns 0 on SQLiteException.
     */
    public int getFormSongCount() {
        try {
            Cursor cursor = this.database.query("userFormSong", columns, "mFormTag =? ", new String[]{formTag}, null, null, null);
            int result = cursor.getCount();
            cursor.close();
            return result;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same query as getFormSongs, but readSongsNonNative drops rows whose mNetSongType is 5.
     */
    public List<SongBase> getFormSongsByFormId(String formId) {
        try {
            Cursor cursor = this.database.query("userFormSong", columns, "mFormID =? and mFormTag is null ", new String[]{formId}, null, null, "_ID desc");
            return readSongsNonNative(cursor);
        } catch (SQLiteException e) {
            e.printStackTrace();
            return new ArrayList<SongBase>();
        }
    }

    /**
     * The duplicate key is the form name plus the MV, OL and song URLs. A SQLiteException reports
     * the song as absent, which lets insertSong go on to try the insert.
     */
    public boolean songExists(SongBase song) {
        try {
            Cursor cursor = this.database.query("userFormSong", columns, "mFormName=? and mMVUrl=? and mOLUrl =? and mSongUrl=?", new String[]{
                            song.getFormName(), song.getOnlineSong().getMvUrl(), song.getOnlineSong().getOlUrl(), song.getOnlineSong().getSongUrl()
                    }, null, null, null
            );
            if (cursor.getCount() == 0) {
                cursor.close();
                return false;
            }
            cursor.close();
            return true;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Once one deletion fails, b is false and the short-circuit skips deleteForm for the rest. For
     * [A, B, C] with B failing, A is deleted, C is left and false is returned; an empty list
     * returns true.
     */
    public boolean deleteForms(List<FormInfo> forms) {
        log.info("deleteFormList: formNames:" + forms);
        boolean b = true;
        for (int i = 0; ; i++) {
            if (i >= forms.size())
                return b;

            log.info("deleteFormList formName:" + forms.get(i).getFormName());
            if ((!b) || (!deleteForm(forms.get(i).getFormName()))) {
                b = false;
            }
        }
    }

    /**
     * Runs the same query as getFormSongs, but readSongsNative drops rows whose mNetSongType is 4
     * and keeps the rest.
     */
    public List<SongBase> getFormSongsExcludingNative(String formId) {
        try {
            Cursor cursor = this.database.query("userFormSong", columns, "mFormID =? and mFormTag is null ", new String[]{
                    formId
            }, null, null, "_ID desc");
            return readSongsNative(cursor);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return new ArrayList<SongBase>();
    }

    /**
     * The match ignores the form name, so every row in every form with the same MV and OL URLs
     * gets the new image URL, native flag and KSC URL; the number of rows changed is not reported,
     * and errors are only printed.
     */
    public void updateSong(SongBase song) {
        try {
            ContentValues values = toUpdateValues(song);
            String[] whereArgs = new String[2];
            whereArgs[0] = song.getOnlineSong().getMvUrl();
            whereArgs[1] = song.getOnlineSong().getOlUrl();
            this.database.update("userFormSong", values, "mMVUrl=? and mOLUrl=?", whereArgs);
            return;
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any row with the name counts, whether placeholder or song; a SQLiteException gives false.
     */
    public boolean formExists(String formName) {
        try {
            Cursor cursor = this.database.query("userFormSong", columns, "mFormName=? ", new String[]{formName}, null, null, null);
            if (cursor.getCount() == 0) {
                cursor.close();
                return false;
            }
            cursor.close();
            return true;
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the placeholder row only when no row has that name, so an existing form returns
     * false, as does an insert that reports -1.
     */
    public boolean addForm(String formName) {
        if (!formExists(formName)) {
            ContentValues values = buildFormContentValues(formName);
            long result = this.database.insert("userFormSong", null, values);
            log.info("ret:" + result);
            if (result != -1)
                return true;
        }
        return false;
    }

    static {
        // Built once when the class loads; the table name comes first and the column names follow
        // in the same order as the columns array, with _ID as an autoincrement primary key.
        createTableSql = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s INTEGER, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT)", new Object[]{"userFormSong", "_ID", "ImageUrl", "mFormID", "mFormTag", "mFormName", "IsNative", "mFileName", "mFileTitle", "mDuration", "mSinger", "mAlbum", "mYear", "mFileType", "mFileSize", "mfilePath", "mPic", "mUserId", "mIsSynchronized", "mVocalID", "mSource", "mSongUrl", "mKscUrl", "mMVUrl", "mOLUrl", "mLovedNum", "mNetSongType", "mPhotoBig", "mPhotoSmall", "mWritedTime", "mSingerID", "mKscSongID", "external"});
    }
}
