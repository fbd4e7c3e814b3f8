/*
 * Handler callback for PlayerPresenter: a message with what 0 has its obj turned into a string and
 * loaded into the presenter's kscView, and any other code is ignored.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.os.Handler;
import android.os.Message;

class MessageHandler implements Handler.Callback {

    final PlayerPresenter owner;

    MessageHandler(PlayerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // obj must be non-null here, or toString() throws.
                owner.kscView.load(msg.obj.toString());
                break;
            default:
                break;
        }
        return false;
    }
}
