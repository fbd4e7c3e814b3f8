/*
 * Handles the two actions from the report menu. onOutputSelected builds a MediaFile from the
 * selected work, pointed at the output directory, and sends it to the UI handler as message 13. It
 * shows a toast when no work is selected. onReportReason logs an analytics event for known reasons
 * and then sends the report request. Its reply goes to ReportWorkResponse.
 */
package com.vv51.mvbox.my;

import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongItem;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 转录和举报作品的回调
 */
class ShareActionCallback implements ReportCallback {
	final MySharesInfoActivity activity;

	ShareActionCallback(MySharesInfoActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onOutputSelected() {
		// selectedWork is set by SpaceInfoResponse, so this stays null until that reply has been
		// parsed.
		if (activity.selectedWork != null) {
			activity.outputWork = new MediaFile();
			SongItem songItem = activity.selectedWork.fillSong((SongBase) null).getOnlineSong();
			songItem.setFileType(11);
			songItem.setNetSongType(5);
			// mkdir creates only the last folder of the path, so the output directory is made only
			// if its parent exists.
			File dir = new File(activity.urlBuilder.getOutputDir());
			if (!dir.exists()) {
				dir.mkdir();
			}
			songItem.setFilePath(activity.urlBuilder.getOutputDir());

			activity.outputWork.setSong(songItem);
			activity.outputWork.setFlags(1);
			activity.outputWork.setMode(2);
			Message msg = activity.uiHandler.obtainMessage();
			msg.obj = activity.outputWork;
			msg.what = 13;
			activity.uiHandler.sendMessage(msg);
		} else {
			ToastUtils.showToast(activity, activity.getString(R.string.cannot_output_file), Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onReportReason(int flag) {
		// Reason 0 logs the value 10, and 7, 8 and 9 log their own number. Any other flag logs
		// nothing but is still reported below.
		switch (flag) {
		case 0:
			activity.configService.logTimed(SocialTag.getValue(), 6, 10L);
			break;

		case 7:
			activity.configService.logTimed(SocialTag.getValue(), 6, 7L);
			break;

		case 8:
			activity.configService.logTimed(SocialTag.getValue(), 6, 8L);
			break;

		case 9:
			activity.configService.logTimed(SocialTag.getValue(), 6, 9L);
		}
		// Query values in order: the current user's number, the shared work's av id, the constant
		// 1, and the reason flag.
		List<Object> params = new ArrayList<Object>();
		params.add(activity.currentUser.getVvNum());
		params.add(activity.shareWork.getAvId());
		params.add(Integer.valueOf(1));
		params.add(flag);
		String urlStr = activity.urlBuilder.getReportShareWorkUrl(params);
		activity.logger.info("reportsharework url: " + urlStr);
		NetRequest request = new NetRequest(true, true, activity);
		request.get(urlStr, new ReportWorkResponse( this));
	}
}
