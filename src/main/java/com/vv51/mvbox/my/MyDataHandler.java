/*
 * Updates MyActivity's count labels and account data from messages posted by network callbacks and
 * RefreshRunnable, all on the handler's thread. Messages 1 and 0 form a cycle. Message 1 stores
 * the local song count and schedules RefreshRunnable on a worker thread. RefreshRunnable recounts
 * media and posts 0, which redraws every label.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.RunnableExecutor;

import java.util.List;

/**
 * Message codes: 0 redraws the local counts, 1 takes the local song list, 2 shows the cached counts
 * again, 3 applies the my-info JSON, 4 applies the my-number JSON.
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
			activity.recentLabel.setText(activity.formatNumber(activity.recentCount));
			activity.favouriteLabel.setText(activity.formatNumber(activity.lovedCount));
			// 取大值.
			int songCount = 0;
			// The native songs label shows the larger count. For example, songCount 12 and
			// pendingCount 15 show 15. Equal values take pendingCount.
			if (activity.songCount > activity.pendingCount) {
				songCount = activity.songCount;
			} else {
				songCount = activity.pendingCount;
			}
			activity.nativeSongLabel.setText(activity.formatNumber(songCount));
			activity.downloadLabel.setText(activity.formatNumber(activity.recordCount));
			activity.recordLabel.setText(activity.formatNumber(activity.pairCount));
			activity.songFormLabel.setText(activity.formatNumber(activity.songTotal));
			activity.photoCountLabel.setText(activity.formatNumber(activity.albumCount));
			// The total is the favoured list count plus the own list count, e.g. 3 + 7 shows 10.
			activity.favouriteListLabel.setText(activity.formatNumber(activity.categoryCount + activity.songTotal));
			activity.recordLabel.setText(activity.formatNumber(activity.pairCount));
			break;
		case 1:
			List nativeSongs = (List) msg.obj;
			// A null list leaves pendingCount unchanged, but the refresh is still scheduled.
			if (nativeSongs != null) {
				activity.pendingCount = nativeSongs.size();
			}
			activity.logger.info("m_iSyncNativeSong ---> " + activity.pendingCount);
			// The media recount runs off this thread. Its result returns as message 0, so label
			// writes stay on the handler.
			RunnableExecutor.submit(new RefreshRunnable(this));
			break;

		case 2:
			activity.restoreCounts();
			break;
		case 3:
			// data is declared here, and since the switch cases share one scope, case 4 can assign
			// it again.
			JSONObject data = (JSONObject) msg.obj;
			activity.parseRoomInfo(data);
			if (activity.pendingCount != 0) {

			}
			break;

		case 4:
			data = (JSONObject) msg.obj;
			activity.parseVisitCounts(data);
			break;

		default:
			break;
		}
	}

}
