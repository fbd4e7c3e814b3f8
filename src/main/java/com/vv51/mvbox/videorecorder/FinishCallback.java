/*
 * One no-argument callback, onFinished, with no result or error passed.
 */
package com.vv51.mvbox.videorecorder;

public interface FinishCallback {
    public void onFinished();
}
