/*
 * Handles the album screen's handler messages: message 0 finishes the activity and every other
 * code is ignored.
 */
package com.vv51.mvbox.my;

import android.os.Handler;
import android.os.Message;

class PhotoAlbumHandler extends Handler {

    final MyPhotoAlbumActivity activity;

    PhotoAlbumHandler(MyPhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
