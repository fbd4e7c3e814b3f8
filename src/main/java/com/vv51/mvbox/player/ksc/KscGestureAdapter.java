/*
 * Implements GestureDetector.OnGestureListener for a KSCSurfaceView, and every callback does
 * nothing. The boolean callbacks all return false, so no down, scroll, fling or tap is reported as
 * handled.
 */
package com.vv51.mvbox.player.ksc;

import android.view.GestureDetector;
import android.view.MotionEvent;

class KscGestureAdapter implements GestureDetector.OnGestureListener {
    KscGestureAdapter(KSCSurfaceView view) {
        this.view = view;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Returning false reports the down event as not handled by this listener.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return false;
    }

    final KSCSurfaceView view;
}
