/*
 * Persists download tasks in the download_task table and reads them back as task or song objects.
 * A single DownloadRecord mapper is bound to a target object before each conversion, so rows pass
 * between cursors, ContentValues and task records through it. Rows are located by the column that
 * task.getUrlKey() or getUrlKeyFor() names, together with NetSongType. insertTask falls back to
 * updateTask. deleteTask first calls matchesTaskInfo, which loads the stored row into the task
 * before the delete runs. The list queries order rows by DownTime descending and return whatever
 * was collected if SQLite throws.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.vv51.mvbox.database.table.DownloadRecord;
import com.vv51.mvbox.database.table.SongRecord;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskDao extends TaskTable{
	/**
	 * Id is an autoincrementing key and every other column definition comes from
	 * DownloadRecord.getCreateSql(), so the column names queried in this class must exist there.
	 */
	public final static String createTableSql = String.format("CREATE TABLE %s(" +
			"%s INTEGER PRIMARY KEY AUTOINCREMENT, %s)",
			"download_task",
			"Id",
			 DownloadRecord.getCreateSql());
	
	/**
	 * Shared by every method: setTask points it at the object to fill or read, and that binding
	 * stays until the next call rebinds it.
	 */
	private DownloadRecord taskMapper = new DownloadRecord(null);
	
	public DownloadTaskDao(SQLiteDatabase database) {
		super(database);
	}
	
	public List<DownloadTaskBase> getAllTasks() {
		logger.info("getAllTaskInfo opt cursor");
		 List<DownloadTaskBase> taskInfos = new ArrayList<DownloadTaskBase>();
	     Cursor cursor = null;
		 try {
		        // Rows come back newest first. A null cursor or an SQLiteException leaves the list
		        // empty or partly filled, never null.
		        cursor = database.query("download_task", null, null, null, null, null, "DownTime desc");

		        if (cursor == null) {
		        	return taskInfos;
		        }
		        
		        int count = cursor.getCount();
		        if (count > 0 && taskMapper != null) {
		        	cursor.moveToFirst();
                    for (int i = 0;i < count;i++) {
                    	// A fresh MediaFile is bound before each row, so consecutive rows are not
                    	// read into the same object.
                    	taskMapper.setTask(new MediaFile());
                    	taskMapper.fromCursor(cursor);
			        	
			            DownloadTaskBase taskInfo = taskMapper.getTask();
			            taskInfos.add(taskInfo);
			            cursor.moveToNext();
			        }
		        }
		    } catch (SQLiteException e) {
		        e.printStackTrace();
		    } finally {
		    	if(cursor != null){
		    		cursor.close();
		    	}
		    }
		return taskInfos;
	}

	/**
	 * Inserts the task's record; if the insert fails or throws, for example because the row
	 * already exists, the existing row is updated instead.
	 */
	public boolean insertTask(DownloadTaskBase task){
		logger.info("insertTaskInfo");
		boolean ret = false;
		ContentValues values = new ContentValues();
		if(taskMapper != null){
			taskMapper.setTask(task.getRecord());
			try {
				// Android's insert returns the new row id or -1 on failure, so any non-positive
				// result takes the update path, which matches on the URL key and NetSongType.
				long result = database.insert("download_task", null, taskMapper.toContentValues(values));
				if(result > 0){
					ret = true;
				} else {
					ret = updateTask(task);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ret = updateTask(task);
			}
		}
		return ret;
	}
	
	/**
	 * Reads the matching row into task.getRecord(). Returns true only when the online song's
	 * exFileType is the same before and after loading; for example, 2 before and 2 after gives
	 * true. No row, a null cursor or an exception gives false.
	 */
	public boolean loadTaskInfo(DownloadTaskBase task,int netSongType){
		logger.info("queryTaskInfo opt cursor");
		String urlKey = task.getUrlByTypeKey(netSongType);
		String[] selectionArgs = {urlKey, ""+netSongType};
		// getUrlKeyFor names the column for this type, getUrlByTypeKey supplies its value, and
		// netSongType is bound as text.
		String selection = task.getUrlKeyFor(netSongType) + "=? and NetSongType=?";
		Cursor cursor = null;
		boolean ret = false;
		try {
            cursor = database.query("download_task", null, selection, selectionArgs, null, null, null);

            if (cursor == null) {
            	return false;
            }
            
            if (cursor.getCount() != 0) {
            	// Captured before fromCursor, so the comparison and restore below use the caller's
            	// value rather than whatever loading the row leaves.
            	int exFileType = task.getSong().getOnlineSong().getExFileType();
            	
            	cursor.moveToFirst();
            	if(taskMapper != null) {
                    taskMapper.setTask(task.getRecord());
                    taskMapper.fromCursor(cursor);
                }
				ret = exFileType == task.getSong().getOnlineSong().getExFileType();
				
				// keep the caller's exFileType; clear the AV id when it is 0
				if(exFileType == 0){
					task.getSong().getOnlineSong().setAvId("");
				}
				task.getSong().getOnlineSong().setExFileType(exFileType);
            }
        } catch (Exception e) {
        	ret = false;
            e.printStackTrace();
        } finally {
        	if(cursor != null){
        		cursor.close();
        	}
        }
		return ret;
	}
	
	@Override
	public boolean updateTask(DownloadTaskBase task ){
		// Rewrites the mapper's columns on rows matching the task's URL key column and
		// NetSongType. Returns true when at least one row changed, and false for a null task, no
		// match or an exception.
		boolean ret = false;
		if(task != null){
			logger.info("updateTaskInfo");
			try {
				String urlKey = task.getPlayUrl();
                String[] selectionArgs = {urlKey, ""+task.getSong().getOnlineSong().getNetSongType()};
                String selection = task.getUrlKey() + "=? and NetSongType=?";

                ContentValues values = new ContentValues();
				taskMapper.setTask(task.getRecord());
				values = taskMapper.toContentValues(values);
				
				int result = database.update("download_task", values, selection, selectionArgs);
				ret = result > 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Keeps rows with NetSongType 5 whose ExFileType is 0, newest first, and reads only
	 * SongRecord's columns.
	 */
	public List<SongBase> getPendingSongTasks() {
		logger.info("getSongsToTask opt cursor");
		Cursor cursor = null;
		// One SongRecord is reused for all rows, but a new SongItem is bound per row. Each kept
		// song is therefore its own object, and the filter reads the item just filled.
		SongRecord songRecord = new SongRecord(new SongItem());
		List<SongBase> songTasks = new ArrayList<SongBase>();
		try {
            String whereCause = "NetSongType=?";//通过NetSongType参数查询
            String[] selectionArgs = { "5" };
            cursor = database.query("download_task", SongRecord.getColumnNames(), whereCause, selectionArgs, null, null, "DownTime desc");
            int count = cursor.getCount();
			if(count > 0){
				cursor.moveToFirst();
				for (int i = 0; i < count; i++) {
					SongItem songItem = new SongItem();
					songRecord.setSong(songItem);
					songRecord.fromCursor(cursor);
					if(songItem.getExFileType() == 0){
						songTasks.add(songRecord.getSong());
					}
					
					cursor.moveToNext();
				}
			}
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally{
        	if(cursor != null){
        		cursor.close();
        	}
        }
		return songTasks;
	}

	/**
	 * Same scan as getPendingSongTasks, except only rows with ExFileType 2 are kept; 0 or any
	 * other value is skipped.
	 */
	public List<SongBase> getCompletedSongTasks() {
		logger.info("getSongsToTask opt cursor");
		Cursor cursor = null;
		SongRecord songRecord = new SongRecord(new SongItem());
		List<SongBase> songTasks = new ArrayList<SongBase>();
		try {
            String whereCause = "NetSongType=?";//通过NetSongType参数查询
            String[] selectionArgs = { "5" };
            cursor = database.query("download_task", SongRecord.getColumnNames(), whereCause, selectionArgs, null, null, "DownTime desc");
            int count = cursor.getCount();
			if(count > 0){
				cursor.moveToFirst();
				for (int i = 0; i < count; i++) {
					SongItem songItem = new SongItem();
					songRecord.setSong(songItem);
					songRecord.fromCursor(cursor);
					if(songItem.getExFileType() == 2){
						songTasks.add(songRecord.getSong());
					}
					
					cursor.moveToNext();
				}
			}
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally{
        	if(cursor != null){
        		cursor.close();
        	}
        }
		return songTasks;
	}

	@Override
	public boolean deleteTask(DownloadTaskBase task){
		logger.info("deleteTaskInfo");
		boolean ret = true;
		
		// The delete runs only when matchesTaskInfo returns true. That call loads the stored row
		// into the task and sets the AV id to an empty string when the captured ExFileType is 0,
		// so the AVID argument below comes from the updated task.
		if(this.matchesTaskInfo(task)){
			try {
				String[] selectionArgs =new String[]{task.getPlayUrl(),""+task.getSong().getOnlineSong().getNetSongType(),task.getSong().getOnlineSong().getAvId()};
				String selection = task.getUrlKey() + "=? and NetSongType=? and AVID=?";
	            int result = database.delete("download_task", selection, selectionArgs);
				if(result == -1){
					ret = false;
				}
			} catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * Returns every NetSongType 4 row, newest first, with no ExFileType filter.
	 */
	public List<SongBase> getMvTasks() {
		logger.info("getMvsToTask opt cursor");
		Cursor cursor = null;
		SongRecord songRecord = new SongRecord(new SongItem());
		List<SongBase> mvTasks = new ArrayList<SongBase>();
		try {
            String whereCause = "NetSongType=?";//通过NetSongType参数查询
            String[] selectionArgs = { "4" };
            cursor = database.query("download_task", SongRecord.getColumnNames(), whereCause, selectionArgs, null, null, "DownTime desc");
            int count = cursor.getCount();
			if(count > 0){
				cursor.moveToFirst();
				for (int i = 0; i < count; i++) {
					songRecord.setSong(new SongItem());
					songRecord.fromCursor(cursor);
					
					mvTasks.add(songRecord.getSong());
					
					cursor.moveToNext();
				}
			}
			cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
		return mvTasks;
	}

	
	/**
	 * Returns true when a row exists for the task's URL key and NetSongType and the exFileType is
	 * unchanged by loading that row into task.getRecord(). Like loadTaskInfo, it restores the
	 * captured exFileType and clears the AV id when that value is 0. No row, a null cursor or an
	 * exception gives false.
	 */
	public boolean matchesTaskInfo(DownloadTaskBase task){
		Cursor cursor = null;
		logger.info("queryTaskInfo opt cursor");
		try {
			String[] selectionArgs = { task.getPlayUrl(), ""+task.getSong().getOnlineSong().getNetSongType()};
            String selection = task.getUrlKey() + "=? and NetSongType=?";

            cursor = database.query("download_task", null, selection, selectionArgs, null, null, null);

            if (cursor == null) return false;
            if (cursor.getCount() == 0) 
            {
            	if(cursor!=null){
            		cursor.close();cursor=null;
            	}
            	return false;
            }
            
			cursor.moveToFirst();
			int exFileType = task.getSong().getOnlineSong().getExFileType();
			cursor.moveToFirst();
        	if(taskMapper != null) {
                taskMapper.setTask(task.getRecord());
                taskMapper.fromCursor(cursor);
            }
			
			// Closed and set to null here so the finally block skips its own close.
			if(cursor!=null)
			{
				cursor.close();cursor=null;
			}
			
			boolean ret = exFileType == task.getSong().getOnlineSong().getExFileType();
			
			// keep the caller's exFileType; clear the AV id when it is 0
			if(exFileType == 0){
				task.getSong().getOnlineSong().setAvId("");
			}
			task.getSong().getOnlineSong().setExFileType(exFileType);
			
			return ret;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	 if(cursor != null){
 				cursor.close();
 			}
        }
		return false;
	}
	
	@Override
	public String getTableName() {
		return "download_task";
	}
}
