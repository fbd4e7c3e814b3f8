/*
 * Starts SocialService in response to boot, package install, package removal and two other
 * broadcast actions. The start is skipped when the service is already running.
 */
package com.vv51.mvbox.socialservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.RunningStateChecker;

public class VariousSystemReceiver extends BroadcastReceiver {

	private Logger log = new Logger(getClass().getName());
	
	private void startSocialServiceIfNeeded(Context context) {
		// Checks the class name through RunningStateChecker before calling startService, so
		// repeated broadcasts send no further start requests while the service runs.
		if(!RunningStateChecker.getInstance(context).isServiceRunning(SocialService.class.getName())) {
			context.startService(new Intent(context, SocialService.class));
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		log.debug("onReceive action " + action);
		// Each action is tested in its own if, and a given intent can match only one. Every match
		// leads to the same start check.
		if (action.equals("android.intent.action.BOOT_COMPLETED")) {
			log.info("start social service by boot");
			startSocialServiceIfNeeded(context);
		}
		
		if (action.equals("android.intent.action.PACKAGE_ADDED")) {
			log.info("start social service by install");
			startSocialServiceIfNeeded(context);
		}
		
		if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
			log.info("start social service by uninstall");
			startSocialServiceIfNeeded(context);
		}
		
		if (action.equals("android.intent.action.SIG_STR")) {
			log.info("start social service by sig_str");
			startSocialServiceIfNeeded(context);
		}
		
		if (action.equals("com.vv51.mvbox.intent.action.ALARM_SERVICE_START")) {
			startSocialServiceIfNeeded(context);
		}
	}
}
