package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;

/**
 * Turns the chorus list response into a message for the activity's handler. Success is what 0 with
 * an ArrayList of SongInfo parsed from the "spaceav" array. A failed response check or a parse
 * error is what 1.
 */
class ChorusListCallback extends AbstractResponseListener {

	final MyChorusListActivity activity;

	ChorusListCallback(MyChorusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReponse(NetStatus status, String url, String msg) {
		Message message = activity.handler.obtainMessage();
		if (DeviceUtils.checkResponse(activity, status, url, msg)) {
			// An empty body leaves what at 0 with a null obj. The handler then treats it as a
			// success with no new items.
			if (StringUtils2.isEmpty(msg)) {

			} else {
				try {
					JSONObject obj = JSON.parseObject(msg);

					// what is set to 0 before parsing, and any exception below resets it to 1.
					message.what = 0;
					// A missing "spaceav" key makes array null. array.size() then throws, and the
					// catch turns the result into what 1.
					JSONArray array = obj.getJSONArray("spaceav");
					ArrayList<SongInfo> mToploadChorusList = new ArrayList<SongInfo>();
					for (int i = 0; i < array.size(); i++) {
						JSONObject jsonobj = array.getJSONObject(i);
						SongInfo songInfo = new SongInfo();
						songInfo.parseSong(jsonobj);
						mToploadChorusList.add(songInfo);
					}

					message.obj = mToploadChorusList;
				} catch (Exception e) {
					e.printStackTrace();
					activity.logger.error("reqChorusList parse JSON Error !");
					message.what = 1;
				}

			}
		} else {
			message.what = 1;
		}
		activity.handler.sendMessage(message);

	}
}
