/*
 * Ends its NetRequest with eNetworkFailure when a network-state event for slot 3 reports the
 * network disabled; other slots and states are ignored. The event data is cast to NetStateEvent
 * without a check.
 */
package com.vv51.mvbox.net;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;

class NetStateListener implements EventListener {
    final NetRequest owner;

    NetStateListener(NetRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(EventType eventType, EventData data) {
        NetStateEvent e = (NetStateEvent) data;
        int id = e.getSlot();

        if (3 == id) {
            NetState state = e.getCurrentState();
            if (state == NetState.eDisable) {
                this.owner.reportResult(NetStatus.eNetworkFailure, this.owner.url, "net error");
            }
        }
    }
}
