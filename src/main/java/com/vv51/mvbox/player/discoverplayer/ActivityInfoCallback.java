/*
 * Turns the activity-info network reply into message 4 on the activity's handler. The message
 * carries a parsed ActivityInfo or null, so the logo is updated by the handler rather than inside
 * the network callback.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ActivityInfo;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class ActivityInfoCallback extends AbstractResponseListener {
    final DiscoverPlayerActivity activity;

    ActivityInfoCallback(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void onReponse(NetStatus status, String url, String result) {
        // 4: activity info loaded
        Message msg = activity.handler.obtainMessage(4);
        // The do/while(false) block lets each failed check break straight to the single send
        // below, so message 4 goes out on every path, carrying null on failure.
        do {
            if (!DeviceUtils.checkResponseWithToast(activity, status, url, result, false)) {
                msg.obj = null;
                break;
            }
            final JSONObject json = activity.resultHelper.parseJson(result);
            activity.logger.info("activityinfo: ----->> " + result);
            if (json != null) {
                msg.obj = ActivityInfo.fromJson(json.getJSONObject("spaceav"));
                break;
            }
            msg.obj = null;
        } while (false);
        activity.handler.sendMessage(msg);
    }
}
