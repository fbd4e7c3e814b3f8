/*
 * Dispatches the view's handler messages on the handler's thread: 0 starts the slideshow for a
 * serial, 1 advances it, and 2 shows a blurred bitmap.
 */
package com.vv51.mvbox.selfview.playerbackground;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class MessageHandlerCallback implements Handler.Callback{
    final PlayerBackgroundView owner;

    MessageHandlerCallback(PlayerBackgroundView owner){
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                owner.startAnimation((Integer) msg.obj);
                break;
            case 1:
                owner.showNextImage();
                break;
            case 2:
                owner.showBitmap(msg.arg1, (Bitmap)msg.obj);
                break;
        }

        // Returning false lets Handler also run its own handleMessage afterwards.
        return false;
    }
}
