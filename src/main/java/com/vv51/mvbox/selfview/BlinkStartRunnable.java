/*
 * Begins a BlinkImageView blink cycle by setting its blinking and fade-in-next flags, then
 * starting its fade-out animation.
 */
package com.vv51.mvbox.selfview;

class BlinkStartRunnable implements Runnable {
    final BlinkImageView blinkView;

    BlinkStartRunnable(BlinkImageView blinkView) {
        this.blinkView = blinkView;
    }

    @Override
    public void run() {
        blinkView.blinking = true;
        blinkView.fadeInNext = true;
        blinkView.startAnimation(blinkView.fadeOutAnimation);
    }
}
