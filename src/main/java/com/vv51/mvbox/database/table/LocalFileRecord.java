/*
 * Maps a local song file (SongBase) to and from a row, and also to and from a JSON form that
 * carries song-type extras. Plain fields map one-to-one to columns. When externalEnabled is on,
 * the external column holds toJson's output: a songType name plus a msg object whose keys depend
 * on the type. Reading that JSON back through fromJson can swap the held song for one wrapped by
 * SongFactory, so callers should take the song from getSong after fromCursor or fromJson rather
 * than keep the reference they passed in.
 */
package com.vv51.mvbox.database.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ActivitySong;
import com.vv51.mvbox.module.ActivityType;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.ResultHelper;

public class LocalFileRecord
{
    /**
     * On by default; SongRecord switches it off so that only SongRecord writes and reads the
     * external column.
     */
    private boolean externalEnabled = true; // 开启扩展
    private SongBase song = null;
    
    public static String getCreateSql()
    {
        // The external column written below is not among these 17 columns; in the chained schema
        // it is declared by TaskRecord.getCreateSql.
        return String.format(
                "%s TEXT, %s TEXT, %s INTEGER, %s BIGINT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s BIGINT, %s BIGINT,%s INTEGER, %s INTEGER, %s TEXT", 
                "FormName",
                "FormId",
                "VocalId",
                "sid",
                "FilePath",
                "FileName",
                "FileTitle",
                "Duration",
                "Singer",
                "Album",
                "Year",
                "FileType",
                "FileSize",
                "UserId",
                "Position",
                "Source",
                "KscUrl");
    }
    
    public LocalFileRecord(SongBase song)
    {
        setSong(song);
    }
    
    /**
     * Lists the same 17 columns as getCreateSql but with FilePath first; external is not included.
     */
    public static String[] getColumnNames()
    {
        return new String[] {
                "FilePath",
                "FormName",
                "FormId",
                "VocalId",
                "sid",
                "FileName",
                "FileTitle",
                "Duration",
                "Singer",
                "Album",
                "Year",
                "FileType",
                "FileSize",
                "UserId",
                "Position",
                "Source",
                "KscUrl"
        };
    }
    
    /**
     * Only SONG_ACTIVITY has extra fields, and for any other type the song is left untouched. The
     * cast needs the song to already be an ActivitySong, which fromJson arranges by wrapping it
     * before calling here.
     */
    public static void applySongTypeJson(SongBase song, JSONObject msgJso)
    {
        // 按歌曲类型扩展字段
        switch(song.getSongType())
        {
            case SONG_ACTIVITY:
            {
                ActivitySong activitySong = (ActivitySong)song;
                activitySong.setActivityId(msgJso.getIntValue("activityId"));
                activitySong.setActivityName(msgJso.getString("activityName"));
                activitySong.setActivityUrl(msgJso.getString("activityUrl"));
                break;
            }
        }
    }
    
    private void loadExternal(String json)
    {
        ResultHelper rh = ResultHelper.getInstance((Context) null);
        JSONObject jsonObject = rh.parseJson(json);
        if(null != jsonObject)
        {
            this.fromJson(jsonObject);
        }
    }

    /**
     * Mirrors applySongTypeJson with the same three keys; for types other than SONG_ACTIVITY
     * nothing is added before the object is fetched.
     */
    public static JSONObject toSongTypeJson(SongBase song)
    {
        ResultHelper rh = ResultHelper.getInstance((Context) null);
        switch(song.getSongType())
        {
            case SONG_ACTIVITY:
            {
                ActivitySong activitySong = (ActivitySong)song;
                rh.putThreadJsonValue("activityId", activitySong.getActivityId());
                rh.putThreadJsonValue("activityName", activitySong.getActivityName());
                rh.putThreadJsonValue("activityUrl", activitySong.getActivityUrl());
                break;
            }
        }
        return rh.getThreadJsonObject(true);
    }
    
    /**
     * Serialises toJson's output; for an activity song that is a songType name and a msg object
     * holding activityId, activityName and activityUrl.
     */
    private String buildExternal()
    {
        ResultHelper rh = ResultHelper.getInstance((Context) null);
        JSONObject jsonObject = toJson(rh.getThreadJsonObject(true));
        return jsonObject.toString();
    }
    
    public ContentValues toContentValues(ContentValues cv)
    {
        cv.put("FormName", song.getFormName());
        cv.put("FormId", song.getFormId());
        cv.put("VocalId", song.getVocalId());
        cv.put("sid", song.getId());
        cv.put("FileName", song.getFileName());
        cv.put("FileTitle", song.getSongName());
        cv.put("Duration", song.getDuration());
        cv.put("Singer", song.getSinger());
        cv.put("Album", song.getAlbum());
        cv.put("Year", song.getYear());
        cv.put("FileType", song.getFileType());
        cv.put("FileSize", song.getFileSize());
        cv.put("UserId", song.getUserId());
        cv.put("Position", song.getPosition());
        cv.put("Source", song.getSource());
        cv.put("KscUrl", song.getKscUrl());
        cv.put("FilePath", song.getFilePath());

        if(externalEnabled)
        {
            cv.put("external", buildExternal());
        }
        
        return cv;
    }
    
    /**
     * Fills the caller's object in place and returns it. songType is written with toString so that
     * fromJson can turn it back with ActivityType.valueOf.
     */
    public JSONObject toJson(JSONObject jsonObject)
    {   
        jsonObject.put("msg", LocalFileRecord.toSongTypeJson(song));
        jsonObject.put("songType", song.getSongType().toString());
        return jsonObject;
    }
    
    public void fromCursor(Cursor cursor)
    {
        song.setFormName(cursor.getString(cursor.getColumnIndex("FormName")));
        song.setFormId(cursor.getString(cursor.getColumnIndex("FormId")));
        song.setVocalId(cursor.getInt(cursor.getColumnIndex("VocalId")));
        song.setId(cursor.getLong(cursor.getColumnIndex("sid")));
        song.setFileName(cursor.getString(cursor.getColumnIndex("FileName")));
        song.setSongName(cursor.getString(cursor.getColumnIndex("FileTitle")));
        song.setDuration(cursor.getInt(cursor.getColumnIndex("Duration")));
        song.setSinger(cursor.getString(cursor.getColumnIndex("Singer")));
        song.setAlbum(cursor.getString(cursor.getColumnIndex("Album")));
        song.setYear(cursor.getString(cursor.getColumnIndex("Year")));
        song.setFileType(cursor.getInt(cursor.getColumnIndex("FileType")));
        song.setFileSize(cursor.getLong(cursor.getColumnIndex("FileSize")));
        song.setUserId(cursor.getLong(cursor.getColumnIndex("UserId")));
        song.setPosition(cursor.getInt(cursor.getColumnIndex("Position")));
        song.setSource(cursor.getInt(cursor.getColumnIndex("Source")));
        song.setKscUrl(cursor.getString(cursor.getColumnIndex("KscUrl")));
        song.setFilePath(cursor.getString(cursor.getColumnIndex("FilePath")));
        
        // Runs after the plain fields, so that if fromJson wraps the song, it wraps the object
        // those setters have already filled.
        if(externalEnabled)
        {
            loadExternal(cursor.getString(cursor.getColumnIndex("external")));
        }
    }
    
    public void setSong(SongBase song)
    {
        this.song = song;
    }

    public void setExternalEnabled(boolean enabled)
    {
        externalEnabled = enabled;
    }

    public void fromJson(JSONObject jsonObject)
    {
        // A null or empty object leaves the song as it is, so a row without extras reads back as a
        // plain song.
        if(null == jsonObject || jsonObject.size() == 0) return;
        // The held song is replaced by the result of wrapSong, which is why SongRecord.getSong
        // reads the song back from here.
        this.song = SongFactory.wrapSong(ActivityType.valueOf(jsonObject.getString("songType")), song);
        LocalFileRecord.applySongTypeJson(this.song, jsonObject.getJSONObject("msg"));
    }
    
    public SongBase getSong()
    {
        return song;
    }
}
