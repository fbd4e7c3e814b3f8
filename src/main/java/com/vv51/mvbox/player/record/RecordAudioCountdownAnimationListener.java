/*
 * Drives the pre-recording countdown on the owner's rotatePointer animation. Each start locks the
 * controls, hides the lyrics, sends command 2041 and shows the current count. Each end either
 * restarts the animation or, once the count is used up, hides the countdown layout and hands over
 * to recording. The countdown field is the only state, and nothing in this class resets it, so one
 * instance covers one countdown.
 */
package com.vv51.mvbox.player.record;

import android.view.View;
import android.view.animation.Animation;

import net.m618070.k70e43.R;

/**
 * Runs a 3, 2, 1 countdown by replaying one animation. Each start shows the number, and each end
 * restarts the animation until the count reaches 0.
 */
class RecordAudioCountdownAnimationListener implements Animation.AnimationListener {
    final RecordFragment owner;
    int countdown = 3;

    RecordAudioCountdownAnimationListener(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.log.info("onAnimationEnd");
        // Restarting is posted rather than done inside the end callback, after the old animation
        // is cleared.
        if (countdown >= 1) {
            owner.log.info("onAnimationEnd count :" + countdown);
            owner.rotatePointer.clearAnimation();
            owner.rotatePointer.post(new StartAnimationRunnable(this));
        } else {
            // Message 4 then starts the lyrics and playback.
            owner.secondAnimLayout.setVisibility(View.GONE);
            owner.postMessage(2042, Integer.valueOf(R.layout.fragment_record_new));
            owner.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        owner.log.info("onAnimationRepeat");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.log.info("onAnimationStart");
        // The control buttons are disabled for the whole countdown; nothing in this listener turns
        // them back on.
        owner.enableCtrlButtons(false);
        // The lyrics are hidden but keep their layout space.
        if (owner.lyricsView.getVisibility() == View.VISIBLE) {
            owner.lyricsView.setVisibility(View.INVISIBLE);
        }
        owner.sendCommand(2041);
        owner.secondValueText.setText(countdown + "");
        // Decrements after display, so the ends see 2, 1, then 0.
        countdown = countdown - 1;
    }
}
