/*
 * Adds an online song's fields on top of LocalFileRecord, which it holds and calls first for the
 * schema, the column list, row writes, row reads and JSON. Its own extras go into the external
 * column as one JSON object: LocalFileRecord's songType and msg keys plus an external key holding
 * the SongItem extras. toJson and buildExternalJson build that object, and fromJson and
 * applyExternal read it back. Because the inner record may swap the song during fromJson, getSong
 * re-reads it from localFileRecord every time it is called.
 */
package com.vv51.mvbox.database.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SemiWorkInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.module.AuthInfo;
import com.vv51.mvbox.util.ResultHelper;

public class SongRecord
{
    private boolean externalEnabled = true;
    private SongBase song = null;
    private LocalFileRecord localFileRecord = null; 
    
    public static String getCreateSql()
    {
        // The LocalFileRecord columns come first, followed by 19 online-song columns whose types
        // line up one by one with the %s slots in the format string.
        return String.format(
                "%s, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s INTEGER, %s TEXT,%s INTEGER, %s TEXT, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s TEXT, %s TEXT",
                LocalFileRecord.getCreateSql(),
                "ImageUrl",
                "SongUrl",
                "MvUrl",
                "OlUrl",
                "PinYinName",
                "Producer",
                "SongSrc",
                "PlayNum",
                "Priority",
                "AVID",
                "NetSongType",
                "Photo",
                "LoveNum",
                "ShareNum",
                "CommentNum",
                "Category",
                "IsNative",
                "KscSongID",
                "SingerId");
    }
    
    /**
     * 扩展对象的初始化，默认使用含有扩展字段的版本
     */
    public SongRecord(SongBase song)
    {
        this.song = song;
        localFileRecord = new LocalFileRecord(song);
        // With this off, the inner record no longer builds or parses the external column; toJson
        // and fromJson here handle its keys together with the online extras.
        localFileRecord.setExternalEnabled(false); // 须要停用LocalFileRecord里的扩展字段
    }
    
    /**
     * Joins the 17 file columns with the 20 below into a 37-entry array: indexes 0 to 16 hold the
     * file columns and 17 to 36 hold these, ending with external.
     */
    public static String[] getColumnNames()
    {
        String[] fileColumns = LocalFileRecord.getColumnNames();
        String[] songColumns = 
        {
                "ImageUrl",
                "SongUrl",
                "MvUrl",
                "OlUrl",
                "PinYinName",
                "Producer",
                "SongSrc",
                "PlayNum",
                "Priority",
                "AVID",
                "NetSongType",
                "Photo",
                "LoveNum",
                "ShareNum",
                "CommentNum",
                "Category",
                "SingerId",
                "KscSongID",
                "IsNative",
                "external"
        };
        
        String[] columns = new String[fileColumns.length + songColumns.length]; 
        for(int index = 0; index < fileColumns.length; index++)
        {
            columns[index] = fileColumns[index];
        }
        
        for(int index = 0; index < songColumns.length; index++)
        {
            columns[fileColumns.length + index] = songColumns[index]; 
        }
        
        return columns;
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
     * Fills the online song's extra fields from the nested external object; a null or empty object
     * returns early and leaves those fields as they were.
     */
    private void applyExternal(JSONObject jsonObject)
    {
		if (null == jsonObject || jsonObject.size() == 0) {
			return;
		}

		// getSong re-reads the song from localFileRecord, so the song field used below also points
		// at any wrapped song that fromJson has just made.
		SongItem songItem = getSong().getOnlineSong();
		songItem.setExFileType(jsonObject.getIntValue("ExFileType"));
		songItem.setPhotoSmall((jsonObject.getString("PhotoHead")));
		AuthInfo authInfo = new AuthInfo();
		authInfo.parseAuth(jsonObject.getJSONObject("AuthInfo"));
		songItem.setAuthInfo(authInfo);
		// SemiWorks is read only when ExFileType is 1, which the comment marks as semi-finished
		// music; for any other value the intermediate works are not touched.
		if (song.getOnlineSong().getExFileType() == 1)// 半成品音乐
		{
			songItem.setIntermediateWorks(new SemiWorkInfo(jsonObject
					.getJSONObject("SemiWorks")));
		}
		songItem.setGender(jsonObject.getString("Gender"));
		songItem.setZpSource(jsonObject.getIntValue("ZpSource"));
		// Fills the object returned by getRecordParams in place rather than setting a new one.
		songItem.getRecordParams().fillFromJson(jsonObject.getJSONObject("RecordParams"));
		songItem.setStarChorus(jsonObject.getIntValue("IsMXCH"));
		songItem.setAuthFlag(jsonObject.getIntValue("authFlag"));
		songItem.setVisible(jsonObject.getIntValue("visible"));

    }
    
    private String buildExternal()
    {
        ResultHelper rh = ResultHelper.getInstance((Context) null);
        JSONObject jsonObject = toJson(rh.getThreadJsonObject(true));
        return jsonObject.toString();
    }

    /**
     * Builds the object applyExternal reads, key for key; SemiWorks is put only when ExFileType is
     * 1, matching the condition on the read side.
     */
    private JSONObject buildExternalJson()
    {
		ResultHelper rh = ResultHelper.getInstance((Context) null);
		rh.putThreadJsonValue("ExFileType", song.getOnlineSong()
				.getExFileType());
		rh.putThreadJsonValue("PhotoHead", song.getOnlineSong().getPhotoSmall());
		rh.putThreadJsonValue("AuthInfo", song.getOnlineSong().getAuthInfo()
				.toJson(null));
		if (song.getOnlineSong().getExFileType() == 1)// 半成品音乐
		{
			rh.putThreadJsonValue("SemiWorks", song.getOnlineSong()
					.getIntermediateWorks().toJson(null));
		}
		rh.putThreadJsonValue("Gender", song.getOnlineSong().getGender());
		rh.putThreadJsonValue("ZpSource", song.getOnlineSong().getZpSource());
		rh.putThreadJsonValue("RecordParams", song.getOnlineSong()
				.getRecordParams().toJson(null));
		rh.putThreadJsonValue("IsMXCH", song.getOnlineSong().getStarChorus());
		rh.putThreadJsonValue("authFlag", song.getOnlineSong().getAuthFlag());
		rh.putThreadJsonValue("visible", song.getOnlineSong().getVisible());
		return rh.getThreadJsonObject(true);
	}
    
    /**
     * Writes the file columns through the inner record first, then external, then the online
     * columns; the inner record has external turned off, so only this value is written to that
     * column.
     */
    public ContentValues toContentValues(ContentValues cv)
    {
        cv = localFileRecord.toContentValues(cv);
        
        SongItem songItem = song.getOnlineSong();
        
        if(externalEnabled)
        {
            cv.put("external", buildExternal());
        }

        cv.put("ImageUrl", songItem.getExtra());
        cv.put("SongUrl", songItem.getSongUrl());
        cv.put("MvUrl", songItem.getMvUrl());
        cv.put("OlUrl", songItem.getOlUrl());
        cv.put("PinYinName", songItem.getPinyinName());
        cv.put("Producer", songItem.getProducer());
        cv.put("SongSrc", songItem.getSongSrc());
        cv.put("PlayNum", songItem.getPlayNum());
        cv.put("Priority", songItem.getPriority());
        cv.put("AVID", songItem.getAvId());
        cv.put("NetSongType", songItem.getNetSongType());
        cv.put("Photo", songItem.getPhoto1());
        cv.put("LoveNum", songItem.getLovedNum());
        cv.put("ShareNum", songItem.getShareNum());
        cv.put("CommentNum", songItem.getCommentNum());
        cv.put("Category", songItem.getCategory());
        cv.put("SingerId", songItem.getSingerId());
        cv.put("IsNative", songItem.getIsNative());
        cv.put("KscSongID", songItem.getKscSongId());
        return cv;
    }
    
    /**
     * Nests buildExternalJson's object under external, next to the songType and msg keys that
     * localFileRecord.toJson adds, for example {songType, msg, external: {ExFileType, PhotoHead,
     * AuthInfo, ...}}.
     */
    public JSONObject toJson(JSONObject jsonObject)
    {
        localFileRecord.toJson(jsonObject);
        jsonObject.put("external", buildExternalJson());
        return jsonObject;
    }
    
    /**
     * The inner record reads the file columns first. external is then parsed here, which can make
     * localFileRecord wrap the song, and the online columns are set after that.
     */
    public void fromCursor(Cursor cursor)
    {
        localFileRecord.fromCursor(cursor);
        
        SongItem songItem = getSong().getOnlineSong();
        
        if(externalEnabled)
        {
            loadExternal(cursor.getString(cursor.getColumnIndex("external")));
        }
        songItem.setExtra(cursor.getString(cursor.getColumnIndex("ImageUrl")));
        songItem.setSongUrl(cursor.getString(cursor.getColumnIndex("SongUrl")));
        songItem.setMvUrl(cursor.getString(cursor.getColumnIndex("MvUrl")));
        songItem.setOlUrl(cursor.getString(cursor.getColumnIndex("OlUrl")));
        songItem.setPinyinName(cursor.getString(cursor.getColumnIndex("PinYinName")));
        songItem.setProducer(cursor.getString(cursor.getColumnIndex("Producer")));
        songItem.setSongSrc(cursor.getString(cursor.getColumnIndex("SongSrc")));
        songItem.setPlayNum(cursor.getInt(cursor.getColumnIndex("PlayNum")));
        songItem.setPriority(cursor.getInt(cursor.getColumnIndex("Priority")));
        songItem.setAvId(cursor.getString(cursor.getColumnIndex("AVID")));
        songItem.setNetSongType(cursor.getInt(cursor.getColumnIndex("NetSongType")));
        songItem.setPhoto1(cursor.getString(cursor.getColumnIndex("Photo")));
        songItem.setLovedNum(cursor.getInt(cursor.getColumnIndex("LoveNum")));
        songItem.setShareNum(cursor.getInt(cursor.getColumnIndex("ShareNum")));
        songItem.setCommentNum(cursor.getInt(cursor.getColumnIndex("CommentNum")));
        songItem.setCategory(cursor.getInt(cursor.getColumnIndex("Category")));
        songItem.setSingerId(cursor.getString(cursor.getColumnIndex("SingerId")));
        songItem.setIsNative(cursor.getInt(cursor.getColumnIndex("IsNative")));
        songItem.setKscSongId(cursor.getString(cursor.getColumnIndex("KscSongID")));
    }
    
    public void setSong(SongBase song)
    {
        this.song = song;
        localFileRecord.setSong(song);
    }
    
    /**
     * Expects a non-null object, which loadExternal checks for; a missing external key yields
     * null, which applyExternal treats as nothing to apply.
     */
    public void fromJson(JSONObject jsonObject)
    {
        localFileRecord.fromJson(jsonObject);
        applyExternal(jsonObject.getJSONObject("external"));
    }
    
    /**
     * Refreshes the field from localFileRecord before returning it, because fromJson there may
     * have replaced the song with a wrapped one.
     */
    public SongBase getSong()
    {
        song = localFileRecord.getSong();
        return song;
    }
}
