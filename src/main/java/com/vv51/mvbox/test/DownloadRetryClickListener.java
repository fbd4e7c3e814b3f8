/*
 * Resumes the download activity's shared task after logging a fixed message; the task is the one
 * the start listener created most recently.
 */
package com.vv51.mvbox.test;

import android.view.View;

class DownloadRetryClickListener implements View.OnClickListener {
    final TestDownloadActivity_httpurlconnection_downloadFile file;

    DownloadRetryClickListener(TestDownloadActivity_httpurlconnection_downloadFile file) {
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        file.logger.info("重新下载");
        file.downloadTask.resume();
    }
}
