/*
 * Handles the praise reply. retCode 1000 posts message 1 with the page opposite pendingPage; any
 * other outcome may show an error toast and then posts message 3, which resets the page to
 * pendingPage.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

import net.m618070.k70e43.R;

class PraiseCallback extends AbstractResponseListener {
    final DiscoverPlayerActivity activity;

    PraiseCallback(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        do {
            if (!DeviceUtils.checkResponse(activity, status, url, result))
                break;
            final JSONObject json = activity.resultHelper.parseJson(result);
            if (json == null)
                break;
            String retCode = json.getString("retCode");
            // retCode is compared as a string from the literal side, so a missing code (null)
            // falls through to the generic failure toast.
            if ("1000".equals(retCode)) {
                // XOR with 1 flips the page: pendingPage 0 gives 1, and 1 gives 0.
                int page = activity.pendingPage ^ 1;
                // 1: praise succeeded, switch page
                activity.handler.sendMessage(activity.handler.obtainMessage(1, page));
                return;
            }
            // Codes 1038, 1039 and 1040 share one toast message.
            if ("1040".equals(retCode) || "1038".equals(retCode) || "1039".equals(retCode)) {
                activity.showToast(R.string.retCode_1040);
                break;
            }
            activity.showToast(R.string.praise_fail_and_try_again);
        } while (false);
        // 3: praise request finished without success
        activity.handler.sendEmptyMessage(3);
    }
}
