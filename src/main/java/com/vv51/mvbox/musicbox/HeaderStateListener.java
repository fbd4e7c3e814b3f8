/*
 * Shows the enlarge scroll view's background layout while the pull header is visible and hides it
 * otherwise. The singer page registers it on that scroll view.
 */
package com.vv51.mvbox.musicbox;

import android.view.View;

class HeaderStateListener implements com.handmark.pulltorefresh.library.scrollview.NotifyHeaderViewListener {

    final MusicboxSingerPage owner;

    HeaderStateListener(final MusicboxSingerPage owner) {
        this.owner = owner;
    }

    @Override
    public void updateHeaderViewState(boolean isVisible) {
        owner.log.info("updateHeaderViewState: " + isVisible);
        if (isVisible) {
            owner.enlargeScroll.getBackgroundRl().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the background's layout space, so hiding it does
            // not move nearby views.
            owner.enlargeScroll.getBackgroundRl().setVisibility(View.INVISIBLE);
        }
    }
}
