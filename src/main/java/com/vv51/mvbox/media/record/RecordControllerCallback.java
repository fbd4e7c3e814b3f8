/*
 * Listener contract for a recording session: RecordControllerHandler makes every one of these
 * calls on the controller's Looper thread, and passes stage codes, message arguments and error ids
 * through unchanged.
 */
package com.vv51.mvbox.media.record;

/**
 * 录制控制器回调上层监听器
 */
public interface RecordControllerCallback {

    void onSaveComplete(String savePath);

    void onSavePercent(int percent);

    void onRecordStopped(boolean forceStop);

    /**
     * recordTime is in whole seconds, the shorter of the audio and video durations.
     */
    void onRecordCompleted(boolean completed, int recordTime);

    void onComPrepared(int functionCode);

    void onPlayerPrepared(int soundId, int functionCode);

    void onPlayerRefresh(int msec, int functionCode);

    void onRecordStart(int currentPos);

    /**
     * status 0 means the accompaniment is ready, and 1 means the vocal track is ready.
     */
    void onDecoded(int status);

    void onError(int errorId);

    void onTonePlayComplete();
}
