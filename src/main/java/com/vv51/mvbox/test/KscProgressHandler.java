/*
 * Advances simulated lyrics playback on each handler message. While playing, it moves the
 * position, syncs the seek bar and the lyrics view, and schedules the next message, so one message
 * keeps the loop running until playing turns false.
 */
package com.vv51.mvbox.test;

import android.os.Handler;
import android.os.Message;

class KscProgressHandler implements Handler.Callback {
    final TestKscActivity activity;

    KscProgressHandler(TestKscActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity.playing) {
            if (activity.seeking) {
                activity.lyricsView.scrollToTime(activity.scale);
            }
            activity.scale = activity.scale + activity.lineCount;
            // The position is in ms and wraps at 220 000, e.g. 219 950 + 100 gives 50, which sets
            // bar progress 0.
            activity.scale %= 220 * 1000;
            activity.seekBar.setProgress(activity.scale / 1000);
            activity.lyricsView.scrollToTime(activity.scale);
            activity.handler.removeMessages(0);
            activity.handler.sendEmptyMessageDelayed(0, activity.lineCount);
        }
        return false;
    }
}
