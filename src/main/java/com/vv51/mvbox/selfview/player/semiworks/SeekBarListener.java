/*
 * Handles seek bar drags for PlayerPresenter: touch start pauses the player and sets started, each
 * user move passes the progress to notifyProgress, and release seeks both player and lyrics to the
 * bar's value. The resume happens later, in PlayerCallbackForwarder.onFinish.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.widget.SeekBar;

import com.vv51.mvbox.selfview.player.PlayerSeekListener;

class SeekBarListener implements PlayerSeekListener {

    final PlayerPresenter owner;

    SeekBarListener(PlayerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar view, int progress, boolean fromUser) {
        if (fromUser && owner.player != null) {
            owner.player.notifyProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar view) {
        owner.log.info("onStartTrackingTouch");
        if (owner.player != null) {
            owner.player.pause();
        }

        // Set even when there is no player, so playback ticks stop moving the lyrics during any
        // drag.
        owner.started = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar view) {
        owner.log.info("onStopTrackingTouch");

        if (owner.player != null) {
            owner.player.seekTo(view.getProgress());
        }

        owner.kscView.seekSmooth(view.getProgress(), true);
    }
}
