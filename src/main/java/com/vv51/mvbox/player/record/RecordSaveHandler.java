/*
 * Resets the owner's progress bar to zero when message 2052 arrives, taking the new maximum from
 * msg.obj; other messages are ignored.
 */
package com.vv51.mvbox.player.record;

import android.os.Handler;
import android.os.Message;

class RecordSaveHandler extends Handler {
    final RecordAudioSaveFragment owner;

    RecordSaveHandler(RecordAudioSaveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2052:
                // msg.obj must be a non-null Integer, or this cast throws.
                owner.progressBar.setMax((int) msg.obj);
                owner.progressBar.setProgress(0);
                break;
            default:
                break;
        }
    }
}
