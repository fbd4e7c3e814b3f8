/*
 * Test screen for the HttpURLConnection uploader, with start, pause and cancel buttons each bound
 * to its own listener. startUpload makes a fresh FileUploader for the file named by pendingName,
 * registers HttpUrlUploadCallback for its events and starts it keyed by the file's MD5 hash.
 * pauseUpload and cancelUpload act on the latest uploader only.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.net.upload.FileUploader;
import com.vv51.mvbox.util.FileDigestUtils;

import java.io.File;

import net.m618070.k70e43.R;

/**
 * Breakpoint upload through the HttpURLConnection uploader, with pause and cancel.
 */
public class TestUploadActivity_httpurlconnection_uploadFile extends BaseFragmentActivity {

    TextView progressText;
    TextView secondReturnText;
    EditText getEdit;
    EditText postEdit;
    String pendingName;
    String pendingUrl;

    private FileUploader uploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_upload);
        progressText = (TextView) findViewById(R.id.tv_test_progress);
        secondReturnText = (TextView) findViewById(R.id.tv_test_second_return);
        getEdit = (EditText) findViewById(R.id.et_test_get);
        postEdit = (EditText) findViewById(R.id.et_test_post);
        findViewById(R.id.btn_test_upload_start).setOnClickListener(new HttpUrlUploadClickListener(this));
        findViewById(R.id.btn_test_upload_pause).setOnClickListener(new HttpUrlClearClickListener(this));
        findViewById(R.id.btn_test_upload_cancel).setOnClickListener(new HttpUrlOptionClickListener(this));
    }

    /** pendingName is the local file path; pendingUrl stays unread, the uploader has no public URL setter. */
    void startUpload() {
        File file = new File(pendingName);
        uploader = new FileUploader(this);
        uploader.setDownloadListener(new HttpUrlUploadCallback(this));
        // getFileHash reads the whole file on the calling thread before the upload begins.
        uploader.startUpload(file, FileDigestUtils.getFileHash(file));
    }

    void pauseUpload() {
        // Null before the first start and after a cancel, so those clicks do nothing.
        if (uploader != null) {
            uploader.pause();
        }
    }

    void cancelUpload() {
        pauseUpload();
        // Dropping the reference makes later pauses no-ops; the next start builds a new uploader.
        uploader = null;
    }
}
