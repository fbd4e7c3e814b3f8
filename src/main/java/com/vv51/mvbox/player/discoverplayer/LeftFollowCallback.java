/*
 * Handles the reply to the left-side follow request. A valid reply with a positive relation count
 * is posted as message 2 with that count, and any failure sets followPending to true again so the
 * follow action is re-enabled.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import net.m618070.k70e43.R;

class LeftFollowCallback extends AbstractResponseListener {
    final DiscoverPlayerActivity activity;

    LeftFollowCallback(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        do {
            if (!DeviceUtils.checkResponse(activity, status, url, result)) {
                activity.followPending = true;
                return;
            }
            int count = ResponseParser.parseRelation(result);
            // A count of zero or below is treated as a failed follow and shown as an error toast.
            if (count <= 0) {
                activity.showToast(R.string.discover_player_follow_error);
                activity.followPending = true;
                return;
            }
            // 2: follow count of the left side
            activity.handler.sendMessage(activity.handler.obtainMessage(2, count));
        } while (false);
    }
}
