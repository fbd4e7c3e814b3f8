/*
 * Forwards touches on player_holder to the page's gesture detector after handling the finger lift.
 * Once a gesture type has been chosen, the lift hides the overlay views, and a seek also ends with
 * onSeekStop.
 */
package com.vv51.mvbox.player.mvPlayer;

import android.view.MotionEvent;
import android.view.View;

import net.m618070.k70e43.R;

class MvPlayerTouchListener implements View.OnTouchListener{

    final MvPlayerPlayPage page;

    MvPlayerTouchListener(MvPlayerPlayPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.player_holder:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (page.touchAction.getActionType() >= 0) {
                        page.hideControls();
                    }

                    if (page.touchAction.getActionType() == 0) {
                        page.control.onSeekStop();
                    }
                }

                page.gestureDetector.onTouchEvent(event);

                break;
        }

        // Returning true consumes every event, including those from other view ids, which are not
        // forwarded.
        return true;
    }
}
