/*
 * Consumes every touch on the view it is attached to, so no further touch handling reaches that
 * view.
 */
package com.vv51.mvbox.society;

import android.view.MotionEvent;
import android.view.View;

class NoopTouchListener implements View.OnTouchListener {

    final SendInfoPresenter owner;

    NoopTouchListener(SendInfoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
