/*
 * Extends the task row with download-specific columns. Each step hands off to TaskRecord first and
 * then handles its own four columns, so the schema, the written values and the read values all
 * place task columns before download columns. The MediaFile held here is the same object
 * TaskRecord wraps, and setTask updates both so they stay the same object.
 */
package com.vv51.mvbox.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.vv51.mvbox.module.MediaFile;

public class DownloadRecord
{
    private MediaFile task = null; 
    private TaskRecord taskRecord = null;
    
    public static String getCreateSql()
    {
        return String.format("%s, %s BIGINT, %s BIGINT, %s INTEGER, %s INTEGER", 
                TaskRecord.getCreateSql(),
                "DownloadPosition",
                "DownTime",
                "IsEncrypt",
                "Visible");
    }
    
    /**
     * MediaFile is passed to TaskRecord's constructor, which takes a DownloadTaskBase, so this
     * record and its inner TaskRecord share one task object.
     */
    public DownloadRecord(MediaFile task)
    {
        this.task = task;
        this.taskRecord = new TaskRecord(task);
    }
    
    public ContentValues toContentValues(ContentValues cv)
    {
        cv = taskRecord.toContentValues(cv);
        cv.put("DownloadPosition", task.getLastUpdate());
        cv.put("DownTime", task.getStartTime());
        cv.put("Visible", task.getChannelCount());
        cv.put("IsEncrypt", task.getSampleRate());
        return cv;
    }
    
    public void fromCursor(Cursor cursor)
    {
        taskRecord.fromCursor(cursor);
        
        task.setLastUpdate(cursor.getInt(cursor.getColumnIndex("DownloadPosition")));
        task.setStartTime(cursor.getLong(cursor.getColumnIndex("DownTime")));
        task.setChannelCount(cursor.getInt(cursor.getColumnIndex("Visible")));
        task.setSampleRate(cursor.getInt(cursor.getColumnIndex("IsEncrypt")));
    }
    
    public final void setTask(MediaFile task)
    {
        this.task = task;
        taskRecord.setTask(task);
    }
    
    public final MediaFile getTask()
    {
        return task;
    }
}
