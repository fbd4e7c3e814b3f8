/*
 * Calls afterGetDataList on the UI thread after a failed photo load, reaching the activity through
 * the response object.
 */
package com.vv51.mvbox.my;

class PhotosLoadFailedRunnable implements Runnable {

    final PhotosLoadResponse response;

    PhotosLoadFailedRunnable(PhotosLoadResponse response) {
        this.response = response;
    }

    @Override
    public void run() {
        response.activity.afterGetDataList();
    }
}
