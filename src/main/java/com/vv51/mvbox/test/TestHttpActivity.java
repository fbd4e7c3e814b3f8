/*
 * Stress-tests one signed HTTP request. onCreate takes the ConfigSource as signer and opens a
 * fixed pool of ten threads. sendRequests signs one fixed parameter list and runs a single
 * HttpRequestRunnable twenty times, ten on the pool and ten on the calling thread.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.m618070.k70e43.R;

public class TestHttpActivity extends BaseFragmentActivity {

    ExecutorService threadPool;
    private ConfigSource signer;
    Button startButton;

    int requestCount = 0;

    final void sendRequests() {
    	
    	List<Object> params = new ArrayList<Object>();
    	params.add(1415);
    	params.add(0);
    	params.add(2000);
    	params.add("2016-02-16 17:14:28");
    	// The four values are signed once, so all twenty runs below send the same signed query.
    	String signedQuery = signer.getSignedQuery(params);
    	
        HttpRequestRunnable requestRunnable = new HttpRequestRunnable(this, signedQuery);
        for (int i = 0; i < 10; i++) {
            // The same runnable instance is submitted ten times, so any state it keeps is shared
            // by up to ten pool threads at once.
            threadPool.execute(requestRunnable);
        }
        for (int i = 0; i < 10; i++) {
        	// These ten runs execute one after another on the calling thread, so sendRequests
        	// returns only after they finish, while the pooled runs may still be going.
        	requestRunnable.run();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_http);

        signer = getService(ConfigSource.class);
        // Ten threads match the ten submissions, so every pooled run can start without waiting in
        // the queue.
        threadPool = Executors.newFixedThreadPool(10);
        requestCount = 0;
        startButton = (Button)findViewById(R.id.btn_start_test);
        startButton.setOnClickListener(new HttpTestClickListener(this));
    }

}
