/*
 * Syncs the lyric layout to the player's current position, passing true to seekTo; it is skipped
 * when the scheduler or its player is null.
 */
package com.vv51.mvbox.player.boxplayer;

class KscSeekRunnable implements Runnable {
    final MusicBoxPlayActivity activity;

    KscSeekRunnable(MusicBoxPlayActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        activity.log.info("onGetKSC runOnUiThread seekTo playCore");
        if (activity.scheduler != null && activity.scheduler.getPlayer() != null)
            activity.lrcLayout.seekTo(activity.scheduler.getPlayer().getCurrentPosition(), true);
    }

}
