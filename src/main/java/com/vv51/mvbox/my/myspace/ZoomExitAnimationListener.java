/*
 * Finishes dismissing the enlarged head image. When the zoom-exit animation ends, it removes the
 * overlay from the content frame and clears bigHeadShowing, the same state change hideBigHead
 * makes without animation.
 */
package com.vv51.mvbox.my.myspace;

import android.view.animation.Animation;

class ZoomExitAnimationListener implements Animation.AnimationListener {
    final BigHeadImageClickListener bigHeadClickListener;

    ZoomExitAnimationListener(final BigHeadImageClickListener listener) {
        super();
        bigHeadClickListener = listener;
    }

    @Override
    public void onAnimationEnd(final Animation aAnimation) {
        bigHeadClickListener.fragment.contentLayout.removeView(bigHeadClickListener.fragment.bigHeadView);
        bigHeadClickListener.fragment.bigHeadShowing = false;
        bigHeadClickListener.fragment.logger.info("dismiss showBigHeadImg");
    }

    @Override
    public void onAnimationRepeat(final Animation aAnimation) {

    }

    @Override
    public void onAnimationStart(final Animation aAnimation) {

    }
}
