/*
 * Network-check callback used when needsCheck is true: state eTure posts the stored URL as message
 * 1, and any other state reports error 7.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.devicestate.ListenerState;
import com.vv51.mvbox.devicestate.NetStateCallback;

class PlayUrlCallback implements NetStateCallback {
    final MusicPlayer controller;
    final String url;

    PlayUrlCallback(MusicPlayer controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public int getPromptType() {
        return 1;
    }

    @Override
    public void onResult(ListenerState state) {
        if (ListenerState.eTure == state) {
            controller.sendPlayUrl(url);
        } else {
            controller.sendError(7);
        }

    }

}
