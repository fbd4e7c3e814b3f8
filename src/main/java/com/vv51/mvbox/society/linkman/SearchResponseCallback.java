/*
 * Handles a linkman search reply. Only a reply that passes checkResponse, has status eSuccessful
 * and a non-empty body is parsed. Its users replace searchResults, and message 4 tells the handler
 * to copy them into the shown list. Any other reply changes nothing.
 */
package com.vv51.mvbox.society.linkman;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

class SearchResponseCallback extends AbstractResponseListener {
    final LinkmanSearchActivity activity;

    SearchResponseCallback(LinkmanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        activity.logger.info("onReponse:" + msg);
        boolean result = DeviceUtils.checkResponse(activity, status, url,
                msg);

        if (result && NetStatus.eSuccessful == status
                && !StringUtils.isEmpty(msg)) {
            List<SpaceUser> users = ResponseParser.parseSpaceUsers(msg);
            // Results are replaced, not appended, so each reply shows just its own users.
            activity.searchResults.clear();
            activity.searchResults.addAll(users);
            activity.handler.sendEmptyMessage(4);
        }
    }
}
