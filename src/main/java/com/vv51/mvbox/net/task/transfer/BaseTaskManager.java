/*
 * Keeps a map from each task's handle to its runnable for subclasses that run tasks. initTaskMap
 * must run before addTask, and a second task with the same handle replaces the first.
 */
package com.vv51.mvbox.net.task.transfer;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseTaskManager{
	
	public static final String externalDir = Environment.getExternalStorageDirectory().getPath();
	
	public Map<Integer, TaskRunnable> taskMap;
	
	
	public void addTask(TaskRunnable task){
		taskMap.put(task.getTask().getHandle(), task);
		
	}
	
	@SuppressLint("UseSparseArrays")
	public void initTaskMap(){
		
		taskMap = new HashMap<Integer, TaskRunnable>();
	}
}
