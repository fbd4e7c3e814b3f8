package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

/**
 * Runs on a server reply to an add; mode 0 is passed to parseBlackList.
 */
class BlackListAddCallback extends AbstractResponseListener {

    final RoomBlackListActivity activity;

    BlackListAddCallback(RoomBlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus paramNetStatus, String paramString1, String paramString2) {
        // Parses the body only when checkResponse accepts the status and strings.
        if(DeviceUtils.checkResponse(activity, paramNetStatus, paramString1, paramString2)) {
            activity.loadBlackUsers(paramString2, 0);
        }
    }
}
