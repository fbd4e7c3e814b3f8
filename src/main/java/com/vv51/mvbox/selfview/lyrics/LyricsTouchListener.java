/*
 * Feeds every touch event to the gesture detector and adds release handling: an up that no fling
 * consumed, after the gesture left the down state, commits the saved drag offset and posts the
 * scroll-finished message.
 */
package com.vv51.mvbox.selfview.lyrics;

import android.view.MotionEvent;
import android.view.View;

class LyricsTouchListener implements View.OnTouchListener {

    final LyricsSurfaceView view;

    LyricsTouchListener(LyricsSurfaceView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result;
        int action = event.getAction();
        // Action 1 is MotionEvent.ACTION_UP.
        if (action == 1) {
            result = view.gestureDetector.onTouchEvent(event);
            view.logger.debug("onTouch up --> " + result);
            // Skipped when the gesture never left the down state, as with a plain tap.
            if (!result && !view.hasFlag(view.touchMode, LyricsSurfaceView.TOUCH_FLAG_DOWN)) {
                if (view.savedY != -1) {
                    view.windowStatus.offset.y = view.savedY;
                }
                view.handler.removeMessages(0);
                // Marking the window as scrolling lets onScrollFinished act on the message posted
                // next.
                view.windowStatus.isScrolling = true;
                view.handler.sendEmptyMessage(0);
            }
        } else {
            result = view.gestureDetector.onTouchEvent(event);
        }
        return result;
    }
}
