/*
 * Upload listener that forwards each item progress update to the photo display handler as message
 * 3 carrying the request, so the screen is updated on the handler's thread.
 */
package com.vv51.mvbox.my.photoalbum;

import android.os.Message;

import com.vv51.mvbox.module.FileUploadRequest;
import com.vv51.mvbox.util.UploadListener;

class PhotoShowMessageListener implements UploadListener {

    final PhotoShowActivity activity;

    PhotoShowMessageListener(PhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemUpdated(FileUploadRequest request) {

        // obtainMessage takes a pooled Message already targeted at this handler.
        Message message = activity.uploadHandler.obtainMessage();
        message.what = 3;
        message.obj = request;
        activity.uploadHandler.sendMessage(message);
    }
}
