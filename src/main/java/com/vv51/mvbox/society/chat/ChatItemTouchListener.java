/*
 * Records the touched view on the adapter before passing the event to its shared gesture detector,
 * so the adapter can tell which view a gesture started on.
 */
package com.vv51.mvbox.society.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatItemTouchListener implements View.OnTouchListener{
    final ChatAdapter chatHost;

    ChatItemTouchListener(ChatAdapter adapter) {
        this.chatHost = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        chatHost.pressedView = v;
        return chatHost.gestureDetector.onTouchEvent(event);
    }
}
