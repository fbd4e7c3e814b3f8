/*
 * Turns message codes into view work: 0 redraws, 1 starts the fade-in and shows the line, 2 starts
 * the fade-out and hides it. A Handler built without a looper binds to the looper of the creating
 * thread, and KscTextView creates this one during its construction.
 */
package com.vv51.mvbox.player.ksc;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class KscTextHandler extends Handler {

    KscTextHandler(KscTextView view) {
        textView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0)
        {
            textView.invalidate();
        }
        else
        if(1 == msg.what)
        {
            textView.startAnimation(textView.fadeInAnimation);
            textView.setVisibility(View.VISIBLE);
        }
        else
        if(2 == msg.what)
        {
            textView.startAnimation(textView.fadeOutAnimation);
            textView.setVisibility(View.INVISIBLE);
        }
    }

    final KscTextView textView;
}
