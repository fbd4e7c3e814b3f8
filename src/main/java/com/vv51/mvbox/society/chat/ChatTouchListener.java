/*
 * Reports the end of a touch on its view to ChatFragment as command 1005.
 */
package com.vv51.mvbox.society.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    final ChatFragment fragment;

    ChatTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                fragment.sendCommand(1005);
                break;
            default:
                break;
        }
        // Returns false for every action, so the view's own touch handling still receives the
        // event.
        return flag;
    }
}
