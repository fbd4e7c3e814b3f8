/*
 * Asks ActivityManager whether a service class or an app's task is among those running. It works
 * through a lazily created singleton that keeps the first Context it was given. Both checks look
 * at no more than maxCount entries.
 */
package com.vv51.mvbox.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;

import java.util.List;

public class RunningStateChecker {

	private static RunningStateChecker instance = null;
	/**
	 * Cap on the entries requested from ActivityManager; a match beyond the first 30 is not seen.
	 */
	private final int maxCount = 30;
	private Context context = null;
	private RunningStateChecker(Context context){
		this.context = context;
	}
	
	public static RunningStateChecker getInstance(Context context){
		if(instance == null){
			instance = new RunningStateChecker(context);
		}
		
		return instance;
	}
	
	public boolean isServiceRunning(String clazz){
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningServiceInfo> list = am.getRunningServices(maxCount);
		boolean flag = false;
		for(RunningServiceInfo info : list){
			// Compares fully qualified class names, so a simple class name never matches.
			if(info.service.getClassName().equals(clazz)){
				flag = true;
				break;
			}
		}
		
		return flag;
	}
	
	public boolean isTaskRunning(String packageName){
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> list = am.getRunningTasks(maxCount);
		boolean flag = false;
		for(RunningTaskInfo info : list){
			// Both the top and the base activity must belong to the package.
			if(info.topActivity.getPackageName().equals(packageName) 
					&& info.baseActivity.getPackageName().equals(packageName)){
				flag = true;
				break;
			}
		}
		
		return flag;
	}
}
