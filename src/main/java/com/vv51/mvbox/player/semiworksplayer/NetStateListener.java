/*
 * Keeps the presenter's netAvailable flag current. It reacts only to eNetStateChanged events on
 * slot 1. Every state other than eDisable counts as available. onShare, onInvite and onLogoClick
 * check this flag first. When the network is usable but no work info has arrived yet, it calls
 * listLoader.onError again with the current song's av id.
 */
package com.vv51.mvbox.player.semiworksplayer;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;

class NetStateListener implements EventListener {
    final SemiworksPlayerPresenter presenter;

    NetStateListener(SemiworksPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData) {
        boolean available = true;
        if (eventType == EventType.eNetStateChanged) {
            NetStateEvent netStateEvent = (NetStateEvent) eventData;
            if (netStateEvent.getSlot() == 1) {
                SemiworksPlayerPresenter semiworksPlayerPresenter = this.presenter;
                if (netStateEvent.getCurrentState() == NetState.eDisable) {
                    available = false;
                }
                semiworksPlayerPresenter.netAvailable = available;
                // Retry loading the work info once the network is back
                if (this.presenter.netAvailable && this.presenter.playList == null) {
                    this.presenter.listLoader.onError(this.presenter.currentItem.getOnlineSong().getAvId());
                }
            }
        }
    }
}
