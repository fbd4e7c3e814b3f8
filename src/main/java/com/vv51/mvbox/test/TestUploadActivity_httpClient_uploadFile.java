/*
 * Test screen for the http client uploader: the start button goes to UploadFileClickListener,
 * which calls startUpload. startUpload always sends the same fixed file from the mvboxtest folder
 * on external storage, using uploadUrl and uploadName as they stand, and hands progress to an
 * UploadProgressListener that holds this activity.
 */
package com.vv51.mvbox.test;

import android.os.Environment;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.net.FileUploader;

import java.io.File;

import net.m618070.k70e43.R;

/**
 * Breakpoint upload through the http client uploader: asks the progress URL, then posts the file.
 */
public class TestUploadActivity_httpClient_uploadFile extends BaseFragmentActivity {

    /**
     * Views and strings are package-visible, reachable from the listener classes of this package.
     */
    TextView progressText;
    TextView firstReturnText;
    TextView secondReturnText;
    EditText getEdit;
    EditText postEdit;
    String uploadUrl;
    String uploadName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_upload);
        progressText = (TextView) findViewById(R.id.tv_test_progress);
        firstReturnText = (TextView) findViewById(R.id.tv_test_first_return);
        secondReturnText = (TextView) findViewById(R.id.tv_test_second_return);
        getEdit = (EditText) findViewById(R.id.et_test_get);
        postEdit = (EditText) findViewById(R.id.et_test_post);
        findViewById(R.id.btn_test_upload_start).setOnClickListener(new UploadFileClickListener(this));
    }

    /** uploadUrl asks for the resume position, uploadName is the post URL. */
    void startUpload() {
        // The path is rebuilt from the external storage root on every start.
        File file = new File(Environment.getExternalStorageDirectory().getPath()
                + "/mvboxtest/14010419505335397285.mp3");
        new FileUploader(this).upload(uploadUrl, uploadName, file, new UploadProgressListener(this));
    }
}
