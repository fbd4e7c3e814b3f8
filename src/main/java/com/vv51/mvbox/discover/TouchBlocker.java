/*
 * Returning true consumes every touch, so the view it is set on never receives any.
 */
package com.vv51.mvbox.discover;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows the list's touches while a request runs.
 */
class TouchBlocker implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
