/*
 * Runs on the manager's handler. Each message 0 marks one count task as finished through
 * onCountFinished, which refreshes once none are left.
 */
package com.vv51.mvbox.discover.header;

import android.os.Handler;
import android.os.Message;

class CountMessageHandler implements Handler.Callback {
    final DiscoverCountManager manager;

    CountMessageHandler(DiscoverCountManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                manager.onCountFinished();
                break;
        }
        return false;
    }
}
