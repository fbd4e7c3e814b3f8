/*
 * Answers the network prompt raised by NetworkEventListener. On approval it calls onPrepare on the
 * player's listener, if that is still set, directly rather than through the handler; on refusal it
 * reports error 7.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.devicestate.ListenerState;
import com.vv51.mvbox.devicestate.NetStateCallback;

class PromptCallback implements NetStateCallback {

    final NetworkEventListener listener;

    PromptCallback(NetworkEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getPromptType() {
        return 1;
    }

    @Override
    public void onResult(ListenerState state) {
        if (ListenerState.eTure == state) {
            if (listener.controller.listener != null) {
                listener.controller.listener.onPrepare();
            }
        } else {
            listener.controller.sendError(7);
        }
    }
}
