package com.vv51.mvbox.player.discoverplayer;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * Posts the "result" field as what 1 to the activity UI handler.
 */
class ResultResponseHandler extends AbstractResponseListener{
    final DiscoverPlayerActivity activity;
    ResultResponseHandler(DiscoverPlayerActivity discoverplayeractivity) {
        super();
        activity=discoverplayeractivity;
    }

    @Override
    public void onReponse(NetStatus netstatus, String s, String s1) {
        if(DeviceUtils.checkResponseWithToast(activity, netstatus, s, s1, false)) {
            JSONObject json = activity.resultHelper.parseJson(s1);
            if(json != null) {
                // getIntValue yields 0 when "result" is missing.
                activity.handler.sendMessage(activity.handler.obtainMessage(1, Integer.valueOf(json.getIntValue("result"))));
            }
        }
    }
}
