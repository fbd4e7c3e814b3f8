/*
 * Starts a new download from user input. It reads a start position and a file name from two edit
 * fields and replaces the activity's shared download task with a new HttpDownloader. It then wires
 * a DownloadCallback to that task and begins fetching a fixed URL into a test folder. The pause
 * and retry listeners act on the task stored here.
 */
package com.vv51.mvbox.test;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.net.download.HttpDownloader;

class DownloadStartClickListener implements View.OnClickListener {
    final TestDownloadActivity_httpurlconnection_downloadFile downloadFile;
    final EditText positionInput;
    final TextView statusView;
    final EditText fileNameInput;
    /**
     * Start offset for the download, kept from the most recent click.
     */
    long position = 0;

    DownloadStartClickListener(TestDownloadActivity_httpurlconnection_downloadFile downloadFile, EditText positionInput, TextView statusView, EditText fileNameInput) {
        this.downloadFile = downloadFile;
        this.positionInput = positionInput;
        this.statusView = statusView;
        this.fileNameInput = fileNameInput;
    }

    @Override
    public void onClick(View v) {
        downloadFile.logger.info("onClick start");
        // The text is parsed as a float and truncated, so "12.9" gives 12. Empty or non-numeric
        // text makes parseFloat throw.
        position = (long)Float.parseFloat(positionInput.getText().toString());

        // Each click replaces the shared task, so later pause and retry clicks reach only the
        // newest one.
        downloadFile.downloadTask = new HttpDownloader();
        downloadFile.downloadTask.setDownloadListener(new DownloadCallback(this));

        String fileName = fileNameInput.getText().toString();
        downloadFile.logger.info("position:" + position);
        downloadFile.downloadTask.notifyDownload("http://203.0.113.1/00/00/00006203.mp3", "test/", fileName, position);
    }
}
