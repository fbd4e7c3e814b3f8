/*
 * A player listener that ignores every playback event and answers false to isProgressReady. It
 * holds the activity reference but never uses it.
 */
package com.vv51.mvbox.test;

import com.vv51.mvbox.media.player.PlayerListener;

class PlayerEmptyListener implements PlayerListener {
    final TestFindMvPlayerActivity activity;

    PlayerEmptyListener(TestFindMvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isProgressReady() {
        // The answer is fixed at false, regardless of the player state.
        return false;
    }
    @Override
    public void onPrepared(int duration) {}

    @Override
    public void onError(int steamId) {}

    @Override
    public void onCompletion() {}

    @Override
    public void onProgress(int current, int total) {}

    @Override
    public void onSeekComplete() {}

    @Override
    public void onBufferingUpdate(int percent) {}

}
