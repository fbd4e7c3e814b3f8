/*
 * AsyncTask that runs a prepared HttpUriRequest through owner.executeRequest off the UI thread and
 * delivers the string result to owner.onNativeResult on the UI thread.
 */
package com.vv51.mvbox.net;

import android.os.AsyncTask;

import org.apache.http.client.methods.HttpUriRequest;

class RequestTask extends AsyncTask {
    final NetRequest owner;

    RequestTask(NetRequest owner) {
        this.owner = owner;
    }

    protected String doRequest(HttpUriRequest... params) {
        return owner.executeRequest(params[0]);
    }

    protected void deliver(String result) {
        owner.onNativeResult(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Only the first request argument is used.
        return doRequest((HttpUriRequest) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliver((String) result);
    }
}
