/*
 * Network callback for a blacklist removal request: when DeviceUtils.checkResponse accepts the
 * reply, its body goes to the activity's loadBlackUsers with mode 1 instead of the 0 used by
 * BlackListAddCallback.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class BlackListRemoveCallback extends AbstractResponseListener {

    final RoomBlackListActivity activity;

    BlackListRemoveCallback(RoomBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        if(DeviceUtils.checkResponse(activity, netStatus, url, response)) {
            activity.loadBlackUsers(response, 1);
        }
    }
}
