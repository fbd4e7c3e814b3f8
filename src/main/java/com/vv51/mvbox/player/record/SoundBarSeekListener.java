/*
 * Turns events from the bidirectional shift bar into panel updates: it dims and disables one arrow
 * icon on the start and stop signals, restores both when a value is within range, and writes the
 * shift amount into the title. Only onRangeChanged reports the shift to the callback, as an offset
 * from the centre value 1000.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.selfview.ProgressCallback;

import net.m618070.k70e43.R;

class SoundBarSeekListener implements ProgressCallback {

    final RecordSoundPanel panel;

    SoundBarSeekListener(RecordSoundPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStart() {
        // Accessing the panel's view fields directly requires initView to have run.
        panel.moveLeftIcon.setAlpha(40);
        panel.moveLeftIcon.setClickable(false);
    }

    // A progress of 1000 is the centre of the bar; the offset is shown relative to it
    @Override
    public void onProgress(int currentProgress, int max) {
        // Out-of-range values change nothing. For example, 1005 shows the right-shift text with 5,
        // and 990 the left-shift text with 10.
        if (currentProgress >= 0 && currentProgress <= max) {
            panel.moveLeftIcon.setAlpha(255);
            panel.moveRightIcon.setAlpha(255);
            panel.moveLeftIcon.setClickable(true);
            panel.moveRightIcon.setClickable(true);

            if (currentProgress > 1000) {
                panel.titleText.setText(String.format(panel.activity.getString(R.string.move_sound_right),
                        Math.abs(currentProgress - 1000)));
            } else if (currentProgress < 1000) {
                panel.titleText.setText(String.format(panel.activity.getString(R.string.move_sound_left),
                        Math.abs(currentProgress - 1000)));
            } else {
                panel.titleText.setText(panel.activity.getString(R.string.move_sound));
            }
        }
    }

    @Override
    public void onStop() {
        panel.moveRightIcon.setAlpha(40);
        panel.moveRightIcon.setClickable(false);
    }

    @Override
    public void onRangeChanged(int offset, int max) {
        if (offset >= 0 && offset <= max) {
            panel.moveLeftIcon.setAlpha(255);
            panel.moveRightIcon.setAlpha(255);
            panel.moveLeftIcon.setClickable(true);
            panel.moveRightIcon.setClickable(true);
        }
        // Sent even when the offset lies outside 0..max; for example 1020 becomes +20 and 980
        // becomes -20.
        panel.callback.onMoveOffsetChanged(offset - 1000);

        if (offset > 1000) {
            panel.titleText.setText(String.format(panel.activity.getString(R.string.move_sound_right),
                    Math.abs(offset - 1000)));
        } else if (offset < 1000) {
            panel.titleText.setText(String.format(panel.activity.getString(R.string.move_sound_left),
                    Math.abs(offset - 1000)));
        } else {
            panel.titleText.setText(panel.activity.getString(R.string.move_sound));
        }
    }
}
