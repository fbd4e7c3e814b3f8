/*
 * Turns a search reply into a controller message. A good reply becomes 1004 carrying the body and
 * the arg1 saved under its URL, and a bad one becomes 1006. Either way a 100 message follows to
 * hide the loading page.
 */
package com.vv51.mvbox.society.searchfriend;

import android.os.Message;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;

class SearchResponseListener extends AbstractResponseListener {

    final SearchFriendController controller;

    SearchResponseListener(SearchFriendController controller) {
        this.controller = controller;
    }

    @Override
    public void onReponse(NetStatus status, String url, String data) {
        controller.logger.info("onReponse:" + data);
        if (DeviceUtils.checkResponse(controller.activity, status, url, data)) {
            Message msg = controller.handler.obtainMessage();
            msg.what = 1004;
            // remove both restores the arg1 stored by the 1003 handler and drops the URL from
            // pendingRequests.
            msg.arg1 = controller.pendingRequests.remove(url);
            msg.obj = data;
            controller.handler.sendMessage(msg);
        } else {
            controller.handler.sendEmptyMessage(1006);
        }
        controller.sendRefreshMessage();
    }
}
