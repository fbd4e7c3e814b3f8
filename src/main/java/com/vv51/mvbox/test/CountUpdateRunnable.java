/*
 * Adds one to the HTTP test activity's request counter and shows the new total on its start
 * button; HttpResponseCallback posts it to the UI thread.
 */
package com.vv51.mvbox.test;

class CountUpdateRunnable implements Runnable {
    final HttpResponseCallback owner;

    CountUpdateRunnable(HttpResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ++owner.owner.activity.requestCount;
        owner.owner.activity.startButton.setText(String.format("num: %d", owner.owner.activity.requestCount));
    }
}
