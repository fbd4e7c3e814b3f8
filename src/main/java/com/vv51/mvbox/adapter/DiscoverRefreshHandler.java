/*
 * Drives the event-row countdown. Each message 0 re-renders the countdown of every holder
 * registered with the owning adapter.
 */
package com.vv51.mvbox.adapter;

import android.os.Handler;
import android.os.Message;

class DiscoverRefreshHandler extends Handler {

    final DiscoverListAdapter owner;

    DiscoverRefreshHandler(DiscoverListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                int animating = 0;
                for (int i = 0; i < owner.holders.size(); ++i) {
                    if (owner.updateEventCountdown(owner.holders.get(i))) {
                        ++animating;
                    }
                }

                // The handler re-posts itself after 500 ms only while some holder is still
                // counting, and never stacks a second pending message 0.
                if (animating > 0 && !owner.holders.isEmpty() && !owner.refreshHandler.hasMessages(0)) {
                    owner.refreshHandler.sendEmptyMessageDelayed(0, 500);
                }
            default:
                break;
        }
    }
}
