package com.vv51.mvbox.player.discoverplayer;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * Posts the "relation" field as what 2 to the activity UI handler.
 */
class RelationResponseHandler extends AbstractResponseListener{
    final DiscoverPlayerActivity activity;
    RelationResponseHandler(DiscoverPlayerActivity discoverplayeractivity) {
        super();
        activity=discoverplayeractivity;
    }

    @Override
    public void onReponse(NetStatus netstatus, String s, String s1) {
        if(DeviceUtils.checkResponseWithToast(activity, netstatus, s, s1, false)) {
            JSONObject json = activity.resultHelper.parseJson(s1);
            if(json != null) {
                // A missing "relation" field is posted as 0.
                activity.handler.sendMessage(activity.handler.obtainMessage(2, Integer.valueOf(json.getIntValue("relation"))));
            }
        }
    }
}
