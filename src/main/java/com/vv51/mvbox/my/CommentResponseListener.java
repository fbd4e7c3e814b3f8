/*
 * Receives the reply to a posted comment on whatever thread the network layer calls back on and
 * logs the body. It then reposts the status and URL to the UI thread through a
 * CommentResponseRunnable. The bitmap, file and progress callbacks are empty, so those events are
 * dropped.
 */
package com.vv51.mvbox.my;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class CommentResponseListener
implements ResponseListener {

    final MyWorksCommentActivity activity;

    CommentResponseListener(MyWorksCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReponse(NetStatus status, String url, String msg) {
        activity.logger.info("comment onReponse:" + msg);
        activity.runOnUiThread(new CommentResponseRunnable(this, status, url, msg));
    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String method, Bitmap bm) {
    }

    @Override
    public void onGetFileReponse(NetStatus status, String method, File file) {
    }

    @Override
    public void onProgress(String method, float progress) {
    }
}
