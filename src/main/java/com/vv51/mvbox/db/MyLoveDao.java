/*
 * Keeps favourite online songs in the my_love table of a database the caller supplies, and turns
 * rows back into online SongBase objects. Every query goes through readSongs, newest first by _ID,
 * which also restores the auth flag from the JSON in the external column; writes go the other way
 * through toContentValues and buildExternalJson. insert calls exists first, so a song that matches
 * on MV URL, OL URL, AVID and net song type is stored once. updateSong and deleteSong match rows
 * on MV URL and OL URL only. The table must exist, for example created from createSql, before any
 * method runs.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏数据库操作类
 */
public class MyLoveDao {
	Logger logger = new Logger(getClass().getName());
	private SQLiteDatabase database = null;
	/**
	 * Serves as the query projection and is also indexed by position in toContentValues and
	 * toUpdateValues (16 is mSource, 26 mWritedTime, 29 external), so reordering it changes which
	 * value lands in which column.
	 */
	private static final String[] columns = new String[] { "_ID", "ImageUrl", "IsNative", "mFileName", "mFileTitle",
			"mDuration", "mSinger", "mAlbum", "mYear", "mFileType", "mFileSize", "mfilePath", "mPic", "mUserId",
			"mIsSynchronized", "mVocalID", "mSource", "mSongSrc", "mKscUrl", "mMVUrl", "mOLUrl", "mSongUrl",
			"mLovedNum", "mNetSongType", "mPhotoBig", "mPhotoSmall", "mWritedTime", "mSingerID", "mAVID", "external" };
	/**
	 * Builds the DDL for my_love from the same thirty column names as columns; _ID autoincrements,
	 * so later inserts get higher ids and come first in the "_ID desc" queries.
	 */
	public static final String createSql = String.format(
			"CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s AVID, %s TEXT)",
			"my_love", "_ID", "ImageUrl", "IsNative", "mFileName", "mFileTitle", "mDuration", "mSinger",
			"mAlbum", "mYear", "mFileType", "mFileSize", "mfilePath", "mPic", "mUserId", "mIsSynchronized",
			"mVocalID", "mSource", "mSongSrc", "mKscUrl", "mMVUrl", "mOLUrl", "mSongUrl", "mLovedNum", "mNetSongType",
			"mPhotoBig", "mPhotoSmall", "mWritedTime", "mSingerID", "mAVID", "external");

	/**
	 * The caller keeps ownership of the database; this class never opens or closes it.
	 */
	public MyLoveDao(SQLiteDatabase mainDB) {
		database = mainDB;
	}

	/**
	 * Maps every row to an online song (createSong(true)) and closes the cursor on both the empty
	 * and the filled path, so the caller must not use it afterwards. Columns are looked up by
	 * name, so they only need to be in the projection. An empty result gives an empty list, never
	 * null. mSource, mPic and mIsSynchronized are not read back.
	 */
	private List<SongBase> readSongs(Cursor cursor) {
		List<SongBase> list = new ArrayList<SongBase>();
		if (!(cursor.moveToFirst())) {
			if (cursor != null) {
				cursor.close();
			}
		} else {
			do {
				SongBase song = SongFactory.createSong(true);
				// _ID is read as an int and widened to long.
				song.setId((long) (cursor.getInt(cursor.getColumnIndex("_ID"))));
				// 文件名
				song.setFileName(cursor.getString(cursor.getColumnIndex("mFileName")));
				// 文件标题
				song.setSongName(cursor.getString(cursor.getColumnIndex("mFileTitle")));
				// 文件播放时长
				song.setDuration(cursor.getInt(cursor.getColumnIndex("mDuration")));
				// 歌手名
				song.setSinger(cursor.getString(cursor.getColumnIndex("mSinger")));
				// 唱片名
				song.setAlbum(cursor.getString(cursor.getColumnIndex("mAlbum")));
				// 年
				song.setYear(cursor.getString(cursor.getColumnIndex("mYear")));
				// 文件类型
				song.setFileType(cursor.getInt(cursor.getColumnIndex("mFileType")));
				// 文件大小
				song.setFileSize(cursor.getInt(cursor.getColumnIndex("mFileSize")));
				// 用户ID
				song.setUserId((long) cursor.getInt(cursor.getColumnIndex("mUserId")));
				// 文件路径
				song.getOnlineSong().setFilePath(cursor.getString(cursor.getColumnIndex("mfilePath")));
				// 是否原唱
				song.getOnlineSong().setIsNative(cursor.getInt(cursor.getColumnIndex("IsNative")));
				// 专辑图片
				song.getOnlineSong().setImageUrl(cursor.getString(cursor.getColumnIndex("ImageUrl")));
				// 网络歌曲vocalid
				song.getOnlineSong().setVocalId(cursor.getInt(cursor.getColumnIndex("mVocalID")));
				// 网络歌曲 songSrc
				song.getOnlineSong().setSongSrc(cursor.getString(cursor.getColumnIndex("mSongSrc")));
				// 网络歌曲 kscurl
				song.getOnlineSong().setKscUrl(cursor.getString(cursor.getColumnIndex("mKscUrl")));
				// 网络歌曲 mvurl
				song.getOnlineSong().setMvUrl(cursor.getString(cursor.getColumnIndex("mMVUrl")));
				// 在线歌曲地址url
				song.getOnlineSong().setOlUrl(cursor.getString(cursor.getColumnIndex("mOLUrl")));
				// 网络歌曲 songurl
				song.getOnlineSong().setSongUrl(cursor.getString(cursor.getColumnIndex("mSongUrl")));
				// 网络歌曲 source
				song.getOnlineSong().setSource(cursor.getInt(cursor.getColumnIndex("mSource")));
				// 网络歌曲 loved num
				song.getOnlineSong().setLovedNum(cursor.getInt(cursor.getColumnIndex("mLovedNum")));
				// 网络歌曲类型
				song.getOnlineSong().setNetSongType(cursor.getInt(cursor.getColumnIndex("mNetSongType")));
				// 相册页 photoBig
				song.getOnlineSong().setPhoto1(cursor.getString(cursor.getColumnIndex("mPhotoBig")));
				// 相册页
				// photoSmall
				song.getOnlineSong().setPhotoSmall(cursor.getString(cursor.getColumnIndex("mPhotoSmall")));
				// 歌手ID
				song.getOnlineSong().setSingerId(cursor.getString(cursor.getColumnIndex("mSingerID")));
				// AVID
				song.getOnlineSong().setAvId(cursor.getString(cursor.getColumnIndex("mAVID")));
				// add 时间戳
				song.getOnlineSong().setWritedTime(cursor.getLong(cursor.getColumnIndex("mWritedTime")));
				// external
				applyExternal(cursor.getString(cursor.getColumnIndex("external")), song);
				list.add(song);
			} while (cursor.moveToNext());
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	// 应用external json数据
	private void applyExternal(String external, SongBase song) {
		// Expects the shape buildExternalJson writes, {"external":{"authFlag":n}}. If parsing
		// gives null or the inner object is missing, the song's auth flag is left as it was;
		// fastjson's getIntValue gives 0 when only the authFlag key is missing.
		JSONObject json = ResultHelper.getInstance((Context) null).parseJson(external);
		if (json != null) {
			JSONObject externInfo = json.getJSONObject("external");
			if (externInfo != null) {
				song.getOnlineSong().setAuthFlag(externInfo.getIntValue("authFlag"));
			}
		}
	}

	/**
	 * Builds the full row for insert. _ID is left out so SQLite assigns it, mWritedTime is stamped
	 * with the current time in milliseconds, and mSource is always stored as 6 whatever the song
	 * holds. mPic and mIsSynchronized are not put, so new rows leave them NULL.
	 */
	private ContentValues toContentValues(SongBase song) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(columns[1], song.getOnlineSong().getImageUrl());
		contentValues.put(columns[2], song.getOnlineSong().getIsNative());
		contentValues.put(columns[11], song.getFilePath());
		contentValues.put(columns[3], song.getFileName());
		contentValues.put(columns[4], song.getSongName());
		contentValues.put(columns[5], song.getDuration());
		contentValues.put(columns[6], song.getSinger());
		contentValues.put(columns[7], song.getAlbum());
		contentValues.put(columns[8], song.getYear());
		contentValues.put(columns[9], song.getFileType());
		contentValues.put(columns[10], song.getFileSize());
		// 用户ID
		contentValues.put(columns[13], song.getUserId());
		// vocalID
		contentValues.put(columns[15], song.getOnlineSong().getVocalId());
		// songSrc
		contentValues.put(columns[17], song.getOnlineSong().getSongSrc());
		// source
		contentValues.put(columns[16], 6);
		// kscUrl
		contentValues.put(columns[18], song.getOnlineSong().getKscUrl());
		// mvUrl
		contentValues.put(columns[19], song.getOnlineSong().getMvUrl());
		// olUrl
		contentValues.put(columns[20], song.getOnlineSong().getOlUrl());
		// songUrl
		contentValues.put(columns[21], song.getOnlineSong().getSongUrl());
		// songSrc
		contentValues.put(columns[17], song.getOnlineSong().getSongSrc());
		// loveNum
		contentValues.put(columns[22], song.getOnlineSong().getLovedNum());
		// songType
		contentValues.put(columns[23], song.getOnlineSong().getNetSongType());
		// photoBig
		contentValues.put(columns[24], song.getOnlineSong().getPhoto1());
		// photoSmall
		contentValues.put(columns[25], song.getOnlineSong().getPhotoSmall());
		// singerID
		contentValues.put(columns[27], song.getOnlineSong().getSingerId());
		// AVID
		contentValues.put(columns[28], song.getOnlineSong().getAvId());
		// 添加时间戳
		contentValues.put(columns[26], System.currentTimeMillis());
		// 拓展
		contentValues.put(columns[29], buildExternalJson(song));
		return contentValues;
	}

	/**
	 * An update changes only the image URL, the native flag and the KSC URL; every other column,
	 * including the add timestamp, keeps its stored value.
	 */
	private ContentValues toUpdateValues(SongBase song) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(columns[1], song.getOnlineSong().getImageUrl());
		contentValues.put(columns[2], song.getOnlineSong().getIsNative());
		contentValues.put(columns[18], song.getOnlineSong().getKscUrl());
		return contentValues;
	}

	/**
	 * 构造json串
	 * 
	 * @return
	 */
	private String buildExternalJson(SongBase song) {
		// For a song whose auth flag is 1 this gives {"external":{"authFlag":1}}, the form
		// applyExternal reads back.
		JSONObject json = new JSONObject();
		JSONObject can_unlock = new JSONObject();
		can_unlock.put("authFlag", song.getOnlineSong().getAuthFlag());
		json.put("external", can_unlock);

		return json.toJSONString();
	}

	/**
	 * 查询所有音乐
	 * 
	 * @return
	 */
	public List<SongBase> queryAll() {
		// Returns every favourite, newest insert first.
		Cursor cursor = database.query("my_love", columns, null, null, null, null, "_ID desc");
		return readSongs(cursor);
	}

	/**
	 * 插入一首音乐
	 * 
	 * @param song
	 * @return
	 */
	public boolean insert(SongBase song) {
		// Returns false both when exists finds the song and when SQLite's insert reports -1. A
		// local song always passes the exists check, because exists returns false for it.
		boolean success = false;
		if (!(exists(song))) {
			success = (database.insert("my_love", null, toContentValues(song))) != -1L;
		}
		return success;
	}

	/**
	 * 批量删除音乐
	 * 
	 * @param songList
	 * @return
	 */
	public boolean insertAll(List<SongBase> songList) {
		// As the Javadoc says, this removes rather than inserts: each song goes to deleteSong. The
		// &= lets every song be processed even after a false result, and the method returns true
		// only if every call did.
		boolean success = true;
		for (SongBase song : songList) {
			success &= deleteSong(song);
		}
		return success;
	}

	/**
	 * 查询类型为4的音乐
	 * 
	 * @return
	 */
	public List<SongBase> queryType4() {
		// Same newest-first read as queryAll, limited to rows whose mNetSongType is 4.
		Cursor cursor = database.query("my_love", columns, "mNetSongType=?",
				new String[] { String.valueOf(4) }, null, null, "_ID desc");
		return readSongs(cursor);
	}

	/**
	 * 删除一首音乐
	 * @param song
	 * @return
	 */
	public boolean deleteSong(SongBase song) {
		boolean state = false;
		// Matches on MV URL and OL URL only, so every stored row that shares both URLs is removed,
		// even one with a different AVID or type.
		state = (database.delete("my_love", "mMVUrl=? and mOLUrl=?",
				new String[] { song.getOnlineSong().getMvUrl(), song.getOnlineSong().getOlUrl() })) != -1;
		return state;
	}

	/**
	 * 查询类型为5的音乐
	 * @return
	 */
	public List<SongBase> queryType5() {
		// Same newest-first read as queryAll, limited to rows whose mNetSongType is 5.
		Cursor cursor = database.query("my_love", columns, "mNetSongType=?",
				new String[] { String.valueOf(5) }, null, null, "_ID desc");
		return readSongs(cursor);
	}

	/**
	 * 通过mvurl、olurl、avid和类型检查歌曲是否存在
	 * @param song
	 * @return
	 */
	public boolean exists(SongBase song) {
		// A local song is reported as absent without touching the database. For an online song,
		// all four of MV URL, OL URL, AVID and net song type must match one row.
		if (song.isLocal()) {
			return false;
		}
		// Starts at true, so a null cursor counts as present and makes insert skip the row. Only a
		// cursor with zero rows, or an exception thrown by the query, gives false.
		boolean exists = true;
		Cursor cursor = null;
		try {
			cursor = database.query("my_love", columns, "mMVUrl=? and mOLUrl=? and mAVID=? and mNetSongType=?",
									new String[] { song.getOnlineSong().getMvUrl(), song.getOnlineSong().getOlUrl(), song.getOnlineSong().getAvId(),
										String.valueOf(song.getOnlineSong().getNetSongType()) }, null, null, null);
			if (cursor != null) {
				if (cursor.getCount() == 0) {
					exists = false;
				} else {
					exists = true;
				}
			}

		} catch (Exception e) {
			exists = false;
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return exists;
	}

	/**
	 * Applies the three toUpdateValues fields to every row matching MV URL and OL URL. The count
	 * of changed rows is discarded, so the caller cannot tell whether the song was stored.
	 */
	public void updateSong(SongBase song) {
		ContentValues initValues = toUpdateValues(song);
		database.update("my_love", initValues, "mMVUrl=? and mOLUrl=?",
						new String[] { song.getOnlineSong().getMvUrl(), song.getOnlineSong().getOlUrl() });
	}
}
