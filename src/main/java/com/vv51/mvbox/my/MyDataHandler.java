package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.RunnableExecutor;

import java.util.List;

/**
 * Message codes: 0 redraws counts, 1 takes the local song list, 2 reloads stats, 3 applies counts
 * JSON, 4 applies user info JSON.
 */
class MyDataHandler extends Handler {

	final MyActivity activity;

	MyDataHandler(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.visitorCountView.setText(activity.formatCount(activity, activity.visitorCount));
			activity.flowerCountView.setText(activity.formatCount(activity, activity.flowerCount));
			// 取大值.
			int songCount = 0;
			// Two song counts exist; the larger one is shown.
			if (activity.localSongCount > activity.nativeSongCount) {
				songCount = activity.localSongCount;
			} else {
				songCount = activity.nativeSongCount;
			}
			activity.songCountView.setText(activity.formatCount(activity, songCount));
			activity.fansCountView.setText(activity.formatCount(activity, activity.fansCount));
			activity.followCountView.setText(activity.formatCount(activity, activity.followCount));
			activity.dynamicCountView.setText(activity.formatCount(activity, activity.chorusCount));
			activity.workCountView.setText(activity.formatCount(activity, activity.workCount));
			// The total is the base chorus count plus the chorus count, e.g. 3 + 7 shows 10.
			activity.totalCountView.setText(activity.formatCount(activity, activity.baseChorusCount + activity.chorusCount));
			activity.followCountView.setText(activity.formatCount(activity, activity.followCount));
			break;
		case 1:
			List nativeSongs = (List) msg.obj;
			// A null list keeps the previous count instead of zeroing it.
			if (nativeSongs != null) {
				activity.nativeSongCount = nativeSongs.size();
			}
			activity.logger.info("m_iSyncNativeSong ---> " + activity.nativeSongCount);
			// Reloading runs off this thread; RefreshRunnable posts message 0 back to redraw.
			RunnableExecutor.submit(new RefreshRunnable(this));
			break;

		case 2:
			activity.refreshStats();
			break;
		case 3:
			JSONObject data = (JSONObject) msg.obj;
			activity.applyCounts(activity, data);
			if (activity.pendingCount != 0) {

			}
			break;

		case 4:
			data = (JSONObject) msg.obj;
			activity.applyUserInfo(activity, data);
			break;

		default:
			break;
		}
	}

}
