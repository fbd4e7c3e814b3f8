/*
 * Receives the reply to a first-page request. On success it sends message 3 with an already parsed
 * list, then 0. Failures send 2 or 1 in the same way as DiscoverHeaderResponseHandler.
 */
package com.vv51.mvbox.discover;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResultHelper;

class DiscoverListResponseHandler extends AbstractResponseListener {
    final MvboxDiscoverNextActivity activity;

    DiscoverListResponseHandler(MvboxDiscoverNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        if (DeviceUtils.checkResponse(activity, status, url, result)) {
            JSONObject json = ResultHelper.getInstance(activity).parseJson(result);
            if (json != null && json.getString("retCode").equals("1000")) {
                Message msg = activity.refreshHandler.obtainMessage(3);
                // Style 5 parses the reply into the av item list and other styles into the
                // discover list. Parsing happens here before posting, whereas an appended page is
                // parsed later inside DiscoverMessageHandler.
                if (activity.discoverParams.style == 5) {
                    msg.obj = activity.parseAvList(json);
                } else {
                    msg.obj = activity.parseDiscoverList(json);
                }
                activity.refreshHandler.sendMessage(msg);
                activity.refreshHandler.sendEmptyMessage(0);
            } else {
                activity.refreshHandler.sendEmptyMessage(2);
            }
        } else {
            activity.refreshHandler.sendEmptyMessage(1);
        }
    }
}
