/*
 * Keeps favourited song lists (forms) and their songs in one SQLite table. Each form is a row
 * marked with formTag, and each song is a row with a null tag that carries the form's name and
 * form id. saveSong writes the form row through addBean and then each song through add. loadAll
 * and loadSong read them back, turning form rows into FormInfo or ListData and song rows into
 * SongBase objects through parseCursor. Because rows are linked by name and form id, removeByName
 * and updateFormId act on a form and its songs together. Extra song fields travel as a small JSON
 * string in the external column, written by buildExternal and read by applyExternal.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

/******************************************************
 * 收藏，多条收藏的歌单,分组
 ******************************************************/
public class FavourListCache
{
    public static final String TABLE = "favour_list";
    public static final String Key_ID = "_ID";
    public static final String Key_ImageUrl = "ImageUrl";
    //歌单id
    public static final String Key_FormID = "mFormID";
    public static final String Key_FormTag = "mFormTag";
    public static final String Key_FormName = "mFormName";

    public static final String Key_IsNative = "IsNative";
    public static final String Key_FileName = "mFileName";

    public static final String Key_filePath = "mfilePath";
    public static final String Key_FileTitle = "mFileTitle";
    public static final String Key_Duration = "mDuration";
    public static final String Key_Singer = "mSinger";
    public static final String Key_Album = "mAlbum";
    public static final String Key_Year = "mYear";
    public static final String Key_FileType = "mFileType";
    public static final String Key_FileSize = "mFileSize";
    public static final String Key_Pic = "mPic";
    public static final String Key_UserId = "mUserId";
    public static final String Key_IsSynchronized = "mIsSynchronized";

    public static final String Key_VocalID = "mVocalID";
    public static final String Key_Source = "mSource";
    public static final String Key_SongUrl = "mSongUrl";
    public static final String Key_KscUrl = "mKscUrl";
    public static final String Key_MvUrl = "mMVUrl";
    public static final String Key_OlUrl = "mOLUrl";
    public static final String Key_LovedNum = "mLovedNum";
    public static final String Key_NetSongType = "mNetSongType";
    public static final String Key_PhotoBig = "mPhotoBig";
    public static final String Key_PhotoSmall = "mPhotoSmall";

    public static final String Key_WritedTime = "mWritedTime";

    public static final String Key_SingerID = "mSingerID";
    public static final String Key_KscSongID = "mKscSongID";

    public static final String Key_External = "external";

    /**
     * The SQL types pair with the keys by position in the argument list, not by name, so adding or
     * moving a key shifts the type of every later column. For example, the sixteenth key, Key_Pic,
     * is the one that receives BLOB, and Key_ID is the autoincrement key.
     */
    public static final String createSql = String.format("CREATE TABLE %s(" +
            "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "%s TEXT, " +
            "%s TEXT, " +
            "%s INTEGER, " +
            "%s TEXT, " +
            "%s INTEGER, " +
            "%s TEXT, " +
            "%s TEXT, " +
            "%s INTEGER, " +
            "%s TEXT, " +
            "%s TEXT, " +
            "%s TEXT, " +
            "%s TEXT, " +
            "%s INTEGER, " +
            "%s TEXT, " +
            "%s BLOB, " +
            "%s INTEGER, " +
            "%s INTEGER, " +
            "%s INTEGER, " +
            "%s INTEGER, " +
            "%s INTEGER, " +
            "%s TEXT, " +
            "%s TEXT, " +
            "%s TEXT, " +
            "%s INTEGER, " +
            "%s INTEGER, " +
            "%s TEXT, " +
            "%s TEXT, " +
            "%s INTEGER, " +
            "%s TEXT, " +
            "%s TEXT, " +
            "%s TEXT" + ")",
            TABLE,
            Key_ID, Key_ImageUrl, Key_FormID, Key_FormTag, Key_FormName,
            Key_IsNative, Key_FileName, Key_FileTitle, Key_Duration, Key_Singer, Key_Album,
            Key_Year, Key_FileType, Key_FileSize, Key_filePath, Key_Pic,
            Key_UserId, Key_IsSynchronized, Key_VocalID, Key_Source, Key_SongUrl,
            Key_KscUrl, Key_MvUrl, Key_OlUrl, Key_LovedNum, Key_NetSongType,
            Key_PhotoBig, Key_PhotoSmall, Key_WritedTime, Key_SingerID,Key_KscSongID, Key_External);

    /**
     * Every query in this class uses this projection. It lists the same keys as createSql, so
     * parseCursor can find each column it reads, Key_External included.
     */
    private static final String[] columns = new String[]{Key_ID, Key_ImageUrl, Key_FormID, Key_FormTag, Key_FormName, Key_IsNative, Key_FileName, Key_FileTitle, Key_Duration, Key_Singer,
            Key_Album, Key_Year, Key_FileType, Key_FileSize, Key_filePath, Key_Pic, Key_UserId, Key_IsSynchronized, Key_VocalID, Key_Source, Key_SongUrl, Key_KscUrl, Key_MvUrl, Key_OlUrl,
            Key_LovedNum, Key_NetSongType, Key_PhotoBig, Key_PhotoSmall, Key_WritedTime,Key_SingerID, Key_KscSongID, Key_External};
    com.vv51.mvbox.log.Logger log = new com.vv51.mvbox.log.Logger(this.getClass().getName());
    private SQLiteDatabase database = null;
    // 歌单行的标记，歌曲行此列为空
    private final String formTag = "100";

    /**
     * The database is used as given; nothing here opens, creates or closes it.
     */
    public FavourListCache(SQLiteDatabase datebase)
    {
        this.database = datebase;
    }

    /**
     * Turns each row into an online SongBase, copying the stored columns back into the song or its
     * online part. Returns null rather than an empty list when the cursor is null or has no rows,
     * so callers must check for null. A non-null cursor is closed here on both paths and cannot be
     * reused after the call.
     */
    private List<SongBase> parseCursor(Cursor cursor) {
        List<SongBase> list = null;
        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
            } else {
                list = new ArrayList<>();
                do {
                    SongBase item = SongFactory.createSong(true);

                    item.setPic(cursor.getBlob(cursor.getColumnIndex(Key_Pic)));
                    item.setId(new Long(cursor.getInt(cursor.getColumnIndex(Key_ID))));
                    item.getOnlineSong().setImageUrl(cursor.getString(cursor.getColumnIndex(Key_ImageUrl)));
                    item.setFileName(cursor.getString(cursor.getColumnIndex(Key_FileName)));
                    item.setFormId(cursor.getString(cursor.getColumnIndex(Key_FormID)));
                    item.setFormName(cursor.getString(cursor.getColumnIndex(Key_FormName)));
                    item.setFileName(cursor.getString(cursor.getColumnIndex(Key_FileName)));
                    item.setSongName(cursor.getString(cursor.getColumnIndex(Key_FileTitle)));
                    item.setDuration(cursor.getInt(cursor.getColumnIndex(Key_Duration)));
                    item.setSinger(cursor.getString(cursor.getColumnIndex(Key_Singer)));
                    item.setAlbum(cursor.getString(cursor.getColumnIndex(Key_Album)));
                    item.setYear(cursor.getString(cursor.getColumnIndex(Key_Year)));
                    item.setFileType(cursor.getInt(cursor.getColumnIndex(Key_FileType)));
                    item.setFileSize(cursor.getInt(cursor.getColumnIndex(Key_FileSize)));
                    item.setUserId(new Long(cursor.getInt(cursor.getColumnIndex(Key_UserId))));
                    item.getOnlineSong().setFilePath(cursor.getString(cursor.getColumnIndex(Key_filePath)));
                    item.getOnlineSong().setIsNative(cursor.getInt(cursor.getColumnIndex(Key_IsNative)));
                    item.getOnlineSong().setVocalId(cursor.getInt(cursor.getColumnIndex(Key_VocalID)));
                    item.getOnlineSong().setSongUrl(cursor.getString(cursor.getColumnIndex(Key_SongUrl)));
                    item.getOnlineSong().setKscUrl(cursor.getString(cursor.getColumnIndex(Key_KscUrl)));
                    item.getOnlineSong().setMvUrl(cursor.getString(cursor.getColumnIndex(Key_MvUrl)));
                    item.getOnlineSong().setOlUrl(cursor.getString(cursor.getColumnIndex(Key_OlUrl)));
                    item.getOnlineSong().setSource(cursor.getInt(cursor.getColumnIndex(Key_Source)));
                    item.getOnlineSong().setLovedNum(cursor.getInt(cursor.getColumnIndex(Key_LovedNum)));
                    item.getOnlineSong().setNetSongType(cursor.getInt(cursor.getColumnIndex(Key_NetSongType)));
                    item.getOnlineSong().setPhoto1(cursor.getString(cursor.getColumnIndex(Key_PhotoBig)));
                    item.getOnlineSong().setPhotoSmall(cursor.getString(cursor.getColumnIndex(Key_PhotoSmall)));
                    item.getOnlineSong().setSingerId(cursor.getString(cursor.getColumnIndex(Key_SingerID)));
                    item.getOnlineSong().setWritedTime(cursor.getLong(cursor.getColumnIndex(Key_WritedTime)));
                    item.getOnlineSong().setKscSongId(cursor.getString(cursor.getColumnIndex(Key_KscSongID)));
                    applyExternal(cursor.getString(cursor.getColumnIndex(Key_External)),item);
                    list.add(item);
                } while (cursor.moveToNext());
                if (cursor != null) cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads the shape written by buildExternal: {"external":{"authFlag":2}} sets authFlag to 2. If
     * the parsed object or its external member is null, the song keeps the flag it was created
     * with. fastjson's getIntValue gives 0 when only the authFlag key is absent.
     */
    private void applyExternal(String external, SongBase item){
        JSONObject data = ResultHelper.getInstance((Context) null).parseJson(external);
        if(data != null){
            JSONObject exObj = data.getJSONObject("external");
            if(exObj != null){
                item.getOnlineSong().setAuthFlag(exObj.getIntValue("authFlag"));
            }
        }
    }

    /**
     * Builds the row for a form rather than a song. A fresh online SongBase carries only the form
     * name, the picture URL, the form id taken from getFormDesc, and, when the cover converts to
     * bytes, the picture. toContentValues then fills the remaining song columns from that
     * otherwise blank song. Key_FormTag is added last; it separates this row from song rows, which
     * toContentValues never tags.
     */
    private ContentValues toFavourValues(FormInfo formInfo) {
        SongBase songBase = SongFactory.createSong(true);
        songBase.setFormName(formInfo.getFormName());
        songBase.getOnlineSong().setImageUrl(formInfo.getFormPicUrl());
        songBase.setFormId(formInfo.getFormDesc());
        byte[] buffer = BitmapUtil.bitmapToByteArray(formInfo.getCover(), false);
        if (buffer != null) {
            songBase.setPic(buffer);
        }
        ContentValues values = toContentValues(songBase);
        values.put(Key_FormTag, formTag);
        return values;
    }

    /**
     * Selects only form rows, those whose tag equals formTag, in table order. The result is null
     * when no form exists.
     */
    private List<SongBase> queryAll() {
        Cursor cursor = database.query(TABLE, columns, Key_FormTag + " =? ",
                new String[]{formTag}, null, null, null);
        return parseCursor(cursor);
    }

    /**
     * Returns null for a missing or empty picture. BitmapFactory also returns null when the bytes
     * cannot be decoded, so callers can receive a null cover in either case.
     */
    private Bitmap decodePicture(SongBase formInfo) {
        byte[] buffer = formInfo.getPic();
        Bitmap bitmap = null;
        if (buffer != null && buffer.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        }
        return bitmap;
    }

    /**
     * Maps a song onto every column except Key_ID, Key_FormTag and Key_IsSynchronized. Leaving the
     * tag null is what makes the row count as a song. Two values ignore the input: Key_Source is
     * always 10, and Key_WritedTime is taken from the clock, so each insert built here gets a
     * fresh stamp.
     */
    private ContentValues toContentValues(SongBase info) {
        ContentValues values = new ContentValues();
        values.put(Key_FormID, info.getFormId());
        values.put(Key_Pic, info.getPic());
        // 网络歌曲图片url
        values.put(Key_ImageUrl, info.getOnlineSong().getImageUrl());
        values.put(Key_FormName, info.getFormName());
        values.put(Key_IsNative, info.getOnlineSong().getIsNative());
        values.put(Key_FileName, info.getFileName());

        values.put(Key_filePath, info.getOnlineSong().getFilePath());

        values.put(Key_FileTitle, info.getSongName());
        values.put(Key_Duration, info.getDuration());

        values.put(Key_Singer, info.getSinger());
        values.put(Key_Album, info.getAlbum());
        values.put(Key_Year, info.getYear());

        values.put(Key_FileType, info.getFileType());
        values.put(Key_FileSize, info.getFileSize());
        values.put(Key_UserId, info.getUserId());
        values.put(Key_VocalID, info.getOnlineSong().getVocalId());
        values.put(Key_SongUrl, info.getOnlineSong().getSongUrl());
        values.put(Key_Source, 10);
        values.put(Key_KscUrl, info.getOnlineSong().getKscUrl());
        values.put(Key_MvUrl, info.getOnlineSong().getMvUrl());
        values.put(Key_OlUrl, info.getOnlineSong().getOlUrl());
        values.put(Key_LovedNum, info.getOnlineSong().getLovedNum());
        values.put(Key_NetSongType, info.getOnlineSong().getNetSongType());
        values.put(Key_PhotoBig, info.getOnlineSong().getPhoto1());
        values.put(Key_PhotoSmall, info.getOnlineSong().getPhotoSmall());
        values.put(Key_SingerID, info.getOnlineSong().getSingerId());
        // 写入时间戳
        values.put(Key_WritedTime, System.currentTimeMillis());

        values.put(Key_KscSongID, info.getOnlineSong().getKscSongId());
        values.put(Key_External, buildExternal(info));
        return values;
    }

    /**
     * Holds just the columns that updateUrls rewrites, so the rest of each matched row stays as
     * stored.
     */
    private ContentValues toUpdateValues(SongBase info) {
        ContentValues values = new ContentValues();
        values.put(Key_ImageUrl, info.getOnlineSong().getImageUrl());
        values.put(Key_IsNative, info.getOnlineSong().getIsNative());
        values.put(Key_KscUrl, info.getOnlineSong().getKscUrl());
        return values;
    }

    /**
     * Finds the form row for a form id, ordered by _ID descending. If several form rows share the
     * id, the most recently inserted one is returned; the result is null when none exists.
     */
    private SongBase findByFormId(String formID) {
        Cursor cursor = database.query(TABLE, columns, Key_FormID + " =? and " + Key_FormTag + " =?  ",
                new String[]{formID, formTag}, null, null, Key_ID + " desc");
        List<SongBase> listAll = parseCursor(cursor);
        if (listAll != null && listAll.size() > 0)
            return listAll.get(0);
        return null;
    }

    /**
     * Produces the JSON that applyExternal reads back, nesting authFlag under an external key. For
     * example, authFlag 3 becomes {"external":{"authFlag":3}}.
     */
    private String buildExternal(SongBase songBase){
        JSONObject data = new JSONObject();
        JSONObject exObj = new JSONObject();
        exObj.put("authFlag", songBase.getOnlineSong().getAuthFlag());
        data.put("external",exObj);
        return data.toJSONString();
    }


    /**
     * 加载所有歌单
     */
    public List<FormInfo> loadAll() {
        // Each form row becomes a FormInfo whose total comes from a separate countByName query per
        // form. When there are no forms, queryAll returns null and this method returns an empty
        // list.
        List<SongBase> nsList = queryAll();
        List<FormInfo> list = new ArrayList<FormInfo>();
        if (nsList != null)
            for (SongBase songbase : nsList) {
                FormInfo formInfo = new FormInfo();
                formInfo.setFormName(songbase.getFormName());
                formInfo.setCover(decodePicture(songbase));
                formInfo.setTotal(countByName(songbase.getFormName()));
                formInfo.setFormDesc(songbase.getFormId());
                list.add(formInfo);
            }
        return list;
    }

    /**
     * 如果不存在歌曲则添加
     */
    public boolean add(SongBase info) {
        // A duplicate is judged by form name plus the MV, online and song URLs, so the same song
        // can be stored once in each form. The result is false both for a duplicate and for a
        // failed insert, where insert returns -1.
        if (exists(info)) return false;
        long ret = database.insert(TABLE, null, toContentValues(info));
        return ret != -1;
    }

    /**
     * 如果不存在同名歌单则添加歌单
     */
    public boolean addBean(FormInfo bean) {
        // Any row with this name blocks the add, whether it is a form row or a song row of that
        // form.
        if (existsByName(bean.getFormName()))
            return false;
        long ret = database.insert(TABLE, null, toFavourValues(bean));
        log.info("ret:" + ret);
        return ret != -1;
    }

    /**
     * 保存歌单及其歌曲
     */
    public synchronized boolean saveSong(ListData info) {
        // Only this method is synchronized, so it does not serialise against direct calls to add,
        // addBean or the removal methods. The form row is written first, and songs are added only
        // when that succeeds. A name that is already taken therefore makes the whole save return
        // false without writing any songs.
        FormInfo form = new FormInfo();

        // keyword是图片地址，description为歌单名，title为formId
        String formTag = info.getKeyword();
        String formName = info.getDescription();
        Bitmap bmp = info.getCover();
        // Here formTag is the local image URL, which shadows the field. The tag that marks the
        // form row still comes from the field inside toFavourValues.
        form.setFormPicUrl(formTag);
        form.setCover(bmp);
        form.setFormName(formName);
        String formId = info.getTitle();
        form.setFormDesc(formId);
        if (addBean(form)) {
            // 歌单操作完毕
            for (int i = info.getSongs().size() - 1; i >= 0; i--) {
                // Songs are inserted from last to first, and song queries sort by _ID descending,
                // so loadSong returns them in the list's original order. For songs A, B, C, the
                // inserts give rising ids to C, B, A, and the descending read yields A, B, C. Each
                // song's form name, source and form id are overwritten before the insert. A song
                // that add rejects, as a duplicate or a failed insert, does not change the true
                // result.
                SongBase item = info.getSongs().get(i);
                item.setFormName(info.getDescription());
                item.setSource(10);
                item.setFormId(formId);
                add(item);
            }
            return true;
        }
        return false;
    }

    /**
     * Deletes every row carrying the name, both the form row and its songs, because song rows
     * store the form name too. SQLiteDatabase.delete returns a row count, so deleting zero rows
     * still yields true.
     */
    public boolean removeByName(String formName) {
        long ret = database.delete(TABLE, Key_FormName + " =? ", new String[]{formName});
        return ret != -1;
    }

    /**
     * 更新formid
     */
    public boolean updateFormId(String formName, String formID) {
        // Rewrites the form id of every row with this name, so the form row and its songs move to
        // the new id together and loadSong(formID) can find them. Returns true only if at least
        // one row changed.
        ContentValues values = new ContentValues();
        values.put(Key_FormID, formID);
        return database.update(TABLE, values, Key_FormName + " =? ",
                new String[]{formName}) > 0;
    }

    /**
     * 按歌单名删除列表中的所有歌单
     */
    public boolean addAll(List<FormInfo> ids) {
        // Each form is removed by name and the results are ANDed. One false makes the whole result
        // false, but the remaining removals still run; an empty list returns true.
        boolean ret = true;
        for (FormInfo info : ids) {
            ret &= removeByName(info.getFormName());
        }

        return ret;
    }


    public List<SongBase> queryByFormId(String formID) {
        // Returns only song rows (null tag) for the form id, newest _ID first. The result is null
        // when the form has no songs.
        Cursor cursor = database.query(TABLE, columns, Key_FormID + " =? and " + Key_FormTag + " is null ", new String[]{formID},
                null, null, Key_ID + " desc");
        return parseCursor(cursor);
    }

    /**
     * 已经存在相同音乐即为true
     */
    public boolean exists(SongBase info) {
        // Requires all four values to match exactly, so the same song in another form, or with a
        // different URL, does not count. The cursor is closed on both branches before the answer
        // is returned.
        Cursor cursor = database.query(TABLE, columns, Key_FormName + "=? and " + Key_MvUrl + "=? and " + Key_OlUrl + " =? and " + Key_SongUrl + "=?",
                new String[]{info.getFormName(), info.getOnlineSong().getMvUrl(),
                        info.getOnlineSong().getOlUrl(), info.getOnlineSong().getSongUrl()}, null, null, null);

        boolean ret = false;
        if (cursor.getCount() == 0) {
            cursor.close();
            ret = false;
        } else {
            cursor.close();
            ret = true;
        }
        return ret;
    }

    // 更新ImageUrl、IsNative和KscUrl
    public void updateUrls(SongBase info) {
        ContentValues values = toUpdateValues(info);
        // Matches on the MV and online URLs only, without the form name, so the same song's row in
        // every form is updated in one call.
        database.update(TABLE, values, Key_MvUrl + "=? and " + Key_OlUrl + "=?", new String[]{info.getOnlineSong().getMvUrl(),
                info.getOnlineSong().getOlUrl()});
    }

    /**
     * 已经存在相同歌单即为true
     */
    public boolean existsByName(String formName) {
        // Matches form rows and song rows alike, so a name counts as taken while either kind of
        // row uses it. A null cursor is treated as the name not existing.
        Cursor cursor = database.query(TABLE, columns, Key_FormName + "=? "
                , new String[]{formName}, null, null, null);
        if (cursor == null) {
            return false;
        }
        boolean ret = false;
        if (cursor.getCount() == 0) {
            cursor.close();
            ret = false;
        } else {
            cursor.close();
            ret = true;
        }
        return ret;
    }

    /**
     * 查询歌单下有多少歌曲
     */
    public int countByName(String formName) {
        Cursor cursor = null;
        try {
            // Counts only song rows with this name (null tag), so the form row itself is excluded.
            // Any exception reports 0, and the finally block closes the cursor on both the normal
            // and the failing path.
            cursor = database.query(TABLE, columns, Key_FormName
                    + "=?  and " + Key_FormTag + " is null ", new String[]{formName}, null,
                    null, Key_ID);
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null)
                cursor.close();
        }

    }

    /**
     * 根据formid取歌单列表
     */
    public ListData loadSong(String formID) {
        // Needs both the form row and at least one song row. A form with no songs makes
        // queryByFormId return null, and this method then returns null too. The cover, name and
        // image URL come from the form row.
        SongBase songbase = findByFormId(formID);
        if (songbase != null) {
            List<SongBase> songs = queryByFormId(formID);
            if (songs != null) {
                ListData listData = new ListData();
                listData.setCover(decodePicture(songbase));
                listData.setDescription(songbase.getFormName());
                listData.setKeyword(songbase.getOnlineSong().getImageUrl());
                listData.setSongs(songs);
                return listData;
            }
        }
        return null;
    }
}
