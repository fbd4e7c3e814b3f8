/*
 * Starts the app's UI from the service when the connection layer asks, building a fresh Intent on
 * each call and choosing its target by mode. Mode 1 sends an implicit intent by action, mode 2
 * targets WelcomeActivity directly, and any other mode starts nothing; both paths set launchFlag 1
 * on the intent.
 */
package com.vv51.mvbox.socialservice;

import android.content.Intent;

import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.connection.StateListener;

class ActivityLauncher implements StateListener {

	final SocialService service;

	ActivityLauncher(SocialService service)
	{
		super();
		this.service = service;
	}


	@Override
	public void launchApp(int mode)
	{
		Intent i = new Intent();
		i.putExtra("launchFlag", 1);
		if (1 == mode)
		{
			service.log.info("launch app in in_mode");
			i.setAction("com.vv51.mvbox.intent.action.INAPP");
			// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
			// context rather than an Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(i);
		}
		else if (2 == mode)
		{
			service.log.info("launch app in out_mode");
			i.setClass(service.getApplicationContext(), WelcomeActivity.class);
			i.putExtra("launchApp", "launchapp");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(i);
		}
	}


	/**
	 * Same two modes as launchApp, plus four string extras copied unchanged into the intent; null
	 * arguments are stored as null extras.
	 */
	@Override
	public void launchAppWithParams(int mode, String moduleName,
			String paramJson, String funcName, String funcInfo)
	{
		Intent i = new Intent();
		i.putExtra("launchFlag", 1);
		if (1 == mode)
		{
			service.log.info("launch app in in_mode");
			i.setAction("com.vv51.mvbox.intent.action.INAPP");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("moduleName", moduleName);
			i.putExtra("paramJson", paramJson);
			i.putExtra("funcName", funcName);
			i.putExtra("funcInfo", funcInfo);
			service.startActivity(i);
		}
		else if (2 == mode)
		{
			service.log.info("launch app in out_mode");
			i.setClass(service.getApplicationContext(), WelcomeActivity.class);
			i.putExtra("launchApp", "launchapp");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("moduleName", moduleName);
			i.putExtra("paramJson", paramJson);
			i.putExtra("funcName", funcName);
			i.putExtra("funcInfo", funcInfo);
			service.startActivity(i);
		}
	}
}
