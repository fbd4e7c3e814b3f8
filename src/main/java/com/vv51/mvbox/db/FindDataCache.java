/*
 * Caches ShowInfo entries in a SQLite table grouped by an integer category, so a category's
 * entries can be cleared, refilled and read back as a whole. insertAll writes each entry through
 * insert and toContentValues, deleteByCategory clears a category, and queryByCategory reads one
 * back through parseCursor. Fields beyond the plain columns are packed into a JSON string in the
 * external column by buildExternal and unpacked by applyExternal. Author and work details are
 * included only when exFileType is 1.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.AuthInfo;
import com.vv51.mvbox.module.SemiWorkInfo;
import com.vv51.mvbox.module.ShowInfo;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

public class FindDataCache {
    public static final String TABLE = "find_data";
    public static final String Key_ID ="_ID";
    public static final String Key_KscSongID = "mKscSongID";
    public static final String Key_AVID = "mAVID";
    public static final String Key_FileType = "mFileType";
    public static final String Key_SongName = "mSongName";
    public static final String Key_NickName = "mNickName";
    public static final String Key_Photo1="mPhotoUrl_1";
    public static final String Key_Photo2="mPhotoUrl_2";

    public static final String Key_Proprity = "mPriority";
    public static final String Key_SingerId = "mSingerId";
    public static final String Key_LastUpdated = "mLastUpdated";
    public static final String Key_Category = "mCategory";
    public static final String Key_KscUrl = "mKscUrl";
    public static final String Key_AccompanyLink = "mSongUrl";
    public static final String Key_PlayTimes = "mPlayTimes";
    public static final String Key_PraiseTimes = "mPraiseTimes";
    public static final String Key_VocalId = "mVocalID";
    public static final String Key_ShareTimes = "mShareTimes";
    public static final String Key_External = "external";

    /**
     * The SQL types pair with the keys by position, so the category column gets INTEGER.
     * queryByCategory binds the category as a string, and SQLite converts it under the column's
     * integer affinity before comparing.
     */
    public static final String createSql = String.format("CREATE TABLE %s(" +
                    "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "%s INTEGER, " +
                    "%s INTEGER, " +
                    "%s INTEGER, " +
                    "%s TEXT, " +
                    "%s TEXT, " +
                    "%s TEXT, " +
                    "%s TEXT," +
                    "%s TEXT," +
                    "%s TEXT," +
                    "%s TEXT," +
                    "%s INTEGER," +
                    "%s TEXT," +
                    "%s TEXT," +
                    "%s TEXT," +
                    "%s TEXT," +
                    "%s Integer," +
                    "%s TEXT," +
                    "%s TEXT)" ,
            TABLE,
            Key_ID, Key_KscSongID,Key_AVID,Key_FileType,Key_SongName,Key_NickName,Key_Photo1,Key_Photo2,Key_Proprity,Key_SingerId,Key_LastUpdated,Key_Category,Key_KscUrl,
            Key_AccompanyLink,Key_PlayTimes,Key_PraiseTimes,Key_VocalId,Key_ShareTimes,Key_External);

    private String[] columns = new String[]{Key_KscSongID,Key_AVID,Key_FileType,Key_SongName,Key_NickName,Key_Photo1,Key_Photo2,Key_Proprity,Key_SingerId,
            Key_LastUpdated,Key_Category,Key_KscUrl,Key_AccompanyLink,Key_PlayTimes,Key_PraiseTimes,Key_VocalId,Key_ShareTimes};
    com.vv51.mvbox.log.Logger log = new com.vv51.mvbox.log.Logger(this.getClass().getName());
    private SQLiteDatabase database = null;
    /**
     * Holds the last cursor opened by queryByCategory so that its catch block can close it. The
     * field is shared by every call on this instance.
     */
    private Cursor cursor;
    public FindDataCache(SQLiteDatabase datebase){
        this.database = datebase;
    }

    /**
     * Builds one ShowInfo per row and always returns a list, which is empty when the cursor has no
     * rows; the cursor is closed on both paths. The cursor must be non-null and must include
     * Key_External. queryByCategory meets this by passing a null projection, which selects every
     * column.
     */
    private List<ShowInfo> parseCursor(Cursor cursor) {
        List<ShowInfo> list = new ArrayList<>();
        if (!cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            do {
                ShowInfo showInfo = new ShowInfo();

                showInfo.setKscSongId(cursor.getString(cursor.getColumnIndex(Key_KscSongID)));
                showInfo.setAvid(cursor.getString(cursor.getColumnIndex(Key_AVID)));
                showInfo.setFileType(cursor.getInt(cursor.getColumnIndex(Key_FileType)));
                showInfo.setSongName(cursor.getString(cursor.getColumnIndex(Key_SongName)));
                showInfo.setNickName(cursor.getString(cursor.getColumnIndex(Key_NickName)));

                showInfo.setPhoto1(cursor.getString(cursor.getColumnIndex(Key_Photo1)));
                showInfo.setPhoto2(cursor.getString(cursor.getColumnIndex(Key_Photo2)));
                showInfo.setPriority(cursor.getString(cursor.getColumnIndex(Key_Proprity)));
                showInfo.setUserId(cursor.getString(cursor.getColumnIndex(Key_SingerId)));
                showInfo.setLastUpdated(cursor.getString(cursor.getColumnIndex(Key_LastUpdated)));

                showInfo.setCategory(cursor.getInt(cursor.getColumnIndex(Key_Category)));
                showInfo.setKscLink(cursor.getString(cursor.getColumnIndex(Key_KscUrl)));
                showInfo.setAccompanyLink(cursor.getString(cursor.getColumnIndex(Key_AccompanyLink)));
                showInfo.setPlayTimes(cursor.getString(cursor.getColumnIndex(Key_PlayTimes)));
                showInfo.setPraiseTimes(cursor.getString(cursor.getColumnIndex(Key_PraiseTimes)));

                showInfo.setVocalId(cursor.getInt(cursor.getColumnIndex(Key_VocalId)));
                showInfo.setShareTimes(cursor.getString(cursor.getColumnIndex(Key_ShareTimes)));
                applyExternal(showInfo,cursor.getString(cursor.getColumnIndex(Key_External)));
                list.add(showInfo);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Reads exFileType and gender from the external object. getIntValue yields 0 when exFileType
     * is missing, so only a stored 1 triggers parsing of authInfo and IntermediateWorksInfo into
     * the author and video info. Null JSON or a missing external object leaves all of these
     * ShowInfo fields untouched.
     */
    private void applyExternal(ShowInfo showInfo, String external){
        JSONObject data = ResultHelper.getInstance((Context) null).parseJson(external);
        if(data != null){
            JSONObject exObj = data.getJSONObject("external");
            if(exObj != null){
                showInfo.setExFileType(exObj.getIntValue("exFileType"));
                showInfo.setGender(exObj.getString("gender"));
                if(showInfo.getExFileType() == 1){
                    AuthInfo authInfo = new AuthInfo();
                    authInfo.parseAuth(exObj.getJSONObject("authInfo"));
                    showInfo.setAuthorInfo(authInfo);

                    SemiWorkInfo semiWorkInfo = new SemiWorkInfo(exObj.getJSONObject("IntermediateWorksInfo"));
                    showInfo.setVideoInfo(semiWorkInfo);
                }
            }
        }
    }

    /**
     * Copies every field except the id into its column, with the accompaniment link going to the
     * mSongUrl column. The external column receives the JSON built by buildExternal.
     */
    private ContentValues toContentValues(ShowInfo info){
        ContentValues values = new ContentValues();
        values.put(Key_KscSongID, info.getKscSongId());
        values.put(Key_AVID, info.getAvid());
        values.put(Key_FileType, info.getFileType());
        values.put(Key_SongName, info.getSongName());
        values.put(Key_NickName, info.getNickName());
        values.put(Key_Photo1, info.getPhoto1());
        values.put(Key_Photo2, info.getPhoto2());
        values.put(Key_Proprity, info.getPriority());
        values.put(Key_SingerId, info.getUserId());
        values.put(Key_LastUpdated, info.getLastUpdated());
        values.put(Key_Category, info.getCategory());
        values.put(Key_KscUrl, info.getKscLink());
        values.put(Key_AccompanyLink, info.getAccompanyLink());
        values.put(Key_PlayTimes, info.getPlayTimes());
        values.put(Key_PraiseTimes, info.getPraiseTimes());
        values.put(Key_VocalId, info.getVocalId());
        values.put(Key_ShareTimes, info.getShareTimes());
        values.put(Key_External, buildExternal(info));
        return values;
    }

    /**
     * Writes the mirror of applyExternal: exFileType and gender always, plus authInfo and
     * IntermediateWorksInfo when exFileType is 1. That case requires getAuthorInfo and
     * getVideoInfo to be non-null, because toJson is called on them. The object is placed under an
     * external key before the string is taken, giving the {"external":{...}} shape that
     * applyExternal expects.
     */
    private String buildExternal(ShowInfo showInfo){
        ResultHelper resultHelper = ResultHelper.getInstance((Context) null);
        JSONObject exObj = resultHelper.getThreadJsonObject(true);
        exObj.put("exFileType", showInfo.getExFileType());
        exObj.put("gender",showInfo.getGender());
        if(showInfo.getExFileType() == 1){
            exObj.put("authInfo",showInfo.getAuthorInfo().toJson(resultHelper.getThreadJsonObject(true)));
            exObj.put("IntermediateWorksInfo",showInfo.getVideoInfo().toJson(resultHelper.getThreadJsonObject(true)));
        }
        resultHelper.putThreadJsonValue("external",exObj);
        return resultHelper.getThreadJsonString(true);
    }

    /**
     * Any exception is printed and reported as -1, the same value SQLiteDatabase.insert returns on
     * failure.
     */
    public long insert(ShowInfo showInfo){
        long ret = -1;
        try{
            ret = database.insert(TABLE, null,toContentValues(showInfo));
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Never returns null. A failed query or parse is printed, the cursor field is closed if it is
     * set, and an empty list is returned.
     */
    public List<ShowInfo> queryByCategory(int category){
        List<ShowInfo> list;
        try {
            cursor = database.query(TABLE, null, Key_Category +"=?",new String[]{String.valueOf(category)}, null, null, null);
            list = parseCursor(cursor);
        }catch (Exception e){
            e.printStackTrace();
            if(cursor != null){
                cursor.close();
            }
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * A null or empty list counts as success. Otherwise every entry is attempted even after a
     * failure, and the result is true only if all succeed. With three entries and one failure,
     * success ends at 2, not 3, so false is returned while the two inserted rows stay.
     */
    public boolean insertAll(List<ShowInfo> list){
        boolean ret = false;
        if(list == null || list.size() == 0) return true;

        int success = 0;
        for(ShowInfo showInfo : list){
            if(insert(showInfo) != -1){
                success++;
            }
        }
        if(success == list.size()) ret = true;
        return ret;
    }

    /**
     * Returns the number of rows removed, which is 0 when the category had none.
     */
    public int deleteByCategory(int category) {
        return database.delete(TABLE, Key_Category + "=?", new String[] { String.valueOf(category) });
    }
}
