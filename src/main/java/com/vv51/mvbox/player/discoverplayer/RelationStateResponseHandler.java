package com.vv51.mvbox.player.discoverplayer;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * Posts the "relation" field as what 5, which keeps it apart from the what 2 relation reply.
 */
class RelationStateResponseHandler extends AbstractResponseListener{
    final DiscoverPlayerActivity activity;
    RelationStateResponseHandler(DiscoverPlayerActivity discoverplayeractivity) {
        super();
        activity=discoverplayeractivity;
    }

    @Override
    public void onReponse(NetStatus netstatus, String s, String s1) {
        if(DeviceUtils.checkResponseWithToast(activity, netstatus, s, s1, false)) {
            JSONObject json = activity.resultHelper.parseJson(s1);
            if(json != null) {
                // A missing "relation" field is posted as 0.
                activity.handler.sendMessage(activity.handler.obtainMessage(5, Integer.valueOf(json.getIntValue("relation"))));
            }
        }
    }
}
