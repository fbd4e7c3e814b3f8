/*
 * Reports recorder events from the record test to the user. Completion, errors and saves show long
 * toasts, and total time and player position update two text views. The remaining callbacks do
 * nothing. The class holds only the activity, so every update goes through that activity's views
 * or context.
 */
package com.vv51.mvbox.test;

import android.widget.Toast;
import com.vv51.mvbox.media.record.RecordControllerCallback;
import com.vv51.mvbox.util.ToastUtils;

class RecordCallback implements RecordControllerCallback {
    final TestRecordActivity activity;

    RecordCallback(TestRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTonePlayComplete() {
        ToastUtils.showToast(activity, "tone play complete", Toast.LENGTH_LONG);
    }

    /**
     * Recorded data values are dropped.
     */
    public void onRecordData(int data) {

    }

    public void onTotalTime(int duration, int result) {
        // Only results 2 and 3 show the duration; any other result code leaves the total-time text
        // unchanged.
        switch (result) {
            case 2:
            case 3:
                // The duration gets an s suffix, e.g. 95 shows as "95s".
                activity.totalTimeText.setText(duration + "s");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecordCompleted(boolean complete, int duration) {
        // complete selects the toast text; the duration is not shown.
        if (complete) {
            ToastUtils.showToast(activity, "normal complete", Toast.LENGTH_LONG);
        } else {
            ToastUtils.showToast(activity, "not normal complete", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onPlayerRefresh(int duration, int result) {
        // The value gets an ms suffix, e.g. 1500 shows as "1500ms". result is not checked here,
        // unlike in onTotalTime.
        activity.currentTimeText.setText(duration + "ms");
    }
    public void onTrackChanged(int index) {
    }

    public void onToneStatusChanged(int status) {
    }

    public void onToneDuration(int duration) {

    }

    public void onStatusChanged(int status) {
    }

    @Override
    public void onError(int error) {
        // The raw error code is shown, e.g. "error 3".
        ToastUtils.showToast(activity, "error " + error, Toast.LENGTH_LONG);
    }

    @Override
    public void onRecordStopped(boolean hasError) {
    }

    @Override
    public void onSaveComplete(String savePath) {
        // The toast shows the save path exactly as the recorder reports it.
        ToastUtils.showToast(activity, "saved " + savePath, Toast.LENGTH_LONG);
    }

    @Override
    public void onSavePercent(int percent) {
    }

    @Override
    public void onComPrepared(int functionCode) {
    }

    @Override
    public void onPlayerPrepared(int soundId, int functionCode) {
    }

    @Override
    public void onRecordStart(int currentPos) {
    }

    @Override
    public void onDecoded(int status) {
    }
}
