/*
 * Receives recorder events; frame, status and error pass an int code, timestamp a long.
 */
package com.vv51.mvbox.videorecorder;

public interface RecordListener {
    public void onStart();
    public void onFrame(int state);
    public void onTimestamp(long timestamp);
    public void onPause();
    public void onStatus(int state);
    public void onStop();
    public void onError(int state);
}
