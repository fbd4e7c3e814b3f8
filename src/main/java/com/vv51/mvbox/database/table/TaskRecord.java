/*
 * Adds download-task columns on top of SongRecord and calls it first for the schema, the writes
 * and the reads. The task's song is handed to the SongRecord. After a read, the song, which may
 * have been replaced, is put back into the task with replaceSong, so the task and the record refer
 * to the same song.
 */
package com.vv51.mvbox.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.vv51.mvbox.module.DownloadTaskBase;

public class TaskRecord
{
    private DownloadTaskBase task;
    private SongRecord songRecord;
    
    public static String getCreateSql()
    {
        return String.format("%s, %s INTEGER, %s INTEGER, %s TEXT, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER", 
                SongRecord.getCreateSql(),
                "handle",
                "IsSynchronized",
                "external",
                "errCode",
                "IsPlaying",
                "Leve",
                "TaskType",
                "TaskState");
    }
    
    public TaskRecord(DownloadTaskBase task)
    {
        this.task = task;
        // A null task gives the SongRecord a null song; toContentValues and fromCursor still
        // dereference task, so setTask must supply a task before either is called.
        this.songRecord = new SongRecord(this.task != null ? this.task.getSong() : null);
    }
    
    public ContentValues toContentValues(ContentValues cv)
    {
        cv = songRecord.toContentValues(cv);
        
        cv.put("handle", task.getTaskId());
        cv.put("IsSynchronized", task.getFlags());
        cv.put("errCode", task.getStateCode());
        cv.put("IsPlaying", task.getSpeed());
        cv.put("Leve", task.getRetry());
        cv.put("TaskType", task.getMode());
        cv.put("TaskState", task.getState());
        return cv;
    }
    
    public void fromCursor(Cursor cursor)
    {
        songRecord.fromCursor(cursor);
        
        // The song record may have swapped in a wrapped song while parsing external, so the task
        // is pointed at that object before its own fields are read.
        task.replaceSong(songRecord.getSong());
        task.setTaskId(cursor.getInt(cursor.getColumnIndex("handle")));
        task.setFlags(cursor.getInt(cursor.getColumnIndex("IsSynchronized")));
        task.setStateCode(cursor.getInt(cursor.getColumnIndex("errCode")));
        task.setSpeed(cursor.getInt(cursor.getColumnIndex("IsPlaying")));
        task.setRetry(cursor.getInt(cursor.getColumnIndex("Leve")));
        task.setMode(cursor.getInt(cursor.getColumnIndex("TaskType")));
        task.setState(cursor.getInt(cursor.getColumnIndex("TaskState")));
    }
    
    public void setTask(DownloadTaskBase task)
    {
        this.task = task;
        songRecord.setSong(this.task.getSong());
    }
}
