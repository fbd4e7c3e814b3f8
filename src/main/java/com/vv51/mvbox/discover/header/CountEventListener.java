/*
 * Feeds login, logout and network events into DiscoverCountManager's shared fields, starting or
 * stopping count synchronisation to match.
 */
package com.vv51.mvbox.discover.header;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;

/**
 * 事件监听器
 */
class CountEventListener implements EventListener {
    final DiscoverCountManager manager;

    CountEventListener(DiscoverCountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData) {
        switch (eventType) {
            case eLoginOk:
                manager.loggedIn = true;
                // The account's number becomes the preference key, so the stored count belongs to
                // that account.
                manager.counter.setPrefKey(manager.loginManager.getAccountModule().getVvNum());

                // 触发计数同步
                manager.pendingCount += 1;
                // Raising pendingCount and posting 0 sends login through onCountFinished, which
                // decrements back to zero and calls refresh, the same path used when consume
                // reports finish.
                manager.handler.sendEmptyMessage(0);
                break;
            case eLogout:
                manager.loggedIn = false;
                // Outstanding reports are forgotten and the loader is stopped, so no sync runs
                // while logged out.
                manager.pendingCount = 0;
                manager.releaseStore();
                break;
            case eNetStateChanged:
                NetState state = ((NetStateEvent) eventData).getCurrentState();
                // Only a disabled network stops the loader. Any other state marks the network as
                // usable and refreshes, which syncs only if the user is also logged in.
                if (state == NetState.eDisable) {
                    manager.networkEnabled = false;
                    manager.releaseStore();
                } else {
                    manager.networkEnabled = true;
                    manager.refresh();
                }
                break;
        }
    }
}
