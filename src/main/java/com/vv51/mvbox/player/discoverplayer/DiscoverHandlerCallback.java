/*
 * Routes messages posted to a handler to the player fragment it was built with: message 0 hands
 * its string to the fragment's lyric view and message 1 toggles the fragment's controller.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.os.Handler;
import android.os.Message;

class DiscoverHandlerCallback implements Handler.Callback {
    final DiscoverPlayerFragment owner;

    DiscoverHandlerCallback(DiscoverPlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Message 0 carries a text line for the lyric view.
            case 0:
                // A message 0 without an object is dropped, so the lyric view is never asked to
                // show null.
                if (msg.obj != null) {
                    this.owner.kscView.startShow((String) msg.obj);
                }
                break;
            case 1:
                this.owner.toggleController();
                break;
            default:
                break;
        }
        // Returning false for every message lets the Handler's own handleMessage run after this
        // callback as well.
        return false;
    }
}
