/*
 * Relays upload progress callbacks to the photos activity's handler as message 200, carrying the
 * request. The progress view is then updated on the handler's thread rather than the caller's.
 */
package com.vv51.mvbox.my;

import android.os.Message;

import com.vv51.mvbox.module.FileUploadRequest;
import com.vv51.mvbox.util.UploadListener;

class AlbumPhotoSelectListener implements UploadListener {
    final MyAlbumPhotosActivity activity;

    AlbumPhotoSelectListener(MyAlbumPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemUpdated(FileUploadRequest item) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 200;
        msg.obj = item;
        activity.handler.sendMessage(msg);
    }
}
