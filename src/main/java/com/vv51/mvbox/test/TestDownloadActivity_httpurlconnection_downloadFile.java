/*
 * Shows the breakpoint-download layout on a fresh launch and binds three buttons to start, pause
 * and retry listeners that each receive this activity. The downloadTask field is package-visible,
 * so those listeners can share one downloader through it.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.download.HttpDownloader;

import net.m618070.k70e43.R;

public class TestDownloadActivity_httpurlconnection_downloadFile extends BaseFragmentActivity {

    Logger logger = new Logger(this.getClass().getName());

    private Button startButton1;
    HttpDownloader downloadTask;

    private void initViews() {
        startButton1 = (Button) findViewById(R.id.btn_start1);
        EditText fileNameEditTxt = (EditText) findViewById(R.id.et_fileName);
        Button pauseButton = (Button) findViewById(R.id.btn_start2);
        Button retryButton = (Button) findViewById(R.id.btn_start3);
        TextView tvRate = (TextView) findViewById(R.id.tv_rate);
        EditText positionEditTxt = (EditText) findViewById(R.id.position);
        retryButton.setOnClickListener(new DownloadRetryClickListener(this));
        pauseButton.setOnClickListener(new DownloadPauseClickListener(this));
        // Only the start listener also gets the position and file-name inputs and the rate label,
        // so it is the one that reads input and reports progress on screen.
        startButton1.setOnClickListener(new DownloadStartClickListener(this, positionEditTxt, tvRate, fileNameEditTxt));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the system recreates the activity from saved state, it finishes instead of
        // rebuilding the views, so the screen is live only when opened fresh.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        logger.info("onCreate");
        setContentView(R.layout.test_breakpoint_download);
        initViews();


    }
}
