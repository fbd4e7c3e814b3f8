/*
 * Reaches through the listener's owner field to start secondAnim on that owner's rotatePointer, so
 * both must be set when run executes.
 */
package com.vv51.mvbox.player.record;

/**
 * Starts the countdown animation again; posted by RecordAudioCountdownAnimationListener.
 */
class StartAnimationRunnable implements Runnable {
    final RecordAudioCountdownAnimationListener owner;

    StartAnimationRunnable(RecordAudioCountdownAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.rotatePointer.startAnimation(owner.owner.secondAnim);
    }
}
