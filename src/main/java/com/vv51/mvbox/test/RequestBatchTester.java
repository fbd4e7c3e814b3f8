/*
 * Load-tests the network layer. sendRequests builds one URL from the config source with three
 * fixed params and then issues it 200 times: 100 calls start from the caller's thread and 100 go
 * through a pool of 100 threads. All of them report to one shared response listener.
 */
package com.vv51.mvbox.test;

import android.content.Context;
import android.os.Handler;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBatchTester {
    Logger logger = new Logger(getClass().getName());
    final Context context;
    private final ConfigSource dataManager;
    int count = 0;
    private final Handler.Callback handlerCallback = new CountHandler(this);
    private final AbstractResponseListener responseCallback = new LoggingResponseListener(this);
    /**
     * Handler(Callback) binds to the creating thread's Looper, so this object must be constructed
     * on a thread that has one, such as the main thread.
     */
    final Handler handler = new Handler(handlerCallback);
    /**
     * Allows up to 100 BatchRequestRunnables to run at once, one for each loop pass.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(100);

    public RequestBatchTester(Context context,
                              ConfigSource dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }

    public void sendRequests() {
        Tools.test();
        String url;
        List<Object> params = new ArrayList<>();
        params.add(271);
        params.add(0);
        params.add(1000);
        // The params go in the order 271, 0, 1000; the URL is built once and reused for all 200
        // requests.
        url = dataManager.buildUrl(params);
        for (int i = 0; i < 100; i++) {
            new NetRequest(true, true, context)
                    .get(url, responseCallback);
            // Each pass starts one direct request and queues one pooled request, so 100 passes
            // produce 200 requests in total.
            executor.execute(new BatchRequestRunnable(context, url, responseCallback));
        }
    }
}
