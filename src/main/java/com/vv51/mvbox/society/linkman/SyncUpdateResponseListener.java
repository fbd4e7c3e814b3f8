/*
 * Checks whether the server's linkman data is newer than the local copy. A successful, non-empty
 * reply stores lastRefreshTime and posts message 5, unless the value equals a non-empty
 * lastUpdateTime. A reply rejected with eLoginInvalid sets isUpdateChecked, and other failures do
 * nothing.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

import org.apache.commons.lang3.StringUtils;

class SyncUpdateResponseListener extends AbstractResponseListener {
    final LinkmanFragment f;

    SyncUpdateResponseListener(LinkmanFragment fragment) {
        super();
        this.f = fragment;
    }

    @Override
    public void onReponse(NetStatus result, String request, String responseMsg) {
        this.f.logger.info("onReponse:" + responseMsg);
        if (!DeviceUtils.checkResponse(this.f.activity, result, request, responseMsg)) {
            if (result == NetStatus.eLoginInvalid) {
                this.f.isUpdateChecked = true;
            }
        } else if (NetStatus.eSuccessful != result) {
        } else if (StringUtils.isEmpty(responseMsg)) {
        } else {
            this.f.lastRefreshTime = ResponseParser.parseLastTime(responseMsg);
            this.f.logger.info("netUpdate:" + this.f.lastRefreshTime);
            this.f.logger.info("dbUpdate:" + this.f.lastUpdateTime);
            // Equal and non-empty means the data is up to date. An empty lastUpdateTime always
            // leads to message 5.
            if (this.f.lastRefreshTime.equals(this.f.lastUpdateTime) && !StringUtils.isEmpty(this.f.lastUpdateTime)) {
            } else {
                // Message 5 makes LinkmanMessageHandler call onNetAvailable, which starts the
                // network load.
                this.f.handler.sendEmptyMessage(5);
            }
        }
    }
}
