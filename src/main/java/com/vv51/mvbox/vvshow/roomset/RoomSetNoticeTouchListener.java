/*
 * While a finger is on the notice field its parent is told not to intercept touches, and on
 * release or cancel interception is allowed again.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the multi-line notice scroll its own text instead of the page list taking the drag.
 */
class RoomSetNoticeTouchListener implements View.OnTouchListener {

    final RoomSetActivity activity;

    RoomSetNoticeTouchListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any other action, such as ACTION_DOWN or ACTION_MOVE, counts as still pressed.
        boolean released = event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL;
        // Only the direct parent is asked, and the framework passes the request on up the view
        // hierarchy.
        v.getParent().requestDisallowInterceptTouchEvent(!released);
        // Returning false lets the edit text go on handling the touch.
        return false;
    }
}
