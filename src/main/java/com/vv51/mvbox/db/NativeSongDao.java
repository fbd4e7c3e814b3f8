/*
 * Keeps the device's local song list in native_songs, with the file path acting as the key that
 * insert checks before adding a row. insertAll sorts the caller's list with SongTitleComparator,
 * then inserts it song by song and counts the rows actually added. Every query goes through
 * readSongs, which records a number as each song's local source: 1 for all songs or a path lookup,
 * 2 by singer, 3 by album. The pinyin name travels as JSON in the external column, written by
 * buildExternalJson and restored by applyExternal. The query methods catch SQLiteException and
 * return an empty list or null instead.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.SongTitleComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeSongDao {
	/**
	 * Declares fifteen columns, including mPic as BLOB; the columns projection below leaves mPic
	 * out, so the picture is written but never read back.
	 */
	public static final String createSql = String.format(
			"CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s BLOB, %s INTEGER, %s INTEGER, %s INTEGER, %s TEXT)",
			"native_songs", "_ID", "mFileName",
			"mFileTitle", "mDuration",
			"mSinger",
			"mAlbum", "mYear",
			"mFileType", "mFileSize",
			"mfilePath", "mPic",
			"mVisible", "mUserId",
			"mPlayState", "external");

	Logger logger = new Logger(getClass().getName());
	private SQLiteDatabase database = null;
	/**
	 * The positions toContentValues relies on are 1 file name, 2 title, 3 duration, 4 singer, 5
	 * album, 9 path and 13 external.
	 */
	private final String[] columns = { "_ID", "mFileName",
			"mFileTitle", "mDuration",
			"mSinger", "mAlbum",
			"mYear", "mFileType",
			"mFileSize", "mfilePath", 
			"mVisible", "mUserId", 
			"mPlayState", "external" };

	/**
	 * 构造方法
	 * @param db
	 */
	public NativeSongDao(SQLiteDatabase db) {
		database = db;
	}

	/**
	 * logFrom becomes the local source of every song read: 1 from queryAll and queryByPath, 2 from
	 * queryBySinger, 3 from queryByAlbum. Only id, duration, path, singer, album, title and pinyin
	 * name are restored, and source is always set to 4. The cursor is closed on both paths, and an
	 * empty result gives an empty list.
	 */
	private List<SongBase> readSongs(Cursor cursor, int logFrom) {
		List<SongBase> list = new ArrayList<SongBase>();
		if (!(cursor.moveToFirst())) {
			if (cursor != null) {
				cursor.close();
			}

		} else {
			do {
				SongBase song = SongFactory.createSong(false);
				song.getLocalSong().setLocalSource(logFrom);

				song.setId(cursor.getInt(cursor.getColumnIndex("_ID")));

				song.setDuration(cursor.getInt(cursor.getColumnIndex("mDuration")));

				song.getLocalSong().setFilePath(cursor.getString(cursor.getColumnIndex("mfilePath")));

				String singer = cursor
						.getString(cursor.getColumnIndex("mSinger"));
				String album = cursor
						.getString(cursor.getColumnIndex("mAlbum"));
				String title = cursor
						.getString(cursor.getColumnIndex("mFileTitle"));

				song.setSinger(singer);
				song.setAlbum(album);
				song.setSongName(title);
				song.setSource(4);
				applyExternal(song, cursor.getString(cursor.getColumnIndex("external")));

				// 加入list
				list.add(song);
			} while (cursor.moveToNext());
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
	
	// 应用external json数据
	private void applyExternal(SongBase song, String external){
		// Reads {"external":{"PinyinName":...}}. If parsing gives null or the inner object is
		// missing, the pinyin name is left unchanged.
		JSONObject json = ResultHelper.getInstance(null).parseJson(external);
		if (json != null) {
			JSONObject externInfo = json.getJSONObject("external");
			if(externInfo != null){
				song.setPinyinName(externInfo.getString("PinyinName"));
			}
		}
	}

	/**
	 * mYear, mFileType, mFileSize, mVisible, mUserId and mPlayState are not set, so new rows leave
	 * them NULL. mPic is put by name because it has no slot in columns.
	 */
	private ContentValues toContentValues(SongBase song) {
		ContentValues contentValues = new ContentValues();
		// 文件名
		contentValues.put(columns[1], song.getFileName());
		// 文件路径
		contentValues.put(columns[9], song.getLocalSong().getFilePath());
		// 歌手
		contentValues.put(columns[4], song.getSinger());
		// 歌名
		contentValues.put(columns[2], song.getSongName());
		// 唱片
		contentValues.put(columns[5], song.getAlbum());
		// 播放时长
		contentValues.put(columns[3], song.getDuration());
		// 图片
		contentValues.put("mPic", song.getPic());

		// 拓展数据
		contentValues.put(columns[13], buildExternalJson(song));
		
		return contentValues;
	}

	/**
	 * 构造json串
	 * 
	 * @return
	 */
	private String buildExternalJson(SongBase song) {
		// A pinyin name of "abc" gives {"external":{"PinyinName":"abc"}}, the form applyExternal
		// reads back.
		JSONObject json = new JSONObject();
		json.put("PinyinName", song.getPinyinName());
		JSONObject can_unlock = new JSONObject();
		can_unlock.put("external", json);

		return can_unlock.toJSONString();
	}

	/**
	 * 批量添加本地歌曲
	 * 
	 * @param songList
	 * @return
	 */
	public int insertAll(List<SongBase> songList) {
		// Sorts the caller's list in place, so the caller sees the new order afterwards. Returns
		// only the number of newly added rows; a song whose path is already stored and a failed
		// insert both count as not added and are only logged.
		int counter = 0;

		// 排序
		Collections.sort(songList, new SongTitleComparator());
		// 插入数据库
		for (SongBase song : songList) {
			long id = insert(song);
			if (id != -1) {
				counter++;
				// The counter shown is the running total of songs added so far, not the list
				// position.
				logger.info("add success..." + counter + "..." + song.getLocalSong().getFilePath());
			} else {
				logger.info("add fail..." + counter + "..." + song.getLocalSong().getFilePath());
			}
		}
		return counter;
	}

	/**
	 * 插入音乐
	 * 
	 * @param song
	 * @return
	 */
	public long insert(SongBase song) {
		// Returns the new row id, or -1 when the song is null, its path is already stored, a
		// SQLiteException is thrown, or SQLite rejects the row.
		long id = -1;
		Cursor cursor = null;
		if (song != null) {
			try {
				cursor = database.query("native_songs", columns,
						"mfilePath= ?", new String[] { song.getLocalSong().getFilePath() }, null,
						null, null);
				if (cursor != null) {
					if(!cursor.moveToFirst()){
						id = database.insert("native_songs", null, toContentValues(song));
					}
				}
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return id;
	}

	/**
	 * 查询全部本地音乐
	 * 
	 * @return
	 */
	public List<SongBase> queryAll() {
		// Returns every stored local song with source 1, or an empty list if the query throws
		// SQLiteException.
		List<SongBase> list;
		try {
			Cursor cursor = database.query("native_songs", columns, null, null, null, null, null);
			list = readSongs(cursor, 1);
		} catch (SQLiteException e) {
			list = new ArrayList<SongBase>();
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * 根据歌手筛选本地音乐
	 * 
	 * @return
	 */
	public List<SongBase> queryBySinger(String singer) {
		// Exact match on singer; songs come back with local source 2, and a failed query gives an
		// empty list.
		List<SongBase> list;
		try {
			Cursor cursor = database.query("native_songs", columns,
					"mSinger= ?", new String[] { singer }, null, null, null);
			list = readSongs(cursor, 2);
		} catch (SQLiteException e) {
			list = new ArrayList<SongBase>();
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据文件路径查询一首歌的信息
	 * 
	 * @return
	 */
	public SongBase queryByPath(String path) {
		// Returns the first matching row, or null when none matches or the query fails. Because
		// insert skips paths that are already stored, rows added through it have unique paths.
		List<SongBase> list = null;
		try {
			Cursor cursor = database.query("native_songs", columns,
					"mfilePath= ?", new String[] { path }, null, null, null);
			list =  readSongs(cursor, 1);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return (list != null && list.size() > 0) ? list.get(0) : null;
	}

	/**
	 * 删除一首音乐
	 * 
	 * @param song
	 * @return
	 */
	public boolean deleteSong(SongBase song) {
		// Deletes by _ID, so the song must carry the id it was read back with from this table.
		// Returns true only when at least one row was removed.
		boolean state = false;
		state = (database.delete("native_songs", "_ID=?", new String[] { String
				.valueOf(song.getId()) })) != 0;
		return state;
	}

	/**
	 * 批量删除音乐
	 * 
	 * @param songList
	 * @return
	 */
	public boolean deleteAll(List<SongBase> songList) {
		// The &= lets every song be attempted; a single song that removed no row makes the result
		// false.
		boolean success = true;
		for(SongBase song : songList){
			success &= deleteSong(song);
		}
		return success;
	}

	/**
	 * 根据专辑筛选本地音乐
	 * 
	 * @return
	 */
	public List<SongBase> queryByAlbum(String album) {
		// Exact match on album; songs come back with local source 3, and a failed query gives an
		// empty list.
		List<SongBase> list;
		try {
			Cursor cursor = database.query("native_songs", columns,
					"mAlbum= ?", new String[] { album }, null, null, null);
			list = readSongs(cursor, 3);
		} catch (SQLiteException e) {
			list = new ArrayList<SongBase>();			
			e.printStackTrace();
		}
		return list;
	}
}
