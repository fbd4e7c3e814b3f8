/*
 * Base for SQLite task tables. Subclasses supply the table name and the single-row insert, update
 * and delete. This class wraps those calls in list operations that each run in one transaction,
 * and adds a lookup by image URL and ksc URL. The batch methods stop at the first false and commit
 * only when every row succeeded, so a failure also undoes the rows before it.
 */
package com.vv51.mvbox.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.util.StringUtils2;

import java.util.List;

public abstract class TaskTable {
    protected static Logger logger = new Logger("DBTaskBase");
    protected SQLiteDatabase database = null;

    public abstract boolean deleteTask(DownloadTaskBase downloadTaskBase);

    public abstract String getTableName();

    public abstract boolean updateTask(DownloadTaskBase downloadTaskBase);

    public abstract boolean insertTask(DownloadTaskBase downloadTaskBase);

    public TaskTable(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * Both URLs must be non-empty, or false is returned without a query; the subclass table needs
     * ImageUrl and KscUrl columns.
     */
    public boolean existsByUrls(String imageUrl, String kscUrl) {
        boolean res = false;
        if (StringUtils2.isEmpty(imageUrl) || StringUtils2.isEmpty(kscUrl)) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = this.database.query(getTableName(), null, "ImageUrl=? and KscUrl=?", new String[]{imageUrl, kscUrl}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    res = true;
                } else {
                    res = false;
                }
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
        return res;
    }

    /**
     * Example: with three tasks where the second returns false, the loop stops, the transaction is
     * not marked successful, and endTransaction rolls back the first update, returning false. An
     * empty list leaves result true and commits an empty transaction.
     */
    public boolean updateTasks(List<DownloadTaskBase> downloadTasks) {
        logger.info("updateTaskInfos");
        boolean result = true;
        this.database.beginTransaction();
        for (DownloadTaskBase task : downloadTasks) {
            result = updateTask(task);
            if (!result) {
                break;
            }
        }
        if (result) {
            this.database.setTransactionSuccessful();
        }
        this.database.endTransaction();
        return result;
    }

    /**
     * Same all-or-nothing rule as updateTasks, for inserts.
     */
    public boolean insertTasks(List<DownloadTaskBase> downloadTasks) {
        boolean result = true;
        this.database.beginTransaction();
        for (DownloadTaskBase task : downloadTasks) {
            // With UploadTaskTable, each item is tried as an update first and inserted only if no
            // row changed.
            result = insertTask(task);
            if (!result) {
                break;
            }
        }
        if (result) {
            this.database.setTransactionSuccessful();
        }
        this.database.endTransaction();
        return result;
    }

    /**
     * Follows the same all-or-nothing rule for deletes.
     */
    public boolean deleteTasks(List<DownloadTaskBase> downloadTasks) {
        logger.info("deleteTaskInfos()");
        boolean result = true;
        this.database.beginTransaction();
        for (DownloadTaskBase task : downloadTasks) {
            result = deleteTask(task);
            if (!result) {
                break;
            }
        }
        if (result) {
            this.database.setTransactionSuccessful();
        }
        this.database.endTransaction();
        return result;
    }
}
