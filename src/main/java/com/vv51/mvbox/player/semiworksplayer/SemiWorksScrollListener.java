/*
 * List scroll listener for the player screen. Every scroll callback recomputes the header fade
 * through updateHeaderAlpha, whatever the item counts are, and state changes are only logged.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.widget.AbsListView;

class SemiWorksScrollListener implements AbsListView.OnScrollListener {

    final SemiWorksPlayerActivity activity;

    SemiWorksScrollListener(SemiWorksPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.updateHeaderAlpha();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.log.info("onScrollStateChanged --> " + scrollState);
    }
}
