/*
 * Handles the server reply for the attention list. A reply that passes DeviceUtils.checkResponse
 * is parsed into one page of users. Its total goes to the pager that matches activity.type, and
 * message 6 asks the handler to merge the page. A failed reply posts 8 when the login is invalid
 * and 7 otherwise.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

class AttentionListResponseCallback extends AbstractResponseListener {
    final AttentionActivity activity;

    AttentionListResponseCallback(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        activity.logger.info("msg-----------:" + msg);
        boolean result = DeviceUtils.checkResponse(activity, status, url, msg);
        if (result) {
            activity.logger.info("msg result:" + status);
            // The parsed page is only stored here; the handler adds it to profiles when it
            // processes message 6.
            activity.userProfiles = ResponseParser.parseSpaceUsers(msg);
            int total = ResponseParser.parseTotal(msg);
            int num = ResponseParser.parseNum(msg);

            // Type 0 pages through userPager and every other type through followPager, the same
            // split the handler uses when it checks for more pages.
            if (activity.type == 0) {
                activity.userPager.setTotal(total);
            } else {
                activity.followPager.setTotal(total);
            }

            activity.total = total;
            activity.logger.info("total:" + total);
            // num is only logged; the total alone drives the pager and the title.
            activity.logger.info("num:" + num);
            activity.messageHandler.sendEmptyMessage(6);

        } else {

            if (status == NetStatus.eLoginInvalid) {
                activity.messageHandler.sendEmptyMessage(8);
            } else {
                activity.messageHandler.sendEmptyMessage(7);
            }
        }
    }

}
