/*
 * Turns gesture detector callbacks into touch-mode changes and scroll calls on the lyrics view,
 * keeping the down point so drags are measured from where the gesture began.
 */
package com.vv51.mvbox.selfview.lyrics;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 用来识别手势
 */
class LyricsGestureListener implements GestureDetector.OnGestureListener {

    final LyricsSurfaceView view;

    private Point downPoint;
    private Point lastPoint;

    LyricsGestureListener(LyricsSurfaceView view) {
        this.view = view;

        downPoint = new Point();
        lastPoint = new Point();
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // A new touch cancels any pending scroll-finished message; touching during a fling or drag
        // keeps drag mode, otherwise the view enters down mode.
        view.handler.removeMessages(0);
        if (view.hasFlag(view.touchMode, LyricsSurfaceView.TOUCH_FLAG_FLING | LyricsSurfaceView.TOUCH_FLAG_DRAG)) {
            view.touchMode = LyricsSurfaceView.TOUCH_FLAG_DRAG;
        } else {
            view.touchMode = LyricsSurfaceView.TOUCH_FLAG_DOWN;
        }
        downPoint.set((int) event.getX(), (int) event.getY());
        // Reset so that the touch listener only restores an offset that a drag in this gesture
        // recorded.
        view.savedY = -1;
        // With no provider the down is reported as unhandled, so the touch listener returns false
        // for it.
        return view.lyricsProvider == null ? false : true;
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        lastPoint.set((int) moveEvent.getX(), (int) moveEvent.getY());
        // Velocities are negated to match the scroll offset, which grows as the finger moves up.
        view.startFling(downPoint, (int) -velocityX, (int) -velocityY);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        lastPoint.set((int) moveEvent.getX(), (int) moveEvent.getY());
        // Passes the absolute down and current points; dragScroll works from them, not from the
        // step distances.
        view.dragScroll(downPoint, lastPoint, distanceX, distanceY);
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }
}
