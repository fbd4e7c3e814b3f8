/*
 * Replays the fragment's second animation on the pointer view, which fires
 * CountdownAnimationListener's start callback for the next count.
 */
package com.vv51.mvbox.player.record;

class CountdownRunnable implements Runnable {
    final CountdownAnimationListener listener;

    CountdownRunnable(CountdownAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.pointerView.startAnimation(listener.fragment.secondAnimation);
    }
}
