/*
 * Stores upload tasks in upload_task, which has an autoincrement ID column followed by the columns
 * UploadInfoTable supplies. Rows are matched on the FileName column against the task's song name.
 * A single shared converter maps between a task's upload info and cursor rows or ContentValues.
 * Each method re-points it with setUserInfo right before converting, so the target must be set
 * immediately before every fromCursor or toContentValues call. insertTask acts as an upsert: it
 * tries updateTask and inserts only when no row changed.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.database.table.UploadInfoTable;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.FileUploadTask;
import com.vv51.mvbox.module.SongBase;

import java.util.ArrayList;
import java.util.List;

public class UploadTaskTable extends TaskTable {
    public static final String createTableSql = String.format("CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s)", new Object[]{"upload_task", "ID", UploadInfoTable.getCreateSql()});
    /**
     * Created with no target; setUserInfo gives it the object to fill or read on each call.
     */
    private UploadInfoTable converter = new UploadInfoTable(null);

    public UploadTaskTable(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Loads the first row with this FileName and NetSongType 5 into a new task's upload info and
     * returns that task's song; returns null when no row matches or the query throws.
     */
    public SongBase queryTaskByFileName(String fileName) {
        logger.info("queryTaskInfo opt cursor");
        Cursor cursor = null;
        DownloadTaskBase task = new FileUploadTask();
        try {
            cursor = this.database.query("upload_task", null, "FileName=? and NetSongType=?", new String[]{fileName, String.valueOf(5)}, null, null, null);
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                this.converter.setUserInfo(task.getUploadTask());
                this.converter.fromCursor(cursor);
                SongBase song = task.getSong();
                if (cursor != null) {
                    cursor.close();
                }
                return song;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return null;
    }

    /**
     * Rows come newest UploadTime first, and each one gets a fresh FileUploadTask, so the returned
     * entries are separate objects.
     */
    public List<DownloadTaskBase> queryAllTasks() {
        Cursor cursor = null;
        List<DownloadTaskBase> tasks = new ArrayList();
        try {
            cursor = this.database.query("upload_task", null, null, null, null, null, "UploadTime desc");
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < count; i++) {
                    this.converter.setUserInfo(new FileUploadTask());
                    this.converter.fromCursor(cursor);
                    tasks.add(this.converter.getUserInfo());
                    cursor.moveToNext();
                }
            }
            if (cursor == null) {
                return tasks;
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            // On an exception, returns whatever rows were read before it.
            return tasks;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return tasks;
    }

    /**
     * Example: if a row with FileName "a" exists, the update changes it and true is returned with
     * no insert; otherwise a new row is inserted, and a row id of 0 or less gives false. A null
     * task makes updateTask return false and then throws at getUploadTask, which is caught here as
     * false.
     */
    public boolean insertTask(DownloadTaskBase uploadInfo) {
        boolean result = true;
        logger.info("insertTaskInfo");
        try {
            if (!updateTask(uploadInfo)) {
                ContentValues values = new ContentValues();
                this.converter.setUserInfo(uploadInfo.getUploadTask());
                long rowId = this.database.insert("upload_task", null, this.converter.toContentValues(values));
                if (rowId <= 0) {
                    result = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public boolean updateTask(DownloadTaskBase uploadInfo) {
        if (uploadInfo != null) {
            try {
                logger.info("updateTaskInfo");
                // The task's song name is the value matched against FileName, so every row with
                // that name is updated.
                String[] args = new String[]{uploadInfo.getSongName()};
                ContentValues values = new ContentValues();
                this.converter.setUserInfo(uploadInfo.getUploadTask());
                ContentValues contentValues = this.converter.toContentValues(values);
                // Returns true only when at least one row changed, which is what tells insertTask
                // to skip the insert.
                if (this.database.update("upload_task", contentValues, "FileName=?", args) > 0) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean deleteTask(DownloadTaskBase uploadInfo) {
        logger.info("deleteTaskInfo");
        // Only -1 counts as failure, so a task with no matching row still yields true.
        if (this.database.delete("upload_task", "FileName=?", new String[]{uploadInfo.getSongName()}) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Besides answering, this copies the first matching row into the task's upload info.
     */
    public boolean existsTask(DownloadTaskBase uploadInfo) {
        Cursor cursor = null;
        logger.info("queryTaskInfo opt cursor");
        try {
            cursor = this.database.query("upload_task", null, "FileName=?", new String[]{uploadInfo.getSongName()}, null, null, null);
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                this.converter.setUserInfo(uploadInfo.getUploadTask());
                this.converter.fromCursor(cursor);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            // The cursor is closed on every path, including the early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public String getTableName() {
        return "upload_task";
    }
}
