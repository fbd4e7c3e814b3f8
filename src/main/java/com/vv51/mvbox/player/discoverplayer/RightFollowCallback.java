/*
 * Handles the reply to the right-side follow request in the same way as the left side. A valid
 * reply with a positive relation count is posted as message 5, and any failure sets
 * otherFollowPending to true again so the right follow action is re-enabled.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import net.m618070.k70e43.R;

class RightFollowCallback extends AbstractResponseListener {
    final DiscoverPlayerActivity activity;

    RightFollowCallback(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        do {
            if (!DeviceUtils.checkResponse(activity, status, url, result)) {
                activity.otherFollowPending = true;
                return;
            }
            int count = ResponseParser.parseRelation(result);
            // A count of zero or below is treated as a failed follow and shown as an error toast.
            if (count <= 0) {
                activity.showToast(R.string.discover_player_follow_error);
                activity.otherFollowPending = true;
                return;
            }
            // 5: follow count of the right side
            activity.handler.sendMessage(activity.handler.obtainMessage(5, count));
        } while (false);
    }
}
