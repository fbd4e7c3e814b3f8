package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Messages of the My page: 0 a local scan started, 1 the local song list after a scan, 2 a failed
 * request (the cached counts are shown again), 3 the my-info reply, 4 the my-number reply.
 */
class MyActivityHandler extends Handler {

	final MyActivity activity;

	MyActivityHandler(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List songs = (List) msg.obj;
			// A null list keeps the previous count.
			if (songs != null) {
				activity.nativeSongLabel.setText(activity.formatNumber(songs.size()));
			}
			break;
		case 2:
			activity.restoreCounts();
			break;
		case 3:
			activity.parseRoomInfo((JSONObject) msg.obj);
			break;
		case 4:
			activity.parseVisitCounts((JSONObject) msg.obj);
			break;
		default:
			break;
		}
	}
}
