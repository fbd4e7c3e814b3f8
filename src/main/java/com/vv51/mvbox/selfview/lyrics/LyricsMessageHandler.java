/*
 * Handler callback that routes message 0, the scroll-finished signal the lyrics view posts, to
 * onScrollFinished; any other message does nothing.
 */
package com.vv51.mvbox.selfview.lyrics;

import android.os.Handler;
import android.os.Message;

class LyricsMessageHandler implements Handler.Callback {

    final LyricsSurfaceView view;

    LyricsMessageHandler(LyricsSurfaceView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                view.onScrollFinished();
                break;
        }
        return false;
    }
}
