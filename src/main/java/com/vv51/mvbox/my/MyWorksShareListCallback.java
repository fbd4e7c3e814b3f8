/*
 * Parses a page of share records for a work and reports the results through the activity's UI
 * handler. On a successful non-empty reply it clears reportItems and fills it with one string map
 * per share. It posts the total count if present and then a success message, or a no-data message
 * when the shares array is missing or empty. Failures post separate messages for network failure,
 * timeout and other errors. A failed load-more steps sharePageIndex back.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

class MyWorksShareListCallback extends AbstractResponseListener {

	final MyWorksInfoActivity activity;
	final boolean loadMore;
	
	MyWorksShareListCallback(MyWorksInfoActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}
	
	@Override
	public void onReponse(NetStatus result, String url, String msg) {
		activity.log.info("getShareDataFromServer msg:" + msg);
		if (result == NetStatus.eSuccessful) {
			if (!(StringUtils2.isEmpty(msg))) {
				// Cleared before parsing, so after this path the list holds only this reply's
				// shares; if parsing throws midway, the items added so far stay in it.
				activity.reportItems.clear();
				try {
					JSONObject jsobj;
					jsobj = JSON.parseObject(msg);
					if (jsobj == null) {
						activity.uiHandler.sendEmptyMessage(25);
					} else {
						if (jsobj.containsKey("total")) {
							Message totalMessage = activity.uiHandler.obtainMessage(29);
							// The total goes out as its own message before the shares are
							// processed, so the handler sees the count first.
							totalMessage.obj = jsobj.getInteger("total");
							activity.uiHandler.sendMessage(totalMessage);
						}
						// The new array is overwritten at once; when "shares" is absent, shareArray
						// is null and the no-data branch runs.
						JSONArray shareArray = new JSONArray();
						shareArray = jsobj.getJSONArray("shares");
						if (activity.visibleFlag) {
							activity.visibleFlag = false;
						}
						// Each share becomes a map under local keys, e.g. the server's nickName is
						// stored as nickname and photo1 as headicon; readers of reportItems depend
						// on these keys.
						if (shareArray != null && shareArray.size() > 0) {
							for (int i = 0, len = shareArray.size(); i < len; i++) {
								JSONObject obj = shareArray.getJSONObject(i);
								String headicon = obj.getString("photo1");
								String createTime = obj.getString("createTime");
								String content = obj.getString("content");
								String nickname = obj.getString("nickName");
								String userId = obj.getString("userID");
								String createTimeByFormat = obj.getString("createTimeByFormat");
								Map<String, String> map = new HashMap<String, String>();
								map.put("nickname", nickname);
								map.put("createTime", createTime);
								map.put("headicon", headicon);
								map.put("content", content);
								map.put("userID", userId);
								map.put("createTimeByFormat", createTimeByFormat);
								activity.log.info("nickname: " + nickname + " createTime: " + createTime + " headicon: "
										+ headicon + " content: " + content);
								activity.reportItems.add(map);
							}
							// For load more, message 20 is queued ahead of 7, so the handler
							// processes them in that order.
							if (loadMore) {
								activity.uiHandler.sendEmptyMessage(20);
							}
							activity.uiHandler.sendEmptyMessage(7);
						} else {
							activity.log.error("There is no data");
							Message noDataMessage = activity.uiHandler.obtainMessage(10);
							noDataMessage.obj = 4;
							activity.uiHandler.sendMessage(noDataMessage);
						}
					}

				} catch (Exception e) {
					// Any parse error, including a body that is not a JSON object, falls back to
					// message 25.
					e.printStackTrace();
					activity.uiHandler.sendEmptyMessage(25);
				}
			} else {
				activity.uiHandler.sendEmptyMessage(25);
			}
		} else {
			if (loadMore) {
				// Stepping the index back lets the next load-more request the same page again; a
				// non-load-more failure leaves the index unchanged.
				activity.sharePageIndex--;
			}
			if (NetStatus.eNetworkFailure == result) {
				activity.uiHandler.sendEmptyMessage(24);
			} else if (NetStatus.eNetworkTimeOut == result) {
				activity.uiHandler.sendEmptyMessage(23);
			} else {
				activity.uiHandler.sendEmptyMessage(25);
			}
		}
	}

}
