/*
 * Runs a three-step countdown by replaying one animation on the pointer view. Each start of the
 * animation shows the current count and lowers it by one. Each end restarts the animation through
 * CountdownRunnable until the count runs out. After the last pass it hides the countdown overlay,
 * posts 2042 and sends 10002, and the fragment's handler then starts the flash blink and shows the
 * lyrics.
 */
package com.vv51.mvbox.player.record;

import android.view.View;
import android.view.animation.Animation;

import net.m618070.k70e43.R;

class CountdownAnimationListener implements Animation.AnimationListener {
    final RecordMvFragment fragment;
    /**
     * This is the count shown on the next start: from 3 the passes show 3, 2 and 1, and the end of
     * the third pass sees 0 and finishes.
     */
    int countdown = 3;

    CountdownAnimationListener(RecordMvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.log.info("onAnimationEnd");
        if (countdown >= 1) {
            fragment.log.info("onAnimationEnd count :" + countdown);
            fragment.pointerView.clearAnimation();
            // The restart is posted to the view's queue rather than called here, so it runs after
            // this end callback has returned.
            fragment.pointerView.post(new CountdownRunnable(this));
            return;
        }
        fragment.secondAnimView.setVisibility(View.GONE);
        fragment.postMessage(2042, Integer.valueOf(R.layout.record_mv_layout));
        fragment.uiHandler.sendEmptyMessage(10002);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        fragment.log.info("onAnimationRepeat");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.log.info("onAnimationStart");
        // Controls stay disabled for the whole countdown.
        fragment.setControlsEnabled(false);
        if (fragment.lrcView.getVisibility() == View.VISIBLE) {
            fragment.lrcView.setVisibility(View.GONE);
        }
        fragment.sendCommand(2041);
        fragment.secondValueView.setText(countdown + "");
        countdown--;
    }
}
