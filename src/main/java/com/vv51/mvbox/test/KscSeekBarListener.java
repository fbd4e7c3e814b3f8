/*
 * Lets the user seek the lyrics test. While the user drags, the tick loop is stopped and the
 * position follows the bar in whole seconds. On release the view is synced and the loop restarts
 * with the current step delay.
 */
package com.vv51.mvbox.test;

import android.widget.SeekBar;

class KscSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TestKscActivity activity;

    KscSeekBarListener(TestKscActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.logger.info("onProgressChanged " + progress);
        // Only user drags during playback cause a seek; the tick loop's setProgress calls pass
        // fromUser false and are only logged.
        if (activity.playing && fromUser) {
            activity.handler.removeMessages(0);
            // Progress 42 becomes 42 000 ms.
            activity.scale = progress * 1000;
            activity.lyricsView.scrollToTime(activity.scale);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.logger.info("onStopTrackingTouch");
        if (activity.playing) {
            activity.lyricsView.scrollToTime(activity.scale);
            activity.handler.removeMessages(0);
            activity.handler.sendEmptyMessageDelayed(0, activity.lineCount);
        }
    }
}
