/*
 * Receives events from the HttpDownloader that DownloadStartClickListener creates. When a file
 * arrives it logs the status and the file's absolute and plain paths, and it forwards progress
 * values to the status view. Bitmap and text responses are ignored.
 */
package com.vv51.mvbox.test;

import android.graphics.Bitmap;

import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;

import java.io.File;

class DownloadCallback implements ResponseListener {
    final DownloadStartClickListener owner;

    DownloadCallback(DownloadStartClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGetBitmapReponse(NetStatus status, String url, Bitmap bitmap) {

    }

    @Override
    public void onGetFileReponse(NetStatus status, String url, File file) {
        owner.downloadFile.logger.info("success:" + status.toString());
        owner.downloadFile.logger.info("filePath:" +file.getAbsolutePath());
        owner.downloadFile.logger.info("filePath:" + file.getPath());
    }

    @Override
    public void onProgress(String url, float progress) {
        // Posting to the view runs the text update on the status view's UI thread, whichever
        // thread reports the progress.
        owner.statusView.post(new ProgressUpdateRunnable(this, progress));
    }

    @Override
    public void onReponse(NetStatus status, String url, String reponse) {

    }
}
