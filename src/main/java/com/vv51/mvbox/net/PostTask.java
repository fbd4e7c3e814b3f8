/*
 * AsyncTask that posts params to url through owner.httpsRequest in the background, then passes the
 * string result to owner.onNativeResult on the UI thread.
 */
package com.vv51.mvbox.net;

import android.os.AsyncTask;

import java.util.Map;

class PostTask extends AsyncTask {
    final NetRequest owner;
    private boolean security = false;
    String url = "";

    Map<String, String> params = null;

    PostTask(NetRequest owner) {
        this.owner = owner;
    }

    protected String fetch(Void... voids) {
        return owner.httpsRequest(url, params, security);
    }

    protected void deliver(String result) {
        owner.onNativeResult(result);
    }

    public void start(String url, Map<String, String> params, boolean security) {
        this.url = url;
        this.params = params;
        this.security = security;

        // Call start only once per instance, because AsyncTask.execute throws for a task that has
        // already run.
        execute(new Void[0]);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetch((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliver((String) result);
    }
}
