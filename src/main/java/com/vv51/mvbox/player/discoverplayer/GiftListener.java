/*
 * Relays gift panel events to the activity: closing the panel closes the activity's fragment, and
 * selecting a gift refreshes the panel view.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.discover.header.CountStatus;
import com.vv51.mvbox.selfview.gift.GiftSelectListener;

class GiftListener implements GiftSelectListener {
    final DiscoverPlayerActivity activity;

    GiftListener(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelClosed() {
        activity.closeFragment();
    }

    @Override
    public void onGiftSelected(CountStatus status) {
        activity.panelView.refreshPanel();
    }
}
