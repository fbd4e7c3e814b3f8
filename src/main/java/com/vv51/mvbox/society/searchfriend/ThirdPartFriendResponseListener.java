/*
 * Handles the third-party friend list reply. On success it parses the users by friendType, stores
 * them as JSON in the activity's friendLoader and posts code 2, which the handler turns into
 * checkThirdPartFriends. On failure it posts 4 to hide loading, and also 6 to recheck Sina
 * authorization when the body is exactly "400".
 */
package com.vv51.mvbox.society.searchfriend;

import com.vv51.mvbox.module.TaskState;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

class ThirdPartFriendResponseListener extends AbstractResponseListener {
    final AddressFriendActivity activity;

    ThirdPartFriendResponseListener(AddressFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String info) {
        activity.logger.info("get3partFriend onReponse:" + info);

        activity.dataLoaded = true;
        if (DeviceUtils.checkResponse(activity, status, url, info)) {
            activity.logger.info("get3partFriend success");
            List<TaskState> contacts = null;
            // Only types 0 and 2 are parsed; any other type leaves contacts null when it is passed
            // to buildThirdPartyUsersJson.
            switch (activity.friendType) {
                case 0:
                    contacts = ResponseParser.parseUsers(info);
                    break;
                case 2:
                    contacts = ResponseParser.parseResponseUsers(info);
                    break;
            }
            String data = ResponseParser.buildThirdPartyUsersJson(contacts);
            activity.friendLoader.setParamsJson(data);
            activity.logger.info("get3partFriend onReponse sendMessage GETFRIEND_ON_VV");
            activity.handler.sendEmptyMessage(2);
        } else {
            // As in CheckFriendResponseListener, an eLoginInvalid failure leaves dataLoaded true.
            // Only this failure path posts code 4 here.
            if (status != NetStatus.eLoginInvalid) {
                activity.dataLoaded = false;
            }
            activity.handler.sendEmptyMessage(4);

            if ((info != null)) {
                if (info.equals("400")) {
                    activity.handler.sendEmptyMessage(6);
                }
            }

        }
    }
}
