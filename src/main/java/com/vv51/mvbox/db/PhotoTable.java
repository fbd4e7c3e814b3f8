/*
 * Stores photo rows in the pics table and maps them to and from PhotoItem objects. Writes go
 * through insertPhoto, which adds a row only when none already has the same photo id and album
 * name; reads select by album name and share readPhotos for mapping. Each query method assigns the
 * shared cursor field, so a call overwrites the cursor left by an earlier one.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.Factory;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * table for photos
 */
public class PhotoTable {
	com.vv51.mvbox.log.Logger logger = new com.vv51.mvbox.log.Logger(this
			.getClass().getName());
	private SQLiteDatabase database = null;
	private Cursor cursor;
	private static final String PICS_TABLE_NAME = "pics";
	private static final String _ID = "_ID";
	private static final String PHOTO_ID = "mPhotoID";
	private static final String ALBUM_NAME = "mAlbumName";
	private static final String FILE_PATH = "mFilePath";
	private static final String FILE_NAME = "mFileName";
	private static final String TIME = "mTime";
	private static final String MINI_PATH = "mMiniPath";
	private static final String EXTERNAL = "external";

	/**
	 * toContentValues never fills mFileName or mTime, so rows written by this class leave those
	 * columns NULL.
	 */
	public static final String CREATE_TABLE_SQL = String.format(
			"CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT)",
			PICS_TABLE_NAME, _ID, PHOTO_ID, ALBUM_NAME, FILE_NAME, FILE_PATH,
			TIME, MINI_PATH, EXTERNAL);

	public PhotoTable(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * A null cursor yields an empty list; otherwise the cursor is closed after reading, whether or
	 * not it had rows. Only album name, photo id and file path are read, into caption, photo id
	 * and title.
	 */
	private List<PhotoItem> readPhotos(Cursor cursor) {
		List<PhotoItem> ret = new ArrayList<PhotoItem>();
		if (cursor != null) {
			if (!cursor.moveToFirst()) {
				cursor.close();
				return ret;
			}
			do {
				PhotoItem photo = Factory.createPhotoItem();
				String albumName = cursor.getString(cursor
						.getColumnIndex(ALBUM_NAME));
				photo.setCaption(albumName);
				int photoID = cursor.getInt(cursor.getColumnIndex(PHOTO_ID));
				photo.setPhotoId(photoID);
				String photoPath = cursor.getString(cursor
						.getColumnIndex(FILE_PATH));
				photo.setTitle(photoPath);
				ret.add(photo);
			} while (cursor.moveToNext());

			if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	private ContentValues toContentValues(PhotoItem photoItem) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(PHOTO_ID, photoItem.getPhotoId());
		contentValues.put(ALBUM_NAME, photoItem.getCaption());
		contentValues.put(FILE_PATH, photoItem.getTitle());
		// The item's path goes to the mMiniPath column, while its title is stored as the file
		// path.
		contentValues.put(MINI_PATH, photoItem.getPath());
		contentValues.put(EXTERNAL, "");

		return contentValues;
	}

	public long insertPhoto(PhotoItem photoItem) {
		String selection = PHOTO_ID + "= ? AND "+  ALBUM_NAME + "= ?";
		// The string concatenation turns a null caption into the four-letter text null, so the
		// lookup then matches only rows whose album name is that text.
		String[] whereArgs = new String[] { photoItem.getPhotoId()+"",photoItem.getCaption() + ""};
		cursor = database.query(PICS_TABLE_NAME,
				new String[] { PHOTO_ID,ALBUM_NAME},selection, whereArgs, null,
				null, null);
		// Stays -1 when a matching row already exists, and insert also returns -1 when it fails.
		long ret = -1;
		if (!cursor.moveToFirst()) {
			ret = database.insert(PICS_TABLE_NAME, null,
					toContentValues(photoItem));
		}
		if (cursor != null)
			cursor.close();
		return ret;
	}

	public List<PhotoItem> getPhotosByAlbum(PhotoAlbum album) {
		List<PhotoItem> result = null;
		try {
			// select
			cursor = database.query(PICS_TABLE_NAME, new String[] { ALBUM_NAME,
					PHOTO_ID, _ID, FILE_PATH, EXTERNAL }, ALBUM_NAME
					+ "=?", new String[] { album.getName() }, null, null,
					null);
			result = readPhotos(cursor);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	public List<PhotoItem> getPhotosByAlbumName(String name) {
		// select
		cursor = database.query(PICS_TABLE_NAME, new String[] { ALBUM_NAME, PHOTO_ID,_ID,
		FILE_PATH,EXTERNAL},ALBUM_NAME+"=?",new String[]{name},null,null,null);
		return readPhotos(cursor);
	}

	public boolean insertPhotos(List<PhotoItem> photoItemList) {
		boolean ret = false;
		long result = 0;
		if (photoItemList == null || photoItemList.size() == 0) {
			return ret;
		}

		for (PhotoItem photoItem : photoItemList) {
			if (insertPhoto(photoItem) != -1) {
				result++;
			}
		}

		// Every item must insert: with three items of which one already exists, result is 2, not
		// 3, so false is returned while the two new rows stay stored.
		if (result == photoItemList.size()) {
			ret = true;
		}

		return ret;
	}

	public long deletePhoto(PhotoItem photoItem) {
		String selection = PHOTO_ID + "=? and " +ALBUM_NAME + "=?";

		String[] whereArgs = new String[] {
				photoItem.getPhotoId() + "",
				photoItem.getCaption()
				};

		// Returns the number of rows removed, 0 when none matched.
		return database.delete(PICS_TABLE_NAME, selection, whereArgs);
	}
}
