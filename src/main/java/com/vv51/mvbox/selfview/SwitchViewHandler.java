/*
 * Applies stored cursor bounds on the main thread. On message 100, posted by
 * SwitchAnimationListener, it lays the cursor out at SwitchView's cursorLeft, cursorTop,
 * cursorRight and cursorBottom; other messages are ignored.
 */
package com.vv51.mvbox.selfview;

import android.os.Handler;
import android.os.Message;

class SwitchViewHandler extends Handler {
    final SwitchView switchView;

    SwitchViewHandler(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                switchView.cursor.layout(switchView.cursorLeft, switchView.cursorTop,
                        switchView.cursorRight, switchView.cursorBottom);
                break;

            default:
                break;
        }
    }

}
