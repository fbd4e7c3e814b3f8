/*
 * Receives the reply to a page request whose items are appended, and turns it into numbered
 * messages for the activity's refresh handler, which DiscoverMessageHandler handles. A failed
 * transport check sends 1, a parsed reply without retCode "1000" sends 2, and success sends 4 with
 * the raw JSON, followed by 0 to hide the loading view.
 */
package com.vv51.mvbox.discover;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class DiscoverHeaderResponseHandler extends AbstractResponseListener {
    final MvboxDiscoverNextActivity activity;

    DiscoverHeaderResponseHandler(MvboxDiscoverNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        if (DeviceUtils.checkResponse(activity, status, url, result)) {
            JSONObject json = ResultHelper.getInstance(activity).parseJson(result);
            if (json != null && json.getString("retCode").equals("1000")) {
                Message msg = activity.refreshHandler.obtainMessage(4);
                msg.obj = json;
                activity.refreshHandler.sendMessage(msg);
                // The page advances only on this success path, so a failed load leaves the page
                // where it was.
                activity.advancePage();
                activity.refreshHandler.sendEmptyMessage(0);
            } else {
                activity.refreshHandler.sendEmptyMessage(2);
            }
        } else {
            activity.refreshHandler.sendEmptyMessage(1);
        }
    }
}
