/*
 * Parses the recent-visitor reply. Each "spaceUser" entry becomes an AccessRecord appended to
 * pendingVisitors, after which message 0 updates the list and message 3 carries the "total" count
 * for the title. A failed check sends message 1.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.vv51.mvbox.module.AccessRecord;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class RecentVisitorsResponse extends AbstractResponseListener {

    final MyRecentVisitorsActivity activity;

    RecentVisitorsResponse(MyRecentVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        if (DeviceUtils.checkResponse(activity, status, url, msg)) {
            activity.logger.info("msg = " + msg);
            JSONObject jsonObject = JSON.parseObject(msg);
            JSONArray jsonArray = jsonObject.getJSONArray("spaceUser");
            for (int i = 0; i < jsonArray.size(); i++) {
                AccessRecord record = AccessRecord.fromJson(jsonArray.getJSONObject(i));
                activity.pendingVisitors.add(record);
            }
            // Message 0 is queued before message 3, so the handler updates the list before it sets
            // the title.
            activity.handler.sendEmptyMessage(0);

            Message m = activity.handler.obtainMessage(3);
            // getIntValue yields 0 when "total" is missing.
            m.arg1 = jsonObject.getIntValue("total");
            activity.handler.sendMessage(m);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
