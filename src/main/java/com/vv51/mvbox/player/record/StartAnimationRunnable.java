package com.vv51.mvbox.player.record;

/**
 * Starts the countdown animation again; posted by CountdownAnimationListener2.
 */
class StartAnimationRunnable implements Runnable {
    final CountdownAnimationListener2 owner;

    StartAnimationRunnable(CountdownAnimationListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.rotatePointer.startAnimation(owner.owner.secondAnim);
    }
}
