/*
 * Listens for the end of a KscTextView's fade-in animation and sets its readyToShow flag, which
 * lets updateProgress start advancing the line again.
 */
package com.vv51.mvbox.player.ksc;

import android.view.animation.Animation;

class KscFadeOutListener implements Animation.AnimationListener {
    KscFadeOutListener(KscTextView view) {
        this.textView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.readyToShow = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    final KscTextView textView;
}
