/*
 * Touch listener that logs each touch and hides the soft keyboard for whichever view has focus.
 */
package com.vv51.mvbox.vvshow.roomset;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RoomSetTouchListener implements View.OnTouchListener {

    final RoomSetActivity activity;

    RoomSetTouchListener(RoomSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This is on user touch - hide the keyboard!
        activity.logger.info("onTouch");

        InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so the keyboard is left alone.
        if(activity.getCurrentFocus()!=null){
            manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
