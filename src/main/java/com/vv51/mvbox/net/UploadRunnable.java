/*
 * Runs FileUploader.sendRequest with the given post URL on the thread that
 * FileUploader.uploadAsync starts.
 */
package com.vv51.mvbox.net;

class UploadRunnable implements Runnable {
    final FileUploader owner;
    final String url;

    UploadRunnable(FileUploader owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        owner.sendRequest(url);
    }
}
