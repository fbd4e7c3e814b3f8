/*
 * Maps a FileUploadTask to and from an upload-task table row. It extends the columns and values of
 * a TaskRecord built on the same task with the uploader id, position, message and time.
 */
package com.vv51.mvbox.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.vv51.mvbox.module.FileUploadTask;

/**
 * 用于数据库上传任务表操作
 * 
 * 
 */
public class UploadInfoTable {
	private FileUploadTask userInfo = null;
	private TaskRecord baseTable = null;

	public UploadInfoTable(FileUploadTask task) {
		userInfo = task;
		baseTable = new TaskRecord(userInfo);
	}

	public static String getCreateSql()
	{
		// The TaskRecord column definitions come first, then the four upload columns, joined with
		// commas.
		return String.format("%s, %s TEXT, %s BIGINT, %s TEXT, %s BIGINT",
			TaskRecord.getCreateSql(),
			"UpUserID",
			"UploadPosition",
			"UploadMsg",
			"UploadTime");
	}

	public ContentValues toContentValues(ContentValues values)
	{
		// The base record puts its columns into values first, and the upload fields are then added
		// to the map it returns.
		ContentValues cValues = baseTable.toContentValues(values);
		cValues.put("UpUserID", userInfo.getUpUserId());
		cValues.put("UploadPosition", userInfo.getUploadPosition());
		cValues.put("UploadTime", userInfo.getUploadTime());
		cValues.put("UploadMsg", userInfo.getUploadMsg());
		return cValues;
	}

	public void fromCursor(Cursor cursor)
	{
		baseTable.fromCursor(cursor);
		userInfo.setUpUserId(cursor.getString(cursor.getColumnIndex("UpUserID")));
		userInfo.setUploadPosition(cursor.getLong(cursor.getColumnIndex("UploadPosition")));
		userInfo.setUploadTime(cursor.getLong(cursor.getColumnIndex("UploadTime")));
		userInfo.setUploadMsg(cursor.getString(cursor.getColumnIndex("UploadMsg")));
	}


	public void setUserInfo(FileUploadTask userInfo) {
		this.userInfo = userInfo;
		// The base record is pointed at the new task too, so both halves read and write the same
		// object.
		baseTable.setTask(this.userInfo);
	}

	public FileUploadTask getUserInfo() {
		return this.userInfo;
	}
}
