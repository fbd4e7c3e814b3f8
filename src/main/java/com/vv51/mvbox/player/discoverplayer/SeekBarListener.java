/*
 * Drives seeking from the seek bar. While the user drags, it updates the displayed play state and
 * suspends progress updates; on release, it seeks the media player and sets resumed again.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DiscoverPlayerActivity activity;

    SeekBarListener(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The bar's progress is scaled by 1000 for setPlayState but passed unscaled to the
            // media player: progress 42 gives 42000 here and 42 to notifyProgress.
            activity.playerInfoCallback.setPlayState(1000 * progress, false);
            if (null != activity.mediaPlayer)
                activity.mediaPlayer.notifyProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        activity.playerInfoCallback.setPlayState(1000 * progress, false);
        activity.resumed = false;
        if (null != activity.mediaPlayer)
            activity.mediaPlayer.suspendProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        activity.playerInfoCallback.setPlayState(progress * 1000, true);
        activity.resumed = true;
        if (null != activity.mediaPlayer)
            activity.mediaPlayer.seekTo(progress);
    }
}
