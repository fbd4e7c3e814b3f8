/*
 * Sorts touches by view id. Touches on the player container are logged and passed to the owning
 * fragment's gesture detector, and false lets the view still handle them. Touches on any other
 * view are logged and consumed.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.view.MotionEvent;
import android.view.View;

import net.m618070.k70e43.R;

class DiscoverTouchListener implements View.OnTouchListener {
    final DiscoverPlayerFragment owner;

    DiscoverTouchListener(DiscoverPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean consumed;

        switch (view.getId()) {
            // Touches on the player container go to the gesture detector and are not consumed.
            case R.id.ll_discover_player: {
                this.owner.logger.info("onTouch discover touch " + event.getAction());
                this.owner.gestureDetector.onTouchEvent(event);
                consumed = false;
                break;
            }
            default: {
                // Returning true ends the event at this listener, so that view's own touch
                // handling never sees it.
                consumed = true;
                this.owner.logger.info("other touch");
                break;
            }
        }
        return consumed;
    }
}
