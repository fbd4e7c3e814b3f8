/*
 * Handles the two actions of the work report menu: reporting the work for a reason and exporting
 * it to a file. A report logs a timed analytics event for some reasons, then builds the report URL
 * and sends a GET whose reply goes to ReportWorkCallback. An export builds a MediaFile from the
 * work's online song and points it at the output directory. It then clears pending messages 14 to
 * 16 and posts the new task as message 14.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.net.NetRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class WorkReportListener implements ReportCallback {
	
	final MyWorksInfoActivity activity;
	
	WorkReportListener(MyWorksInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReportReason(int reason) {
		// Only reasons 0, 7, 8 and 9 log an event, each with its own code; other reasons are
		// reported without logging.
		switch (reason) {
		case 0:
			activity.eventTracker.logTimed(SocialTag.getValue(), 5, 12L);
			break;
		case 7:
			activity.eventTracker.logTimed(SocialTag.getValue(), 5, 9L);
			break;
		case 8:
			activity.eventTracker.logTimed(SocialTag.getValue(), 5, 10L);
			break;
		case 9:
			activity.eventTracker.logTimed(SocialTag.getValue(), 5, 11L);
			break;
		default:
			break;
		}
		
		// The values go to getReportWorkUrl in this order: user id, work id, a fixed 1, then the
		// reason.
		List<Object> reportWorkParams = new ArrayList<Object>();
		reportWorkParams.add(activity.loginUserId);
		reportWorkParams.add(activity.worksInfo.getAvid());
		reportWorkParams.add(1);
		reportWorkParams.add(reason);
		
		String url = activity.requestFactory.getReportWorkUrl(reportWorkParams);
		activity.log.info("reportwork url: " + url);
		new NetRequest(true, true, activity).get(url, new ReportWorkCallback(this));
	}

	@Override
	public void onOutputSelected() {
		activity.exportTask = new MediaFile();
		SongItem si = activity.worksInfo.buildRequest().getOnlineSong();
		
		si.setFileType(11);
		si.setSourceType(5);
		// The output directory is created if missing before the song's file path is pointed at it.
		File f = new File(activity.requestFactory.getOutputDir());
		if (!(f.exists())) {
			f.mkdir();
		}
		si.setFilePath(activity.requestFactory.getOutputDir());
		activity.exportTask.setSong(si);
		activity.exportTask.setFlags(1);
		activity.exportTask.setMode(2);
		// drop pending export messages before starting a new one
		activity.uiHandler.removeMessages(14);
		activity.uiHandler.removeMessages(15);
		activity.uiHandler.removeMessages(16);
		
		// The task travels in obj so the handler starts this exact export.
		Message mess = activity.uiHandler.obtainMessage();
		mess.obj = activity.exportTask;
		mess.what = 14;
		activity.uiHandler.sendMessage(mess);		
	}

}
