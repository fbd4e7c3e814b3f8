/*
 * Handles the fans-list network response for FansActivity. A response passing
 * DeviceUtils.checkResponse is parsed into userProfiles and a total, and message 6 is posted; an
 * invalid login posts 9; any other failure posts 7.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

class FansResponseCallback extends AbstractResponseListener {
    final FansActivity activity;



    FansResponseCallback(FansActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onReponse(NetStatus netStatus, String url, String response) {
        activity.logger.log("onReponse:" + response);
        if (DeviceUtils.checkResponse(activity, netStatus, url, response)) {
            activity.logger.log("msg result:" + netStatus);
            // The parsed results are stored on the activity rather than sent in the message, and
            // message 6 reads them from activity.userProfiles.
            activity.userProfiles = ResponseParser.parseSpaceUsers(response);
            int total = ResponseParser.parseTotal(response);
            // num is parsed only to be logged.
            int num = ResponseParser.parseNum(response);
            activity.total = total;
            // The total goes to whichever pager activity.type selects, so that pager holds the
            // server's count.
            if (activity.type == 0) {
                activity.firstPager.setTotal(total);
            }
            else {
                activity.nextPager.setTotal(total);
            }
            activity.logger.log("total:" + total);
            activity.logger.log("num:" + num);
            activity.messageHandler.sendEmptyMessage(6);
        }
        else if (netStatus == NetStatus.eLoginInvalid) {
            activity.messageHandler.sendEmptyMessage(9);
        }
        else {
            activity.messageHandler.sendEmptyMessage(7);
        }
    }
}
