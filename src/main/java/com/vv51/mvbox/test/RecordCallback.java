package com.vv51.mvbox.test;

import com.vv51.mvbox.media.record.RecordCallback2;
import com.vv51.mvbox.util.ToastUtils;

/**
 * Shows record events as toasts and time labels.
 */
class RecordCallback implements RecordCallback2 {
    final TestRecordActivity activity;

    RecordCallback(TestRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTonePlayComplete() {
        ToastUtils.showToast(activity, "tone play complete", 1);
    }

    @Override
    public void onRecordData(int data) {

    }

    @Override
    public void onTotalTime(int duration, int result) {
        // Only results 2 and 3 update the total time; other results are ignored.
        switch (result) {
            case 2:
            case 3:
                activity.totalTimeText.setText(duration + "s");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecordComplete(boolean complete, int duration) {
        if (complete) {
            ToastUtils.showToast(activity, "normal complete", 1);
        } else {
            ToastUtils.showToast(activity, "not normal complete", 1);
        }
    }

    @Override
    public void onCurrentTime(int duration, int result) {
        // The current time is labeled in ms while the total is labeled in s.
        activity.currentTimeText.setText(duration + "ms");
    }
    @Override
    public void onTrackChanged(int index) {
    }

    @Override
    public void onToneStatusChanged(int status) {
    }

    @Override
    public void onToneDuration(int duration) {

    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(activity, error, 1);
    }

    @Override
    public void onStopped(boolean hasError) {
    }
}
