/*
 * Stores photo albums in pic_manager_pics as a title plus a cover id, with the title treated as
 * unique by insert. queryAll reads the albums and then, through fillPageInfo, asks PhotoTable for
 * each album's photos and overwrites the count and cover with what it finds, so the stored
 * mCurrentID does not survive that path. queryByTitle returns the stored values without that step.
 * queryByTitle and queryAll keep their cursor in a shared field, while insert uses a local one.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.module.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册管理的数据库操作类
 */
public class PicManagerDao {
	/**
	 * mCurrentID defaults to -1, the same value fillPageInfo gives an album that has no photos.
	 */
	public static final String createSql = String.format(
			"CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER default -1, %s TEXT)",
			"pic_manager_pics", "_ID", "mTitle", "mCurrentID", "external");
	Logger logger = new Logger(getClass().getName());
	private SQLiteDatabase database = null;
	/**
	 * Shared by queryByTitle and queryAll; after they return it still refers to the last cursor,
	 * which readPics or readFirstPic has already closed.
	 */
	private Cursor cursor;
	/**
	 * Created on the first fillPageInfo call, on the same database, and reused after that.
	 */
	private PhotoTable picPageDao;

	public PicManagerDao(SQLiteDatabase mainDB) {
		database = mainDB;
	}

	/**
	 * A null or empty cursor gives an empty list. The cursor is closed before fillPageInfo runs,
	 * and fillPageInfo runs only when at least one album was read.
	 */
	private List<PhotoAlbum> readPics(Cursor cursor) {
		List<PhotoAlbum> list = new ArrayList<PhotoAlbum>();
		if (cursor != null) {
			if (!(cursor.moveToFirst())) {
				cursor.close();
			} else {
				do {
					PhotoAlbum photoPage = Factory.createPhotoAlbum();
					photoPage.setName(cursor.getString(cursor.getColumnIndex("mTitle")));
					photoPage.setCoverId((long) (cursor.getInt(cursor.getColumnIndex("mCurrentID"))));
					list.add(photoPage);
				} while (cursor.moveToNext());
				if (cursor != null) {
					cursor.close();
				}

				// 取得照片页信息：照片的数量和封面ID
				fillPageInfo(list);
			}
		}
		return list;
	}

	/**
	 * The count becomes the number of photos PhotoTable returns for the album, and the cover
	 * becomes the id of the first of them. For example, photos with ids 12 and 7 give count 2 and
	 * cover 12, and no photos give count 0 and cover -1.
	 */
	private void fillPageInfo(List<PhotoAlbum> list) {
		if (picPageDao == null) {
			picPageDao = new PhotoTable(database);
		}
		if (list.size() != 0) {
			for (PhotoAlbum page : list) {
				List<PhotoItem> fromPhoto = picPageDao.getPhotosByAlbum(page);
				if (fromPhoto != null && fromPhoto.size() > 0) {
					page.setCount(fromPhoto.size());
					page.setCoverId(fromPhoto.get(0).getPhotoId());
				} else {
					page.setCount(0);
					page.setCoverId(-1);
				}
			}
		}
	}

	/**
	 * Uses only the first row and returns null for a null or empty cursor. The photo count is not
	 * filled in here.
	 */
	private PhotoAlbum readFirstPic(Cursor cursor) {
		PhotoAlbum photoPage = null;
		if (cursor != null) {
			if (!(cursor.moveToFirst())) {
				cursor.close();
			} else {
				photoPage = Factory.createPhotoAlbum();
				photoPage.setName(cursor.getString(cursor.getColumnIndex("mTitle")));
				photoPage.setCoverId((long) (cursor.getInt(cursor.getColumnIndex("mCurrentID"))));
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return photoPage;
	}

	/**
	 * external is always stored as an empty string.
	 */
	private ContentValues toContentValues(PhotoAlbum page) {
		ContentValues contentValues = new ContentValues();
		// 此类别的唯一key
		contentValues.put("mTitle", page.getName());
		// 封面
		contentValues.put("mCurrentID", page.getCoverId());
		// 拓展项
		contentValues.put("external", "");
		return contentValues;
	}

	/**
	 * 插入一个照片页
	 * 
	 * @return
	 */
	public long insert(PhotoAlbum page) {
		// Returns the new row id, or -1 when an album with this title exists, when any exception
		// is thrown, or when SQLite rejects the row.
		long id = -1;
		Cursor cursor = null;
		try {
			cursor = database.query("pic_manager_pics",
									new String[] { "mTitle", "mCurrentID" },
									"mTitle= ?", new String[] { page.getName() }, 
									null, null, null);
			if (cursor != null) {
				if (!cursor.moveToFirst()) {
					id = database.insert("pic_manager_pics", null, toContentValues(page));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return id;
	}

	/**
	 * 根据标题查询一个照片页
	 * 
	 * @param title
	 * @return
	 */
	public PhotoAlbum queryByTitle(String title) {
		// Returns the stored title and cover of the first matching album, or null when none
		// matches or the query throws SQLiteException.
		PhotoAlbum page = null;
		try {
			cursor = database.query("pic_manager_pics", new String[] { "mTitle",
					"mCurrentID", "_ID", "external" },
					"mTitle=?", new String[] { title }, null, null, null);
			page = readFirstPic(cursor);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return page;
	}

	/**
	 * 查询所有相册列表
	 * 
	 * @return
	 */
	public List<PhotoAlbum> queryAll() {
		// Albums come back with live counts and covers from fillPageInfo; a SQLiteException gives
		// an empty list.
		List<PhotoAlbum> list;
		try {
			cursor = database.query("pic_manager_pics", new String[] { "mTitle",
					"mCurrentID", "_ID", "external" },
					null, null, null, null, null);
			list = readPics(cursor);
		} catch (SQLiteException e) {
			list = new ArrayList<PhotoAlbum>();
			e.printStackTrace();
		}
		return list;
	}

	/**
	 *根据标题删除
	 * 
	 * @param page
	 * @return true: success
	 */
	public boolean deleteByTitle(PhotoAlbum page) {
		// Removes every row with the album's title.
		return (database.delete("pic_manager_pics", 
								"mTitle=?", new String[] { page.getName() }))!= -1;
	}

}
