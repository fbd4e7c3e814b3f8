/*
 * Pauses the current download by logging a fixed message and calling stop on the download
 * activity's shared task, which the start listener must have created first.
 */
package com.vv51.mvbox.test;

import android.view.View;

class DownloadPauseClickListener implements View.OnClickListener {
    final TestDownloadActivity_httpurlconnection_downloadFile file;

    DownloadPauseClickListener(TestDownloadActivity_httpurlconnection_downloadFile file) {
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        file.logger.info("暂停");
        file.downloadTask.stop();
    }
}
