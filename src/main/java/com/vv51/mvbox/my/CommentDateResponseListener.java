/*
 * Receives the network reply for a page of comments and logs it. It then passes the status, the
 * body and the refresh flag unchanged to the activity's handleCommentsResponse, which does all of
 * the parsing.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class CommentDateResponseListener
extends AbstractResponseListener {

    final MyWorksInfoActivity activity;
    final boolean isRefresh;

    CommentDateResponseListener(MyWorksInfoActivity activity, boolean isRefresh) {
        super();
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        activity.log.info("getcommentDateFromServer msg:" + msg);
        activity.handleCommentsResponse(status, msg, isRefresh);
    }
}
