/*
 * Keeps a snapshot list of online songs in the rein table. insertSongs empties the table and
 * writes each song from the list, and getAllSongs reads every row back through readSongs into
 * SongBase objects. Most online fields map to their own columns, while authFlag is wrapped in a
 * small JSON object in the external column, written by buildExternalJson and read back by
 * readExternalAuth.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 保存歌曲列表信息
 * 
 */
public class SongTable {
	private com.vv51.mvbox.log.Logger logger = new com.vv51.mvbox.log.Logger(getClass().getName());
	
	private SQLiteDatabase database = null;

	private static final String SONGLIST_TABLE_NAME = "rein";

	private static final String _ID = "_ID";
	private static final String FILE_NAME = "mFileName";
	private static final String FILE_TITLE = "mFileTitle";
	private static final String DURATION = "mDuration";
	private static final String SINGER = "mSinger";
	private static final String ALBUM = "mAlbum";
	private static final String YEAR = "mYear";
	private static final String FILE_TYPE = "mFileType";
	private static final String FILE_SIZE = "mFileSize";
	private static final String FILE_PATH = "mfilePath";
	private static final String PIC = "mPic";
	private static final String USER_ID = "mUserId";
	private static final String VOCAL_ID = "mVocalID";
	private static final String SONG_SRC = "mSongSrc";
	private static final String SOURCE = "mSource";
	private static final String KSC_URL = "mKscUrl";
	private static final String MV_URL = "mMVUrl";
	private static final String OL_URL = "mOLUrl";
	private static final String SONG_URL = "SongUrl";
	private static final String NET_SONG_TYPE = "mNetSongType";
	private static final String PHOTO1 = "mPhoto1";
	private static final String SINGER_ID = "mSingerID";
	private static final String AV_ID = "mAVID";
	
	private static final String EXTERNAL = "external";
	
	/**
	 * SQLite treats the declared types only as affinities; how each column comes back is decided
	 * by the getInt or getString call in readSongs.
	 */
	public static final String CREATE_TABLE_SQL = String
			.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEST, %s TEXT)",
					SONGLIST_TABLE_NAME, _ID, FILE_NAME, FILE_TITLE, DURATION,
					SINGER, ALBUM, YEAR, FILE_TYPE, FILE_SIZE, FILE_PATH, PIC,
					USER_ID, VOCAL_ID, SOURCE, SONG_SRC, KSC_URL, MV_URL,
					OL_URL, NET_SONG_TYPE, PHOTO1, SINGER_ID, AV_ID, SONG_URL, EXTERNAL);

	public SongTable(SQLiteDatabase database) {
		this.database = database;
	}

	/*
	 * 歌曲信息转换成ContentValues，本地歌曲返回null
	 */
	private ContentValues toContentValues(SongBase songBase) {
		ContentValues cv = null;
		// A local song yields null, and insertSongs passes that null straight to insert.
		if (songBase.isLocal()) {
			return cv;
		}

		SongItem songItem = songBase.getOnlineSong();

		cv = new ContentValues();
		// mfilePath and mPic are never written, so they stay NULL, and readSongs does not read
		// them.
		cv.put(FILE_NAME, songItem.getFileName());
		cv.put(FILE_TITLE, songItem.getSongName());
		cv.put(DURATION, songItem.getDuration());
		cv.put(SINGER, songItem.getSinger());
		cv.put(ALBUM, songItem.getAlbum());
		cv.put(YEAR, songItem.getYear());
		cv.put(FILE_TYPE, songItem.getFileType());
		cv.put(FILE_SIZE, songItem.getFileSize());
		cv.put(USER_ID, songItem.getUserId());
		cv.put(VOCAL_ID, songItem.getVocalId());
		cv.put(SONG_SRC, songItem.getSongSrc());
		// The source column always gets the constant 9; the song's own source value is not
		// consulted.
		cv.put(SOURCE, 9);
		cv.put(KSC_URL, songItem.getKscUrl());
		cv.put(MV_URL, songItem.getMvUrl());
		cv.put(OL_URL, songItem.getOlUrl());
		cv.put(SONG_SRC, songItem.getSongSrc());
		cv.put(NET_SONG_TYPE, songItem.getNetSongType());
		cv.put(PHOTO1, songItem.getPhoto1());
		cv.put(SINGER_ID, songItem.getSingerId());
		cv.put(AV_ID, songItem.getAvId());
		cv.put(SONG_URL, songItem.getSongUrl());
		cv.put(EXTERNAL, buildExternalJson(songBase));

		return cv;
	}

	/*
	 * 读取表中全部音乐信息
	 */
	private List<SongBase> readSongs(Cursor cursor) {
		List<SongBase> songBases = null;
		// With no rows the method returns null rather than an empty list, and getAllSongs passes
		// that null on.
		if (!cursor.moveToFirst()) {
			if (cursor != null)
				cursor.close();
			return songBases;
		}

		songBases = new ArrayList<SongBase>();

		do {
			SongBase songBase = SongFactory.createSong(true);

			// Columns are looked up by name; a column missing from the cursor gives index -1 and
			// the read throws, so the query must select every column used here.
			int i = cursor.getInt(cursor.getColumnIndex(_ID));
			songBase.setId(i);

			String mFileName = cursor.getString(cursor
					.getColumnIndex(FILE_NAME));
			songBase.setFileName(mFileName);

			String mFileTitle = cursor.getString(cursor
					.getColumnIndex(FILE_TITLE));
			songBase.setSongName(mFileTitle);

			int mDuration = cursor.getInt(cursor.getColumnIndex(DURATION));
			songBase.setDuration(mDuration);

			String mSinger = cursor.getString(cursor.getColumnIndex(SINGER));
			songBase.setSinger(mSinger);

			String mAlbum = cursor.getString(cursor.getColumnIndex(ALBUM));
			songBase.setAlbum(mAlbum);

			String mYear = cursor.getString(cursor.getColumnIndex(YEAR));
			songBase.setYear(mYear);

			int mFileType = cursor.getInt(cursor.getColumnIndex(FILE_TYPE));
			songBase.setFileType(mFileType);

			int mFileSize = cursor.getInt(cursor.getColumnIndex(FILE_SIZE));
			songBase.setFileSize(mFileSize);

			int mUserId = cursor.getInt(cursor.getColumnIndex(USER_ID));
			songBase.setUserId(mUserId);

			int mVocalID = cursor.getInt(cursor.getColumnIndex(VOCAL_ID));
			// From here on values go onto the online song object from getOnlineSong; the fields
			// above are set on the SongBase itself.
			songBase.getOnlineSong().setVocalId(mVocalID);

			String mSongSrc = cursor.getString(cursor.getColumnIndex(SONG_SRC));
			songBase.getOnlineSong().setSongSrc(mSongSrc);
			
			String mKscUrl = cursor.getString(cursor.getColumnIndex(KSC_URL));
			songBase.getOnlineSong().setKscUrl(mKscUrl);

			String mMVUrl = cursor.getString(cursor.getColumnIndex(MV_URL));
			songBase.getOnlineSong().setMvUrl(mMVUrl);
			
			String mOLUrl = cursor.getString(cursor.getColumnIndex(OL_URL));
			songBase.getOnlineSong().setOlUrl(mOLUrl);

			int mSource = cursor.getInt(cursor.getColumnIndex(SOURCE));
			songBase.getOnlineSong().setSource(mSource);
			
			int mNetSongType = cursor.getInt(cursor
					.getColumnIndex(NET_SONG_TYPE));
			songBase.getOnlineSong().setNetSongType(mNetSongType);

			String mPhoto1 = cursor.getString(cursor.getColumnIndex(PHOTO1));
			songBase.getOnlineSong().setPhoto1(mPhoto1);

			String mSingerID = cursor.getString(cursor.getColumnIndex(SINGER_ID));
			songBase.getOnlineSong().setSingerId(mSingerID);
			
			String mAVID = cursor.getString(cursor.getColumnIndex(AV_ID));
			songBase.getOnlineSong().setAvId(mAVID);

			String mSongUrl = cursor.getString(cursor.getColumnIndex(SONG_URL));
			songBase.getOnlineSong().setSongUrl(mSongUrl);

			String mExternal = cursor.getString(cursor.getColumnIndex(EXTERNAL));
			readExternalAuth(mExternal,songBase);
			songBases.add(songBase);
		} while (cursor.moveToNext());

		if (cursor != null)
			cursor.close();
		return songBases;
	}
	
	// 从external字段的JSON中读取authFlag
	private void readExternalAuth(String mExternal,SongBase song) {
		// When parseJson returns null, or the object has no external key, authFlag is left as the
		// song already had it.
		JSONObject  json = ResultHelper.getInstance((Context) null).parseJson(mExternal);
		if (json != null) {
			JSONObject pJson = json.getJSONObject("external");
			if (pJson != null) {
				// fastjson's getIntValue yields 0 when authFlag is absent; for example
				// {"external":{"authFlag":1}} sets the flag to 1.
				int authFlag = pJson.getIntValue("authFlag");
				song.getOnlineSong().setAuthFlag(authFlag);
			}
		}
	}
	
	/**
	 * Produces the shape readExternalAuth expects, for example {"external":{"authFlag":2}} for a
	 * flag of 2.
	 */
	private String buildExternalJson(SongBase song) {
		JSONObject json = new JSONObject();
		JSONObject external = new JSONObject();
		external.put("authFlag", song.getOnlineSong().getAuthFlag());
		json.put("external", external);
		return json.toJSONString();
	}

	/*
	 * 读取本地保存的歌曲信息
	 * */

	public List<SongBase> getAllSongs() {
		logger.debug("getAllData");
		List<SongBase> ret = null;
		// A null projection selects every column, which readSongs needs since it looks each one up
		// by name.
		Cursor cursor = database.query(SONGLIST_TABLE_NAME, null, null,
				null, null, null, null);
		ret = readSongs(cursor);
		return ret;
	}
	
	/*
	 * 清空表后添加所有歌曲信息
	 */
	public void insertSongs(List<SongBase> songBaseList) {
		logger.debug("insert begin");
		// The delete and the inserts are separate statements with no transaction, so the old rows
		// are gone even if a later insert fails or the list is null.
		database.delete(SONGLIST_TABLE_NAME, null, null);
		
		for (SongBase songBase : songBaseList) {
			// Each song becomes one row in list order; a song listed twice is inserted twice, with
			// a fresh _ID each time.
			database.insert(SONGLIST_TABLE_NAME, null, toContentValues(songBase));
		}
		logger.debug("insert end");
	}
}
