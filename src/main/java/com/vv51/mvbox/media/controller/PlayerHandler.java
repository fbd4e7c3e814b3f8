/*
 * Delivers MusicPlayer's posted messages on its Looper's thread: what 1 carries a path for
 * onPlayPath, 3 a PlayRequest, 2 an error code in arg1. A message is dropped when the listener is
 * null or release() has run.
 */
package com.vv51.mvbox.media.controller;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {

    final MusicPlayer controller;

    PlayerHandler(MusicPlayer controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (controller.listener != null && !controller.released) {
                    controller.listener.onPlayPath(msg.obj.toString());
                }
                break;
            case 3:
                if (controller.listener != null && !controller.released) {
                    PlayRequest request = (PlayRequest) msg.obj;
                    // currentSong changes only on delivery, so a switch still queued when
                    // release() runs never takes effect.
                    controller.currentSong = request.song;
                    controller.listener.onSongReady(request.song, request.scheduler);
                }
                break;
            case 2:
                if (controller.listener != null && !controller.released) {
                    controller.listener.onError(msg.arg1);
                }
                break;
            default:
                break;
        }
    }
}
