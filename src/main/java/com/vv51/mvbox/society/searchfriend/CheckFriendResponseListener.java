/*
 * Handles the reply to the third-party friend check. A good reply is parsed by the activity's
 * friendType into TaskState items and handed to the activity's handler as code 0. Every reply,
 * good or bad, ends by posting code 4 to hide the loading bar.
 */
package com.vv51.mvbox.society.searchfriend;

import com.vv51.mvbox.module.TaskState;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import java.util.List;

class CheckFriendResponseListener extends AbstractResponseListener {
    final AddressFriendActivity activity;

    CheckFriendResponseListener(AddressFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String info) {
        activity.logger.info("check3PartFriendOnVV onReponse:" + info);

        // dataLoaded is set before the check and reset only on a failure other than eLoginInvalid,
        // so an invalid-login failure still counts as loaded.
        activity.dataLoaded = true;
        if (DeviceUtils.checkResponse(activity, status, url, info)) {
            activity.logger.info("check3PartFriendOnVV success");
            List<TaskState> contacts = ResponseParser.parseMyOpenUsers(info, activity.friendType);
            activity.logger.info("check3PartFriendOnVV onReponse sendMessage REFRESH_DATA");
            // The reply comes on the request's thread: the adapter's list grows on the handler's.
            activity.handler.obtainMessage(0, contacts).sendToTarget();
        } else {
            if (status != NetStatus.eLoginInvalid) {
                activity.dataLoaded = false;
            }
        }
        activity.handler.sendEmptyMessage(4);
    }
}
