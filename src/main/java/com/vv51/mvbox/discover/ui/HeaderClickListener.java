/*
 * Maps a tapped header tile to its index by matching the view id against headerItemIds, then
 * reports that index together with the item at the same position.
 */
package com.vv51.mvbox.discover.ui;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final DiscoverListPresenter panel;

    HeaderClickListener(DiscoverListPresenter panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        for (int i = 0; i < DiscoverListPresenter.headerItemIds.length; i++) {
            if (clickId == DiscoverListPresenter.headerItemIds[i]) {
                panel.clickCallback.onHeaderClick(i, panel.items.get(i));
            }
        }
    }
}
