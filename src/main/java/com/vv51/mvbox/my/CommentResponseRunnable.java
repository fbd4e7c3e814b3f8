/*
 * Runs on the UI thread after CommentResponseListener posts it. It passes the stored status and
 * method, which is the request URL and not the reply body, to the activity's handleCommentResult.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.net.AbstractNetRequest;
import com.vv51.mvbox.net.NetStatus;

class CommentResponseRunnable
extends AbstractNetRequest {

    final CommentResponseListener owner;

    CommentResponseRunnable(CommentResponseListener owner, NetStatus status, String method, String msg) {
        super(status, method, msg);
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.handleCommentResult(status, method);
    }
}
