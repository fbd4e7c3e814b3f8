/*
 * When a response passes the toast check, parses it with the activity's resultHelper and posts
 * message 2 carrying the relation field as an Integer. fastjson's getIntValue gives 0 when that
 * field is missing. Failed checks or unparsable JSON post nothing.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class RelationResponseHandler extends AbstractResponseListener{
    final DiscoverPlayerActivity activity;
    RelationResponseHandler(DiscoverPlayerActivity discoverPlayerActivity) {
        super();
        activity=discoverPlayerActivity;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        if(DeviceUtils.checkResponseWithToast(activity, netStatus, url, response, false)) {
            JSONObject json = activity.resultHelper.parseJson(response);
            if(json != null) {
                activity.handler.sendMessage(activity.handler.obtainMessage(2, Integer.valueOf(json.getIntValue("relation"))));
            }
        }
    }
}
