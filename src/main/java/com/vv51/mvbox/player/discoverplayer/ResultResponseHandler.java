/*
 * Posts message 1 to the activity handler with the response's result field as an Integer, which
 * fastjson's getIntValue gives as 0 when absent. It runs only when the toast check passes and the
 * activity's resultHelper returns JSON; otherwise nothing is sent.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class ResultResponseHandler extends AbstractResponseListener{
    final DiscoverPlayerActivity activity;
    ResultResponseHandler(DiscoverPlayerActivity discoverPlayerActivity) {
        super();
        activity=discoverPlayerActivity;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        if(DeviceUtils.checkResponseWithToast(activity, netStatus, url, response, false)) {
            JSONObject json = activity.resultHelper.parseJson(response);
            if(json != null) {
                activity.handler.sendMessage(activity.handler.obtainMessage(1, Integer.valueOf(json.getIntValue("result"))));
            }
        }
    }
}
