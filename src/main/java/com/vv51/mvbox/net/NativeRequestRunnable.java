/*
 * Runs NativeHttpClient.doGet on a worker thread for asynchronous requests.
 */
package com.vv51.mvbox.net;

final class NativeRequestRunnable implements Runnable {
    @Override
    public void run() {
        NativeHttpClient.doGet();
    }
}
