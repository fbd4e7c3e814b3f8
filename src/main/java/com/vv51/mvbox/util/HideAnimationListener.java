/*
 * Listens to a hide animation and, when it ends, tells the owning ViewAnimator's callback through
 * onAnimationHidden; start and repeat events do nothing.
 */
package com.vv51.mvbox.util;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final ViewAnimator owner;

    HideAnimationListener(ViewAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The owner's callback may be unset, and then the end event is dropped.
        if (owner.callback != null) {
            owner.callback.onAnimationHidden();
        }
    }

}
