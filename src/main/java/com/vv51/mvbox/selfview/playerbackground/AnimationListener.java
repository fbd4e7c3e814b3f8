/*
 * Callback pair that the background view fires when its slideshow starts and when it stops.
 */
package com.vv51.mvbox.selfview.playerbackground;

public interface AnimationListener{
    void onAnimationStart();
    void onAnimationStop();
}
