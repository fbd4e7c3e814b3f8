/*
 * Runs resetState on the PersonalInfo4FindPlayer when the message's what is 0; all other messages
 * are ignored.
 */
package com.vv51.mvbox.selfview;

import android.os.Handler;
import android.os.Message;

class ProfileHandler extends Handler {
    final PersonalInfo4FindPlayer player;

    ProfileHandler(PersonalInfo4FindPlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                player.resetState();
                break;
        }
    }
}
