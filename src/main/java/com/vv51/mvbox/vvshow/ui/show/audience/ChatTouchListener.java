/*
 * Any touch on the view sets the ChatInputFragment to EMOTION_MODE and reports that mode to its
 * host callback. Returning false leaves the event unconsumed, so the view still handles it itself.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch
 */
class ChatTouchListener implements View.OnTouchListener
{
    final ChatInputFragment host;

    ChatTouchListener(ChatInputFragment view)
    {
        host = view;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        host.setInputMode( ChatInputFragment.EMOTION_MODE);
        host.hostCallback.setMode(host.inputMode);
        return false;
    }
}
