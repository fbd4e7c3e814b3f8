/*
 * Retry action for the photo grid's network-failure view; it reloads by calling initData on the
 * photos screen, reached through the handler.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.util.ActionListener;

class PhotosRefreshCallback implements ActionListener {

    final PhotosHandler photosHandler;

    PhotosRefreshCallback(PhotosHandler photosHandler) {
        this.photosHandler = photosHandler;
    }

    @Override
    public void onAction() {
        photosHandler.activity.initData();
    }
}
