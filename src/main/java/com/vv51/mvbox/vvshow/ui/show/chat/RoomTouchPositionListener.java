/*
 * On each press, stores the touch point's screen x in startIndex and screen y in endIndex on the
 * adapter. Returns false so the touch still reaches the view's other handling.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.view.MotionEvent;
import android.view.View;

class RoomTouchPositionListener implements View.OnTouchListener {

    final PublicChatListAdapter owner;

    RoomTouchPositionListener(PublicChatListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            owner.startIndex = (int) event.getX() + location[0];
            owner.endIndex = (int) event.getY() + location[1];
        }
        return false;

    }

}
