/*
 * Network-check callback used when needsCheck is false; it matches PlayUrlCallback except that any
 * state other than eTure reports error 6 instead of 7.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.devicestate.ListenerState;
import com.vv51.mvbox.devicestate.NetStateCallback;

class PlayUrlRetryCallback implements NetStateCallback {
    final MusicPlayer controller;
    final String url;

    PlayUrlRetryCallback(MusicPlayer controller, String url) {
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
            controller.sendError(6);
        }

    }

}
