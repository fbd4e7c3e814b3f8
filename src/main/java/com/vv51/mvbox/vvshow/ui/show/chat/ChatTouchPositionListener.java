/*
 * On each press, stores the touch point on the adapter in screen coordinates. It gets them by
 * adding the view's on-screen origin to the event's position, which is relative to the view.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchPositionListener implements View.OnTouchListener {

    final ChatListAdapter owner;

    ChatTouchPositionListener(ChatListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            owner.touchX = (int) event.getX() + location[0];
            owner.touchY = (int) event.getY() + location[1];
        }
        // Returns false so the event still reaches the view's own handling, such as taps on links.
        return false;

    }

}
